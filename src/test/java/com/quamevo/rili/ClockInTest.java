/*
 * Robolectric tests for the clock-in tab. Tasks live in the TASKS preferences as keys that join
 * title, description and a third part with '|', each mapped to a time in milliseconds. Clocking in
 * adds a second key made of title, description and the day in yyyyMd. DateUtils.calendar, shared
 * with the month tab, picks the day the list is built for, so tests move it to bring later tasks
 * into the list or to try a day that cannot be signed. list() settles the looper and lays out the
 * RecyclerView so rows exist as children, and reload() hides and re-shows the tab to refill it.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.DakaDialog;
import app.calendar.DateUtils;
import app.calendar.EmptyItem;
import app.calendar.ResourceIds;
import app.calendar.TaskItem;
import app.calendar.TaskListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * Milliseconds in 24 hours.
     */
    static final long DAY = 86400000L;

    @Before
    public void today() {
        // The calendar is static and other tests move it, so each test starts from today.
        DateUtils.calendar.setTimeInMillis(System.currentTimeMillis());
    }

    static RecyclerView list(Fragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return laidOut(fragment.getView().findViewById(ResourceIds.list));
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Forcing measure and layout at 1080 by 1920 makes the RecyclerView create and bind its
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // null when no fragment of that type is attached.
        return null;
    }

    static TaskListFragment reload(MainActivity activity) {
        // Switching away and back hides, then shows, the clock tab, which refills its list on
        // being shown.
        MainActivityTest.tap(activity, R.id.about);
        MainActivityTest.tap(activity, R.id.clock);
        return (TaskListFragment) activity.clockFragment;
    }

    @Test
    public void emptyListOpensTaskActivity() {
        MainActivity activity = MainActivityTest.start();
        TaskListFragment fragment = (TaskListFragment) activity.clockFragment;
        RecyclerView list = list(fragment);
        assertEquals(1, fragment.adapter.getItemCount());
        assertTrue(fragment.adapter.getItem(0) instanceof EmptyItem);
        // The add icon stays gone while only the empty row is shown.
        assertEquals(View.GONE, fragment.getView().findViewById(ResourceIds.add).getVisibility());
        list.getChildAt(0).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTasksUpToSelectedDayAndAddOpensTaskActivity() {
        ActivityController<MainActivity> controller = MainActivityTest.launch();
        MainActivity activity = controller.get();
        long now = System.currentTimeMillis();
        activity.getSharedPreferences("TASKS", 0).edit().putLong("喝水|每天八杯水|1", now - DAY)
                .putLong("跑步|五公里|9", now + 2 * DAY).apply();
        // as on coming back from TaskActivity
        controller.pause().resume();
        TaskListFragment fragment = (TaskListFragment) activity.clockFragment;
        RecyclerView list = list(fragment);
        // Only 喝水 is listed: its time is a day before now, while 跑步 is two days after the selected
        // day of today.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("喝水", ((TextView) list.getChildAt(0).findViewById(ResourceIds.title)).getText().toString());
        assertEquals(R.drawable.ic_heshui34, ((TaskItem) fragment.adapter.getItem(0)).bean.icon);
        View add = fragment.getView().findViewById(ResourceIds.add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the next day selected on the calendar shows both once the tab is shown again
        DateUtils.calendar.setTimeInMillis(now + 3 * DAY);
        // The selected day, now + 3 days, is after both stored times, now - 1 day and now + 2
        // days, so both rows appear.
        assertEquals(2, reload(activity).adapter.getItemCount());
    }

    @Test
    public void clockInSignsTheRowAndSignedRowsOpenNothing() {
        MainActivity activity = MainActivityTest.start();
        SharedPreferences tasks = activity.getSharedPreferences("TASKS", 0);
        // Stored at the current time, so the task is listed for today.
        tasks.edit().putLong("刷牙|早晚各一次|7", System.currentTimeMillis()).apply();
        TaskListFragment fragment = reload(activity);
        list(fragment).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // DakaDialog is looked up in the fragment's own FragmentManager, not its child manager.
        DakaDialog dialog = find(fragment.getFragmentManager(), DakaDialog.class);
        View view = dialog.getView();
        assertEquals("刷牙", ((TextView) view.findViewById(ResourceIds.title)).getText().toString());
        assertEquals("早晚各一次", ((TextView) view.findViewById(ResourceIds.desc)).getText().toString());
        view.findViewById(ResourceIds.ka).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clock-in key ends with the day in yyyyMd, for example 201714 for 4 January 2017,
        // with no separators or padding.
        assertTrue(tasks.contains("刷牙早晚各一次" + new SimpleDateFormat("yyyyMd", Locale.getDefault()).format(new Date())));
        RecyclerView list = list(fragment);
        assertTrue(((TaskItem) fragment.adapter.getItem(0)).bean.signed);
        assertEquals("已打卡", ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString());
        // A signed row opens nothing and reports false.
        assertFalse(fragment.onItemClick(list.getChildAt(0), 0));
        // a day after today is listed but cannot be signed
        DateUtils.calendar.setTimeInMillis(System.currentTimeMillis() + DAY);
        fragment = reload(activity);
        // Tomorrow has no clock-in key, so the row is unsigned, yet tapping it also returns false.
        assertFalse(((TaskItem) fragment.adapter.getItem(0)).bean.signed);
        assertFalse(fragment.onItemClick(list(fragment).getChildAt(0), 0));
    }
}
