/*
 * Supplies tag data and tag views to a TagFlowLayout and owns the set of checked positions that
 * both the caller and the layout edit in place. Changes reach the layout only through the single
 * registered listener, which rebuilds every tag.
 */
package com.norlano.scf.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的适配器：提供标签数据和每个标签的视图，并保存选中的位置。
 * 选中位置集合（getPreCheckedList）可直接增删，之后调用 notifyDataChanged 让布局按它重新显示。
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Shared with TagFlowLayout, which adds and removes positions on taps, so the set reflects
     * taps as well as calls made here.
     */
    private HashSet<Integer> mCheckedPosList = new HashSet<Integer>();

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Only one listener is held; TagFlowLayout.setAdapter sets it and clears it when another
     * adapter replaces this one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 设为选中的位置（替换原来的选中），并刷新布局；不传参数即全部取消选中
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<Integer>();
        // Duplicate positions collapse in the set, so setSelectedList(2, 2) checks a single tag.
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    /**
     * 设为选中的位置（替换原来的选中），并刷新布局
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        // A null set leaves nothing checked.
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * 选中位置的集合，可直接修改
     */
    public HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /**
     * 选中的个数
     */
    public int getSelectCount() {
        return mCheckedPosList.size();
    }

    public int getCount() {
        // With no data list the count is 0, so the layout never calls getItem.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 数据或选中位置变化后调用，布局重新生成标签
     */
    public void notifyDataChanged() {
        // Before the adapter is set on a layout this does nothing; the checked set is still read
        // when setAdapter builds the tags.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
