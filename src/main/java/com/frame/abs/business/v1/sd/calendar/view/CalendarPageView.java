/*
 * Holds the names the UI layer uses for the calendar page and its controls, and wraps two UI
 * calls: opening the page by name through UIManager and fetching the content-layer control that
 * hosts the calendar fragment.
 */
package com.frame.abs.business.v1.sd.calendar.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class CalendarPageView extends BusinessViewBase {


    ////返回按钮
    public static final String BACK_BUTTON = "日历页V2-标题层-返回按钮";

    //日历页
    public static String CALENDAR_PAGE = "日历页V2";

    /**
     * tab层
     */
    ////答题按钮
    public static String ANSWER_BUTTON = "日历页-Tab层-1";
    ////成语
    public static String IDIOM_BUTTON = "日历页-Tab层-3";
    ////我的
    public static String MY_BUTTON = "日历页-Tab层-4";


    ////内容层
    public static String CONTENT = "日历页V2-内容层";


    /**
     * Opens the page by the CALENDAR_PAGE name. CalendarPageBzHandle attaches the calendar when it
     * later sees PAGE_OPEN with this same name.
     */
    public void openCalendar(){

        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(CALENDAR_PAGE);
    }



    public UIBaseView getContentView(){

        UIBaseView  uiBaseView= Factoray.getInstance().getUiObject().getControl(CONTENT);

        return  uiBaseView;
    }
}
