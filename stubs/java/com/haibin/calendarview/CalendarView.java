// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: a month grid with previous/next
// month buttons; taps pick a range (first tap the start, a later day the end) and go to the range listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends FrameLayout {
    private final LinearLayout content;
    /** The month shown, on its first day. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Long rangeStart, rangeEnd;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only FrameLayout here; the library's CalendarView reads its own calendar
     * styling attributes from it, which this stub never applies.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        startOfDay(shown);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void clearSelectRange() {
        rangeStart = rangeEnd = null;
        render();
    }

    private void changeMonth(int by) {
        shown.add(java.util.Calendar.MONTH, by);
        render();
        if (monthListener != null) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private void pick(long day) {
        boolean isEnd = rangeStart != null && rangeEnd == null && day >= rangeStart;
        if (isEnd) {
            rangeEnd = day;
        } else {
            rangeStart = day;
            rangeEnd = null;
        }
        render();
        if (rangeListener != null) rangeListener.onCalendarRangeSelect(new Calendar(day), isEnd);
    }

    private void render() {
        content.removeAllViews();
        LinearLayout bar = row();
        // The library changes months by swiping its month pager; these arrow cells exist only in
        // this stub, and a tap on them is the only way onMonthChange fires here.
        cell(bar, "<").setOnClickListener(v -> changeMonth(-1));
        cell(bar, shown.get(java.util.Calendar.YEAR) + "-" + (shown.get(java.util.Calendar.MONTH) + 1));
        cell(bar, ">").setOnClickListener(v -> changeMonth(1));
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) cell(week, name);
        java.util.Calendar day = (java.util.Calendar) shown.clone();
        int lead = day.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout line = null;
        for (int slot = 0; slot < lead + days; slot++) {
            if (slot % 7 == 0) line = row();
            if (slot < lead) {
                cell(line, "");
                continue;
            }
            day.set(java.util.Calendar.DAY_OF_MONTH, slot - lead + 1);
            final long millis = day.getTimeInMillis();
            TextView view = cell(line, String.valueOf(slot - lead + 1));
            boolean inRange = rangeStart != null && (millis == rangeStart
                    || rangeEnd != null && millis >= rangeStart && millis <= rangeEnd);
            if (inRange) view.setBackgroundColor(Color.rgb(0x8C, 0xC8, 0xF0));
            view.setOnClickListener(v -> pick(millis));
        }
        while (line != null && line.getChildCount() < 7) cell(line, "");
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        content.addView(row);
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        row.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static void startOfDay(java.util.Calendar c) {
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
    }

    public interface OnCalendarRangeSelectListener {
        /**
         * This stub never calls this or onSelectOutOfRange, having no selectable-range or
         * range-length limits; the library calls them when a pick breaks those limits.
         */
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
