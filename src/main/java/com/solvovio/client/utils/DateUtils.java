package com.solvovio.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display and the calendar arithmetic of the schedule screens. Times from the backend
 * are epoch seconds; times of the course tables are epoch milliseconds (as each member says).
 */
public class DateUtils {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * The date in the given SimpleDateFormat pattern, e.g. "yyyy年MM月".
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A day given in epoch seconds, as "yyyy.MM.dd".
     */
    public static String formatDate(long seconds) {
        return format(new Date(seconds * 1000L), "yyyy.MM.dd");
    }

    /**
     * A day given as text, as "yyyy.MM.dd". The text is either epoch seconds or a date such as
     * "2021-05-01 10:00:00", "2021-05-01 10:00" or "2021-05-01".
     *
     * @throws ParseException when the text is none of these
     */
    public static String formatDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("no date", 0);
        }
        String value = text.trim();
        if (value.matches("\\d{9,}")) {
            return formatDate(Long.parseLong(value));
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.CHINA);
            parser.setLenient(false);
            try {
                return format(parser.parse(value), "yyyy.MM.dd");
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        throw new ParseException("unknown date: " + value, 0);
    }

    /**
     * A moment given in epoch seconds, as "yyyy.MM.dd HH:mm".
     */
    public static String formatDateTime(long seconds) {
        return format(new Date(seconds * 1000L), "yyyy.MM.dd HH:mm");
    }

    /**
     * A count of seconds as a countdown: "mm:ss", or "H:mm:ss" from one hour on. Below zero
     * counts as zero.
     */
    public static String formatSeconds(int seconds) {
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * A message time in epoch seconds, as a chat list shows it: "HH:mm" today, "MM-dd" earlier
     * this year, "yyyy-MM-dd" before.
     */
    public static String formatTime(long seconds) {
        Date date = new Date(seconds * 1000L);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (isSameDay(then, now)) {
            return format(date, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * The name of a weekday numbered Monday = 1 to Sunday = 7 (0 is taken as Sunday too).
     */
    public static String formatWeek(int week) {
        if (week == 0) {
            week = 7;
        }
        if (week < 1 || week > 7) {
            return "";
        }
        return WEEK_NAMES[week - 1];
    }

    /**
     * The number, Monday = 1 to Sunday = 7, of a weekday name made by formatWeek; 0 when the text
     * is no weekday name.
     */
    public static int parseWeek(String name) {
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            if (WEEK_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The hour of a time of day given in seconds from midnight (52200 gives 14).
     */
    public static int getHour(int secondsOfDay) {
        return secondsOfDay / 3600;
    }

    /**
     * The minute of a time of day given in seconds from midnight (52200 gives 30).
     */
    public static int getMinute(int secondsOfDay) {
        return secondsOfDay % 3600 / 60;
    }

    /**
     * Calendar days from the first moment to the second (epoch milliseconds): today to tomorrow
     * is 1 whatever the hours.
     */
    public static int getDayDiff(long fromMillis, long toMillis) {
        Calendar from = startOfDay(fromMillis);
        Calendar to = startOfDay(toMillis);
        // Dividing whole days with rounding keeps a daylight-saving hour from shifting the count.
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24f * 3600 * 1000));
    }

    /**
     * Hours from the first moment to the second (epoch milliseconds), e.g. 1.5 for 90 minutes.
     */
    public static float getHourDiff(long fromMillis, long toMillis) {
        return (toMillis - fromMillis) / (3600f * 1000);
    }

    /**
     * The header of the day that is offset days after date: "MM.dd" and the weekday name on a
     * second line.
     */
    public static String getWeekText(Date date, int offset) {
        return format(addDays(date, offset), "MM.dd\nEEE");
    }

    /**
     * The first day (00:00) of the month that is offset months from now, in epoch seconds:
     * 0 is this month, -1 the month before.
     */
    public static int getMonthValue(int offset) {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public static Date addMonths(Date date, int months) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The first day of the date's month, at the date's time of day.
     */
    public static Date getFirstDayOfMonth(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * The last day of the date's month, at the date's time of day.
     */
    public static Date getLastDayOfMonth(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * The month, January = 1 to December = 12.
     */
    public static int getMonth(Date date) {
        return toCalendar(date).get(Calendar.MONTH) + 1;
    }

    /**
     * The weekday as Calendar numbers it: Sunday = 1 to Saturday = 7.
     */
    public static int getDayOfWeek(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfMonth(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whether the first date falls on a later day than the second (the time of day is not
     * compared).
     */
    public static boolean isAfter(Date date, Date other) {
        return startOfDay(date.getTime()).after(startOfDay(other.getTime()));
    }

    public static boolean isSameDay(Date date, Date other) {
        return isSameDay(toCalendar(date), toCalendar(other));
    }

    /**
     * Whether a moment given in epoch seconds is still ahead.
     */
    public static boolean isInFuture(long seconds) {
        return seconds > System.currentTimeMillis() / 1000;
    }

    private static boolean isSameDay(Calendar one, Calendar other) {
        return one.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
