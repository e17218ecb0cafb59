/*
 * Wraps a list of comments under data; each comment can carry nested replies of its own.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The comments of a work.
 */
public class WorksListCommentBean {
    private List<WorksCommentBean> data;

    public List<WorksCommentBean> getData() {
        return this.data;
    }

    public void setData(List<WorksCommentBean> data) {
        this.data = data;
    }
}

