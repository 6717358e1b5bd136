package app.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the app sends, stores and shows them. A date is written "yyyy-MM-dd" (2024-03-15) and a
 * date with time "yyyy-MM-dd HH:mm:ss" (2024-03-15 14:05:00), in the device's time zone; the same
 * texts go into search criteria and onto the screens. Parsing also accepts the ISO forms the
 * backend may return ("2024-03-15T14:05:00", with or without milliseconds or a zone offset).
 * Null input gives null output.
 */
public class DateUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_PATTERN = "hh:mm a";
    private static final String FILE_STAMP_PATTERN = "yyyyMMdd";

    /** Tried in this order by parseDate; the longest forms come first. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd HH:mm:ss.SSS",
            DATE_TIME_PATTERN,
            "yyyy-MM-dd HH:mm",
            DATE_PATTERN
    };

    private static String format(Calendar calendar, String pattern) {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    // region Writing

    /** The day as "yyyy-MM-dd", for search criteria and for display. */
    public static String formatDate(Calendar calendar) {
        return format(calendar, DATE_PATTERN);
    }

    /**
     * A date text from the backend rewritten as "yyyy-MM-dd", dropping any time. Text that
     * parseDate cannot read is returned as it is.
     */
    public static String formatDate(String text) {
        Calendar calendar = parseDate(text);
        return (calendar == null) ? text : formatDate(calendar);
    }

    /** The moment as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(Calendar calendar) {
        return format(calendar, DATE_TIME_PATTERN);
    }

    /**
     * A date-time text from the backend rewritten as "yyyy-MM-dd HH:mm:ss". Text that parseDate
     * cannot read is returned as it is.
     */
    public static String formatDateTime(String text) {
        Calendar calendar = parseDate(text);
        return (calendar == null) ? text : formatDateTime(calendar);
    }

    /** The clock time with AM/PM, for example "09:05 AM". */
    public static String formatTime(Calendar calendar) {
        return format(calendar, TIME_PATTERN);
    }

    /** Today as "yyyyMMdd", for file names. */
    public static String getDateString() {
        return format(Calendar.getInstance(), FILE_STAMP_PATTERN);
    }

    /** The weekday in the device's language, for example "Friday". */
    public static String getWeekdayName(Calendar calendar) {
        return (calendar == null) ? null
                : calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /** The month in the device's language, for example "March". */
    public static String getMonthName(Calendar calendar) {
        return (calendar == null) ? null
                : calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    /** The hour of the 24-hour clock with two digits, for example "09". */
    public static String getHourText(Calendar calendar) {
        return (calendar == null) ? null : String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
    }

    /** The minute with two digits, for example "05". */
    public static String getMinuteText(Calendar calendar) {
        return (calendar == null) ? null : String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE));
    }

    /**
     * The time from start to end, both backend date-times, as "1 h 5 min" or "25 min". Null when
     * either is missing or unreadable; a negative span counts as 0. The context is not used.
     */
    public static String formatDuration(Context context, String start, String end) {
        Calendar startCalendar = parseDate(start);
        Calendar endCalendar = parseDate(end);
        if (startCalendar == null || endCalendar == null) {
            return null;
        }
        long millis = Math.max(0L, endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis());
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        if (hours > 0) {
            return String.format(Locale.US, "%d h %d min", hours, minutes);
        }
        return String.format(Locale.US, "%d min", minutes);
    }

    // endregion

    // region Reading

    /**
     * Reads a date or date-time text of the backend (see the class comment). Null when the text
     * is empty or in none of the known forms.
     */
    public static Calendar parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Date date = format.parse(value);
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    return calendar;
                }
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /** Like parseDate, as a Date. */
    public static Date toDate(String text) {
        Calendar calendar = parseDate(text);
        return (calendar == null) ? null : calendar.getTime();
    }

    /** The moment of the given date; null for null. */
    public static Calendar toCalendar(Date date) {
        return (date == null) ? null : toCalendar(date.getTime());
    }

    /** The moment of the given epoch milliseconds. */
    public static Calendar toCalendar(Long millis) {
        if (millis == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Epoch milliseconds; 0 for null. */
    public static long toMillis(Calendar calendar) {
        return (calendar == null) ? 0L : calendar.getTimeInMillis();
    }

    // endregion

    // region Day and month bounds

    /** A copy set to 00:00:00.000 of the same day; the argument is not changed. */
    public static Calendar startOfDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /** A copy set to 23:59:59.999 of the same day. */
    public static Calendar endOfDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, 23);
        result.set(Calendar.MINUTE, 59);
        result.set(Calendar.SECOND, 59);
        result.set(Calendar.MILLISECOND, 999);
        return result;
    }

    /** A copy set to the first day of its month, 00:00:00.000. */
    public static Calendar startOfMonth(Calendar calendar) {
        Calendar result = startOfDay(calendar);
        if (result != null) {
            result.set(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }

    /** A copy set to the last day of its month, 23:59:59.999. */
    public static Calendar endOfMonth(Calendar calendar) {
        Calendar result = endOfDay(calendar);
        if (result != null) {
            result.set(Calendar.DAY_OF_MONTH, result.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return result;
    }

    /** Same calendar day; false when either is null. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The number of days from one day to another, both counted, as for a leave: 15 to 17 March
     * gives 3, the same day gives 1. Times of day are ignored; 0 when either is null.
     */
    public static Integer daysBetween(Calendar from, Calendar to) {
        if (from == null || to == null) {
            return 0;
        }
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        // Rounding absorbs the hour that a daylight-saving change adds or removes.
        long days = Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        return (int) days + 1;
    }

    // endregion
}
