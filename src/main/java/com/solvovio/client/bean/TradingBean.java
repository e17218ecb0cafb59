/*
 * Holds four private fields, one String and three ints, readable only through getters and with no
 * setter or constructor in this class to assign them.
 */
package com.solvovio.client.bean;

public class TradingBean {

    private int type_id;
    private String last_goods_money;
    private int buy_time;
    private int is_money;

    public int getType_id() {
        return type_id;
    }

    public String getLast_goods_money() {
        return last_goods_money;
    }

    public int getBuy_time() {
        return buy_time;
    }

    public int getIs_money() {
        return is_money;
    }
}
