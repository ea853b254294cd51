package com.elvaza.radishcalendar.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elvaza.radishcalendar.R;
import com.elvaza.radishcalendar.RadishCalendarInterface;
import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.calendar.Miui10Calendar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class TestMiui10Activity extends BaseActivity {

    private Miui10Calendar miui10Calendar;
    private TextView tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miui10);
        // 记录当前日历页，closeRadishCalendar时关闭
        RadishCalendarInterface.getInstance().setCurrentActivity(this);

        miui10Calendar = findViewById(R.id.miui10Calendar);
        tv_result = findViewById(R.id.tv_result);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                tv_result.setText(year + "年" + month + "月" + "   当前页面选中 " + localDate);
            }
        });
    }
}
