/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout is not served).
 * A ViewGroup holding a refresh header, the scrolling content (target) and a load-more footer.
 * Children are found by id (swipe_refresh_header, swipe_target, swipe_load_more_footer, looked
 * up by name so no R is needed), else by type (SwipeRefreshTrigger / SwipeLoadMoreTrigger), else
 * by order (header, target, footer). The header sits above the target and the footer below it;
 * both show as the target moves.
 *
 * Pulling down while the target is at its top moves the content and the header; releasing past
 * the header's height starts a refresh (header.onRefresh, then OnRefreshListener.onRefresh).
 * Pulling up at the bottom does the same with the footer and OnLoadMoreListener. setRefreshing /
 * setLoadingMore(true) start the same way without a finger and call the listener at once;
 * setRefreshing / setLoadingMore(false) call complete() on the header / footer, and a moment
 * later move back and call onReset().
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /** 手指移动距离与内容移动距离之比 */
    private static final float DRAG_RATIO = 0.5f;
    /** complete() 之后停留多久再复位（毫秒） */
    private static final long RESET_DELAY = 300;

    private View headerView;
    private View targetView;
    private View footerView;
    private boolean childrenFound;

    private int headerHeight;
    private int footerHeight;
    /** target 当前的纵向偏移：>0 下拉，<0 上拉 */
    private int offset;
    private int status = STATUS_DEFAULT;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float swipeStartY;

    private boolean resetPending;
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetPending = false;
            moveTo(0);
            SwipeTrigger header = trigger(headerView);
            SwipeTrigger footer = trigger(footerView);
            if (header != null) {
                header.onSwipe(0, true);
                header.onReset();
            }
            if (footer != null) {
                footer.onSwipe(0, true);
                footer.onReset();
            }
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /** true starts a refresh and calls the refresh listener; false ends the running refresh. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_REFRESHING) {
                return;
            }
            if (status == STATUS_LOADING_MORE) {
                finishLoadingMore();
            }
            finishPendingReset();
            SwipeTrigger header = trigger(headerView);
            if (status != STATUS_SWIPING_TO_REFRESH && header != null) {
                header.onPrepare();
            }
            if (header != null) {
                header.onSwipe(headerHeight, false);
                header.onRelease();
            }
            startRefresh();
        } else if (status == STATUS_REFRESHING) {
            SwipeTrigger header = trigger(headerView);
            status = STATUS_DEFAULT;
            if (header != null) {
                header.complete();
            }
            scheduleReset();
        }
    }

    /** true starts loading more and calls the load-more listener; false ends the running load. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_LOADING_MORE) {
                return;
            }
            if (status == STATUS_REFRESHING) {
                setRefreshing(false);
            }
            finishPendingReset();
            SwipeTrigger footer = trigger(footerView);
            if (status != STATUS_SWIPING_TO_LOAD_MORE && footer != null) {
                footer.onPrepare();
            }
            if (footer != null) {
                footer.onSwipe(-footerHeight, false);
                footer.onRelease();
            }
            startLoadMore();
        } else if (status == STATUS_LOADING_MORE) {
            finishLoadingMore();
        }
    }

    private void finishLoadingMore() {
        SwipeTrigger footer = trigger(footerView);
        status = STATUS_DEFAULT;
        if (footer != null) {
            footer.complete();
        }
        scheduleReset();
    }

    private void startRefresh() {
        // The header and the refresh listener are called as soon as the offset is set, because
        // nothing animates in this stub; the library calls them once its scroll to the refreshing
        // position has finished.
        status = STATUS_REFRESHING;
        moveTo(headerHeight);
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        moveTo(-footerHeight);
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void scheduleReset() {
        removeCallbacks(resetRunnable);
        resetPending = true;
        postDelayed(resetRunnable, RESET_DELAY);
    }

    private void finishPendingReset() {
        if (resetPending) {
            removeCallbacks(resetRunnable);
            resetRunnable.run();
        }
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        childrenFound = false;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        childrenFound = false;
    }

    /**
     * Children are matched by id, then by trigger type, then by child order in this stub; the
     * library's SwipeToLoadLayout looks them up only by the swipe_refresh_header, swipe_target and
     * swipe_load_more_footer ids.
     */
    private void findChildren() {
        headerView = null;
        targetView = null;
        footerView = null;
        int headerId = idOf("swipe_refresh_header");
        int targetId = idOf("swipe_target");
        int footerId = idOf("swipe_load_more_footer");
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID && id == targetId) {
                targetView = child;
            } else if (headerView == null && ((id != View.NO_ID && id == headerId) || child instanceof SwipeRefreshTrigger)) {
                headerView = child;
            } else if (footerView == null && ((id != View.NO_ID && id == footerId) || child instanceof SwipeLoadMoreTrigger)) {
                footerView = child;
            }
        }
        if (targetView == null) {
            if (count == 3 && headerView == null && footerView == null) {
                // 无 id 也无类型可辨：按 header、target、footer 的顺序
                headerView = getChildAt(0);
                targetView = getChildAt(1);
                footerView = getChildAt(2);
            } else {
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if (child != headerView && child != footerView) {
                        targetView = child;
                        break;
                    }
                }
            }
        }
        childrenFound = true;
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!childrenFound) {
            findChildren();
        }
        int contentWidth = 0;
        int contentHeight = 0;
        if (targetView != null) {
            measureChildWithMargins(targetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            contentWidth = targetView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = targetView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            headerHeight = headerView.getMeasuredHeight();
        } else {
            headerHeight = 0;
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            footerHeight = footerView.getMeasuredHeight();
        } else {
            footerHeight = 0;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (status == STATUS_REFRESHING) {
            offset = headerHeight;
        } else if (status == STATUS_LOADING_MORE) {
            offset = -footerHeight;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int childTop = top + lp.topMargin + offset;
            int childLeft = left + lp.leftMargin;
            targetView.layout(childLeft, childTop, childLeft + targetView.getMeasuredWidth(),
                    childTop + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childBottom = top + offset - lp.bottomMargin;
            headerView.layout(childLeft, childBottom - headerView.getMeasuredHeight(),
                    childLeft + headerView.getMeasuredWidth(), childBottom);
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = bottom + offset + lp.topMargin;
            footerView.layout(childLeft, childTop, childLeft + footerView.getMeasuredWidth(),
                    childTop + footerView.getMeasuredHeight());
        }
    }

    /** Moves target, header and footer so that the target sits newOffset below its rest place. */
    private void moveTo(int newOffset) {
        // The offset changes in one step in this stub, with no scroll animation, whereas the
        // library scrolls the content to each new position over a short duration.
        int delta = newOffset - offset;
        if (delta == 0) {
            return;
        }
        offset = newOffset;
        if (targetView != null) {
            targetView.offsetTopAndBottom(delta);
        }
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        if (footerView != null) {
            footerView.offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(resetRunnable);
        resetPending = false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- touch

    /**
     * Children (lists) ask their parents not to intercept once they scroll; the swipe check below
     * only takes vertical drags the target cannot scroll itself, so the request is only passed up.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartSwipe(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_DEFAULT) {
                    tryStartSwipe(ev);
                }
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    int y = Math.max(0, (int) ((ev.getY() - swipeStartY) * DRAG_RATIO));
                    moveTo(y);
                    trigger(headerView).onSwipe(y, false);
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    int y = Math.min(0, (int) ((ev.getY() - swipeStartY) * DRAG_RATIO));
                    moveTo(y);
                    trigger(footerView).onSwipe(y, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Starts a swipe when the drag is vertical, past the slop, and the target cannot scroll. */
    private boolean tryStartSwipe(MotionEvent ev) {
        if (status != STATUS_DEFAULT || targetView == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && trigger(headerView) != null && !targetView.canScrollVertically(-1)) {
            finishPendingReset();
            status = STATUS_SWIPING_TO_REFRESH;
            swipeStartY = ev.getY();
            trigger(headerView).onPrepare();
            return true;
        }
        if (dy < 0 && trigger(footerView) != null && !targetView.canScrollVertically(1)) {
            finishPendingReset();
            status = STATUS_SWIPING_TO_LOAD_MORE;
            swipeStartY = ev.getY();
            trigger(footerView).onPrepare();
            return true;
        }
        return false;
    }

    private void release() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            trigger(headerView).onRelease();
            // The trigger point is always the measured header height in this stub; the library
            // uses the header height by default but can be given another offset with
            // setRefreshTriggerOffset.
            if (headerHeight > 0 && offset >= headerHeight) {
                startRefresh();
            } else {
                status = STATUS_DEFAULT;
                resetRunnable.run();
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            trigger(footerView).onRelease();
            // As with refreshing, the trigger point is fixed at the footer height in this stub,
            // while the library also has setLoadMoreTriggerOffset.
            if (footerHeight > 0 && -offset >= footerHeight) {
                startLoadMore();
            } else {
                status = STATUS_DEFAULT;
                resetRunnable.run();
            }
        }
    }
}
