/*
 * Opens the answer-task page and drives the badge on its task tab that shows how many tasks are
 * unclaimed. The *_KEY constants sit beside literal control codes, but the badge methods look
 * their controls up by fixed code strings rather than through getControlCode. setUnclaimedTask and
 * hideUnclaimedTask act on the same badge layer: the first picks its visibility from the count,
 * the second always closes it.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIBaseView;

//答题页面->任务页
public class TaskPageView extends BusinessViewBase {
    public static String BOTTOM_TASK_BUTTON_CODE_KEY = "BOTTOM_TASK_BUTTON_CODE_KEY";
    public static String BOTTOM_TX_BUTTON_CODE_KEY = "BOTTOM_TX_BUTTON_CODE_KEY";
    public static String BOTTOM_TOPIC_BUTTON_CODE_KEY = "BOTTOM_TOPIC_BUTTON_CODE_KEY";
    public static String TASK_PAGE_CODE_KEY = "TASK_PAGE_CODE_KEY";

    public static String BOTTOM_TASK_BUTTON_CODE = "答题任务页-内容层-Tab层-任务层";
    public static String BOTTOM_TX_BUTTON_CODE = "答题任务页-内容层-Tab层-提现层";
    public static String BOTTOM_TOPIC_BUTTON_CODE = "答题任务页-内容层-Tab层-直播层";
    public static String TASK_PAGE_CODE = "答题任务页";
    public static String BUTTON_TASK_TITLE_BUTTON_CODE = "答题任务页-内容层-title层-提现";
    public static String SIGNIN_BUTTON = "答题任务页-内容层-title层-签到";


    /**
     * Closing all pages first leaves the task page as the only open one.
     */
    public void openoTaskPage(){
        UIManager manager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closeAll();
        manager.openPage(TaskPageView.TASK_PAGE_CODE);
    }


    //显示或隐藏未领取任务数提示
    public void setUnclaimedTask(String count){

           // The layer and its text are looked up separately, and only the text control is checked
           // for null before both are used.
           UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题任务页-Tab层-任务层-新消息提示层");
           UITextView UnclaimedTask = (UITextView) Factoray.getInstance().getUiObject().getControl("答题任务页-Tab层-任务层-新消息提示");
           if(UnclaimedTask!=null)
           {
               // A count of "0" or an empty string hides the layer, and any other string, such as
               // "2", shows it. A null count throws.
               if(count.equals("0") || count.equals("")){
                   uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
               }else{
                   uiPageBaseView.setShowMode(UIBaseView.SH_SHOW);
               }

               // The text is written even when the layer is hidden, so "0" still replaces the old
               // count.
               UnclaimedTask.setText(count);
           }

    }
    //隐藏未领取任务数提示
    public void hideUnclaimedTask(){
        // Mode 3 hides the layer, the same as a zero count in setUnclaimedTask.
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题任务页-Tab层-任务层-新消息提示层");

        uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
    }

}
