package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's coupons.
 */
public class CouponsBean {
    public List<Coupon> user_coupons;
}
