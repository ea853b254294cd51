/*
 * Holds key constants and control-name strings for the answer page's three bottom tab icons. It
 * has no behavior of its own beyond the inherited base view.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import com.frame.abs.business.view.BusinessViewBase;

public class ButtomBarView extends BusinessViewBase{

    public ButtomBarView(){
        super();
    }

    public static String BOTTOM_ANSWER_BUTTON = "BOTTOM_ANSWER_BUTTON";
    public static String BOTTOM_TASK_BUTTON   = "BOTTOM_TASK_BUTTON";
    public static String BOTTOM_TX_BUTTON     = "BOTTOM_TX_BUTTON";

    public static String bottomAnswerButton = "答题页-内容层-Tab层-直播图标";
    public static String bottomTaskButton   = "答题页-内容层-Tab层-任务图标";
    public static String bottomTxButton     = "答题页-内容层-Tab层-提现图标";


}
