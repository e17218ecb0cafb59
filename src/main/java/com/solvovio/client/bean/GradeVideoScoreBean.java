/*
 * Wraps a grade exam result under dist_content: the user's work addresses, one VideoScoreBean per
 * scored item, an option total and a single comments text.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A grade exam's videos, scores and comments.
 */
public class GradeVideoScoreBean {
    private DistContentBean dist_content;

    public DistContentBean getDist_content() {
        return this.dist_content;
    }

    public void setDist_content(DistContentBean dist_content) {
        this.dist_content = dist_content;
    }

    /**
     * The exam's detail.
     */
    public static class DistContentBean {
        /**
         * One address per uploaded work; when Gson finds no such key the list stays null, not
         * empty.
         */
        private List<String> user_work_url;
        private List<VideoScoreBean> list;
        /**
         * Kept apart from list; nothing here checks it against the list's size.
         */
        private int grade_option_total;
        /**
         * One text for the whole exam, not one per score.
         */
        private String comments;

        public List<String> getUser_work_url() {
            return this.user_work_url;
        }

        public void setUser_work_url(List<String> user_work_url) {
            this.user_work_url = user_work_url;
        }

        public List<VideoScoreBean> getList() {
            return this.list;
        }

        public void setList(List<VideoScoreBean> list) {
            this.list = list;
        }

        public int getGrade_option_total() {
            return this.grade_option_total;
        }

        public void setGrade_option_total(int grade_option_total) {
            this.grade_option_total = grade_option_total;
        }

        public String getComments() {
            return this.comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }
}
