/*
 * One withdrawal record. Every field stays the string the server sent, so the time and the amounts
 * are never parsed or checked here.
 */
package com.solvovio.client.bean;

/**
 * A withdrawal.
 */
public class WithDrawListBean {
    private String get_time;
    /**
     * price and accounting_price are two separate amount strings, and nothing in this class
     * relates one to the other.
     */
    private String price;
    private String username;
    private String msg;
    private String accounting_price;

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAccounting_price() {
        return accounting_price;
    }

    public void setAccounting_price(String accounting_price) {
        this.accounting_price = accounting_price;
    }
}
