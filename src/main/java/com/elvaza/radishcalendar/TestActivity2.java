/*
 * Test screen that inflates a layout holding a MonthCalendar and attaches a change listener to it.
 */
package com.elvaza.radishcalendar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.calendar.MonthCalendar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class TestActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        // The cast assumes the view with this id is a MonthCalendar; a view of any other type
        // throws ClassCastException here.
        MonthCalendar monthCalendar = (MonthCalendar) findViewById(R.id.monthCalendar);
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            // Receives the changed calendar, the shown year and month, the selected date and how
            // the change happened; this screen does nothing with them.
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {

            }
        });
    }
}
