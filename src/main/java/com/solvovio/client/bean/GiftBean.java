/*
 * A gift purchase record: which gift (numeric id, name, picture, price as text) and the buyer's
 * name, avatar and buy_time. It is a separate top-level class from Gift02Bean.GiftBean, which
 * shares the simple name but has no setters and a String id.
 */
package com.solvovio.client.bean;

public class GiftBean {
    private int id;
    private String gift_name;
    private String gift_pic;
    private String gift_price;
    private String username;
    private String avatar;
    /**
     * A raw long; nothing here converts it or fixes its unit.
     */
    private long buy_time;

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBuy_time() {
        return this.buy_time;
    }

    public void setBuy_time(long buy_time) {
        this.buy_time = buy_time;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGift_name() {
        return this.gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_pic() {
        return this.gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public String getGift_price() {
        return this.gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
