/*
 * A TaskActivity row built on TaskItem's layout, holder and show(). Equality and hash code both go
 * by identity, so they agree, and two models over the same data stay separate rows.
 */
package app.calendar

import android.view.View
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
        // Only the state text differs from TaskItem's rows, chosen by data.done.
        TaskItem.show(holder.itemView, data.icon, data.title, data.subtitle, if (data.done) "已完成" else "未完成")
    }
}
