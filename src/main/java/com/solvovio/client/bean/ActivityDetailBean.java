/*
 * Carries the data of one activity as plain String properties. Each getter and setter stores and
 * returns its value unchanged. No method checks, converts or combines values, so an unset property
 * stays null and callers must parse numeric or time values themselves. Setters can be called in
 * any order because no field depends on another.
 */
package com.solvovio.client.bean;

public class ActivityDetailBean {

    /**
     * Every field is typed as String, including those whose names suggest numbers, times or links.
     * The bean therefore accepts any text supplied, without validation.
     */
    private String id;
    private String activity_name;
    private String activity_detail;
    private String activity_type;
    private String jump_targets;
    /**
     * url and site_url are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private String url;
    private String activity_cover;
    private String activity_creator;
    private String activity_module_id;
    private String rule_desc;
    private String site_url;
    private String contact_ways;
    /**
     * Stored as text, so deciding whether the activity has ended means parsing this value in the
     * caller.
     */
    private String activity_over_time;
    /**
     * Held as a String, so a count such as "3" must go through Integer.parseInt before arithmetic.
     * That call throws on null or non-numeric text.
     */
    private String activity_schedule_num;
    private String activity_img;
    private String activity_video;
    /**
     * The sort value is text, so sorting by it directly puts "10" before "9". Parse it first to
     * get numeric order.
     */
    private String sort;
    /**
     * Kept as text, so a flag check should call equals on the constant rather than on the field. A
     * null value then gives false instead of throwing.
     */
    private String is_list;
    /**
     * created_at and updated_at are stored as received and never set automatically, and
     * setUpdated_at does not touch created_at.
     */
    private String created_at;
    private String updated_at;
    private String activity_rule;
    private String activity_desc;

    /**
     * Getters return the field itself with no default, so each returns null until its setter has
     * run.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_detail() {
        return activity_detail;
    }

    public void setActivity_detail(String activity_detail) {
        this.activity_detail = activity_detail;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getJump_targets() {
        return jump_targets;
    }

    public void setJump_targets(String jump_targets) {
        this.jump_targets = jump_targets;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivity_cover() {
        return activity_cover;
    }

    public void setActivity_cover(String activity_cover) {
        this.activity_cover = activity_cover;
    }

    public String getActivity_creator() {
        return activity_creator;
    }

    public void setActivity_creator(String activity_creator) {
        this.activity_creator = activity_creator;
    }

    public String getActivity_module_id() {
        return activity_module_id;
    }

    public void setActivity_module_id(String activity_module_id) {
        this.activity_module_id = activity_module_id;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getContact_ways() {
        return contact_ways;
    }

    public void setContact_ways(String contact_ways) {
        this.contact_ways = contact_ways;
    }

    public String getActivity_over_time() {
        return activity_over_time;
    }

    public void setActivity_over_time(String activity_over_time) {
        this.activity_over_time = activity_over_time;
    }

    public String getActivity_schedule_num() {
        return activity_schedule_num;
    }

    public void setActivity_schedule_num(String activity_schedule_num) {
        this.activity_schedule_num = activity_schedule_num;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public String getActivity_video() {
        return activity_video;
    }

    public void setActivity_video(String activity_video) {
        this.activity_video = activity_video;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIs_list() {
        return is_list;
    }

    public void setIs_list(String is_list) {
        this.is_list = is_list;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getActivity_rule() {
        return activity_rule;
    }

    public void setActivity_rule(String activity_rule) {
        this.activity_rule = activity_rule;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }
}
