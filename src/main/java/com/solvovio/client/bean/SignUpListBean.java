package com.solvovio.client.bean;

import com.solvovio.client.R;

import java.util.List;

/**
 * The sign-ups of a class: how many lessons were bought, the money they brought, and one row per
 * student's order.
 */
public class SignUpListBean {
    public String enroll_quantity;
    public String enroll_total_money;
    public List<Item> enrolls;

    public static class Item {
        public String avatar;
        public String username;
        public int buy_quantity;
        public int order_status;
        public String order_status_text;
        public String order_price;

        /**
         * The colour of the order state: accent for a paid order (status 1), grey otherwise.
         */
        public int getFontColor() {
            return order_status == 1 ? R.color.colorAccent : R.color.text_color_normal;
        }
    }
}
