/*
 * Wraps one TaskBean as a list row and holds the ViewHolder that EmptyItem, ListItem and
 * TaskItemModel also create for their own layouts. show() writes the icon, title, description and
 * state views of a task_item row. Both task lists bind through show() and differ only in the state
 * text they pass. Binding reads bean.signed each time, so setting it and rebinding is enough to
 * change the label.
 */
package app.calendar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quamevo.rili.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Shows a TaskBean in the clock-in list: icon, title, desc and whether it is signed.
 */
public final class TaskItem extends AbstractFlexibleItem<TaskItem.ViewHolder> {
    public final TaskBean bean;

    public TaskItem(TaskBean bean) {
        this.bean = bean;
    }

    public static final class ViewHolder extends FlexibleViewHolder {
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity equality: two items over equal beans are still different rows.
        return this == other;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.task_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // ClockInTest expects 已打卡 once the bean is signed.
        show(holder.itemView, bean.icon, bean.title, bean.desc, bean.signed ? "已打卡" : "打卡");
    }

    /**
     * Fills a task_item row; TaskItemModel shows its rows through this too.
     */
    public static void show(View row, int icon, String title, String desc, String state) {
        ((AppCompatImageView) row.findViewById(ResourceIds.icon)).setImageResource(icon);
        ((AppCompatTextView) row.findViewById(ResourceIds.title)).setText(title);
        ((AppCompatTextView) row.findViewById(ResourceIds.desc)).setText(desc);
        ((AppCompatTextView) row.findViewById(R.id.state)).setText(state);
    }
}
