/*
 * Holds one redeemed exchange code with the course it gave: the course's id, title and pictures,
 * plus the num and created_at values, all as strings. Accessors only store and return their
 * fields.
 */
package com.solvovio.client.bean;

/**
 * A redeemed exchange code and the course it gave.
 */
public class ExChangeCourseBean {
    private String exchange_code;
    /**
     * A String here, while ExaminationCourseListBean.Course keeps its course_id as an int.
     */
    private String course_id;
    private String course_title;
    private String course_imgs;
    /**
     * Kept as a String, so it must be parsed before any arithmetic.
     */
    private String num;
    private String created_at;

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_imgs() {
        return course_imgs;
    }

    public void setCourse_imgs(String course_imgs) {
        this.course_imgs = course_imgs;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
