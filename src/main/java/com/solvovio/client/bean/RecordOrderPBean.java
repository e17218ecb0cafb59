/*
 * Carries what an order preview shows: the studio, the hour count, the total, the last price and
 * the coupons on offer, each coupon with its id, choice flag, name, description, end time and
 * price. The class only stores values; it picks no coupon and computes no price.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The preview of a studio order: the studio, the hours, the price and the coupons.
 */
public class RecordOrderPBean {
    private RecordBean studio;
    private String count_class_num;
    /**
     * total_amount is a double while last_price and count_class_num are text, so comparing them
     * needs a parse of the text side first.
     */
    private double total_amount;
    private String last_price;
    private List<CouponesListBean> coupones_list;

    public RecordBean getStudio() {
        return studio;
    }

    public void setStudio(RecordBean studio) {
        this.studio = studio;
    }

    public String getCount_class_num() {
        return count_class_num;
    }

    public void setCount_class_num(String count_class_num) {
        this.count_class_num = count_class_num;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }

    public List<CouponesListBean> getCoupones_list() {
        return coupones_list;
    }

    public void setCoupones_list(List<CouponesListBean> coupones_list) {
        this.coupones_list = coupones_list;
    }

    public static class CouponesListBean {
        private String id;
        /**
         * use_this is an int flag defaulting to 0; nothing here limits how many coupons have it
         * set.
         */
        private int use_this;
        private String coupones_name;
        private String coupones_desc;
        /**
         * endtime is a long read as given; no unit or time zone is applied here.
         */
        private long endtime;
        /**
         * coupones_price has a getter but no setter, so through this class it stays null until the
         * field is filled some other way.
         */
        private String coupones_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUse_this() {
            return use_this;
        }

        public void setUse_this(int use_this) {
            this.use_this = use_this;
        }

        public String getCoupones_name() {
            return coupones_name;
        }

        public void setCoupones_name(String coupones_name) {
            this.coupones_name = coupones_name;
        }

        public String getCoupones_desc() {
            return coupones_desc;
        }

        public void setCoupones_desc(String coupones_desc) {
            this.coupones_desc = coupones_desc;
        }

        public String getCoupones_price() {
            return coupones_price;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }
    }
}
