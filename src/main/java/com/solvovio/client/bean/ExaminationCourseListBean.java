/*
 * Holds the courses of the exam materials as a list of nested Course items, each an int id and a
 * name. Accessors only store and return their fields.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The courses of the exam materials.
 */
public class ExaminationCourseListBean {
    private List<Course> courses;

    public List<Course> getCourses() {
        return this.courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    /**
     * One course.
     */
    public static class Course {
        /**
         * An int here, unlike the String course_id of ExChangeCourseBean; 0 when unset.
         */
        private int course_id;
        private String course_name;

        public int getCourse_id() {
            return this.course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return this.course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }
    }
}
