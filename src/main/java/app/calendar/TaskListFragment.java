/*
 * Builds the task list for the day held in the shared DateUtils.calendar from the "TASKS"
 * preferences. In that store, task entries have keys of the form "title|desc|millis" with Long
 * values, and sign-in records written by DakaDialog have keys of title + desc + yyyyMd date.
 * getItems keeps the tasks created on or before the selected day and builds one TaskItem for each.
 * Each item gets an icon from colorResolver, a canSign flag that is true when the selected day is
 * not after today, and a signed flag that is true when a sign-in key exists for the selected day.
 * Tapping an open row shows a DakaDialog targeted at this fragment. Its reply through
 * onActivityResult with code 291 replaces that row.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamevo.rili.R;
import com.quamevo.rili.TaskActivity;

import eu.davidea.flexibleadapter.items.IFlexible;

import f.m.c.g;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TaskListFragment extends BaseListFragment {

    /**
     * Unpadded pattern: 2024-3-5 formats as "202435". It must match the pattern DakaDialog uses
     * when writing sign-in keys.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMd", Locale.getDefault());

    /**
     * Returns a drawable resource id, not a color, for a full task key.
     */
    public final Function1<String, Integer> colorResolver;

    @Override
    public List<IFlexible<? extends RecyclerView.ViewHolder>> getItems() {
        SharedPreferences $receiver;
        Context context = getContext();
        if (context != null) {
            // Mode 0 is MODE_PRIVATE.
            $receiver = context.getSharedPreferences("TASKS", 0);
            g.b($receiver, "context!!.getSharedPrefe\u2026xt.MODE_PRIVATE\n        )");
            // keep tasks with a stored time that is not after the selected day
            List<Map.Entry<String, ?>> tasks = new ArrayList<>();
            for (Map.Entry<String, ?> entry : $receiver.getAll().entrySet()) {
                Object value = entry.getValue();
                boolean keep = false;
                // Only Long values are tasks. DakaDialog's boolean sign-in records and a stored 0
                // are skipped.
                if (value instanceof Long) {
                    long longValue = (Long) value;
                    if (longValue != 0L) {
                        Calendar calendar = DateUtils.calendar;
                        g.b(calendar, "mCal");
                        // Compares whole days since the epoch, using integer division by
                        // 86,400,000 ms. A task at 1,700,000,000,000 ms falls on day 19675 and is
                        // kept once the selected day index is 19675 or later.
                        keep = longValue / 86400000L <= calendar.getTimeInMillis() / 86400000L;
                    }
                }
                if (keep) {
                    tasks.add(entry);
                }
            }
            if (tasks.isEmpty()) {
                // Returns a single placeholder item. On this path the add button is not made
                // visible.
                return CollectionsKt.mutableListOf(new IFlexible[]{new EmptyItem()});
            }
            AppCompatImageView add = (AppCompatImageView) _$_findCachedViewById(ResourceIds.add);
            g.b(add, "add");
            // 0 is View.VISIBLE.
            add.setVisibility(0);
            ((AppCompatImageView) _$_findCachedViewById(ResourceIds.add)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Fragment fragment = TaskListFragment.this;
                    Context context = TaskListFragment.this.getContext();
                    if (context == null) {
                        g.d();
                        throw null;
                    }
                    fragment.startActivity(new Intent(context, TaskActivity.class));
                }
            });
            // The list is sized to the number of kept tasks.
            ArrayList itemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
            for (Map.Entry<String, ?> it : tasks) {
                String key = it.getKey();
                g.b(key, "item.key");
                // key is "title|desc|time"
                List parts = StringsKt.split(key, new String[]{"|"}, false, 0);
                Calendar calendar = DateUtils.calendar;
                g.b(calendar, "mCal");
                // The sign-in key for the selected day. "Run|5 km|…" on 2024-3-5 gives "Run5
                // km202435".
                String str = (String) parts.get(0) + (String) parts.get(1) + this.dateFormat.format(Long.valueOf(calendar.getTimeInMillis()));
                String iconKey = it.getKey();
                g.b(iconKey, "item.key");
                // The whole key, including the time part, is compared against the task names.
                int icon = ((Number) this.colorResolver.invoke(iconKey)).intValue();
                String title = (String) parts.get(0);
                String desc = (String) parts.get(1);
                long current = Long.parseLong((String) parts.get(2));
                calendar = DateUtils.calendar;
                g.b(calendar, "mCal");
                // Signing is allowed for today and for past days, but not for future days.
                boolean canSign = calendar.getTimeInMillis() / 86400000L <= new Date().getTime() / 86400000L;
                Context itemContext = getContext();
                if (itemContext == null) {
                    g.d();
                    throw null;
                }
                // Only the presence of the key matters; its stored value is ignored.
                boolean signed = itemContext.getSharedPreferences("TASKS", 0).contains(str);
                itemList.add(new TaskItem(new TaskBean(icon, title, desc, current, canSign, signed)));
            }
            return CollectionsKt.toMutableList(itemList);
        }
        g.d();
        throw null;
    }

    /**
     * Returns true only when a dialog is shown. Rows that are not tasks, rows already signed and
     * rows on future days return false.
     */
    @Override
    public boolean onItemTouch(View view, int position) {
        if (view != null) {
            IFlexible item = this.adapter.getItem(position);
            if (!(item instanceof TaskItem)) {
                item = null;
            }
            TaskItem it = (TaskItem) item;
            if (it == null) {
                return false;
            }
            TaskBean taskBean = it.bean;
            if (taskBean.signed || !taskBean.canSign) {
                return false;
            }
            DakaDialog dialog = new DakaDialog(position, taskBean);
            // make this fragment the dialog's target with request code 291
            dialog.setTargetFragment(this, 291);
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                g.d();
                throw null;
            }
            dialog.show(fragmentManager, null);
            return true;
        }
        g.e("view");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. A null intent raises a NullPointerException.
        if (requestCode == 291) {
            if (data == null) {
                g.d();
                throw null;
            }
            // A missing position falls back to row 0.
            int intExtra = data.getIntExtra("position", 0);
            Object parcelableExtra = data.getParcelableExtra("bean");
            if (parcelableExtra != null) {
                // Replaces the tapped row with the returned bean, which has signed set to true.
                this.adapter.updateItem(intExtra, new TaskItem((TaskBean) parcelableExtra), null);
            } else {
                g.d();
                throw null;
            }
        }
    }

    public TaskListFragment() {
        super();
        // maps a task key to its icon
        final class IconResolver extends Lambda<Integer> implements Function1<String, Integer> {
            @Override
            public Integer invoke(String s) {
                if (s == null) {
                    g.e("key");
                    throw null;
                }
                String[] stringArray = TaskListFragment.this.getResources().getStringArray(R.array.task);
                return g.a(s, stringArray[0]) ? R.drawable.ic_heshui34
                        : g.a(s, stringArray[1]) ? R.drawable.ic_yundong34
                        : g.a(s, stringArray[2]) ? R.drawable.ic_zaocan345
                        : g.a(s, stringArray[3]) ? R.drawable.ic_shuiguo
                        : g.a(s, stringArray[4]) ? R.drawable.ic_zoulu23gs
                        : g.a(s, stringArray[5]) ? R.drawable.ic_xiaoye6778
                        : g.a(s, stringArray[6]) ? R.drawable.ic_shuaya3566
                        : g.a(s, stringArray[7]) ? R.drawable.ic_yinliang355rr
                        : R.drawable.ic_moren34rw;
            }

            public IconResolver() {
                super(1);
            }
        }
        this.colorResolver = new IconResolver();
    }

    public HashMap _$_findViewCache;

    /**
     * Drops all cached views. onDestroyView calls this after the view hierarchy is gone.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns null when the view does not exist yet. A cached null triggers findViewById again.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Left empty on purpose; getItems does all the wiring.
     */
    @Override
    public void setup() {
    }
}
