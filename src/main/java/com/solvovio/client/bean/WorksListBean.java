package com.solvovio.client.bean;

import java.util.List;

/**
 * A page of works of an activity.
 */
public class WorksListBean {
    private List<WorksBean> list;

    public List<WorksBean> getList() {
        return this.list;
    }

    public void setList(List<WorksBean> list) {
        this.list = list;
    }
}

