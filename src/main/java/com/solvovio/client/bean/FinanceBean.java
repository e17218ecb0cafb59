/*
 * Holds one crowdfunding project: its name and detail, target and raised amounts, support count,
 * status, dates, freight, flags, comment count, pictures and the teacher who started it. Most
 * fields are private, with getters and setters that only store and return them. user_id and
 * share_info are public fields with no accessors. Amounts stay decimal strings, so callers parse
 * them before any arithmetic. Int fields are 0 and object fields null when unset.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A crowd-funding project. Amounts are decimal strings; status is a word such as "WAIT_AUDIT".
 */
public class FinanceBean {
    private String id;
    private String project_name;
    private String project_detail;
    /**
     * A decimal string. Comparing it with raise_amount needs both parsed: for example "1000.00"
     * and "250.50" give a raised share of 25.05%.
     */
    private String target_amount;
    private String raise_amount;
    /**
     * An int count; 0 when unset.
     */
    private int support;
    /**
     * A status word such as "WAIT_AUDIT", so it is compared as text, not as a number.
     */
    private String status;
    /**
     * Kept as a string, as is send_date; its format is whatever the reply carries.
     */
    private String end_date;
    private String send_date;
    /**
     * Kept as a string, like the other amounts.
     */
    private String freight;
    /**
     * An int flag rather than a boolean, as is is_collect; 0 when unset.
     */
    private int is_address;
    private int is_collect;
    private int comment_total;
    /**
     * Pictures as strings; null when unset.
     */
    private List<String> images;
    /**
     * Null when unset, so callers check it before reading the teacher's fields.
     */
    private Teacher teacher;
    /**
     * Public with no accessor, and separate from the teacher's own user_id; nothing here keeps the
     * two equal.
     */
    public int user_id;
    /**
     * Public with no accessor; null when the reply carries no sharing info.
     */
    public ShareInfoBean share_info;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProject_name() {
        return this.project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_detail() {
        return this.project_detail;
    }

    public void setProject_detail(String project_detail) {
        this.project_detail = project_detail;
    }

    public String getTarget_amount() {
        return this.target_amount;
    }

    public void setTarget_amount(String target_amount) {
        this.target_amount = target_amount;
    }

    public String getRaise_amount() {
        return this.raise_amount;
    }

    public void setRaise_amount(String raise_amount) {
        this.raise_amount = raise_amount;
    }

    public int getSupport() {
        return this.support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSend_date() {
        return this.send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public String getFreight() {
        return this.freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getIs_address() {
        return this.is_address;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public int getIs_collect() {
        return this.is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getComment_total() {
        return this.comment_total;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public List<String> getImages() {
        return this.images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Teacher getTeacher() {
        return this.teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    /**
     * The teacher who started the project.
     */
    public static class Teacher {
        private int user_id;
        private String teacher_name;
        private String avatar;
        private String mobile;

        public int getUser_id() {
            return this.user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTeacher_name() {
            return this.teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return this.mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
