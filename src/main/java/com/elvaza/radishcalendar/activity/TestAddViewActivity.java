/*
 * Screen with a Miui10Calendar and an icon that toggles it: each tap collapses the calendar to
 * week view while it is in month state, and otherwise expands it to month view.
 */
package com.elvaza.radishcalendar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elvaza.radishcalendar.R;
import com.elvaza.radishcalendar.calendar.calendar.Miui10Calendar;
import com.elvaza.radishcalendar.calendar.enumeration.CalendarState;

public class TestAddViewActivity extends AppCompatActivity {

    private Miui10Calendar miui10Calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_view);
        miui10Calendar = (Miui10Calendar) findViewById(R.id.miui10Calendar);
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than MONTH, not only the week state, takes the toMonth branch.
                if (miui10Calendar.getCalendarState() == CalendarState.MONTH) {
                    miui10Calendar.toWeek();
                } else {
                    miui10Calendar.toMonth();
                }
            }
        });
    }
}
