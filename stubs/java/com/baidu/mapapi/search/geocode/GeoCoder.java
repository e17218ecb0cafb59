// Stand-in for Baidu Search's GeoCoder: only the members this app calls.
// No geocoding service is reachable here: every reverse geocode answers an empty result through the listener,
// later on the main thread, as the service's answers come.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** True when the request was sent. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
        return true;
    }

    /** Drops the listener: a request still under way answers no one. */
    public void destroy() {
        listener = null;
    }
}
