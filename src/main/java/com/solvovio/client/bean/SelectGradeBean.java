/*
 * Wraps a full reply: a numeric code, a message and a data holder with a status and the list of
 * grade-exam records. Reading a record goes reply, then getData, then getDist_content, then an
 * element, and each step returns null when unset, so callers check before going deeper.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * Grade-exam records as a whole reply; data.status 1 when there are none.
 */
public class SelectGradeBean {
    /**
     * code and message describe the reply; nothing here decides which code means success.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The records.
     */
    public static class DataBean {
        /**
         * status is stored apart from dist_content: the class does not tie a status of 1 to an
         * empty or null list, so check both.
         */
        private int status;
        private List<DistContentBean> dist_content;

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<DistContentBean> getDist_content() {
            return this.dist_content;
        }

        public void setDist_content(List<DistContentBean> dist_content) {
            this.dist_content = dist_content;
        }
    }

    /**
     * One grade-exam record: course, level, date and state (0, 1 graded, 2 submitted for grading).
     */
    public static class DistContentBean {
        /**
         * kj_id is an int with default 0, so a record with no id reads as 0 rather than null.
         */
        private int kj_id;
        private String course_name;
        private String product_name;
        private String created_at;
        /**
         * user_status is an int; a value outside 0, 1 and 2 is stored as given, since the setter
         * does no check.
         */
        private int user_status;

        public int getKj_id() {
            return this.kj_id;
        }

        public void setKj_id(int kj_id) {
            this.kj_id = kj_id;
        }

        public String getCourse_name() {
            return this.course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getProduct_name() {
            return this.product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getUser_status() {
            return this.user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }
    }
}
