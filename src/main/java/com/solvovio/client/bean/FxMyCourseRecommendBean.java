package com.solvovio.client.bean;

import java.util.List;

/**
 * Courses recommended below the timetable.
 */
public class FxMyCourseRecommendBean {
    public List<Courses> subject_courses;
}
