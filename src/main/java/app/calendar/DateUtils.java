package app.calendar;

import java.util.Calendar;

/**
 * The day that the month calendar selects and the clock-in list shows; today at start.
 */
public final class DateUtils {
    public static final Calendar calendar = Calendar.getInstance();
}
