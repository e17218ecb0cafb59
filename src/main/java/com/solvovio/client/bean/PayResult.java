package com.solvovio.client.bean;

/**
 * A payment's outcome as a web page expects it: result "1" paid, "0" not paid.
 */
public class PayResult {
    public String result;

    public PayResult(String result) {
        this.result = result;
    }
}
