/*
 * Names one track by an int id and a title, both readable and writable; an unset id stays 0.
 */
package com.solvovio.client.bean;

/**
 * An exam-material track (a course part).
 */
public class TracksListBean {
    private int id;
    private String title;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
