/*
 * Robolectric tests for the month grid and for getMonthDays, which builds its 42 cells.
 * firstCell() works out the expected first cell on its own from DateUtils.calendar, and selected()
 * finds the one highlighted cell by its solid color background. The first test taps the grid's
 * last cell and checks that the calendar moves into the next month and the grid is redrawn for it.
 * The second checks cell contents for known 2017 months, including one in New York time.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import app.calendar.CalendarDataKt;
import app.calendar.CellData;
import app.calendar.DateUtils;
import app.calendar.ListFragment;
import app.calendar.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {
    static String day(GridLayout grid, int child) {
        // Reads the solar day number of one grid child; children 0 to 6 are the weekday header.
        return ((TextView) grid.getChildAt(child).findViewById(ResourceIds.day1)).getText().toString();
    }

    static String firstCell() {
        Calendar first = (Calendar) DateUtils.calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st, since Calendar.SUNDAY is 1: 1 February
        // 2017 is a Wednesday (4), so it moves back 3 days to 29 January.
        first.add(Calendar.DATE, 1 - first.get(Calendar.DAY_OF_WEEK));
        return String.valueOf(first.get(Calendar.DAY_OF_MONTH));
    }

    static View selected(GridLayout grid) {
        View found = null;
        for (int i = 7; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getBackground() instanceof ColorDrawable) {
                // Fails if more than one cell is highlighted.
                assertEquals(null, found);
                found = grid.getChildAt(i);
            }
        }
        return found;
    }

    @Test
    public void monthTabShowsMonthAndTapSelectsDate() {
        DateUtils.calendar.setTimeInMillis(System.currentTimeMillis());
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.tap(activity, R.id.jisuan);
        // The month tab's list holds the grid as its row at position 0.
        GridLayout grid = (GridLayout) ClockInTest.list((ListFragment) activity.calculatorFragment).getChildAt(0);
        assertEquals(7 + 42, grid.getChildCount());
        assertEquals(firstCell(), day(grid, 7));
        assertEquals(String.valueOf(DateUtils.calendar.get(Calendar.DAY_OF_MONTH)),
                ((TextView) selected(grid).findViewById(ResourceIds.day1)).getText().toString());

        int month = DateUtils.calendar.get(Calendar.MONTH);
        // Child 48 is the 42nd cell; at most 6 leading days plus 31 fill 37 cells, so the last
        // cell always lies in the next month.
        String last = day(grid, 48);
        grid.getChildAt(48).performClick();
        // Modulo 12 covers a run in December, where the month becomes January.
        assertEquals((month + 1) % 12, DateUtils.calendar.get(Calendar.MONTH));
        assertEquals(last, String.valueOf(DateUtils.calendar.get(Calendar.DAY_OF_MONTH)));
        assertEquals(firstCell(), day(grid, 7));
        assertEquals(last, ((TextView) selected(grid).findViewById(ResourceIds.day1)).getText().toString());
        // Reset here, since DateUtils.calendar is shared with later tests.
        DateUtils.calendar.setTimeInMillis(System.currentTimeMillis());
    }

    @Test
    public void monthDaysStartOnSundayWithFlagsAndLunarNames() {
        Context context = RuntimeEnvironment.getApplication();
        // Months are 1-based here but 0-based in CellData: January 2017 starts on a Sunday, so
        // cell 0 is 1 January and cell 41 is 11 February.
        CellData[] january = CalendarDataKt.getMonthDays(context, 2017, 1, 4);
        assertEquals(42, january.length);
        assertEquals(new CellData(2017, 0, "1", "初四", true, false, false), january[0]);
        assertEquals(new CellData(2017, 0, "4", "初七", false, false, true), january[3]);
        assertEquals(new CellData(2017, 0, "7", "初十", true, false, false), january[6]);
        assertEquals(new CellData(2017, 1, "11", "十五", true, true, false), january[41]);

        CellData[] february = CalendarDataKt.getMonthDays(context, 2017, 2, 1);
        assertEquals(new CellData(2017, 0, "29", "初二", true, true, false), february[0]);
        assertEquals(new CellData(2017, 1, "1", "初五", false, false, true), february[3]);

        // a grid that starts after the spring clock change still reads its own day's row
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 1 April 2017 is a Saturday, so the grid opens six days earlier, on 26 March.
            assertEquals(new CellData(2017, 2, "26", "廿九", true, true, false), CalendarDataKt.getMonthDays(context, 2017, 4, 1)[0]);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
