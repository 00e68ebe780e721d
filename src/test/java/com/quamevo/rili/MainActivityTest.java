/*
 * Robolectric tests for MainActivity's start-up and its bottom-navigation tabs, plus helpers that
 * the other test classes use. launch() grants storage and fine-location permissions first and
 * idles the main looper, so the activity finishes starting without opening another screen. tap()
 * selects a tab and idles so the fragment transaction has run before any assertion. The tests
 * cover seeding the TASKS preferences, one fragment per tab reused on reselect, and fragments
 * taken back after recreation.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.calendar.AboutFragment;
import app.calendar.CalendarFragment;
import app.calendar.ListFragment;
import app.calendar.TaskListFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static MainActivity start() {
        return launch().get();
    }

    static void tap(MainActivity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSeedsTasksAndShowsClockTab() {
        MainActivity activity = start();
        SharedPreferences tasks = activity.getSharedPreferences("TASKS", 0);
        for (String task : activity.getResources().getStringArray(R.array.task)) {
            // Each task named in R.array.task is seeded with time 0; -1 as the default tells a
            // missing key apart.
            assertEquals(0L, tasks.getLong(task, -1));
        }
        tasks.edit().putLong("喝水|每天八杯水|1", 5L).apply();
        // Running Application.onCreate again must leave an existing value alone, so seeding writes
        // only absent keys.
        activity.getApplication().onCreate();
        assertEquals(5L, tasks.getLong("喝水|每天八杯水|1", 0));
        assertTrue(activity.clockFragment instanceof TaskListFragment);
        assertTrue(activity.clockFragment.isVisible());
        assertEquals(R.id.clock, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabsShowTheirFragmentMadeOnce() {
        MainActivity activity = start();
        tap(activity, R.id.rili);
        assertTrue(activity.calendarFragment instanceof CalendarFragment);
        tap(activity, R.id.jisuan);
        assertTrue(activity.calculatorFragment instanceof ListFragment);
        tap(activity, R.id.about);
        assertTrue(activity.aboutFragment instanceof AboutFragment);
        assertTrue(activity.aboutFragment.isVisible());
        assertTrue(activity.clockFragment.isHidden());
        Object rili = activity.calendarFragment;
        tap(activity, R.id.rili);
        // Reselecting a tab shows the same instance rather than building a new one.
        assertSame(rili, activity.calendarFragment);
        assertTrue(activity.calendarFragment.isVisible());
        assertTrue(activity.aboutFragment.isHidden());
        // Four tabs opened, four fragments: each is added once and afterwards only hidden or
        // shown.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recreatedActivityTakesBackItsFragments() {
        ActivityController<MainActivity> controller = launch();
        tap(controller.get(), R.id.rili);
        // recreate() destroys the activity and builds a new one from saved state, which takes back
        // the fragments added before.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        tap(activity, R.id.about);
        // Three, not four: the restored clock and calendar fragments plus about, since the
        // calculator tab was never opened. Adding new copies on recreation would push this higher.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.aboutFragment.isVisible());
        assertTrue(activity.calendarFragment.isHidden());
        assertTrue(activity.clockFragment.isHidden());
    }
}
