package com.taldarex.wuye.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount be typed as a cashier would: digits with at most one decimal point and two
 * decimals. An edit that would break this is dropped.
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
