/*
 * Carries today_courses, a list of Course entries. Every Course field is a string, including
 * course_id and course_duration.
 */
package com.solvovio.client.bean;

import java.util.List;

public class FxCourseList {
    public List<Course> today_courses;

    public class Course {
        public String course_duration;
        public String course_id;
        public String course_img;
        public String course_title;
        public String current_chapter;
    }
}
