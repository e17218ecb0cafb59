package com.solvovio.client.bean;

import java.util.List;

/**
 * A month of study days, as weeks of days.
 */
public class FinishCalendarBean {
    public String title;
    public String star_text;
    public String tips_text;
    public List<List<Calendar>> calendar;

    public static class Calendar {
        public String day_text;
        /** 0 today, 1 other month, 2 past, 3 future. */
        public int day_status;
        /** 1 when the day's plan was done. */
        public int is_point;
    }
}
