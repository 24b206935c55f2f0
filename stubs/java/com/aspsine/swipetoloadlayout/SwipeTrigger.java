/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout is not served).
 * What SwipeToLoadLayout tells its header and footer during a swipe, in this order: onPrepare
 * (a swipe starts), onSwipe (the content moved: y > 0 pulled down for the header, y < 0 pulled up
 * for the footer; isComplete is true while it moves back after complete), onRelease (the finger
 * is lifted), complete (refreshing / loading finished), onReset (back at rest).
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {

    void onPrepare();

    void onSwipe(int y, boolean isComplete);

    void onRelease();

    void complete();

    void onReset();
}
