/*
 * Lists a refund's order and refund numbers, money and status text, then its steps in list order,
 * each a title and a time text.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * A refund's progress.
 */
public class RefundFlowBean {
    public String order_num;
    public String refund_num;
    public String money_text;
    public String status_text;
    public List<Step> steps;

    public static class Step {
        public String title;
        public String time;
    }
}
