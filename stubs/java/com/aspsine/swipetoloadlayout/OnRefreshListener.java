// Stand-in for SwipeToLoadLayout's OnRefreshListener: only the member this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
