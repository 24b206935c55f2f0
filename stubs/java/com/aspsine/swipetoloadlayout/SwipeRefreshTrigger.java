/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeRefreshTrigger (SwipeToLoadLayout is not served).
 * Implemented by a refresh header: told when refreshing starts.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {

    void onRefresh();
}
