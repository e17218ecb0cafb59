package com.solvovio.client.bean;

import java.util.List;

/**
 * Lessons of an order that can be refunded.
 */
public class OrderRefundListBean {
    public List<Bean> lessons;

    public static class Bean {
        public String id;
        public String lesson_id;
        public String time_desc;
        public boolean isChecked;
    }
}
