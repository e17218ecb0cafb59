/*
 * Sender part of a live-room message, built empty and filled by setters, or built in one step from
 * name and avatar.
 */
package com.solvovio.client.bean;

/**
 * Who sent a live-room message: name and avatar.
 */
public class LivingUserBean {
    private String username;
    private String avatar;

    public LivingUserBean() {
    }

    /**
     * Name comes first, then avatar; both are Strings, so swapping them still compiles.
     */
    public LivingUserBean(String username, String avatar) {
        this.username = username;
        this.avatar = avatar;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
