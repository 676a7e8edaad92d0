package com.taldarex.wuye.sas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历容器: holds the month calendar above a screen's list; the screen folds it away and back.
 */
public class CustomCalendarLayout extends LinearLayout {

    public CustomCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
