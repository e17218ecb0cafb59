// Stand-in for Baidu Location's LocationClient: only the members this app calls.
// There is no location source here: a started client never reports, so its listeners are never called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private final Context context;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        // No location will ever be reported to the listener.
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        // Nothing was kept for the listener.
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
