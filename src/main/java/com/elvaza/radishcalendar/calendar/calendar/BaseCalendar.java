package com.elvaza.radishcalendar.calendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 日历基类，按行显示一页日期（周日开始），点击日期即选中
 */
public abstract class BaseCalendar extends LinearLayout {

    protected static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    protected LocalDate selectedDate = new LocalDate();
    protected OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh();
    }

    /**
     * 本页要显示的日期，按行排列，每行7天
     */
    protected abstract List<LocalDate> getPageDates(LocalDate date);

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
        notifyCalendarChanged(DateChangeBehavior.INITIALIZE);
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /**
     * 跳转到指定日期
     */
    public void jumpDate(LocalDate date) {
        setSelectedDate(date);
        notifyCalendarChanged(DateChangeBehavior.API);
    }

    /**
     * 回到今天
     */
    public void toToday() {
        jumpDate(new LocalDate());
    }

    /**
     * 只选中日期，不回调
     */
    protected void setSelectedDate(LocalDate date) {
        selectedDate = date;
        refresh();
    }

    protected void onClickDate(LocalDate date) {
        setSelectedDate(date);
        notifyCalendarChanged(DateChangeBehavior.CLICK);
    }

    protected void notifyCalendarChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    /**
     * 是否为本页的日期（月视图中上下月的日期显示为灰色）
     */
    protected boolean isPageDate(LocalDate date) {
        return true;
    }

    protected void refresh() {
        removeAllViews();
        LinearLayout titleRow = newRow();
        for (String title : WEEK_TITLES) {
            titleRow.addView(newCell(title, Color.GRAY));
        }
        List<LocalDate> dates = getPageDates(selectedDate);
        LocalDate today = new LocalDate();
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            final LocalDate date = dates.get(i);
            int color = isPageDate(date) ? Color.BLACK : Color.LTGRAY;
            if (date.equals(today)) {
                color = Color.RED;
            }
            TextView cell = newCell(String.valueOf(date.getDayOfMonth()), color);
            cell.setTag(date);
            if (date.equals(selectedDate)) {
                cell.setBackgroundColor(Color.parseColor("#FFE0B2"));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDate(date);
                }
            });
            row.addView(cell);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }
}
