/*
 * Holds one tag, keeps a checked flag and exposes it as the state_checked drawable state,
 * refreshing drawables only when the flag actually changes.
 */
package com.norlano.scf.view.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * TagFlowLayout 中包住每个标签视图的容器，带选中状态。
 * 标签视图复制它的状态（duplicateParentState），背景/文字颜色用 state_checked 选择器即可显示选中。
 */
class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeating the current value skips the drawable-state refresh.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
