package com.elvaza.radishcalendar.calendar.enumeration;

/**
 * 日历状态：月视图或周视图
 */
public enum CalendarState {
    MONTH,
    WEEK
}
