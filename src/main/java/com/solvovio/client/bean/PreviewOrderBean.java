package com.solvovio.client.bean;

import java.util.List;

/**
 * The preview of an order before it is placed: the order with its product, price and coupon, and
 * whether a contact and a ticket delivery way must be chosen.
 */
public class PreviewOrderBean {
    public Order order;
    public Contacter contacter;
    public TicketWayInfo ticket_way_info;

    public static class Order {
        /**
         * 1 when the goods are already paid for; had_pay_msg then says so.
         */
        public int had_pay;
        public String had_pay_msg;
        public int order_type;
        public String order_price_text;
        public boolean is_show_coupon;
        public boolean is_show_remark;
        /**
         * Passed back unchanged when the coupons usable for this order are asked for.
         */
        public String coupon_params;
        public UserCoupon user_coupon;
        public Product product;
        public List<Item> order_modules;
        /** Flat product fields of the older preview. */
        public String product_name;
        public String product_img;
        public String user_coupon_text;
        public List<Item> base_items;
    }

    /**
     * The coupon applied; user_coupon_id 0 means none, and user_coupon_text then says why.
     */
    public static class UserCoupon {
        public int user_coupon_id;
        public String user_coupon_text;
        public int is_recommend_coupon;
    }

    public static class Product {
        public String product_name;
        public String product_img;
        public String product_attributes_text;
        public String product_price_text;
        public String product_deposit_text;
        public String product_tag_text;
    }

    /**
     * A line of the order's details. top_line "1" dashed, "2" solid; font_color "1" accent, "2"
     * red; sub_items lists the line's own details.
     */
    public static class Item {
        public String title;
        public String value;
        public String top_line;
        public String font_color;
        public List<Item> sub_items;
    }

    /**
     * The contact to give, when is_need is 1; contacter_id 0 means none chosen yet.
     */
    public static class Contacter {
        public int is_need;
        public int contacter_id;
        public String contacter;
        public String mobile;
        public String address;
    }

    /**
     * The ticket delivery way, when is_need is 1: 1 e-ticket, 2 express.
     */
    public static class TicketWayInfo {
        public int is_need;
        public int ticket_way;
    }
}
