package com.solvovio.client.bean;

/**
 * A piece that can be picked when signing up.
 */
public class ExaminationProjectBean {
    private String title;
    private boolean check;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
