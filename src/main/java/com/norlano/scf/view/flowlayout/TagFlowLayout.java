/*
 * Builds one checkable TagView container per adapter item, puts the adapter's view inside it and
 * adds it to the flow, so child index i is item i. A tap first updates the container's checked
 * state and the adapter's shared position set under the max_select rule, then calls the click
 * listener. When the adapter reports a change, every container is thrown away and rebuilt, and
 * checks are reapplied from the same set.
 */
package com.norlano.scf.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

/**
 * 标签流式布局：由 TagAdapter 生成标签，点击标签时切换它的选中状态，再调用 OnTagClickListener。
 * 选中的位置保存在适配器的 getPreCheckedList 中。最多可选个数由 XML 属性 max_select 决定
 * （在 attrs.xml 里声明为 integer 后可用）：-1（默认）不限，0 不可选，1 单选（点别的标签替换），
 * 大于 1 时选满后不再选中新的。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * -1 means no limit; only the constructors that take attributes can change it.
     */
    private int mSelectedMax = -1;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMaxSelect(attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readMaxSelect(attrs);
    }

    private void readMaxSelect(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Matched by attribute name alone, and the loop keeps going, so a later match overrides an
        // earlier one.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                mSelectedMax = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaching the old adapter stops its notifyDataChanged from rebuilding this layout.
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(this);
        }
        // Building right away means a null adapter leaves the layout empty.
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * 按适配器重新生成全部标签，并按选中位置集合设置选中状态
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every existing child goes first, so positions and child indexes line up again after the
        // rebuild.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        HashSet<Integer> checked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The tag view mirrors the container's checked state, so its state_checked selectors
            // react to taps on the container.
            tagView.setDuplicateParentStateEnabled(true);
            // 标签自己的 margin 移到容器上
            if (tagView.getLayoutParams() != null) {
                // A tag whose params carry no margins gives the container zero margins through
                // MarginLayoutParams(p).
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            // The tag then fills its container, so the tap area and the visible tag match.
            tagView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Checks come only from the adapter's set, which is how they survive a rebuild.
            if (checked.contains(i)) {
                tagViewContainer.setChecked(true);
            }

            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the listener runs, so the listener sees the new
                    // state in getPreCheckedList; it is called even when doSelect refused the tap.
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void doSelect(TagView child, int position) {
        // With max_select 0, taps never check or uncheck anything.
        if (mSelectedMax == 0 || mTagAdapter == null) {
            return;
        }
        HashSet<Integer> checked = mTagAdapter.getPreCheckedList();
        if (!child.isChecked()) {
            // Applies only when exactly one tag is already checked; with max_select 1 and nothing
            // checked, the tap falls through to the plain check below.
            if (mSelectedMax == 1 && checked.size() == 1) {
                // 单选：取消原来选中的
                Integer pre = checked.iterator().next();
                // Relies on the child index being equal to the position, which changeAdapter sets
                // up.
                View preView = getChildAt(pre);
                if (preView instanceof TagView) {
                    ((TagView) preView).setChecked(false);
                }
                checked.clear();
            } else if (mSelectedMax > 0 && checked.size() >= mSelectedMax) {
                // Limit reached, for example max_select 3 with positions 0, 4 and 7 checked, so a
                // tap on a fourth tag is ignored. With -1 this branch never runs.
                return;
            }
            child.setChecked(true);
            checked.add(position);
        } else {
            // Unchecking is not limited by max_select.
            child.setChecked(false);
            checked.remove(position);
        }
    }
}
