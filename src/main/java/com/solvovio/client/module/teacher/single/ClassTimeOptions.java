package com.solvovio.client.module.teacher.single;

import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.bean.ClassOne2OneEditBean;
import com.solvovio.client.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The choices of the one-to-one timetable pickers (weekday, start hour and minute, length, break)
 * and the weekly rows made from a loaded timetable.
 */
public class ClassTimeOptions {

    /** 周一 … 周日, Monday first, as DateUtils.formatWeek writes them. */
    public static ArrayList<String> getWeeks() {
        ArrayList<String> weeks = new ArrayList<>();
        for (int week = 1; week <= 7; week++) {
            weeks.add(DateUtils.formatWeek(week));
        }
        return weeks;
    }

    /** Start hours "06" … "23". */
    public static ArrayList<String> getHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int hour = 6; hour <= 23; hour++) {
            hours.add(twoDigits(hour));
        }
        return hours;
    }

    /** Start minutes "00", "10" … "50". */
    public static ArrayList<String> getMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; minute += 10) {
            minutes.add(twoDigits(minute));
        }
        return minutes;
    }

    /** Lesson lengths in minutes, "30" … "180". */
    public static ArrayList<String> getDurations() {
        ArrayList<String> durations = new ArrayList<>();
        for (int minutes = 30; minutes <= 180; minutes += 15) {
            durations.add(String.valueOf(minutes));
        }
        return durations;
    }

    /** Breaks between lessons in minutes, "0" … "60". */
    public static ArrayList<String> getBreaks() {
        ArrayList<String> breaks = new ArrayList<>();
        for (int minutes = 0; minutes <= 60; minutes += 10) {
            breaks.add(String.valueOf(minutes));
        }
        return breaks;
    }

    /**
     * One row per weekday and time of the loaded timetable (a time taught on several days of the
     * same weekday gives one row).
     */
    public static List<ClassOne2OneEditBean> toEditBeans(List<ClassOne2OneBean> classes) {
        List<ClassOne2OneEditBean> rows = new ArrayList<>();
        if (classes == null) return rows;
        Calendar calendar = Calendar.getInstance();
        for (ClassOne2OneBean day : classes) {
            if (day.items == null) continue;
            calendar.setTimeInMillis(day.day * 1000L);
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (week == 0) week = 7;
            for (ClassOne2OneBean.Item item : day.items) {
                boolean known = false;
                for (ClassOne2OneEditBean row : rows) {
                    if (row.date_week == week && row.stime == item.stime && row.etime == item.etime) {
                        known = true;
                    }
                }
                if (!known) {
                    ClassOne2OneEditBean row = new ClassOne2OneEditBean();
                    row.date_week = week;
                    row.stime = (int) item.stime;
                    row.etime = (int) item.etime;
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
