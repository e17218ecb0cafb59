package com.solvovio.client.bean;

/**
 * The check or the redemption of an exchange code: status 1 valid (or redeemed); exchange_code and
 * url: the code and the page that tells what it gives.
 */
public class ExchangeStatusBean {
    private int status;
    private String pay_order;
    private String schedule_item_ids;
    private String exchange_code;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_order() {
        return pay_order;
    }

    public void setPay_order(String pay_order) {
        this.pay_order = pay_order;
    }

    public String getSchedule_item_ids() {
        return schedule_item_ids;
    }

    public void setSchedule_item_ids(String schedule_item_ids) {
        this.schedule_item_ids = schedule_item_ids;
    }

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
