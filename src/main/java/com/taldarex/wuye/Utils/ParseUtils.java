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

    /**
     * The values as a float array, a null value read as 0 (the stacks of one bar).
     */
    public static float[] parsefloatArray(Float[] values) {
        float[] out = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] == null ? 0f : values[i];
        }
        return out;
    }
}
