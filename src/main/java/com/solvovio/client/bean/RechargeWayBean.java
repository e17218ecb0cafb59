package com.solvovio.client.bean;

/**
 * The user's bean balance (user_money) for recharging and giving gifts.
 */
public class RechargeWayBean {
    public String user_money;
}
