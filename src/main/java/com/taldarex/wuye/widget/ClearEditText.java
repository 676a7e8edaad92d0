/*
 * Behaves exactly as AppCompatEditText; the two constructors let it be made in code or inflated
 * from XML.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索输入框
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
