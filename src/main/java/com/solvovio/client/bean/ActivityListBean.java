/*
 * Holds one reply of the activity list as read whole: a status code and message beside a data part
 * that carries the page's activities and its paging numbers.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of art activities, read whole (code, message and data).
 */
public class ActivityListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public DataBean getData() {
        return this.data;
    }

    /**
     * getList returns the list as read, so it is null when the reply carries none.
     */
    public static class DataBean {
        private List<ActivityBean> list;
        private PageInfo page_info;

        public List<ActivityBean> getList() {
            return this.list;
        }

        public PageInfo getPage_info() {
            return this.page_info;
        }
    }

    public static class PageInfo {
        public int page_no;
        public int total_page;
        public int total_size;
    }
}
