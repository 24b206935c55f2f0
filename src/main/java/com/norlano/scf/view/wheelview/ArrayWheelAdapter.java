/*
 * Adapts a List to the wheel. A null list counts as empty, a null element shows as an empty
 * string, and an index outside the list gives null.
 */
package com.norlano.scf.view.wheelview;

import java.util.List;

/**
 * 列表数据的滚轮适配器，条目文字为元素的 toString
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items.get(index);
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int maxLen = 0;
        // Returns the longest item text. An empty list gives 0, and WheelView then falls back to
        // its default width.
        for (int i = 0; i < getItemsCount(); i++) {
            String text = getItem(i);
            if (text != null && text.length() > maxLen) {
                maxLen = text.length();
            }
        }
        return maxLen;
    }
}
