package com.solvovio.client.bean;

import java.util.List;

/**
 * My bought courses offered for a custom study plan.
 */
public class PlanCourse {
    public int courses_count;
    public String sub_text;
    public List<Course> courses;

    /**
     * One course of the plan; sent back whole (as JSON) when the plan is made.
     */
    public static class Course {
        public int course_id;
        public String course_title;
        public String course_img;
        /** 1: follows the course's actual updates instead of a daily count. */
        public int is_actual;
        /** Lessons a day. */
        public int daily_num;
        /** Lessons the course has: the upper bound of daily_num. */
        public int total_num;
        /** Minutes of the first lesson, for the daily time estimate. */
        public int first_duration;
    }
}
