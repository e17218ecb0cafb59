package com.solvovio.client.bean;

/**
 * The state of the user's work in an activity.
 */
public class WorksStatusBean {
    private int status;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

