package com.norlano.scf.utils;

import java.util.Locale;

/**
 * 倒计时文本（剩余毫秒数转文字）
 * Callers tick a CountDownTimer and set these texts each second.
 */
public class TimeCountUtils {

    /**
     * 团购截止倒计时，如 "剩余2天03:04:05"；不足一天为 "剩余03:04:05"；已到期为 "已截止"
     */
    public static String getTimeFromInt(long millis) {
        if (millis <= 0) {
            return "已截止";
        }
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? "剩余" + days + "天" + hms : "剩余" + hms;
    }

    /**
     * 订单付款剩余时间（状态后括号内），如 "剩余1小时05分09秒"、"剩余05分09秒"
     */
    public static String getTimeFromOrderDes(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "剩余%d小时%02d分%02d秒", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "剩余%02d分%02d秒", minutes, secs);
    }

    /**
     * 付款按钮旁的倒计时，如 "01:05:09"
     */
    public static String getTimeTFromOrderDes(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
