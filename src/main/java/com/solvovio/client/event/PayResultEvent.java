package com.solvovio.client.event;

/**
 * A payment of a crowdfunding, show or class order ended; success says whether it was paid.
 */
public class PayResultEvent {
    private final boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
