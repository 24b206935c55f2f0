package com.norlano.scf.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、吨数的小数处理，四舍五入（half up），如 2.345 -> 2.35
 * Money is kept to two places, tonnage to three. Strings have no grouping, e.g. "58580.00".
 */
public class DoubleUtils {

    /**
     * 保留两位小数的文本，如 7.5 -> "7.50"
     */
    public static String getTwoPoint(double value) {
        return round(value, 2).toPlainString();
    }

    /**
     * 保留三位小数的文本，如 2 -> "2.000"
     */
    public static String getThreePoint(double value) {
        return round(value, 3).toPlainString();
    }

    /**
     * 四舍五入到两位小数
     */
    public static double getDecimalTwo(double value) {
        return round(value, 2).doubleValue();
    }

    /**
     * 四舍五入到三位小数
     */
    public static double getDecimalThree(double value) {
        return round(value, 3).doubleValue();
    }

    /**
     * value 乘以 times 的文本，去掉末尾的 0，如 0.007 × 1000 -> "7"、0.01 × 100 -> "1"
     */
    public static String getTimes(double value, int times) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(times)).stripTrailingZeros().toPlainString();
    }

    /**
     * Double.toString gives the shortest decimal that reads back as the value, so 2.345 rounds up
     * as written rather than by its binary value 2.34499...
     */
    private static BigDecimal round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return BigDecimal.ZERO.setScale(scale);
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP);
    }
}
