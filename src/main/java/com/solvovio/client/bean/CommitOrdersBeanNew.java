package com.solvovio.client.bean;

/**
 * A placed order: its number and payment system, and had_pay 1 when nothing is left to pay.
 */
public class CommitOrdersBeanNew {
    public String order_num;
    public int system_id;
    public int had_pay;

    public String getOrder_num() {
        return order_num;
    }

    public int getSystem_id() {
        return system_id;
    }
}
