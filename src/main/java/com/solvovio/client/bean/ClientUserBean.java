/*
 * Holds one client row: avatar, name, a creation time and a price, all as Strings. Because
 * created_at and price are text, sorting or adding them needs parsing first, and a missing value
 * reads null rather than zero.
 */
package com.solvovio.client.bean;

/**
 * A client (a user the distributor brought in).
 */
public class ClientUserBean {
    private String avatar;
    private String username;
    private String created_at;
    private String price;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
