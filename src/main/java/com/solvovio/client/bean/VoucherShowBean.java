package com.solvovio.client.bean;

/**
 * Whether the home screen shows a voucher card (is_show 1), and the voucher it opens.
 */
public class VoucherShowBean {
    public int is_show;
    public String voucher_id;
    public String sign;
    public String seller_id;
    public String img_url;

    public boolean isShow() {
        return is_show == 1;
    }
}
