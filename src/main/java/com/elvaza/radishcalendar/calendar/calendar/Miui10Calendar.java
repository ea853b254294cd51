package com.elvaza.radishcalendar.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elvaza.radishcalendar.calendar.enumeration.CalendarState;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * 可在月视图和周视图间切换的日历，两个视图的选中日期保持一致
 */
public class Miui10Calendar extends LinearLayout {

    protected MonthCalendar monthCalendar;
    protected WeekCalendar weekCalendar;
    protected CalendarState calendarState = CalendarState.MONTH;
    protected OnCalendarChangedListener onCalendarChangedListener;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendar(context);
        weekCalendar = new WeekCalendar(context);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekCalendar.setVisibility(View.GONE);

        OnCalendarChangedListener innerListener = new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                if (dateChangeBehavior == DateChangeBehavior.INITIALIZE) {
                    return;
                }
                BaseCalendar other = baseCalendar == monthCalendar ? weekCalendar : monthCalendar;
                other.setSelectedDate(localDate);
                if (onCalendarChangedListener != null) {
                    onCalendarChangedListener.onCalendarChange(baseCalendar, year, month, localDate, dateChangeBehavior);
                }
            }
        };
        monthCalendar.setOnCalendarChangedListener(innerListener);
        weekCalendar.setOnCalendarChangedListener(innerListener);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
        BaseCalendar current = getCurrentCalendar();
        LocalDate date = current.getSelectedDate();
        onCalendarChangedListener.onCalendarChange(current, date.getYear(), date.getMonthOfYear(), date, DateChangeBehavior.INITIALIZE);
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void toWeek() {
        calendarState = CalendarState.WEEK;
        monthCalendar.setVisibility(View.GONE);
        weekCalendar.setVisibility(View.VISIBLE);
    }

    public void toMonth() {
        calendarState = CalendarState.MONTH;
        weekCalendar.setVisibility(View.GONE);
        monthCalendar.setVisibility(View.VISIBLE);
    }

    public void jumpDate(LocalDate date) {
        getCurrentCalendar().jumpDate(date);
    }

    public void toToday() {
        getCurrentCalendar().toToday();
    }

    public BaseCalendar getCurrentCalendar() {
        return calendarState == CalendarState.MONTH ? monthCalendar : weekCalendar;
    }
}
