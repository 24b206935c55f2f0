/*
 * Lets a grid sit inside a ScrollView by measuring itself tall enough for every row, so the outer
 * view does all the scrolling and the grid needs none of its own.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度按全部行测量，放在 ScrollView 里时把所有格子都显示出来。
 */
public class UnscrollGridView extends GridView {

    public UnscrollGridView(Context context) {
        super(context);
    }

    public UnscrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnscrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度 AT_MOST 测量，GridView 会把所有行的高度加起来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced, and the width spec passes through unchanged; the size
        // Integer.MAX_VALUE >> 2 fits in the size bits of a measure spec, so the AT_MOST mode bits
        // stay intact.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
