package com.solvovio.client.bean;

/**
 * A voucher card activated: show_type picks the next step.
 */
public class VoucherActivateBean {
    public int status;
    public int show_type;
    public String user_money;
    public String card_bg_url;
    public String vip_status_text;
    public String mobile_text;

    public boolean isSuccess() {
        return status == 1;
    }
}
