package com.elvaza.radishcalendar;

public final class R {
    private R () {}
    public static final class attr {
        private attr () {}

        public static final int allMonthSixLine = 2130903083;
        public static final int animationDuration = 2130903090;
        public static final int calendarBackground = 2130903170;
        public static final int calendarHeight = 2130903171;
        public static final int defaultCalendar = 2130903331;
        public static final int defaultCheckedBackground = 2130903332;
        public static final int defaultCheckedHoliday = 2130903333;
        public static final int defaultCheckedHolidayTextColor = 2130903334;
        public static final int defaultCheckedLunarTextColor = 2130903335;
        public static final int defaultCheckedPoint = 2130903336;
        public static final int defaultCheckedSolarTextColor = 2130903337;
        public static final int defaultCheckedWorkday = 2130903338;
        public static final int defaultCheckedWorkdayTextColor = 2130903339;
        public static final int defaultUnCheckedHoliday = 2130903343;
        public static final int defaultUnCheckedHolidayTextColor = 2130903344;
        public static final int defaultUnCheckedLunarTextColor = 2130903345;
        public static final int defaultUnCheckedPoint = 2130903346;
        public static final int defaultUnCheckedSolarTextColor = 2130903347;
        public static final int defaultUnCheckedWorkday = 2130903348;
        public static final int defaultUnCheckedWorkdayTextColor = 2130903349;
        public static final int disabledAlphaColor = 2130903356;
        public static final int disabledColor = 2130903357;
        public static final int disabledString = 2130903358;
        public static final int firstDayOfWeek = 2130903430;
        public static final int holidayText = 2130903486;
        public static final int holidayWorkdayDistance = 2130903487;
        public static final int holidayWorkdayLocation = 2130903488;
        public static final int holidayWorkdayTextBold = 2130903489;
        public static final int holidayWorkdayTextSize = 2130903490;
        public static final int lastNextMonthClickEnable = 2130903656;
        public static final int lastNextMothAlphaColor = 2130903657;
        public static final int lunarDistance = 2130903755;
        public static final int lunarTextBold = 2130903756;
        public static final int lunarTextSize = 2130903757;
        public static final int numberBackgroundAlphaColor = 2130903849;
        public static final int numberBackgroundTextColor = 2130903850;
        public static final int numberBackgroundTextSize = 2130903851;
        public static final int pointDistance = 2130903891;
        public static final int pointLocation = 2130903892;
        public static final int pointSize = 2130903893;
        public static final int showHoliday = 2130903957;
        public static final int showLunar = 2130903958;
        public static final int showNumberBackground = 2130903960;
        public static final int solarTextBold = 2130903974;
        public static final int solarTextSize = 2130903975;
        public static final int stretchCalendarEnable = 2130904062;
        public static final int stretchCalendarHeight = 2130904063;
        public static final int stretchTextBold = 2130904064;
        public static final int stretchTextColor = 2130904065;
        public static final int stretchTextDistance = 2130904066;
        public static final int stretchTextSize = 2130904067;
        public static final int todayCheckedBackground = 2130904209;
        public static final int todayCheckedHoliday = 2130904210;
        public static final int todayCheckedHolidayTextColor = 2130904211;
        public static final int todayCheckedLunarTextColor = 2130904212;
        public static final int todayCheckedPoint = 2130904213;
        public static final int todayCheckedSolarTextColor = 2130904214;
        public static final int todayCheckedWorkday = 2130904215;
        public static final int todayCheckedWorkdayTextColor = 2130904216;
        public static final int todayUnCheckedHoliday = 2130904217;
        public static final int todayUnCheckedHolidayTextColor = 2130904218;
        public static final int todayUnCheckedLunarTextColor = 2130904219;
        public static final int todayUnCheckedPoint = 2130904220;
        public static final int todayUnCheckedSolarTextColor = 2130904221;
        public static final int todayUnCheckedWorkday = 2130904222;
        public static final int todayUnCheckedWorkdayTextColor = 2130904223;
        public static final int workdayText = 2130904298;
    }
    public static final class bool {
        private bool () {}

        public static final int N_allMonthSixLine = 2130968576;
        public static final int N_lastNextMonthClickEnable = 2130968577;
        public static final int N_showHolidayWorkday = 2130968578;
        public static final int N_showLunar = 2130968579;
        public static final int N_showNumberBackground = 2130968580;
        public static final int N_stretchCalendarEnable = 2130968581;
        public static final int N_textBold = 2130968582;
    }
    public static final class color {
        private color () {}

        public static final int N_defaultLunarTextColor = 2131034112;
        public static final int N_defaultSolarTextColor = 2131034113;
        public static final int N_holidayTextColor = 2131034114;
        public static final int N_hollowCircleColor = 2131034115;
        public static final int N_pointColor = 2131034116;
        public static final int N_solidCircleColor = 2131034117;
        public static final int N_stretchTextColor = 2131034118;
        public static final int N_todayCheckedColor = 2131034119;
        public static final int N_todaySolarUnCheckedTextColor = 2131034120;
        public static final int N_white = 2131034121;
        public static final int N_workdayTextColor = 2131034122;
        public static final int colorAccent = 2131034170;
        public static final int colorPrimary = 2131034171;
        public static final int colorPrimaryDark = 2131034172;
        public static final int colorTitle = 2131034173;
        public static final int white = 2131034440;
    }
    public static final class dimen {
        private dimen () {}

        public static final int N_calendarHeight = 2131099648;
        public static final int N_checkedCircleRadius = 2131099649;
        public static final int N_checkedHollowCircleStroke = 2131099650;
        public static final int N_holidayWorkdayDistance = 2131099651;
        public static final int N_holidayWorkdayTextSize = 2131099652;
        public static final int N_lunarDistance = 2131099653;
        public static final int N_lunarTextSize = 2131099654;
        public static final int N_numberBackgroundTextSize = 2131099655;
        public static final int N_pointDistance = 2131099656;
        public static final int N_pointSize = 2131099657;
        public static final int N_solarTextSize = 2131099658;
        public static final int N_stretchCalendarHeight = 2131099659;
        public static final int N_stretchTextDistance = 2131099660;
        public static final int N_stretchTextSize = 2131099661;
    }
    public static final class drawable {
        private drawable () {}

        public static final int bg_checked = 2131165277;
        public static final int bg_checked_ding = 2131165278;
        public static final int bg_checked_ding_last_next = 2131165279;
        public static final int bg_last_next_checked = 2131165280;
        public static final int bg_miui10 = 2131165281;
        public static final int bg_today_checked = 2131165283;
        public static final int bg_unchecked = 2131165284;
        public static final int bt_back = 2131165285;
        public static final int bt_today = 2131165286;
        public static final int n_bg_checked_default = 2131165546;
        public static final int n_bg_checked_today = 2131165547;
        public static final int n_point_checked_default = 2131165548;
        public static final int n_point_checked_today = 2131165549;
        public static final int n_point_unchecked_default = 2131165550;
        public static final int n_point_unchecked_today = 2131165551;
    }
    public static final class id {
        private id () {}

        public static final int N_monthCalendar = 2131230730;
        public static final int N_weekCalendar = 2131230731;
        public static final int bottom_left = 2131230822;
        public static final int bottom_right = 2131230825;
        public static final int contentRadishFragment = 2131230871;
        public static final int down = 2131230914;
        public static final int emuiCalendar = 2131230937;
        public static final int iv_icon = 2131230999;
        public static final int ll_content = 2131231621;
        public static final int miui10Calendar = 2131231653;
        public static final int miui10CalendarRadishFragment = 2131231654;
        public static final int miui9Calendar = 2131231655;
        public static final int monday = 2131231656;
        public static final int month = 2131231658;
        public static final int monthCalendar = 2131231659;
        public static final int recyclerView = 2131231757;
        public static final int refresh_layout = 2131231758;
        public static final int sunday = 2131231913;
        public static final int tl_tabs = 2131231956;
        public static final int top_left = 2131232017;
        public static final int top_right = 2131232019;
        public static final int tv_ = 2131232047;
        public static final int tv_bar_back = 2131232054;
        public static final int tv_bg = 2131232055;
        public static final int tv_data = 2131232059;
        public static final int tv_dataRadishFragment = 2131232060;
        public static final int tv_desc = 2131232062;
        public static final int tv_descRadishFragment = 2131232063;
        public static final int tv_item = 2131232068;
        public static final int tv_lunar = 2131232069;
        public static final int tv_no_data = 2131232072;
        public static final int tv_result = 2131232075;
        public static final int tv_resultRadishFragment = 2131232076;
        public static final int tv_today = 2131232078;
        public static final int tv_todayRadishFragment = 2131232079;
        public static final int tv_version = 2131232081;
        public static final int up = 2131232086;
        public static final int view_pager = 2131232095;
        public static final int week = 2131232105;
        public static final int weekCalendar = 2131232106;
    }
    public static final class integer {
        private integer () {}

        public static final int N_animationDuration = 2131296256;
        public static final int N_disabledAlphaColor = 2131296257;
        public static final int N_lastNextMothAlphaColor = 2131296258;
        public static final int N_numberBackgroundAlphaColor = 2131296259;
    }
    public static final class layout {
        private layout () {}

        public static final int activity_adapter = 2131427356;
        public static final int activity_add_view = 2131427357;
        public static final int activity_custom = 2131427358;
        public static final int activity_emui = 2131427359;
        public static final int activity_general = 2131427360;
        public static final int activity_main = 2131427361;
        public static final int activity_miui10 = 2131427362;
        public static final int activity_miui9 = 2131427363;
        public static final int activity_month = 2131427364;
        public static final int activity_month_adapter = 2131427365;
        public static final int activity_stretch = 2131427367;
        public static final int activity_test = 2131427368;
        public static final int activity_test2 = 2131427369;
        public static final int activity_test_adapter = 2131427370;
        public static final int activity_test_fragemnt = 2131427371;
        public static final int activity_view_pager = 2131427372;
        public static final int activity_week = 2131427374;
        public static final int activity_week_hold = 2131427375;
        public static final int bg_calendar = 2131427378;
        public static final int fragment1 = 2131427397;
        public static final int fragment2 = 2131427398;
        public static final int fragment3 = 2131427399;
        public static final int fragment4 = 2131427400;
        public static final int item_ = 2131427402;
        public static final int item_calendar = 2131427403;
        public static final int radish_calender_fragment = 2131427634;
    }
    public static final class mipmap {
        private mipmap () {}

        public static final int back = 2131492865;
    }
    public static final class string {
        private string () {}

        public static final int N_NCalendar_calendar_background_illegal = 2131689472;
        public static final int N_NCalendar_child_num = 2131689473;
        public static final int N_NCalendar_set_calendar_background_illegal = 2131689474;
        public static final int N_calendarState_illegal = 2131689475;
        public static final int N_date_format_illegal = 2131689476;
        public static final int N_date_format_jump = 2131689477;
        public static final int N_disabledString = 2131689478;
        public static final int N_end_after_20991231 = 2131689479;
        public static final int N_factual_scroll_view = 2131689480;
        public static final int N_holidayText = 2131689481;
        public static final int N_initialize_date_illegal = 2131689482;
        public static final int N_set_checked_dates_count_illegal = 2131689483;
        public static final int N_set_checked_dates_illegal = 2131689484;
        public static final int N_start_after_end = 2131689485;
        public static final int N_start_before_19010101 = 2131689486;
        public static final int N_stretch_month_height = 2131689487;
        public static final int N_workdayText = 2131689488;
        public static final int app_name = 2131689516;
    }
    public static final class style {
        private style () {}

        public static final int AppTheme = 2131755018;
        public static final int activity_title = 2131755764;
        public static final int back_title = 2131755765;
        public static final int text_title = 2131755785;
    }
    public static final class styleable {
        private styleable () {}

        public static final int[] NCalendar = {2130903083, 2130903090, 2130903170, 2130903171, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903356, 2130903357, 2130903358, 2130903430, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903656, 2130903657, 2130903755, 2130903756, 2130903757, 2130903849, 2130903850, 2130903851, 2130903891, 2130903892, 2130903893, 2130903957, 2130903958, 2130903960, 2130903974, 2130903975, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904298};
        public static final int NCalendar_allMonthSixLine = 0;
        public static final int NCalendar_animationDuration = 1;
        public static final int NCalendar_calendarBackground = 2;
        public static final int NCalendar_calendarHeight = 3;
        public static final int NCalendar_defaultCalendar = 4;
        public static final int NCalendar_defaultCheckedBackground = 5;
        public static final int NCalendar_defaultCheckedHoliday = 6;
        public static final int NCalendar_defaultCheckedHolidayTextColor = 7;
        public static final int NCalendar_defaultCheckedLunarTextColor = 8;
        public static final int NCalendar_defaultCheckedPoint = 9;
        public static final int NCalendar_defaultCheckedSolarTextColor = 10;
        public static final int NCalendar_defaultCheckedWorkday = 11;
        public static final int NCalendar_defaultCheckedWorkdayTextColor = 12;
        public static final int NCalendar_defaultUnCheckedHoliday = 13;
        public static final int NCalendar_defaultUnCheckedHolidayTextColor = 14;
        public static final int NCalendar_defaultUnCheckedLunarTextColor = 15;
        public static final int NCalendar_defaultUnCheckedPoint = 16;
        public static final int NCalendar_defaultUnCheckedSolarTextColor = 17;
        public static final int NCalendar_defaultUnCheckedWorkday = 18;
        public static final int NCalendar_defaultUnCheckedWorkdayTextColor = 19;
        public static final int NCalendar_disabledAlphaColor = 20;
        public static final int NCalendar_disabledColor = 21;
        public static final int NCalendar_disabledString = 22;
        public static final int NCalendar_firstDayOfWeek = 23;
        public static final int NCalendar_holidayText = 24;
        public static final int NCalendar_holidayWorkdayDistance = 25;
        public static final int NCalendar_holidayWorkdayLocation = 26;
        public static final int NCalendar_holidayWorkdayTextBold = 27;
        public static final int NCalendar_holidayWorkdayTextSize = 28;
        public static final int NCalendar_lastNextMonthClickEnable = 29;
        public static final int NCalendar_lastNextMothAlphaColor = 30;
        public static final int NCalendar_lunarDistance = 31;
        public static final int NCalendar_lunarTextBold = 32;
        public static final int NCalendar_lunarTextSize = 33;
        public static final int NCalendar_numberBackgroundAlphaColor = 34;
        public static final int NCalendar_numberBackgroundTextColor = 35;
        public static final int NCalendar_numberBackgroundTextSize = 36;
        public static final int NCalendar_pointDistance = 37;
        public static final int NCalendar_pointLocation = 38;
        public static final int NCalendar_pointSize = 39;
        public static final int NCalendar_showHoliday = 40;
        public static final int NCalendar_showLunar = 41;
        public static final int NCalendar_showNumberBackground = 42;
        public static final int NCalendar_solarTextBold = 43;
        public static final int NCalendar_solarTextSize = 44;
        public static final int NCalendar_stretchCalendarEnable = 45;
        public static final int NCalendar_stretchCalendarHeight = 46;
        public static final int NCalendar_stretchTextBold = 47;
        public static final int NCalendar_stretchTextColor = 48;
        public static final int NCalendar_stretchTextDistance = 49;
        public static final int NCalendar_stretchTextSize = 50;
        public static final int NCalendar_todayCheckedBackground = 51;
        public static final int NCalendar_todayCheckedHoliday = 52;
        public static final int NCalendar_todayCheckedHolidayTextColor = 53;
        public static final int NCalendar_todayCheckedLunarTextColor = 54;
        public static final int NCalendar_todayCheckedPoint = 55;
        public static final int NCalendar_todayCheckedSolarTextColor = 56;
        public static final int NCalendar_todayCheckedWorkday = 57;
        public static final int NCalendar_todayCheckedWorkdayTextColor = 58;
        public static final int NCalendar_todayUnCheckedHoliday = 59;
        public static final int NCalendar_todayUnCheckedHolidayTextColor = 60;
        public static final int NCalendar_todayUnCheckedLunarTextColor = 61;
        public static final int NCalendar_todayUnCheckedPoint = 62;
        public static final int NCalendar_todayUnCheckedSolarTextColor = 63;
        public static final int NCalendar_todayUnCheckedWorkday = 64;
        public static final int NCalendar_todayUnCheckedWorkdayTextColor = 65;
        public static final int NCalendar_workdayText = 66;
    }
}
