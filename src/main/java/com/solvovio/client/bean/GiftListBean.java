/*
 * Combines a summary with a list of GiftBean entries. The summary is a GiftInfoBean holding a gift
 * count and a gift price string. Each part has a getter and setter that pass values through
 * unchanged.
 */
package com.solvovio.client.bean;

import java.util.List;

public class GiftListBean {
    private GiftInfoBean gift_info;
    private List<GiftBean> give_list;

    /**
     * A static nested class, so it can be created without a GiftListBean instance, unlike the
     * inner classes in other beans here.
     */
    public static class GiftInfoBean {
        private int gift_counts;
        private String gift_price;

        public int getGift_counts() {
            return this.gift_counts;
        }

        public void setGift_counts(int gift_counts) {
            this.gift_counts = gift_counts;
        }

        public String getGift_price() {
            return this.gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }
    }

    public GiftInfoBean getGift_info() {
        return this.gift_info;
    }

    public void setGift_info(GiftInfoBean gift_info) {
        this.gift_info = gift_info;
    }

    public List<GiftBean> getGive_list() {
        return this.give_list;
    }

    public void setGive_list(List<GiftBean> give_list) {
        this.give_list = give_list;
    }
}
