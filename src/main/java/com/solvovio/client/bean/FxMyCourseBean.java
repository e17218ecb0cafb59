package com.solvovio.client.bean;

import java.util.List;

/**
 * The weekly timetable: the weeks (is_choice 1 marks the one shown) and that week's lessons.
 */
public class FxMyCourseBean {
    public List<Week> week_info;
    public List<MyCourse> today_courses;

    public class Week {
        public int week;
        public String date;
        public String week_text;
        public int is_choice;

        public boolean isChoice() {
            return is_choice == 1;
        }
    }

    public class MyCourse {
        public String course_title;
        public String start_time_text;
        public String end_time_text;
        public List<Item> contents;
    }

    public class Item {
        public String title;
        public String content;
    }
}
