package com.solvovio.client.bean;

import java.util.List;

/**
 * The user's orders of one status, page by page.
 */
public class OrderListBean {
    public List<Order> orders;
    public PageInfo page_info;

    /**
     * An order as listed; can_refund 1 offers a refund.
     */
    public static class Order {
        public String order_num;
        public String goods_name;
        public String goods_img;
        public String price_text;
        public String status_text;
        public int order_status;
        public int order_type;
        public int can_refund;
    }
}
