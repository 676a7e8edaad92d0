package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A form value picked rather than typed (a type, a time): shown as text, set and read by its screen.
 */
public class TextDeleteView extends TextView {
    public TextDeleteView(Context context) {
        super(context);
    }

    public TextDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
