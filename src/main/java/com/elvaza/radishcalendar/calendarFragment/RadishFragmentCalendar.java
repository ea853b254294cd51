package com.elvaza.radishcalendar.calendarFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvaza.radishcalendar.R;
import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.calendar.Miui10Calendar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * 日历页面：上方日历，下方显示选中日期、星期和与今天相隔的天数
 */
public class RadishFragmentCalendar extends Fragment {

    private static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private Miui10Calendar miui10Calendar;
    private TextView tvData;
    private TextView tvDesc;
    private TextView tvResult;
    private TextView tvToday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radish_calender_fragment, container, false);
        miui10Calendar = view.findViewById(R.id.miui10CalendarRadishFragment);
        tvData = view.findViewById(R.id.tv_dataRadishFragment);
        tvDesc = view.findViewById(R.id.tv_descRadishFragment);
        tvResult = view.findViewById(R.id.tv_resultRadishFragment);
        tvToday = view.findViewById(R.id.tv_todayRadishFragment);

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miui10Calendar.toToday();
            }
        });
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                showDate(year, month, localDate);
            }
        });
        return view;
    }

    protected void showDate(int year, int month, LocalDate localDate) {
        tvData.setText(year + "年" + month + "月" + localDate.getDayOfMonth() + "日");
        tvDesc.setText(WEEK_NAMES[localDate.getDayOfWeek() - 1]);
        int days = Days.daysBetween(new LocalDate(), localDate).getDays();
        if (days == 0) {
            tvResult.setText("今天");
        } else if (days > 0) {
            tvResult.setText(days + "天后");
        } else {
            tvResult.setText(-days + "天前");
        }
    }
}
