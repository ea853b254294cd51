package com.elvaza.radishcalendar.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 月日历：显示选中日期所在月的6周
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> getPageDates(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        // joda的星期一为1、星期日为7，这里每周从星期日开始
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    @Override
    protected boolean isPageDate(LocalDate date) {
        return date.getYear() == selectedDate.getYear() && date.getMonthOfYear() == selectedDate.getMonthOfYear();
    }
}
