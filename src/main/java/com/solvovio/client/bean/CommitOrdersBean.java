package com.solvovio.client.bean;

/**
 * An order made for a purchase: its number and the system it is paid in.
 */
public class CommitOrdersBean {
    private String order_num;
    private int system_id;
    private int course_id;

    public String getOrder_num() {
        return this.order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getSystem_id() {
        return this.system_id;
    }

    public void setSystem_id(int system_id) {
        this.system_id = system_id;
    }

    public int getCourse_id() {
        return this.course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
}
