package com.taldarex.wuye.Utils;

public class CalendarUtils {
}
