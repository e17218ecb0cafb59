package com.solvovio.client.bean;

/**
 * A coupon received from a voucher card: the page that lists the user's coupons.
 */
public class CouponBean {
    public String coupon_html_url;
}
