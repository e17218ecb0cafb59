/*
 * Stores an evaluation's title and a list of hour entries, each with an id, a time value, a
 * description and a comment flag; the class only keeps and returns what its setters receive, with
 * no checks or copies.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * What an evaluation of a studio order starts from: the title and the booked hours.
 */
public class RecordCommentPre {
    private String title;
    private List<DetailsBean> details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {
        private String id;
        private long timestamp;
        private String desc;
        /**
         * Only a getter exists for this flag, so through this class's methods it stays at the int
         * default 0 until the field is filled some other way.
         */
        private int is_comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
