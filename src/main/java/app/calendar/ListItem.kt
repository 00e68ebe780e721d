/*
 * Draws the month grid as a single adapter row. fill() keeps the weekday header, appends one cell
 * per entry that getMonthDays returns, and colors and highlights each cell from its flags. A tap
 * writes the cell's date into the shared DateUtils.calendar and redraws the same grid, so anything
 * that reads that calendar later sees the new day.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quamevo.rili.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Calendar

/**
 * 月历：星期表头下 7 列 42 格，取自 DateUtils.calendar 所在月份；点一格即选中该日期
 */
class ListItem : AbstractFlexibleItem<TaskItem.ViewHolder>() {
    override fun equals(other: Any?) = other is ListItem

    /**
     * A constant hash stays consistent with equals, which treats all instances as equal.
     */
    override fun hashCode() = 0

    override fun getLayoutRes() = R.layout.month

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = TaskItem.ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TaskItem.ViewHolder, position: Int, payloads: MutableList<Any>?) {
        fill(holder.itemView as GridLayout)
    }

    private fun fill(grid: GridLayout) {
        val calendar = DateUtils.calendar
        // 前 7 个子视图是星期表头
        grid.removeViews(7, grid.childCount - 7)
        // Calendar.MONTH is 0-based while getMonthDays takes 1-based months, hence the +1: January
        // is passed as 1.
        for (cell in getMonthDays(grid.context, calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])) {
            val view = LayoutInflater.from(grid.context).inflate(R.layout.cell, grid, false)
            val day1 = view.findViewById<AppCompatTextView>(R.id.day1)
            day1.text = cell.day1
            // A cell outside the month takes the other color even if it is also a holiday.
            day1.setTextColor(ContextCompat.getColor(grid.context, if (cell.isOther) R.color.other else if (cell.isHol) R.color.hol else R.color.day))
            view.findViewById<AppCompatTextView>(R.id.day2).text = cell.day2
            if (cell.selected) {
                view.setBackgroundColor(ContextCompat.getColor(grid.context, R.color.selected))
            }
            view.setOnClickListener {
                // cell.month goes to Calendar.set as is, so it is 0-based; tapping a trailing cell
                // moves the calendar into the next month.
                calendar.set(cell.year, cell.month, cell.day1.toInt())
                fill(grid)
            }
            grid.addView(view)
        }
    }
}
