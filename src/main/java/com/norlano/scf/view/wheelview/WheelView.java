/*
 * Draws the adapter's items in a vertical column centred on currentItem and shifted by a
 * fractional scrollOffset in pixels. Drag gestures feed doScroll, which adds to the offset, moves
 * currentItem by whole rows as the offset crosses row heights, and notifies listeners on each
 * change. Flings and the final snap run through a Scroller, whose positions computeWheelScroll
 * pulls once per animation frame. justify ends each scroll by animating the leftover offset to 0
 * or to one full row, which doScroll then normally turns into an item change. The row height is
 * textSize times LINE_SPACING and is shared by measuring, scrolling and drawing.
 */
package com.norlano.scf.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件。条目来自 WheelAdapter，上下拖动或快速滑动后停在最近的条目上，
 * 中间一行为当前条目（getCurrentItem）。当前条目改变时通知 OnWheelChangedListener。
 * setCyclic(true) 时首尾相接循环滚动。
 */
public class WheelView extends View {

    /**
     * 可见条目数（奇数，中间一行为当前条目）
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * 行高相对文字大小的倍数
     */
    private static final float LINE_SPACING = 2.0f;

    private static final int COLOR_CENTER = Color.rgb(0x31, 0x31, 0x31);
    private static final int COLOR_OUTER = Color.rgb(0xaf, 0xaf, 0xaf);
    private static final int COLOR_DIVIDER = Color.rgb(0xd5, 0xd5, 0xd5);

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;
    private float textSize;

    /**
     * 相对当前条目的滚动偏移（px），正数表示内容向上移（朝后面的条目）
     */
    private float scrollOffset = 0;
    /**
     * isScrollingPerformed means a drag or animation is under way and a snap is still due.
     * isJustifying means the Scroller is running a snap rather than a fling. isTouching pauses the
     * frame loop while a finger is down.
     */
    private boolean isScrollingPerformed = false;
    private boolean isJustifying = false;
    private boolean isTouching = false;
    /**
     * This is the last Scroller Y seen. Each frame passes only the difference to doScroll, so it
     * is reset to 0 whenever a new Scroller run starting at 0 begins.
     */
    private int lastScrollY;

    private Paint textPaint;
    private Paint dividerPaint;
    private GestureDetector gestureDetector;
    private Scroller scroller;

    /**
     * The listeners are copied before notification, so a listener can register further listeners
     * without breaking the iteration.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The default text size is 16 sp converted to pixels with scaledDensity, so it follows the
        // user's font scale.
        textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(COLOR_DIVIDER);
        // The divider is at least 1 px wide, or one dp on denser screens.
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a fling or snap stops it at once. The partial offset is kept and
                // gets snapped after the finger is released.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    isJustifying = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // GestureDetector's distanceY is the previous Y minus the current Y, so dragging
                // up gives a positive value. That moves content up toward later items, as
                // scrollOffset expects.
                doScroll(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                isJustifying = false;
                // The velocity is negated so an upward fling scrolls forward, like a drag. The
                // bounds of half of Integer.MAX_VALUE either way leave limits to doScroll, which
                // reports hitting an end.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF / 2, 0x7FFFFFFF / 2);
                scheduleScroll();
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 设置条目来源，当前条目超出新范围时移到最后一项
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // The position is kept when it fits the new adapter. Otherwise it moves to the last item;
        // for example, position 30 with a 28-item adapter becomes 27. No listener is notified of
        // this move.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Any partial offset from the old items is discarded.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接设为当前条目（越界时循环模式下取模，否则忽略），并通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // In cyclic mode the index wraps: with 12 items, -1 gives 11 and 13 gives 1.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Any running fling or snap is stopped so it cannot move the wheel away from the item just
        // set.
        scroller.forceFinished(true);
        scrollOffset = 0;
        // Listeners fire only on a real change, so setting the same item again is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * 当前条目右侧显示的单位，如 "年"
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * 文字大小（px）
     */
    public void setTextSize(float textSize) {
        if (textSize > 0) {
            this.textSize = textSize;
            requestLayout();
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new LinkedList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        return textSize * LINE_SPACING;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
        }
        invalidate();
    }

    /**
     * 内容移动 delta（px，正数向上），跨过整行时改变当前条目。非循环时在首尾停住。
     * 返回是否在首尾被挡住
     */
    private boolean doScroll(float delta) {
        // An empty wheel reports itself as blocked, which makes the animation loop snap and stop.
        int count = getItemsCount();
        if (count == 0) {
            return true;
        }
        float itemHeight = getItemHeight();
        scrollOffset += delta;
        // steps truncates toward zero, so the item moves only after a full row. With itemHeight 80
        // and an offset of 170, steps is 2 and 10 px of offset remains.
        int steps = (int) (scrollOffset / itemHeight);
        int newItem = currentItem + steps;
        boolean blocked = false;
        if (isCyclic) {
            // In cyclic mode the item wraps: with count 12, current item 11 and 2 steps, the new
            // item is 1.
            newItem = ((newItem % count) + count) % count;
            scrollOffset -= steps * itemHeight;
        } else {
            // Without cycling, scrolling past either end drops the offset and pins the wheel to
            // the first or last item.
            if (newItem < 0) {
                newItem = 0;
                scrollOffset = 0;
                blocked = true;
            } else if (newItem >= count) {
                newItem = count - 1;
                scrollOffset = 0;
                blocked = true;
            } else {
                scrollOffset -= steps * itemHeight;
                // This also stops overscroll of less than a row beyond the first or last item.
                if ((newItem == 0 && scrollOffset < 0) || (newItem == count - 1 && scrollOffset > 0)) {
                    scrollOffset = 0;
                    blocked = true;
                }
            }
        }
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
        return blocked;
    }

    /**
     * 滚到最近的整行
     */
    private void justify() {
        // Snaps to the nearer row. With itemHeight 80, an offset of 50 animates to 80 (the next
        // item), 30 goes back to 0, and -45 goes to -80.
        float itemHeight = getItemHeight();
        int target = 0;
        if (scrollOffset > itemHeight / 2) {
            target = (int) itemHeight;
        } else if (scrollOffset < -itemHeight / 2) {
            target = -(int) itemHeight;
        }
        // The distance is rounded to whole pixels. Under one pixel, the offset is zeroed directly
        // and no animation runs.
        int distance = Math.round(target - scrollOffset);
        if (Math.abs(distance) < 1) {
            scrollOffset = 0;
            isJustifying = false;
            finishScrolling();
            return;
        }
        isJustifying = true;
        lastScrollY = 0;
        // Runs a 250 ms snap from 0 to distance. lastScrollY is reset so the first frame's delta
        // is measured from 0.
        scroller.startScroll(0, 0, 0, distance, 250);
        scheduleScroll();
    }

    /**
     * 惯性滑动和对齐的动画，每帧执行一次
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            computeWheelScroll();
        }
    };

    private void scheduleScroll() {
        // Removing the callback before posting keeps at most one frame callback pending.
        removeCallbacks(scrollRunnable);
        postOnAnimation(scrollRunnable);
    }

    private void computeWheelScroll() {
        // The loop stops while a finger is down. After release, onFling or the ACTION_UP branch in
        // onTouchEvent starts it again.
        if (!isScrollingPerformed || isTouching) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            boolean blocked = false;
            if (delta != 0) {
                blocked = doScroll(delta);
            }
            // Hitting an end during a fling cancels the fling and snaps instead of pushing against
            // the end.
            if (blocked && !isJustifying) {
                scroller.forceFinished(true);
                justify();
            } else if (scroller.isFinished()) {
                if (isJustifying) {
                    isJustifying = false;
                    // When a snap finishes with half a pixel or more of offset left, it fell short
                    // of the row, so another snap runs.
                    if (Math.abs(scrollOffset) >= 0.5f) {
                        justify();
                        return;
                    }
                    scrollOffset = 0;
                    finishScrolling();
                } else {
                    // A fling that has run its course goes on to the snap.
                    justify();
                }
            } else {
                scheduleScroll();
            }
        } else if (!isJustifying) {
            // The Scroller was already finished, for example because it was forced to stop. A snap
            // starts unless one is already marked as running.
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            // Touches are consumed even while the view is disabled or has no adapter, so they do
            // not pass to views behind it.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            if (getParent() != null) {
                // This stops a scrolling parent from taking over a vertical drag on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && isScrollingPerformed) {
            // 松手时没有惯性滑动，直接对齐
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        if (maxLength <= 0) {
            // With no adapter or a zero maximum length, the width is sized for four characters.
            maxLength = 4;
        }
        String labelStr = label == null ? "" : label;
        // The width allows one "0" width per character, plus the label, plus one textSize of
        // spacing and the padding.
        float width = textPaint.measureText("0") * maxLength + textPaint.measureText(labelStr)
                + textSize + getPaddingLeft() + getPaddingRight();
        // The height fits VISIBLE_ITEMS rows: a textSize of 48 gives 96 px rows, so 480 px plus
        // padding.
        float height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec),
                resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        // Rows are placed around the content centre, so a view taller than measured shows more
        // rows.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        // 中间一行上下的分隔线
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(),
                centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(),
                centerY + itemHeight / 2, dividerPaint);

        if (count == 0) {
            return;
        }
        // The number of rows drawn on each side covers half the view height plus one extra row for
        // the offset. A height of 480 with 96 px rows gives ceil(2.5) + 1 = 4.
        int half = (int) Math.ceil((getHeight() / itemHeight) / 2) + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre, shifted up by the scroll offset.
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY);
            // The row within half a row of the centre is drawn larger and darker, so the highlight
            // follows the drag before currentItem changes.
            boolean isCenter = distance < itemHeight / 2;
            textPaint.setTextSize(isCenter ? textSize * 1.1f : textSize);
            textPaint.setColor(isCenter ? COLOR_CENTER : COLOR_OUTER);
            // 离中间越远越淡
            float alpha = 1f - Math.min(1f, distance / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            textPaint.setAlpha((int) (255 * Math.max(0.15f, alpha)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }

        if (label != null && label.length() > 0) {
            textPaint.setColor(COLOR_CENTER);
            textPaint.setAlpha(255);
            String current = adapter.getItem(currentItem);
            textPaint.setTextSize(textSize * 1.1f);
            // The label is placed to the right of the current item's text, measured at the same
            // enlarged size the row uses, with a gap of 0.2 textSize.
            float textWidth = current == null ? 0 : textPaint.measureText(current);
            textPaint.setTextSize(textSize * 0.9f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2 + textSize * 0.2f, baseline, textPaint);
            // Centre alignment is restored because the item drawing on the next frame relies on
            // it.
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
