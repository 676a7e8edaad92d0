/*
 * Reads string resources through the application context App.mContext and builds display text: a
 * span that colours the tail of a string, and a start–end period label.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.taldarex.wuye.V2.App;

/**
 * 字符串资源与富文本
 */
public class StringUtil {

    /**
     * 取字符串资源，有参数时按格式填入
     */
    public static String getStringId(int resId, Object... formatArgs) {
        return App.mContext.getString(resId, formatArgs);
    }

    /**
     * Colours the text from index start to its end with the colour resource colorRes.
     */
    public static SpannableString getSpannableString(int start, String text, int colorRes, Context context) {
        SpannableString spannableString = new SpannableString(text);
        // start must lie between 0 and text.length(), or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 时间段文字：起止相同时只写一个，否则“起 至 止”（空的一端不写）
     */
    public static String compare(String start, String end) {
        // ("a","a") gives "a", (null,"b") gives "b", ("a","") gives "a", ("a","b") gives "a 至 b",
        // and two nulls give "".
        if (start == null || start.isEmpty() || start.equals(end)) {
            return end == null ? "" : end;
        }
        if (end == null || end.isEmpty()) {
            return start;
        }
        return start + " 至 " + end;
    }
}
