package com.solvovio.client.bean;

import java.util.List;

/**
 * How an order can be paid: its number and price, and the pay ways (type "weixin", "balance",
 * "ywt", "abc") with their notes and price.
 */
public class PayWaysBean {
    public String order_num;
    public String price_text;
    public List<PayWays> pay_ways;

    public static class PayWays {
        public String type;
        public String tip1;
        public String tip2;
        public String price_text;
    }
}
