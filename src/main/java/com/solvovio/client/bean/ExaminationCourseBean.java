package com.solvovio.client.bean;

import java.util.List;

/**
 * A group of pieces to pick one from when signing up.
 */
public class ExaminationCourseBean {
    private String title;
    private List<ExaminationProjectBean> list;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ExaminationProjectBean> getList() {
        return this.list;
    }

    public void setList(List<ExaminationProjectBean> list) {
        this.list = list;
    }
}
