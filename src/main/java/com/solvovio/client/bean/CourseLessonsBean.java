package com.solvovio.client.bean;

import java.util.List;

/**
 * A course's lessons, to pick the one a plan starts from.
 */
public class CourseLessonsBean {
    public String course_title;
    public List<CourseLesson> course_lessons;

    public static class CourseLesson {
        public String id_sign;
        public String lesson_title;
        /** Picked in the popup; not sent by the server. */
        public boolean isSelect;
    }
}
