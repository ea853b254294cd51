package com.elvaza.radishcalendar.calendar.listener;

import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * 日历变化回调，给出年、月、选中的日期和变化原因
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
