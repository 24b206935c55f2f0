/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout is not served).
 * Listener of SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    /** Called when a refresh starts (pull released past the header, or setRefreshing(true)). */
    void onRefresh();
}
