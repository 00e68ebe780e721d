/*
 * Robolectric tests cover TaskActivity's list: seeded rows from R.array.task, toggling a row's
 * done state, adding custom tasks through TaskAddDialog, and ordering stored tasks. Done state
 * lives in "TASKS" preferences as a long per key, and a toggle back off leaves the key holding 0.
 * Seeded tasks are keyed by their string, custom ones by "title|desc|time". DateUtils.calendar is
 * a shared static clock the activity reads for the current day, so every test resets it.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.DateUtils;
import app.calendar.ResourceIds;
import app.calendar.TaskAddDialog;
import app.calendar.TaskItemModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    static TaskActivity open() {
        // Resets the shared clock in case an earlier test moved it, then idles the looper so
        // posted loading has run before rows are read.
        DateUtils.calendar.setTimeInMillis(System.currentTimeMillis());
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(TaskActivity activity) {
        return ClockInTest.laidOut(activity.findViewById(ResourceIds.list));
    }

    /**
     * The position is an adapter position, not a child index.
     */
    static TaskItemModel row(TaskActivity activity, int position) {
        return (TaskItemModel) ((FlexibleAdapter) list(activity).getAdapter()).getItem(position);
    }

    /**
     * Idling after each click lets the dialog appear and then lets the save take effect. The
     * dialog is returned so callers can check whether it stayed added.
     */
    static TaskAddDialog add(TaskActivity activity, String title, String desc) {
        activity.findViewById(ResourceIds.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskAddDialog dialog = ClockInTest.find(activity.getSupportFragmentManager(), TaskAddDialog.class);
        ((EditText) dialog.getView().findViewById(ResourceIds.title)).setText(title);
        ((EditText) dialog.getView().findViewById(ResourceIds.desc)).setText(desc);
        dialog.getView().findViewById(ResourceIds.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsTogglesAndAddsTasks() {
        TaskActivity activity = open();
        String[] seeded = activity.getResources().getStringArray(R.array.task);
        SharedPreferences tasks = activity.getSharedPreferences("TASKS", 0);
        // With no custom tasks stored, there is one row per seeded string.
        assertEquals(seeded.length, list(activity).getAdapter().getItemCount());
        assertEquals("喝水", row(activity, 0).getData().getTitle());
        assertEquals(R.drawable.ic_heshui34, row(activity, 0).getData().getIcon());
        // Icons follow the row position; row 7 is the last seeded row, since the seeded count is
        // 8.
        assertEquals(R.drawable.ic_yinliang355rr, row(activity, 7).getData().getIcon());

        list(activity).getChildAt(0).performClick();
        assertTrue(row(activity, 0).getData().getDone());
        // A done seeded task stores a nonzero time under its own string.
        assertNotEquals(0L, tasks.getLong(seeded[0], 0));
        list(activity).getChildAt(0).performClick();
        // The default of -1 proves the key stays present with 0 rather than being removed.
        assertEquals(0L, tasks.getLong(seeded[0], -1));

        add(activity, "读书", "二十页");
        assertEquals(activity.getString(R.string.task_add), ShadowToast.getTextOfLatestToast());
        assertEquals(seeded.length + 1, list(activity).getAdapter().getItemCount());
        TaskItemModel added = row(activity, seeded.length);
        assertTrue(added.getData().getDone());
        // A new task is appended after the seeded rows already marked done, under a key built from
        // its title, description and time.
        assertNotEquals(0L, tasks.getLong("读书|二十页|" + added.getData().getTime(), 0));

        // Clicking the title view finishes the activity.
        activity.findViewById(ResourceIds.title).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldAddsNothingAndTasksSortByTime() {
        TaskActivity first = open();
        // The two keys are written out of time order, 200 before 100, with value 0.
        first.getSharedPreferences("TASKS", 0).edit().putLong("b|y|200", 0).putLong("a|x|100", 0).apply();
        TaskAddDialog dialog = add(first, "读书", "");
        assertTrue(dialog.isAdded());
        // An empty description keeps the dialog open and adds nothing. The keys written after this
        // activity loaded do not show here, so the count stays 8.
        assertEquals(8, list(first).getAdapter().getItemCount());

        TaskActivity activity = open();
        // A fresh activity loads the stored keys sorted by their time part: 100 comes before 200,
        // so "a" sits at row 8 and "b" at row 9.
        assertEquals("a", row(activity, 8).getData().getTitle());
        assertEquals("b", row(activity, 9).getData().getTitle());
        assertEquals(R.drawable.ic_moren34rw, row(activity, 9).getData().getIcon());
    }

    @Test
    public void doneCountsLocalDays() {
        TimeZone zone = TimeZone.getDefault();
        // Shanghai is UTC+8, so local and UTC dates can differ.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Calendar day = Calendar.getInstance();
            // Calendar months are zero-based, so this is 6 March at 07:00 local, which is 23:00 on
            // 5 March in UTC.
            day.set(2024, 2, 6, 7, 0);
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("TASKS", 0).edit().putLong(context.getResources().getStringArray(R.array.task)[0], day.getTimeInMillis()).apply();
            // 10:00 on the day before, the same day in UTC
            day.set(2024, 2, 5, 10, 0);
            DateUtils.calendar.setTimeInMillis(day.getTimeInMillis());
            TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
            // Compared by local day, 6 March differs from the clock's 5 March, so the task is not
            // done.
            assertFalse(row(activity, 0).getData().getDone());
        } finally {
            // Restoring the time zone and clock in finally keeps other tests unaffected even if an
            // assertion fails.
            TimeZone.setDefault(zone);
            DateUtils.calendar.setTimeInMillis(System.currentTimeMillis());
        }
    }
}
