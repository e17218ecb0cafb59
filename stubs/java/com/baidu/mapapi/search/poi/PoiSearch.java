// Stand-in for Baidu Search's PoiSearch: only the members this app calls.
// No place search service is reachable here: every search answers an empty result through the listener.
package com.baidu.mapapi.search.poi;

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

    public void searchNearby(PoiNearbySearchOption option) {
        if (listener != null) {
            listener.onGetPoiResult(new PoiResult());
        }
    }
}
