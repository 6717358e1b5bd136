package converter;

import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Room type conversions between stored millisecond timestamps and dates.
 */
public class DateConverter {

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    /**
     * A date kept as text (in a format DateUtils parses); null when it cannot be parsed.
     */
    public static Long toTimestamp(String text) {
        return toTimestamp(DateUtils.parseDate(text));
    }

    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Calendar fromTimestamp(Long timestamp) {
        if (timestamp == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }
}
