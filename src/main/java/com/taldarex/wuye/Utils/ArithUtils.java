/*
 * Decimal arithmetic on doubles. Each value goes through Double.toString into a BigDecimal, so the
 * math works on the shortest decimal form, and the result comes back as a double. Division and
 * rounding use half-up.
 */
package com.taldarex.wuye.Utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class ArithUtils {

    /** Scale of a division that gives none. */
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        // Example: add(0.1, 0.2) gives 0.3, while plain double addition gives 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 相加后四舍五入保留 scale 位小数
     */
    public static double add(double v1, double v2, int scale) {
        return round(add(v1, v2), scale);
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Uses ten decimal places.
        return div(v1, v2, DIV_SCALE);
    }

    /**
     * 相除, 四舍五入保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException. A NaN or infinite argument makes the
        // BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        // Example: round(2.345, 2) gives 2.35, because the decimal string 2.345 is rounded, not
        // its binary value.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
