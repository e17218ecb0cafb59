package com.solvovio.client.bean;

/**
 * Whether the user has paid for a product (pay_status 1).
 */
public class IsOrNoBean {
    private int pay_status;

    public int getPay_status() {
        return this.pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
