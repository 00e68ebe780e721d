/*
 * Adapts a list of strings for an Android list view, showing each string as a numbered row such as
 * "1.Camera". Row views are reused through a holder stored in the view tag.
 */
package permission.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.calendar.ResourceIds
import com.quamevo.rili.R

/**
 * 权限列表展示适配器
 */
class PermissionAdapter(private val context: Context, private val items: List<String>) : BaseAdapter() {
    data class ViewHolder(val textView: TextView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        var viewHolder: ViewHolder? = null
        if (convertView == null) {
            view = View.inflate(context, R.layout.permission_item, null)
            val textView: TextView = view.findViewById(ResourceIds.simple_text1)
            viewHolder = ViewHolder(textView)
            view.tag = viewHolder
        } else {
            view = convertView
            // Assumes every recycled view was made by this adapter; otherwise the cast fails.
            viewHolder = view.tag as ViewHolder
        }
        viewHolder!!.textView.text = "${position + 1}." + items[position]
        return view
    }

    override fun getItem(position: Int): Any {
        // Returns the same numbered text the row shows, not the raw string.
        return "${position + 1}." + items[position]
    }


    /**
     * The position serves as the id, so ids change if items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

}
