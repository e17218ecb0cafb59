package com.solvovio.client.bean;

/**
 * A gift given to a work: who gave it, which gift and how many.
 */
public class GiftItemBean {
    private String username;
    private String avatar;
    private String title;
    private String icon;
    private String number;

    public String getUsername() {
        return this.username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getNumber() {
        return this.number;
    }
}
