/*
 * Robolectric tests for the date calculator on the calendar tab. open() starts MainActivity and
 * switches to that tab, and pick() drives the DatePickerDialog behind a date field, then idles the
 * main looper so the result reaches the view. choose() sets the before/after switch through its
 * ChoiceDialogFragment, and shift() types a day count and runs the shift. The tests check the
 * shifted solar and lunar dates, the day interval across a clock change, and the row layout of the
 * generated lunar asset.
 */
package com.quamevo.rili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.calendar.CalendarDataKt;
import app.calendar.CalendarFragment;
import app.calendar.ChoiceDialogFragment;
import app.calendar.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    static View open() {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.tap(activity, R.id.rili);
        return activity.calendarFragment.getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * month is 0-based as in DatePickerDialog.updateDate, so 0 means January.
     */
    static void pick(View view, int id, int year, int month, int day) {
        view.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(View view, int id, String label) {
        view.findViewById(ResourceIds.tui).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarFragment fragment = (CalendarFragment) ((MainActivity) view.getContext()).calendarFragment;
        ChoiceDialogFragment choice = ClockInTest.find(fragment.getChildFragmentManager(), ChoiceDialogFragment.class);
        TextView option = choice.getView().findViewById(id);
        option.performClick();
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is set on the chosen
        // option.
        assertNotNull(option.getCompoundDrawables()[2]);
        assertEquals(label, text(view, ResourceIds.tui));
        // The dialog is expected gone within 250 ms of the choice, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(choice.isAdded());
    }

    static void shift(View view, String days) {
        ((EditText) view.findViewById(ResourceIds.input)).setText(days);
        view.findViewById(ResourceIds.cpu1).performClick();
    }

    @Test
    public void shiftShowsDateAndLunarText() {
        View view = open();
        String format = view.getContext().getString(R.string.jisuan_date_format);
        assertEquals(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()), text(view, ResourceIds.date1));
        pick(view, ResourceIds.date1, 2017, 0, 1);
        assertEquals("2017年1月1日", text(view, ResourceIds.date1));
        choose(view, ResourceIds.hou, "后");
        shift(view, "3");
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.result1).getVisibility());
        // 2017-01-01 plus 3 days is 2017-01-04, whose lunar date the test expects as 腊月初七 of 丙申.
        assertEquals("2017年1月4日", text(view, ResourceIds.rdate1));
        assertTrue(text(view, ResourceIds.rndate1).startsWith("丙申猴年腊月初七 "));
        assertTrue(text(view, ResourceIds.rndate1).endsWith(" 3天 后"));
    }

    @Test
    public void shiftBeforeAndEmptyInput() {
        View view = open();
        pick(view, ResourceIds.date1, 2017, 0, 4);
        choose(view, ResourceIds.qian, "前");
        shift(view, "3");
        assertEquals("2017年1月1日", text(view, ResourceIds.rdate1));
        assertTrue(text(view, ResourceIds.rndate1).startsWith("丙申猴年腊月初四 "));
        assertTrue(text(view, ResourceIds.rndate1).endsWith(" 3天 前"));
        // An empty count is taken as zero days, so the result falls back to the picked 2017-01-04.
        shift(view, "");
        assertEquals("2017年1月4日", text(view, ResourceIds.rdate1));
        assertTrue(text(view, ResourceIds.rndate1).endsWith(" 0天 前"));
    }

    @Test
    public void intervalCountsDays() {
        TimeZone zone = TimeZone.getDefault();
        // New York's clocks move forward on 12 March 2017, which the last interval below crosses;
        // the default zone is global to the JVM, so finally restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            View view = open();
            view.findViewById(ResourceIds.cpu2).performClick();
            assertEquals(View.VISIBLE, view.findViewById(ResourceIds.layout2).getVisibility());
            // With no dates picked, the two fields are expected to be 7 days apart.
            assertEquals("7天", text(view, ResourceIds.result2));
            pick(view, ResourceIds.date2, 2017, 0, 1);
            pick(view, ResourceIds.date3, 2017, 1, 1);
            view.findViewById(ResourceIds.cpu2).performClick();
            assertEquals("31天", text(view, ResourceIds.result2));
            // across the spring clock change
            pick(view, ResourceIds.date2, 2017, 2, 1);
            pick(view, ResourceIds.date3, 2017, 2, 20);
            view.findViewById(ResourceIds.cpu2).performClick();
            // 2017-03-01 to 03-20 spans 19 days but only 455 hours, since 12 March has 23;
            // dividing milliseconds by 86,400,000 and truncating would give 18.
            assertEquals("19天", text(view, ResourceIds.result2));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void generatedAssetCarriesLunarFields() {
        // findHoliday's month here is 0-based, so 4 selects May; split with -1 keeps the trailing
        // empty fields, so all 30 survive.
        String[] fields = CalendarDataKt.findHoliday(RuntimeEnvironment.getApplication(), 2020, 4, 23).split(",", -1);
        assertEquals(30, fields.length);
        assertEquals("2020-05-23", fields[0]);
        assertEquals("庚子", fields[23]);
        assertEquals("鼠", fields[27]);
        // Field 28 is the lunar month plus 月, and 2020-05-23 falls in the leap fourth month.
        assertEquals("闰四月", fields[28]);
        assertEquals("初一", fields[29]);
    }
}
