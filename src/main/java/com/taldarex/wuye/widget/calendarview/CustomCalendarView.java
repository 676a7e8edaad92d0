package com.taldarex.wuye.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarView;

/**
 * The app's range calendar of the custom-date sheets (select_custom_date_layout): the library's
 * CalendarView under the name the layout and its screens use.
 */
public class CustomCalendarView extends CalendarView {

    public CustomCalendarView(Context context) {
        super(context);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
