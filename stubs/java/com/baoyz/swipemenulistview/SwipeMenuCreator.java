/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (SwipeMenuListView is not served).
 * Fills the swipe menu of a row; SwipeMenuListView calls it once for each row view it builds.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
