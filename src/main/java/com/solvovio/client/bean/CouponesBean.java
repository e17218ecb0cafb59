/*
 * Plain mutable record of one coupon: name, description, price, max_price, start and end times,
 * used_time, an is_used flag and an id. Every getter and setter stores or returns the value
 * unchanged, with no validation. Prices and times are strings, so any parsing, comparison or date
 * checks happen in callers.
 */
package com.solvovio.client.bean;

public class CouponesBean {
    private String coupones_desc;
    private String coupones_name;
    /**
     * A string rather than a number, so a value such as "10.00" is kept as typed and any format is
     * accepted.
     */
    private String coupones_price;
    private String endtime;
    private int id;
    /**
     * An int flag; this class gives no meaning to any of its values.
     */
    private int is_used;
    private String max_price;
    private String starttime;
    /**
     * Set apart from is_used, so this class does not keep the two consistent.
     */
    private String used_time;

    public String getCoupones_desc() {
        return this.coupones_desc;
    }

    public void setCoupones_desc(String coupones_desc) {
        this.coupones_desc = coupones_desc;
    }

    public String getUsed_time() {
        return this.used_time;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoupones_name() {
        return this.coupones_name;
    }

    public void setCoupones_name(String coupones_name) {
        this.coupones_name = coupones_name;
    }

    public String getCoupones_price() {
        return this.coupones_price;
    }

    public void setCoupones_price(String coupones_price) {
        this.coupones_price = coupones_price;
    }

    public String getMax_price() {
        return this.max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getIs_used() {
        return this.is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }
}
