package com.elvaza.radishcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvaza.radishcalendar.activity.TestAddViewActivity;
import com.elvaza.radishcalendar.activity.TestFragmentActivity;
import com.elvaza.radishcalendar.activity.TestMiui10Activity;
import com.elvaza.radishcalendar.calendar.calendar.Miui10Calendar;
import com.elvaza.radishcalendar.calendar.calendar.MonthCalendar;
import com.elvaza.radishcalendar.calendar.enumeration.CalendarState;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadishFragmentCalendarTest {

    @Test
    public void fragmentShowsTodayAndPickingADateUpdatesIt() {
        TestFragmentActivity activity = Robolectric.buildActivity(TestFragmentActivity.class).setup().get();
        LocalDate today = new LocalDate();
        TextView tvData = activity.findViewById(R.id.tv_dataRadishFragment);
        TextView tvResult = activity.findViewById(R.id.tv_resultRadishFragment);
        assertEquals(today.getYear() + "年" + today.getMonthOfYear() + "月" + today.getDayOfMonth() + "日", tvData.getText().toString());
        assertEquals("今天", tvResult.getText().toString());

        LocalDate picked = today.getDayOfMonth() == 1 ? today.plusDays(2) : today.withDayOfMonth(1);
        View calendar = activity.findViewById(R.id.miui10CalendarRadishFragment);
        calendar.findViewWithTag(picked).performClick();

        assertEquals(picked.getYear() + "年" + picked.getMonthOfYear() + "月" + picked.getDayOfMonth() + "日", tvData.getText().toString());
        assertEquals(today.getDayOfMonth() == 1 ? "2天后" : (today.getDayOfMonth() - 1) + "天前", tvResult.getText().toString());
    }

    @Test
    public void testActivitiesShowTheirCalendars() {
        TestActivity2 monthActivity = Robolectric.buildActivity(TestActivity2.class).setup().get();
        MonthCalendar monthCalendar = monthActivity.findViewById(R.id.monthCalendar);
        assertNotNull(monthCalendar.findViewWithTag(new LocalDate()));

        TestAddViewActivity addViewActivity = Robolectric.buildActivity(TestAddViewActivity.class).setup().get();
        Miui10Calendar miui10Calendar = addViewActivity.findViewById(R.id.miui10Calendar);
        addViewActivity.findViewById(R.id.iv_icon).performClick();
        assertEquals(CalendarState.WEEK, miui10Calendar.getCalendarState());
        addViewActivity.findViewById(R.id.iv_icon).performClick();
        assertEquals(CalendarState.MONTH, miui10Calendar.getCalendarState());

        RadishCalendarInterface.getInstance().openRadishCalendar(addViewActivity);
        Intent opened = shadowOf(addViewActivity).getNextStartedActivity();
        TestMiui10Activity miui10Activity = Robolectric.buildActivity(TestMiui10Activity.class, opened).setup().get();
        assertTrue(((TextView) miui10Activity.findViewById(R.id.tv_result)).getText().toString().contains(new LocalDate().toString()));
        RadishCalendarInterface.getInstance().closeRadishCalendar();
        assertTrue(miui10Activity.isFinishing());
    }
}
