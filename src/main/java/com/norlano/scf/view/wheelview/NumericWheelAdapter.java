/*
 * Produces integer items on demand from a range without storing them. Item i is minValue + i,
 * optionally passed through a String.format pattern.
 */
package com.norlano.scf.view.wheelview;

import java.util.Locale;

/**
 * 连续整数的滚轮适配器，条目为 minValue 到 maxValue，可指定格式（如 "%02d"）
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With "%02d", the value 5 becomes "05".
            return format != null ? String.format(Locale.CHINA, format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Counts the digits at both ends because a negative minValue can be longer than maxValue.
        // A format widens the result only as far as the formatted maxValue, so "%02d" with the
        // range 1 to 9 gives 2.
        int maxLen = Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
        if (format != null) {
            maxLen = Math.max(maxLen, String.format(Locale.CHINA, format, maxValue).length());
        }
        return maxLen;
    }
}
