/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger (SwipeToLoadLayout is not
 * served). Implemented by a load-more footer: told when loading starts.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {

    void onLoadMore();
}
