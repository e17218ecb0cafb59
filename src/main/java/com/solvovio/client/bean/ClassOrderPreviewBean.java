/*
 * Describes a class order before payment: what is bought and from which teacher, the price
 * figures, whether it was already paid, and the coupons on offer. Apart from items, every field is
 * private with a getter only, so other code can read them but cannot change them. The nested Item
 * groups titled SubItem rows, each a pair of label and value text.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The preview of a class order: what is bought, its prices and the coupons that fit. had_pay 1
 * means the user has bought it already (message says so).
 */
public class ClassOrderPreviewBean {
    private String title;
    private String img;
    private String teacher_name;
    private String teacher_avatar;
    private String single_class_type;
    private String per_price;
    private int count;
    /**
     * count_price is a double while per_price and last_price are Strings, so any sum or comparison
     * across them needs the strings parsed first.
     */
    private double count_price;
    private String last_price;
    /**
     * An int flag rather than a boolean; the value 1 goes with the text held in message.
     */
    private int had_pay;
    private String message;
    private String coupon_params;
    private List<CouponesListBean> coupones_list;
    /**
     * Unlike every other field here, items is public and has no getter, so callers read it
     * directly.
     */
    public List<Item> items;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public String getSingle_class_type() {
        return single_class_type;
    }

    public String getPer_price() {
        return per_price;
    }

    public int getCount() {
        return count;
    }

    public double getCount_price() {
        return count_price;
    }

    public String getLast_price() {
        return last_price;
    }

    public int getHad_pay() {
        return had_pay;
    }

    public String getMessage() {
        return message;
    }

    public String getCoupon_params() {
        return coupon_params;
    }

    public List<CouponesListBean> getCoupones_list() {
        return coupones_list;
    }

    /** A coupon; use_this 1 marks the one the server chose. */
    public static class CouponesListBean {
        private int id;
        private String coupones_name;
        private String coupones_desc;
        private String coupones_price;
        private long endtime;
        /**
         * An int flag rather than a boolean; the server's chosen coupon is the one where it equals
         * 1.
         */
        private int use_this;

        public int getId() {
            return id;
        }

        public String getCoupones_name() {
            return coupones_name;
        }

        public String getCoupones_desc() {
            return coupones_desc;
        }

        public String getCoupones_price() {
            return coupones_price;
        }

        public long getEndtime() {
            return endtime;
        }

        public int getUse_this() {
            return use_this;
        }
    }

    /** A bought item with its priced parts. */
    public static class Item {
        public String title;
        public List<SubItem> sub_items;
    }

    public static class SubItem {
        public String title;
        public String value;
    }
}
