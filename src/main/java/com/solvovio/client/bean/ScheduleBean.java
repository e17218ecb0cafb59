/*
 * Holds one month of schedule data. items is a list of lists of ItemBean, and each ItemBean is a
 * day with its number, status, time, font colour and lessons. Each lesson carries ids, a type and
 * its text, a consume type text, a time text and a title.
 */
package com.solvovio.client.bean;

import java.util.List;

public class ScheduleBean {
    public List<List<ItemBean>> items;
    public String month;
    public int month_time;

    public class LessonBean {
        public int class_id;
        public int class_type;
        public String class_type_text;
        public String consume_type_text;
        public String lesson_id;
        public String time_text;
        public String title;
    }

    public class ItemBean {
        public String day_num;
        public int day_status;
        public int day_time;
        public int font_color;
        public List<LessonBean> lessons;
    }
}
