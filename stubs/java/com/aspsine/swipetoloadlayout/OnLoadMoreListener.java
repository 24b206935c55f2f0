/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout is not served).
 * Listener of SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    /** Called when loading more starts (pull-up released past the footer, or setLoadingMore(true)). */
    void onLoadMore();
}
