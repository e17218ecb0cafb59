/*
 * Holds the data centre's totals (order count, accumulated amount and earnings) as strings, and
 * its rows as a list of DataCenterListBean. Each getter and setter only reads or writes its field,
 * with no checks.
 */
package com.solvovio.client.bean;

import java.util.List;

/**
 * The data centre: totals and rows.
 */
public class DataCenterBean {
    private String orderCount;
    private String accumulative_get_price;
    private String earnings;
    /**
     * Null until set. Rows whose head flag is true are header rows, not data rows.
     */
    private List<DataCenterListBean> data;

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getAccumulative_get_price() {
        return accumulative_get_price;
    }

    public void setAccumulative_get_price(String accumulative_get_price) {
        this.accumulative_get_price = accumulative_get_price;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public List<DataCenterListBean> getData() {
        return data;
    }

    public void setData(List<DataCenterListBean> data) {
        this.data = data;
    }
}
