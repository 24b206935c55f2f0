/*
 * Builds a date or time picker on WheelViews that the container already holds or that get inflated
 * into it. The Type passed to the constructor only decides which three wheels are visible.
 * setPicker fills the year, month and day wheels over the fixed years 1990 to 2100 and keeps the
 * day range matched to the chosen month through a shared change listener; setTimePicker fills the
 * hour, minute and second wheels. Positions map to values by offset: year is START_YEAR +
 * position, month and day are position + 1, and each time unit equals its position. getDateTime
 * and get24HourMinusSecondsTime turn these positions back into strings.
 */
package com.norlano.scf.view.wheelview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlano.scf.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期/时间滚轮。构造时传入放滚轮的容器视图和类型：
 * YEAR_MONTH_DAY 显示 年 月 日，getDateTime 返回 "yyyy-MM-dd"；
 * HOURS_MINS_SECONDS 显示 时 分 秒，get24HourMinusSecondsTime 返回 "HH:mm:ss"。
 * 容器里没有滚轮（view_wheel_time 中的 id）时，把 view_wheel_time 加进容器。
 * 调用 setPicker/setTimePicker 前先设置 screenheight，滚轮文字大小按屏幕高度计算。
 */
public class WheelTime {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS_SECONDS
    }

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    /**
     * 屏幕高度（px），用于计算文字大小
     */
    public int screenheight;

    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private WheelView wv_seconds;

    public WheelTime(View view, Type type) {
        // Inflation happens only when wheel_year is missing, so the class works on a container
        // that already holds the wheels as well as on an empty one.
        if (view.findViewById(R.id.wheel_year) == null && view instanceof ViewGroup) {
            LayoutInflater.from(view.getContext()).inflate(R.layout.view_wheel_time, (ViewGroup) view, true);
        }
        wv_year = (WheelView) view.findViewById(R.id.wheel_year);
        wv_month = (WheelView) view.findViewById(R.id.wheel_month);
        wv_day = (WheelView) view.findViewById(R.id.wheel_day);
        wv_hours = (WheelView) view.findViewById(R.id.wheel_hour);
        wv_mins = (WheelView) view.findViewById(R.id.wheel_min);
        wv_seconds = (WheelView) view.findViewById(R.id.wheel_second);

        // All six wheels are always looked up, and Type only sets their visibility, so calling the
        // other picker method still fills the hidden wheels.
        boolean date = type == Type.YEAR_MONTH_DAY;
        wv_year.setVisibility(date ? View.VISIBLE : View.GONE);
        wv_month.setVisibility(date ? View.VISIBLE : View.GONE);
        wv_day.setVisibility(date ? View.VISIBLE : View.GONE);
        wv_hours.setVisibility(date ? View.GONE : View.VISIBLE);
        wv_mins.setVisibility(date ? View.GONE : View.VISIBLE);
        wv_seconds.setVisibility(date ? View.GONE : View.VISIBLE);
    }

    /**
     * 按 "yyyy-MM-dd" 设置日期，解析不了时用今天
     */
    public void setPicker(String dateStr) {
        int[] parts = parseNumbers(dateStr, "-", 3);
        // Only month and day are range-checked here. The year is clamped later, and a day past the
        // end of the month is reduced to the last day, so "2023-02-31" becomes 2023-02-28.
        if (parts != null && parts[1] >= 1 && parts[1] <= 12 && parts[2] >= 1 && parts[2] <= 31) {
            // This converts the 1-based month in the string to the 0-based month used by Calendar
            // and by the month wheel position.
            setPicker(parts[0], parts[1] - 1, parts[2]);
        } else {
            setPicker(Calendar.getInstance(Locale.CHINA));
        }
    }

    /**
     * 按 Calendar 的年月日设置日期
     */
    public void setPicker(Calendar calendar) {
        setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * month 从 0 开始
     */
    private void setPicker(int year, int month, int day) {
        // The year is clamped into the wheel's range, so 1985 becomes 1990 and 2150 becomes 2100.
        if (year < START_YEAR) {
            year = START_YEAR;
        } else if (year > END_YEAR) {
            year = END_YEAR;
        }
        int textSize = getTextSize();

        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wv_year.setLabel("年");
        // The year position is the offset from START_YEAR, so 2024 sits at position 34.
        wv_year.setCurrentItem(year - START_YEAR);

        wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wv_month.setLabel("月");
        wv_month.setCyclic(true);
        wv_month.setCurrentItem(month);

        // maxDay is computed from the clamped year, so the day range matches the year the wheel
        // actually shows.
        int maxDay = getDaysOfMonth(year, month);
        if (day > maxDay) {
            day = maxDay;
        }
        wv_day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
        wv_day.setLabel("日");
        wv_day.setCyclic(true);
        // Day positions are 0-based, so day 15 goes to position 14.
        wv_day.setCurrentItem(day - 1);

        // 年或月改变时，日的范围随当月天数变化
        OnWheelChangedListener dateListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // One listener serves both wheels. It ignores its arguments and reads the current
        // positions of both wheels.
        wv_year.addChangingListener(dateListener);
        wv_month.addChangingListener(dateListener);

        if (textSize > 0) {
            wv_year.setTextSize(textSize);
            wv_month.setTextSize(textSize);
            wv_day.setTextSize(textSize);
        }
    }

    /**
     * Rebuilds the day adapter for the month currently shown. For example, moving from 2024-03-31
     * to February gives maxDay 29, and since 31 > 29 the day goes to position 28, which is the
     * 29th.
     */
    private void updateDays() {
        int year = wv_year.getCurrentItem() + START_YEAR;
        int month = wv_month.getCurrentItem();
        int maxDay = getDaysOfMonth(year, month);
        // The day is read before setAdapter because setAdapter itself clamps the position to the
        // new last day.
        int day = wv_day.getCurrentItem() + 1;
        wv_day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
        if (day > maxDay) {
            wv_day.setCurrentItem(maxDay - 1);
        }
    }

    /**
     * 按 "HH:mm:ss" 设置时间，解析不了时用 00:00:00
     */
    public void setTimePicker(String time) {
        // Every part must be in range, or all three fall back to 0. For example, "25:10:00" gives
        // 00:00:00, not 00:10:00.
        int[] parts = parseNumbers(time, ":", 3);
        int hour = 0;
        int min = 0;
        int second = 0;
        if (parts != null && parts[0] >= 0 && parts[0] < 24 && parts[1] >= 0 && parts[1] < 60
                && parts[2] >= 0 && parts[2] < 60) {
            hour = parts[0];
            min = parts[1];
            second = parts[2];
        }
        int textSize = getTextSize();

        wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        wv_hours.setLabel("时");
        wv_hours.setCyclic(true);
        // Hour values equal their positions because this adapter starts at 0.
        wv_hours.setCurrentItem(hour);

        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wv_mins.setLabel("分");
        wv_mins.setCyclic(true);
        wv_mins.setCurrentItem(min);

        wv_seconds.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wv_seconds.setLabel("秒");
        wv_seconds.setCyclic(true);
        wv_seconds.setCurrentItem(second);

        if (textSize > 0) {
            wv_hours.setTextSize(textSize);
            wv_mins.setTextSize(textSize);
            wv_seconds.setTextSize(textSize);
        }
    }

    /**
     * 选中的日期，"yyyy-MM-dd"
     */
    public String getDateTime() {
        // Positions are converted to values here: year position 34, month position 1 and day
        // position 8 give "2024-02-09".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", wv_year.getCurrentItem() + START_YEAR,
                wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
    }

    /**
     * 选中的时间（24 小时制），"HH:mm:ss"
     */
    public String get24HourMinusSecondsTime() {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", wv_hours.getCurrentItem(),
                wv_mins.getCurrentItem(), wv_seconds.getCurrentItem());
    }

    private int getTextSize() {
        // In integer arithmetic, 5/200 is 2.5%, so 1280 px gives 32. A result of 0 tells the
        // callers to keep WheelView's default size.
        return screenheight > 0 ? screenheight * 5 / 200 : 0;
    }

    /**
     * The calendar is cleared and set to the 1st so that leftover fields cannot roll the month
     * forward. getActualMaximum then handles leap years, so year 2024 with month 1 gives 29.
     */
    private static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把 "a-b-c" 这样的字符串按分隔符拆成 count 个整数，格式不对返回 null
     */
    private static int[] parseNumbers(String str, String separator, int count) {
        if (str == null) {
            return null;
        }
        // split takes a regex, and "-" and ":" have no special meaning there. Trailing empty
        // strings are dropped, so "1-2-" gives two parts and fails the count check.
        String[] items = str.trim().split(separator);
        if (items.length != count) {
            return null;
        }
        int[] result = new int[count];
        try {
            for (int i = 0; i < count; i++) {
                // Each part is trimmed, so "2024 - 02 - 09" still parses.
                result[i] = Integer.parseInt(items[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }
}
