/*
 * Keeps three money sums as text with getters and setters and no arithmetic, so the class neither
 * parses them nor checks that the withdrawable and unsettled parts fit inside the total.
 */
package com.solvovio.client.bean;

/**
 * The distributor's money: earned in all, withdrawable, not yet settled.
 */
public class SettlementBean {
    private String accumulative_get_price;
    private String can_get_price;
    private String nosettlement;

    public String getAccumulative_get_price() {
        return accumulative_get_price;
    }

    public void setAccumulative_get_price(String accumulative_get_price) {
        this.accumulative_get_price = accumulative_get_price;
    }

    public String getCan_get_price() {
        return can_get_price;
    }

    public void setCan_get_price(String can_get_price) {
        this.can_get_price = can_get_price;
    }

    public String getNosettlement() {
        return nosettlement;
    }

    public void setNosettlement(String nosettlement) {
        this.nosettlement = nosettlement;
    }
}
