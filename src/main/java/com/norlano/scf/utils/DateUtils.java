package com.norlano.scf.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析（按设备时区）
 */
public class DateUtils {

    /**
     * 毫秒时间戳按 pattern 格式化，如 formatDate(t, "yyyy-MM-dd")
     */
    public static String formatDate(long time, String pattern) {
        return formatDate(new Date(time), pattern);
    }

    /**
     * 日期按 pattern 格式化；null 得到空串
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 解析日期；空串或格式不符时返回 null
     */
    public static Date parseDate(String dateStr, String pattern) {
        if (StringUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            LogUtils.e("日期解析失败：" + dateStr + " / " + pattern);
            return null;
        }
    }
}
