/*
 * Holds display data as String fields: date parts, logo, user image and name, a QR code value,
 * background URL, descriptive texts and share text. It also holds one list of background picture
 * strings. Each getter and setter stores and returns its value unchanged, so no field is derived
 * from another and unset fields stay null.
 */
package com.solvovio.client.bean;

import java.util.List;

public class InviteFriendRegisterBean {

    /**
     * now_year, now_month_day and now_week are three independent strings. Nothing here computes
     * them from a clock, so whatever was set is returned even after the day changes.
     */
    private String now_year;
    private String now_month_day;
    private String now_week;
    private String logo;
    private String user_img;
    private String user_name;
    /**
     * Kept as text; nothing in this class turns it into an image.
     */
    private String two_qr_code;
    private String bg_url;
    private String official;
    /**
     * desc1, desc2, center_detail, bottom_deatil and share_detail are separate text fields with no
     * fallback between them. An unset one reads null even if another is filled.
     */
    private String desc1;
    private String desc2;
    /**
     * The only non-String field. It may be null, and its getter hands back the stored list itself,
     * so changes a caller makes to it alter this bean.
     */
    private List<String> backgroud_picture;
    private String center_detail;
    private String bottom_deatil;
    private String share_detail;

    public String getShare_detail() {
        return share_detail;
    }

    public void setShare_detail(String share_detail) {
        this.share_detail = share_detail;
    }

    public String getBottom_deatil() {
        return bottom_deatil;
    }

    public void setBottom_deatil(String bottom_deatil) {
        this.bottom_deatil = bottom_deatil;
    }

    public String getCenter_detail() {
        return center_detail;
    }

    public void setCenter_detail(String center_detail) {
        this.center_detail = center_detail;
    }

    public List<String> getBackgroud_picture() {
        return backgroud_picture;
    }

    public void setBackgroud_picture(List<String> backgroud_picture) {
        this.backgroud_picture = backgroud_picture;
    }

    public String getNow_year() {
        return now_year;
    }

    public void setNow_year(String now_year) {
        this.now_year = now_year;
    }

    public String getNow_month_day() {
        return now_month_day;
    }

    public void setNow_month_day(String now_month_day) {
        this.now_month_day = now_month_day;
    }

    public String getNow_week() {
        return now_week;
    }

    public void setNow_week(String now_week) {
        this.now_week = now_week;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTwo_qr_code() {
        return two_qr_code;
    }

    public void setTwo_qr_code(String two_qr_code) {
        this.two_qr_code = two_qr_code;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getOfficial() {
        return official;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
