package app.calendar

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quamevo.rili.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * TaskActivity 的一行：图标、标题、副标题和是否完成
 */
class TaskItemModel(val data: TaskData) : AbstractFlexibleItem<TaskItem.ViewHolder>() {
    override fun equals(other: Any?) = this === other

    override fun hashCode() = System.identityHashCode(this)

    override fun getLayoutRes() = R.layout.task_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = TaskItem.ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TaskItem.ViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(data.icon)
        holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = data.title
        holder.itemView.findViewById<AppCompatTextView>(R.id.desc).text = data.subtitle
        holder.itemView.findViewById<AppCompatTextView>(R.id.state).text = if (data.done) "已完成" else "未完成"
    }
}
