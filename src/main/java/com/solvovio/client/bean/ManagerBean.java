/*
 * One hour slot of a studio schedule: a raw long timestamp plus is_appo and is_enable as ints,
 * each read and written through plain accessors with no checks.
 */
package com.solvovio.client.bean;

/**
 * One bookable hour of a studio's schedule.
 */
public class ManagerBean {
    private long timestamp;
    private int is_appo;
    private int is_enable;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIs_appo() {
        return is_appo;
    }

    public void setIs_appo(int is_appo) {
        this.is_appo = is_appo;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }
}
