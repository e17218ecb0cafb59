package com.solvovio.client.bean;

/**
 * A voucher card found in the clipboard.
 */
public class VoucherDetailBean {
    /** 1: a card to bind to the account; 2: a cash coupon to receive. */
    public int page_type;
    public Coupon coupon;
    public String app_title;
    public String app_text;
    public String seller_name;
    public String face_value;
    public String discount_type_text;
    public String btn_text;
    public String style_bg_url;
    public String style_btn_bg_color;
    public String style_btn_font_color;
    public String style_font_color;
    public ShareInfoBean share_info;
}
