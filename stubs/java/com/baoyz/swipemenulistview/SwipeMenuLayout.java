/*
 * Part of the stand-in for com.baoyz.swipemenulistview (SwipeMenuListView is not served).
 * One row of a SwipeMenuListView: the adapter's item view, with the row's menu buttons laid out
 * just past its right edge. Setting the menu offset slides both left to show the buttons.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends ViewGroup {

    interface OnItemClick {
        void onClick(SwipeMenuLayout row, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private SwipeMenuCreator menuCreator;
    private int position;
    /** 菜单露出的宽度：0 关闭，menuWidth 全开 */
    private int menuOffset;

    SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    /** Builds the menu buttons from the items that creator puts into a new SwipeMenu. */
    void setMenu(SwipeMenu menu, SwipeMenuCreator creator, final OnItemClick onItemClick) {
        this.menu = menu;
        this.menuCreator = creator;
        menuView.removeAllViews();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            button.setClickable(true);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(SwipeMenuLayout.this, index);
                }
            });
            int width = item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
            menuView.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        setMenuOffset(0);
    }

    boolean hasMenu() {
        return menuView.getChildCount() > 0;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    int getMenuOffset() {
        return menuOffset;
    }

    boolean isOpen() {
        return menuOffset > 0;
    }

    /** Shows offset px of the menu (clamped to 0..menu width). */
    void setMenuOffset(int offset) {
        // The menu jumps to the new offset at once in this stub, while the library's row opens and
        // closes its menu with a smooth scroll.
        int clamped = Math.max(0, Math.min(offset, getMenuWidth()));
        if (clamped != menuOffset) {
            menuOffset = clamped;
            requestLayout();
            invalidate();
        }
    }

    void open() {
        setMenuOffset(getMenuWidth());
    }

    void close() {
        setMenuOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            int heightSpec;
            if (lp != null && lp.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                heightSpec = heightMeasureSpec;
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            contentHeight = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        if (menuOffset > menuView.getMeasuredWidth()) {
            menuOffset = menuView.getMeasuredWidth();
        }
        setMeasuredDimension(width, contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(-menuOffset, 0, width - menuOffset, height);
        }
        menuView.layout(width - menuOffset, 0, width - menuOffset + menuView.getMeasuredWidth(), height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p;
    }
}
