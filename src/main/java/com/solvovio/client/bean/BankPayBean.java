package com.solvovio.client.bean;

/**
 * A bank payment started for an order: for the bank's app (ywt_data_json, token_id) or for its
 * web page (ywt_pay_html, payment_url).
 */
public class BankPayBean {
    public String ywt_data_json;
    public String ywt_pay_html;
    public String token_id;
    public String payment_url;
}
