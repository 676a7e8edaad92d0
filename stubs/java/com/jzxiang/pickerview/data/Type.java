// Stand-in for TimePickerDialog (com.jzxiang.pickerview), not served by the registry: which wheels the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour, minute */
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH
}
