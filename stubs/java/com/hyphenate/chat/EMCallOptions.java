// Stand-in for Hyphenate's EMCallOptions: only the setters this app calls. It holds the options.
package com.hyphenate.chat;

public class EMCallOptions {
    private boolean sendPushIfOffline;
    private int maxVideoKbps;
    private int minVideoKbps;

    public void setIsSendPushIfOffline(boolean sendPushIfOffline) {
        this.sendPushIfOffline = sendPushIfOffline;
    }

    public void setMaxVideoKbps(int maxVideoKbps) {
        this.maxVideoKbps = maxVideoKbps;
    }

    public void setMinVideoKbps(int minVideoKbps) {
        this.minVideoKbps = minVideoKbps;
    }
}
