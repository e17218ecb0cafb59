/*
 * Gift part of a live-room message. gift_quantity is text, so a count must be parsed before any
 * arithmetic.
 */
package com.solvovio.client.bean;

/**
 * A gift in a live-room message: name, picture and count.
 */
public class LivingGiftBean {
    private String gift_name;
    private String gift_pic;
    private String gift_quantity;

    /**
     * Builds the bean empty, to be filled through the setters.
     */
    public LivingGiftBean() {
    }

    /**
     * Sets all three fields at once, in name, picture, quantity order.
     */
    public LivingGiftBean(String gift_name, String gift_pic, String gift_quantity) {
        this.gift_name = gift_name;
        this.gift_pic = gift_pic;
        this.gift_quantity = gift_quantity;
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

    public String getGift_quantity() {
        return this.gift_quantity;
    }

    public void setGift_quantity(String gift_quantity) {
        this.gift_quantity = gift_quantity;
    }
}
