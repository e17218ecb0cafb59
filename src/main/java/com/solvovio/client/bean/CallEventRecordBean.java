package com.solvovio.client.bean;

/**
 * The answer to a recorded call or live event: its id.
 */
public class CallEventRecordBean {
    public String event_id;

    public String getEvent_id() {
        return this.event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
}
