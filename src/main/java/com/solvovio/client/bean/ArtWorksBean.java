/*
 * Describes one work sent to an activity: its id and the activity's id, its kind and category,
 * name, detail, media addresses, credits and sender. Every field is a string. Every field has a
 * getter and every field but product_type has a setter, so product_type only gets a value when the
 * work is read in.
 */
package com.solvovio.client.bean;

/**
 * A work sent to an activity: type 1 video, 2 audio, 3 pictures (video_address then lists the pictures);
 * product_type its category, as sent.
 */
public class ArtWorksBean {
    private String id;
    /**
     * activity_id is kept as a string here, while ActivityBean holds its id as a long.
     */
    private String activity_id;
    /**
     * type is a string, so it is compared as text such as "1", not as a number.
     */
    private String type;
    private String product_type;
    private String product_name;
    private String product_detail;
    private String picture_address;
    private String video_address;
    /**
     * performer, worder and songer are credit texts, and none of them is checked here.
     */
    private String performer;
    private String worder;
    private String songer;
    private String username;
    private String avatar;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_id() {
        return this.activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_detail() {
        return this.product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public String getPicture_address() {
        return this.picture_address;
    }

    public void setPicture_address(String picture_address) {
        this.picture_address = picture_address;
    }

    public String getVideo_address() {
        return this.video_address;
    }

    /**
     * The setter stores the text as given, with no check against type, so for a picture work the
     * caller puts the picture list here.
     */
    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public String getPerformer() {
        return this.performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public String getWorder() {
        return this.worder;
    }

    public void setWorder(String worder) {
        this.worder = worder;
    }

    public String getSonger() {
        return this.songer;
    }

    public void setSonger(String songer) {
        this.songer = songer;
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

