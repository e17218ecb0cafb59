package com.solvovio.client.bean;

/**
 * Wraps one GiftItemBean in the log field with a plain getter and setter.
 */
public class Gift03Bean {

    private GiftItemBean log;

    public void setLog(GiftItemBean log) {
        this.log = log;
    }

    public GiftItemBean getLog() {
        return log;
    }

}
