/*
 * Checks each edit to a money field by building the text the edit would produce and rejecting it
 * (returning "") when it is not digits with at most two decimals, is a lone point, or exceeds
 * maxValue; returning null accepts the edit as typed.
 */
package com.taldarex.wuye.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money field to an amount: digits with at most two decimals, not above maxValue.
 */
public class CashierInputFilter implements InputFilter {

    private int maxValue = Integer.MAX_VALUE;

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit is the part before the replaced range, then the typed
        // characters, then the part after it; e.g. dest "12.3" with "4" typed at the end gives
        // "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0,2})?") || result.equals(".")) {
            return "";
        }
        if (!result.endsWith(".") && Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
