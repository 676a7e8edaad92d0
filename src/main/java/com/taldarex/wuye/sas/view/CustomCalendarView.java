package com.taldarex.wuye.sas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * 月历: the month calendar of the SAS task and budget screens.
 */
public class CustomCalendarView extends CalendarView {

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
