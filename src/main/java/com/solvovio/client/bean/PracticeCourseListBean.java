package com.solvovio.client.bean;

import java.util.List;

/**
 * Trainers of one category grouped by sub-category.
 */
public class PracticeCourseListBean {
    public List<CourseCategory> trainers_tree;

    public static class CourseCategory {
        public String category_id;
        public String category_name;
        public List<Trainer> trainers;
    }
}
