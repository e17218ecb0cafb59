package com.solvovio.client.bean;

/**
 * A coupon as the card pages and the popups show it; sub_status tells whether it was received.
 */
public class Coupon {
    public int id;
    public String id_identify;
    public String title;
    public String coupon_desc;
    public String discount_text;
    public String discount_unit;
    public String time_desc;
    public String bg_url;
    public String app_title;
    public String app_text;
    public String reduce_amount;
    public String discount_type_text;
    public String btn_text;
    public String style_bg_url;
    public String style_btn_bg_color;
    public String style_btn_font_color;
    public String style_font_color;
    public int sub_status;
    public ShareInfoBean share_info;
}
