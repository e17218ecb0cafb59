// Stand-in for Baidu Search's PoiSearch: only the members this app calls.
// No place search service is reachable here: every search answers an empty result through the listener,
// later on the main thread, as the service's answers come.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** True when the search was sent. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult());
            }
        });
        return true;
    }

    /** Drops the listener: a search still under way answers no one. */
    public void destroy() {
        listener = null;
    }
}
