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
        ((AppCompatImageView) holder.itemView.findViewById(ResourceIds.icon)).setImageResource(bean.icon);
        ((AppCompatTextView) holder.itemView.findViewById(ResourceIds.title)).setText(bean.title);
        ((AppCompatTextView) holder.itemView.findViewById(ResourceIds.desc)).setText(bean.desc);
        ((AppCompatTextView) holder.itemView.findViewById(R.id.state)).setText(bean.signed ? "已打卡" : "打卡");
    }
}
