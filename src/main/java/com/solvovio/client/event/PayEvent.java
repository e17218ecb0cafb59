package com.solvovio.client.event;

/**
 * A payment made from a web page or a live room ended; success says whether it was paid.
 */
public class PayEvent {
    private final boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
