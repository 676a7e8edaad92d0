package com.taldarex.wuye.Utils;

/**
 * 显示用的取整: a distance or speed with two decimals.
 */
public class RoundUtil {

    public static double round(double v) {
        return ArithUtils.round(v, 2);
    }
}
