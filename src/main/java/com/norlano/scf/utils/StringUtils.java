package com.norlano.scf.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 -> 138****5678；不足 7 位原样返回，null 得到空串
     */
    public static String getHidePhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 油品的计量单位：LNG 按公斤，CNG/天然气按立方，其余（汽油、柴油）按升
     */
    public static String getUnit(String oilName) {
        if (oilName == null) {
            return "升";
        }
        String name = oilName.toUpperCase();
        if (name.contains("LNG")) {
            return "公斤";
        }
        if (name.contains("CNG") || name.contains("天然气")) {
            return "立方";
        }
        return "升";
    }

    /**
     * 油品单价的单位，如 "元/升"
     */
    public static String getLastUnit(String oilName) {
        return "元/" + getUnit(oilName);
    }
}
