package com.solvovio.client.event;

/**
 * A status message between screens; status 1 means a certificate was paid for.
 */
public class MessageEvent {
    private final int status;

    public MessageEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
