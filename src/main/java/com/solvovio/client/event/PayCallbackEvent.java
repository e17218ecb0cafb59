package com.solvovio.client.event;

/**
 * A payment of a studio booking or a class order ended; success says whether it was paid.
 */
public class PayCallbackEvent {
    private final boolean success;

    public PayCallbackEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
