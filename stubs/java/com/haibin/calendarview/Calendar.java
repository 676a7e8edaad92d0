// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: one day of the calendar.
package com.haibin.calendarview;

public class Calendar {
    private final long timeInMillis;

    Calendar(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /** Midnight of this day, local time. */
    public long getTimeInMillis() {
        return timeInMillis;
    }
}
