package com.taldarex.wuye.Utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * 文本解析与富文本
 */
public class ParseUtils {

    /**
     * Colours the characters of text from start (inclusive) to end (exclusive) with the colour
     * resource colorRes.
     */
    public static SpannableString getSpannableString(int start, int end, String text, int colorRes, Context context) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
