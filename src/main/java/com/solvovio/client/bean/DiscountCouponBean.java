package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's coupons for an order: those that can be used and those that cannot.
 */
public class DiscountCouponBean {
    public List<Coupons> able_coupons;
    public List<Coupons> unable_coupons;

    public static class Coupons {
        public int user_coupon_id;
        public String title;
        public String discount_text;
        public String discount_unit;
        public String price_limit_desc;
        public String coupon_desc;
        public String time_desc;
        public String time_desc_v2;
        public String bg_url;
        /** Whether the coupon is ticked in the coupon list. */
        public boolean isChecked;
    }
}
