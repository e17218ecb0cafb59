// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: only the member this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
