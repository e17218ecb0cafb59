/*
 * One work in an activity's list. The fields have getters but no setters, so code outside the
 * class can read them but not change them.
 */
package com.solvovio.client.bean;

/**
 * A work in an activity's list: cover, author, title, views, region and age group, and votes.
 */
public class WorksBean {
    private String id;
    private String product_name;
    private String picture_address;
    private String username;
    private String avatar;
    /**
     * view_counts and ticket_count are strings, not numbers. A caller that needs to compare or add
     * them must parse them and handle text that is not numeric.
     */
    private String view_counts;
    private String region;
    private String age_group;
    private String ticket_count;

    public String getId() {
        return this.id;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public String getPicture_address() {
        return this.picture_address;
    }

    public String getUsername() {
        return this.username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getView_counts() {
        return this.view_counts;
    }

    public String getRegion() {
        return this.region;
    }

    public String getAge_group() {
        return this.age_group;
    }

    public String getTicket_count() {
        return this.ticket_count;
    }
}
