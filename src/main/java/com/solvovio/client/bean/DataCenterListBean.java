/*
 * Holds one row of the data centre: the user, the record type, the order time, the earnings and
 * the commission rate, all as strings, plus the head flag. Accessors only store and return their
 * fields.
 */
package com.solvovio.client.bean;

/**
 * A row of the data centre; head marks the header row.
 */
public class DataCenterListBean {
    /**
     * False by default, so a row built without setHead counts as an ordinary row.
     */
    private boolean head;
    private String username;
    private String record_type;
    private String order_created_at;
    private String earnings;
    /**
     * Kept as a string, so it must be parsed before any arithmetic.
     */
    private String commission_rate;

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getOrder_created_at() {
        return order_created_at;
    }

    public void setOrder_created_at(String order_created_at) {
        this.order_created_at = order_created_at;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }
}
