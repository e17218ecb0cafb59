package com.solvovio.client.bean;

/**
 * Parameters of an order preview.
 */
public class PriviewOrderParam implements java.io.Serializable {
    public String pay_order;
    /** The chosen lessons, comma separated. */
    public String schedule_item_ids;
    /** The chosen seats, comma separated. */
    public String ticket_ids;
    /** The chosen coupon. */
    public String user_coupon_id;
    /** The chosen session. */
    public String schedule_id;
}
