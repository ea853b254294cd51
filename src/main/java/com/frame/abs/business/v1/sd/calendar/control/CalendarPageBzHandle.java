/*
 * Handles the calendar page's messages. receiveMsg hands each message to six handlers in turn and
 * stops at the first that returns true. An open request is passed to CalendarPageView. When the
 * page reports PAGE_OPEN, the RadishCalendarInterface fragment is placed into the page's content
 * view on the UI thread. Back clicks go to UIManager, and the three tab buttons become open-page
 * messages for other modules.
 */
package com.frame.abs.business.v1.sd.calendar.control;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.calendar.view.CalendarPageView;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.elvaza.radishcalendar.RadishCalendarInterface;

public class CalendarPageBzHandle  extends  ComponentBase {
    @Override
    public boolean receiveMsg(String receiveName, String receiveKey, Object msgBody) {

      // The || short-circuits, so the order only matters when two handlers could match. Each
      // handler here keys on a different name or key.
      return  openCalendarPage(receiveName, receiveKey, msgBody) ||
              pageInitDeal(receiveName, receiveKey, msgBody)||
              backClickMsgHandle(receiveName, receiveKey, msgBody)||
              answerButtonClickDeal(receiveName, receiveKey, msgBody)||
              idiomButtonClickDeal(receiveName, receiveKey, msgBody)||
              myButtonClickDeal(receiveName, receiveKey, msgBody);
    }


    public boolean openCalendarPage(String receiveName, String receiveKey, Object msgBody){

        boolean isHandler = false;
        // Matches on the key alone and ignores the name and body. isHandler is never set, so this
        // returns false and receiveMsg keeps testing the later handlers.
        if(receiveKey.equals(SDBzMsgKeyDefine.OPEN_CALANDAR_PAGE)){

                CalendarPageView calendarPageView = (CalendarPageView)
                        Factoray.getInstance().getViewObj(SdBzDefine.CalendarPageView);
                calendarPageView.openCalendar();
        }

        return  isHandler;
    }


    public boolean pageInitDeal(String receiveName, String receiveKey, Object msgBody){

	    boolean isHandler = false;

        // Reacts only to PAGE_OPEN for the calendar page, so the fragment is attached once the
        // page has been opened, not when OPEN_CALANDAR_PAGE is handled. This handler also leaves
        // its flag false.
        if(receiveKey.equals("PAGE_OPEN") && receiveName.equals(CalendarPageView.CALENDAR_PAGE)){


            // The library is given the current activity before its fragment is requested.
            RadishCalendarInterface.getInstance().setContext(EnvironmentTool.getInstance().getActivity());

             Fragment fragment = RadishCalendarInterface.getInstance().getRadishCalendarFragment();

             ///添加日历
            CalendarPageView calendarPageView = (CalendarPageView)
                    Factoray.getInstance().getViewObj(SdBzDefine.CalendarPageView);

            // If either the fragment or the content view is null, the page stays without a
            // calendar and no error is raised.
            if(fragment != null){

                UIBaseView uiBaseView = calendarPageView.getContentView();

                final View view = uiBaseView.getView();

                if(view != null){


                    // The fragment transaction is posted to the UI thread. view and fragment are
                    // captured by the Runnable, which is why they must be final or effectively
                    // final.
                    EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            addCalendar((ViewGroup) view, fragment);
                        }
                    });
                }

            }




        }

	    return  isHandler;
    }


    protected boolean backClickMsgHandle(String receiveName, String receiveKey, Object msgBody) {

        boolean isHandler = false;
        // Acts only on a click of the title-bar back button and then calls UIManager.backPage.
        if (receiveName.equals(CalendarPageView.BACK_BUTTON)) {

            if (receiveKey.equals("MSG_CLICK")) {
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();
                isHandler = true;
            }
        }

        return isHandler;
    }

    ////把日历添加到布局里
    protected void addCalendar(ViewGroup view,  Fragment fragment){

        // Assumes the activity from EnvironmentTool is a FragmentActivity; otherwise this cast
        // throws ClassCastException. The fragment replaces whatever occupies the container with
        // the content view's id, and commit schedules the change rather than applying it at once.
        FragmentActivity activity = ((FragmentActivity)EnvironmentTool.getInstance().getActivity());

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        transaction.replace(view.getId(), fragment);

        transaction.commit();

    }


    public boolean  answerButtonClickDeal(String receiveName, String receiveKey, Object msgBody){

            boolean isHandler = false;
            // Tab clicks send open-page messages with empty extra arguments. The handlers for
            // those keys live in the other controls that SdServiceBroadcastProcess registers.
            if(receiveKey.equals("MSG_CLICK") && receiveName.equals(CalendarPageView.ANSWER_BUTTON)){

                //打开答题主页
                Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_SD_HOME_PAGE,"","","");

                isHandler = true;
            }

            return isHandler;
    }

    public boolean  idiomButtonClickDeal(String receiveName, String receiveKey, Object msgBody){

        boolean isHandler = false;
        if(receiveKey.equals("MSG_CLICK") && receiveName.equals(CalendarPageView.IDIOM_BUTTON)){

            //打开成语页
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_IDIOM_PAGE,"","","");

            isHandler = true;
        }

        return isHandler;
    }


    public boolean  myButtonClickDeal(String receiveName, String receiveKey, Object msgBody){

        boolean isHandler = false;
        if(receiveKey.equals("MSG_CLICK") && receiveName.equals(CalendarPageView.MY_BUTTON)){

            //打开我的页
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_MY_PAGE,"","","");

            isHandler = true;
        }

        return isHandler;
    }
}
