package com.solvovio.client.bean;

/**
 * A created crowdfunding order, ready to be paid under its trace number.
 */
public class PayOrderBean {
    private String trace_no;

    public String getTrace_no() {
        return trace_no;
    }
}
