/*
 * Builds a three-column year/month/day scroll picker that is bounded by a start date and an end
 * date, and tracks the chosen date. Options come from JSON through init(JSONObject) or are copied
 * from a template view by cloneAttr. init(UIBaseView, String, boolean) then builds the layout,
 * parses the bounds, fills the wheels and selects today. Wheel selections write into the shared
 * selectedCalender and the yearString, monthString and dayString labels: a year change rebuilds
 * the month list, which rebuilds the day list 100 ms later, and a month change rebuilds the day
 * list at once. getNowSelectTime turns the three labels back into a time value.
 */
package com.frame.abs.ui.iteration.control;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @comment : 日期滚轴控件
 **/
public class UIDatePickerView extends UIBaseView {
    /**
     * Year, month and day wheels, created by creatView; their entries are labels ending in 年, 月 or
     * 日.
     */
    protected DatePickerView year_pv, month_pv, day_pv;
    protected int selectColor;
    protected int unSelectColor;
    /**
     * Selected date, created in initView and changed by setDate and every wheel listener; its
     * MONTH field is zero-based, as in Calendar.
     */
    private Calendar selectedCalender;
    /**
     * Bounds parsed from startDate and endDate in yyyy-MM-dd form by initView.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean isLoop = false;
    protected boolean isOpenScrollAnimation = false;
    /**
     * Labels of the current selection, such as "03月"; empty until setDate or a wheel selection
     * fills them, and joined by getNowSelectTime.
     */
    protected String yearString = "";
    protected String monthString = "";
    protected String dayString = "";

    private String startDate;
    private String endDate;

    private boolean spanYear; // 开始时间的年份到结束时间的年份是否横跨了年
    private boolean spanMon; // 开始时间的月份到结束时间的月份是否横跨了月
    private boolean spanDay;
    private boolean spanHour;
    private boolean spanMin;

    /**
     * Bound components split out by initParameter; months here are 1-12, not zero-based.
     */
    private int startYear, startMonth, startDay, startHour, startMinute;
    private int endYear, endMonth, endDay, endHour, endMinute;
    /**
     * Entry lists handed to the wheels; initArrayList creates each list once and clears it on
     * every call.
     */
    private ArrayList<String> year, month, day, hour, minute;

    /**
     * Last month listed for the start year in initTimer.
     */
    private static final int MAX_MONTH = 12;

    /**
     * @param pJsonObj :json对象
     * @return :ture：成功， false：失败
     * @description : 引擎初始化
     */
    @Override
    public boolean init(JSONObject pJsonObj) {
        // Each option falls back to a default when its key is empty. Animation and looping are
        // switched on only by the exact string "true", and the date bounds default to
        // creatStartDate and creatEndDate. The base init runs last, and its result is returned.
        JsonTool pJsonTool = new JsonTool();
        String is_animation = pJsonTool.getString(pJsonObj, "is_animation");
        if (SystemTool.isEmpty(is_animation)) {
            setOpenScrollAnimation(false);
        } else {
            if(is_animation.equals("true")){
                setOpenScrollAnimation(true);
            }else {
                setOpenScrollAnimation(false);
            }
        }

        String start_date = pJsonTool.getString(pJsonObj, "start_date");
        if (SystemTool.isEmpty(start_date)) {
            setStartDate(creatStartDate());
        } else {
            setStartDate(start_date);
        }

        String end_date = pJsonTool.getString(pJsonObj, "end_date");
        if (SystemTool.isEmpty(end_date)) {
            setEndDate(creatEndDate());
        } else {
            setEndDate(end_date);
        }

        String is_loop = pJsonTool.getString(pJsonObj, "is_loop");
        if (SystemTool.isEmpty(is_loop)) {
            setLoop(false);
        } else {
            if(is_loop.equals("true")){
                setLoop(true);
            }else {
                setLoop(false);
            }
        }

        String select_color = pJsonTool.getString(pJsonObj, "select_color");
        if (SystemTool.isEmpty(select_color)) {
            setSelectColor(Color.parseColor("#393b42"));
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // init does not catch it.
            setSelectColor(Color.parseColor(select_color));
        }

        String un_select_color = pJsonTool.getString(pJsonObj, "un_select_color");
        if (SystemTool.isEmpty(un_select_color)) {
            setUnSelectColor(Color.parseColor("#999999"));
        } else {
            setUnSelectColor(Color.parseColor(un_select_color));
        }

        return super.init(pJsonObj);
    }

    /**
     * @param pUIBaseView :组件基类
     * @param szKey :key
     * @param isCreateUI :是否支持原生控件
     * @return :true:成功 false:失败
     * @description : 初始化函数
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        // The template's dates, loop flag and colours are copied first so that initView can read
        // them.
        cloneAttr(pUIBaseView);

        if (isCreateUI) {
            creatView();
            initView();
            // Runs again once m_pView exists, so the base cloneAttr now sees the created view.
            cloneAttr(pUIBaseView);
            // setDate needs selectedCalender and the wheels, which exist only on this branch.
            // getMonth and getDay return zero-padded strings, so they match the wheel labels.
            setDate(getYear(), getMonth(), getDay());
        }

        if(szKey != null){
            // For example, a mode key "page" and an szKey "date" give the key "page_date".
            setKey(pUIBaseView.getModeKey() + "_" + szKey);
        }

        return true;
    }

    /**
     * @param pBaseConfig :组件基类
     * @return :true:成功 false:失败
     * @description : 属性复制
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        // A non-null template is cast to UIDatePickerView, so a template of another type throws
        // ClassCastException.
        if(pBaseConfig == null){
            return false;
        }
        UIDatePickerView uiDatePickerView = (UIDatePickerView)pBaseConfig;
        setStartDate(uiDatePickerView.getStartDate());
        setEndDate(uiDatePickerView.getEndDate());
        setSelectColor(uiDatePickerView.getSelectColor());
        setLoop(uiDatePickerView.isLoop());
        setSelectColor(uiDatePickerView.getSelectColor());
        setUnSelectColor(uiDatePickerView.getUnSelectColor());
        setOpenScrollAnimation(uiDatePickerView.isOpenScrollAnimation());
        super.cloneAttr(pBaseConfig);
        return true;
    }

    /**
     * @param year     选定的年
     * @param month    选定的月
     * @param day      选定的日
     * @description : 设置滚轴选定时间
     */
    public void setDate(String year, String month, String day) {
        selectedCalender.set(Calendar.YEAR, Integer.parseInt(year));
        // The day goes to 1 before the month changes. Otherwise a lenient Calendar on the 31st,
        // moved to a 30-day month, would roll into the following month.
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // dayChange rebuilds the day list for the new year and month and resets to its first day.
        // That is why the requested day is written into the calendar only afterwards.
        dayChange();
        // Selection is by label text, so month and day must be zero-padded like formatTimeUnit
        // output ("03", not "3"), or no entry matches.
        year_pv.setSelected(year+"年");
        month_pv.setSelected(month+"月");
        day_pv.setSelected(day+"日");
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

        yearString = year+"年";
        monthString = month+"月";
        dayString = day+"日";
    }

    /**
     * @description : 创建控件
     */
    protected void creatView() {
        // The application context is used to create the horizontal layout and the three wheels.
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        m_pView = new LinearLayout(context);
        ((LinearLayout) m_pView).setOrientation(LinearLayout.HORIZONTAL);
        m_pCurrentView = m_pView;
        year_pv = new DatePickerView(context);
        month_pv = new DatePickerView(context);
        day_pv = new DatePickerView(context);

        ((LinearLayout) m_pView).addView(year_pv);
        ((LinearLayout) m_pView).addView(month_pv);
        ((LinearLayout) m_pView).addView(day_pv);

        // addView has already given each wheel default LayoutParams, so getLayoutParams is
        // non-null here. Each wheel gets a third of the screen width; on a 1080 px screen that is
        // 360 px each.
        ViewGroup.LayoutParams layoutParams = year_pv.getLayoutParams();
        layoutParams.width = (int) (EnvironmentTool.getInstance().getScreenWidth() / 3f);
        year_pv.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = month_pv.getLayoutParams();
        layoutParams1.width = (int) (EnvironmentTool.getInstance().getScreenWidth() / 3f);
        month_pv.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = day_pv.getLayoutParams();
        layoutParams2.width = (int) (EnvironmentTool.getInstance().getScreenWidth() / 3f);
        day_pv.setLayoutParams(layoutParams2);
    }

    /**
     * @description : 初始化
     */
    private void initView() {
        // All three calendars start at the current time. If parsing fails, a bound stays at that
        // time and only a stack trace is printed.
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // initParameter must run before initTimer, because initTimer reads the start and end
        // components it sets.
        initParameter();
        initTimer();

        year_pv.setIsLoop(isLoop);
        month_pv.setIsLoop(isLoop);
        day_pv.setIsLoop(isLoop);

        year_pv.setData(year);
        month_pv.setData(month);
        day_pv.setData(day);

        year_pv.setSelected(0);
        month_pv.setSelected(0);
        day_pv.setSelected(0);

        year_pv.setSelectColor(selectColor);
        month_pv.setSelectColor(selectColor);
        day_pv.setSelectColor(selectColor);

        year_pv.setUnSelectColor(unSelectColor);
        month_pv.setUnSelectColor(unSelectColor);
        day_pv.setUnSelectColor(unSelectColor);

        // Listeners are attached only after the data and the initial selection are in place.
        addListener();
    }

    /**
     * @description : 初始化时间参数
     */
    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1; // 要把月份+1，因为获取出来的月份为0-11
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        // The bounds are parsed from a date-only pattern, so after a successful parse the hour and
        // minute are 0.
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);

        spanYear = startYear != endYear;
        // Each flag past the first is true only when the flag before it is false and its own unit
        // differs.
        spanMon = !spanYear && startMonth != endMonth;
        spanDay = !spanMon && startDay != endDay;
        spanHour = !spanDay && startHour != endHour;
        spanMin = !spanHour && startMinute != endMinute;

        // The selection starts at the start bound until setDate moves it.
        selectedCalender.setTime(startCalendar.getTime());
    }

    /**
     * @description : 初始化滚轴内容
     */
    private void initTimer() {
        // The first lists describe the start year. They hold every year in range, months from
        // startMonth to December, and days from startDay to the end of the start month. For
        // example, a start on the 10th of May lists months 05-12 and days 10-31.
        initArrayList();

        for (int i = startYear; i <= endYear; i++) { // 遍历年
            year.add(String.valueOf(i)+"年");
        }
        for (int i = startMonth; i <= MAX_MONTH; i++) { // 遍历月
            month.add(formatTimeUnit(i)+"月");
        }
        for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) { // 遍历日
            day.add(formatTimeUnit(i)+"日");
        }
    }

    /**
     * @description : 定义数组
     */
    private void initArrayList() {
        // The list objects are created lazily and then only cleared, so repeated calls reuse the
        // same instances.
        if (year == null)
            year = new ArrayList<>();
        if (month == null)
            month = new ArrayList<>();
        if (day == null)
            day = new ArrayList<>();
        if (hour == null)
            hour = new ArrayList<>();
        if (minute == null)
            minute = new ArrayList<>();

        year.clear();
        month.clear();
        day.clear();
        hour.clear();
        minute.clear();
    }

    /**
     * @description : 添加滚动监听事件
     */
    private void addListener() {
        // 添加年份滚轴监听
        year_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                yearString = text;
                // A label such as "2025年" is cut at 年 and parsed to its number.
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(text.substring(0, text.indexOf("年"))));
                // A year change narrows or widens the month list, and that in turn refreshes the
                // days.
                monthChange();
            }
        });

        // 添加月份滚轴监听
        month_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                monthString = text;
                // Day 1 is set first for the same reason as in setDate, so that a short month
                // cannot roll the date over.
                selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalender.set(Calendar.MONTH, Integer.parseInt(text.substring(0, text.indexOf("月"))) - 1);

                dayChange();
            }
        });

        // 添加日滚轴监听
        day_pv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                dayString = text;
                // A day change rebuilds nothing; only the calendar's day and dayString change.
                selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring(0, text.indexOf("日"))));
            }
        });
    }

    /**
     * @description : 月变化
     */
    private void monthChange() {
        // The month range depends on the selected year: from startMonth in the start year, up to
        // endMonth in the end year, and 01-12 otherwise. For a May start and an August end, the
        // start year lists 05-12 and the end year lists 01-08. When both bounds fall in one year,
        // the start-year branch wins.
        month.clear();
        int selectYear = selectedCalender.get(Calendar.YEAR);
        if (selectYear == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                month.add(formatTimeUnit(i)+"月");
            }
        } else if (selectYear == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i)+"月");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                month.add(formatTimeUnit(i)+"月");
            }
        }
        // The selection moves to the first listed month with day 1, so monthString and the
        // calendar agree with the wheel's reset to entry 0.
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalender.set(Calendar.MONTH,
                Integer.parseInt(month.get(0).substring(0, month.get(0).indexOf("月"))) - 1);
        monthString = month.get(0);

        month_pv.setData(month);
        month_pv.setSelected(0);
        executeAnimator(month_pv);

        // The day list is rebuilt 100 ms later, not at once. Until then the day wheel still shows
        // the previous month's days.
        month_pv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayChange();
            }
        }, 100);
    }

    /**
     * @description : 日变化
     */
    private void dayChange() {
        // The day range follows the selected year and month: from startDay in the start month, up
        // to endDay in the end month, and otherwise up to the month's actual length. A February in
        // a leap year gives 01-29.
        day.clear();
        int selectYear = selectedCalender.get(Calendar.YEAR);
        int selectMonth = selectedCalender.get(Calendar.MONTH) + 1; // 要把月份+1
        // 判断选中年份和月份是否是开始年份的时候
        if (selectYear == startYear && selectMonth == startMonth) {
            for (int i = startDay; i <= selectedCalender
                    .getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i)+"日");
            }
        }
        // 判断选中年份和月份是否是结束年份和月份的时候
        else if (selectYear == endYear && selectMonth == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i)+"日");
            }
        } else {
            for (int i = 1; i <= selectedCalender
                    .getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i)+"日");
            }
        }
        // The first listed day becomes the selection, which matches day_pv.setSelected(0).
        selectedCalender.set(Calendar.DAY_OF_MONTH,
                Integer.parseInt(day.get(0).substring(0, day.get(0).indexOf("日"))));
        dayString = day.get(0);

        day_pv.setData(day);
        day_pv.setSelected(0);
        executeAnimator(day_pv);
    }

    /**
     * @description : 滚轴上下滚动动画设置
     */
    private void executeAnimator(View view) {
        // When enabled, the wheel fades out and back in and scales to 1.3x and back, over 200 ms.
        if(isOpenScrollAnimation){
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ);
            animator.setDuration(200).start();
        }
    }

    /**
     * @param unit  时间大小单位
     * @return :返回两位数字
     * @description : 当时间的单位不足10时，在前面补个0
     */
    private String formatTimeUnit(int unit) {
        // 5 gives "05"; 12 stays "12". The picker's labels and setDate's inputs depend on this
        // two-digit form.
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }



    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public boolean isOpenScrollAnimation() {
        return isOpenScrollAnimation;
    }

    public void setOpenScrollAnimation(boolean openScrollAnimation) {
        isOpenScrollAnimation = openScrollAnimation;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    /**
     * @return :时间戳
     * @description : 获取当前选中的时间
     */
    public long getNowSelectTime(){
        // For example, "2025年03月05日" is converted by SystemTool using the matching pattern
        // yyyy年MM月dd日.
        String selectTime = yearString + monthString + dayString;
        return SystemTool.stringToTimeSecend(selectTime , "yyyy年MM月dd日");
    }

    /**
     * @return :返回开始时间
     * @description : 创建开始时间
     */
    protected String creatStartDate(){
        // The default start is January 1 of the year before the current one.
        String time = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyyy");
        return (Integer.parseInt(time) - 1) + "-01-01";
    }

    /**
     * @return :返回结束时间
     * @description : 创建结束时间
     */
    protected String creatEndDate(){
        String time = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyyy");
        // The default end is December 31 of the year after the current one, so the defaults span
        // three years.
        return (Integer.parseInt(time) + 1) + "-12-31";
    }

    /**
     * @return :返回当前年份
     * @description : 创建初始选定时间的年
     */
    protected String getYear(){
        return SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyyy");
    }

    /**
     * @return :返回当前月份
     * @description : 创建初始选定时间的月
     */
    protected String getMonth(){
        // Zero-padded by the MM pattern, so it matches the month labels that setDate selects.
        return SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "MM");
    }

    /**
     * @return :返回当前日
     * @description : 创建初始选定时间的日
     */
    protected String getDay(){
        return SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "dd");
    }

}
