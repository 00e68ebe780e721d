/*
 * A placeholder row that reuses TaskItem's ViewHolder, since it binds nothing but a click
 * listener.
 */
package app.calendar;

import android.view.View;

import com.quamevo.rili.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * The clock-in list's only row when it has no task: a prompt that opens TaskActivity.
 */
public final class EmptyItem extends AbstractFlexibleItem<TaskItem.ViewHolder> {
    @Override
    public boolean equals(Object other) {
        // Every EmptyItem equals every other, so the new instance built on each reload equals the
        // one it replaces.
        return other instanceof EmptyItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.empty_item;
    }

    @Override
    public TaskItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TaskItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TaskItem.ViewHolder holder, int position, List<Object> payloads) {
        // Set on every bind because a holder may be reused; the listener is handed the row view.
        holder.itemView.setOnClickListener(new StartTaskClickListener(holder.itemView));
    }
}
