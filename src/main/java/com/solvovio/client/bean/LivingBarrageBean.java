package com.solvovio.client.bean;

/**
 * The text of a barrage (on-screen comment) message.
 */
public class LivingBarrageBean {
    private String message;

    public LivingBarrageBean() {
    }

    public LivingBarrageBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
