package com.solvovio.client.bean;

import java.util.List;

/**
 * A list of courses. Replies already unwrapped carry the courses directly; replies read whole
 * (the cached lists) carry them in data, with the paging state.
 */
public class CourseBean {
    public List<Courses> courses;
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<Courses> courses;
        public PageInfo page_info;
        /** The featured course of the home page's course list; null when there is none. */
        public RecommendCourse recommend_course;
    }

    /**
     * page_no is the page returned, counted from 1; total_page the number of pages.
     */
    public static class PageInfo {
        public int page_no;
        public int total_page;
    }
}
