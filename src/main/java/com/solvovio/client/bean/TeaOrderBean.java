/*
 * Describes one studio order with an int id, the booker's avatar and username, start and end times
 * as longs, a text state and tips, each behind a plain getter and setter pair.
 */
package com.solvovio.client.bean;

/**
 * One order on the teacher's studio: who booked, when, and its state.
 */
public class TeaOrderBean {
    private int id;
    private String avatar;
    private String username;
    /**
     * Nothing here checks that endtime comes after starttime; both are stored as given.
     */
    private long starttime;
    private long endtime;
    /**
     * The state is kept as text, not a numeric code, so any test against it compares strings.
     */
    private String status;
    private String tips;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
