/*
 * Copies one recommended task's icon, name, type flags, reward and description from a TaskBase
 * into fixed controls looked up by code.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

public class V7SignInTaskRecommendManage {

    public static final String taskIconUiCode =  "任务内容层-任务logo";
    public static final String taskNameUiCode = "任务内容层-奖励层-任务名称";
    public static final String flagsUiCode = "任务内容层-奖励层-任务标记";
    public static final String awardMoneyUiCode = "任务内容层-奖励层-奖励金额";
    public static final String desUiCode = "任务描述层-任务描述文本";

    /**
     * The icon path is passed on without an empty check, unlike the list slots. The reward is
     * wrapped with a plus sign and the currency unit, so a reward of 1.5 shows as "+1.5元". The
     * flags and description are set as given.
     */
    public static void setTaskInfo(TaskBase taskBase){

        UIImageView taskIcon = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode);

        taskIcon.setOnlinePath(taskBase.getTaskIconOnlineUrl());

        UITextView taskName = (UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCode);

        taskName.setText(taskBase.getTaskName());

        UITextView flags = (UITextView) Factoray.getInstance().getUiObject().getControl(flagsUiCode);

        flags.setText(taskBase.getTaskTypeFlags());

        UITextView awardMoney = (UITextView) Factoray.getInstance().getUiObject().getControl(awardMoneyUiCode);

        awardMoney.setText("+"+taskBase.getUserRewardMoney()+"元");

        UITextView taskDes = (UITextView) Factoray.getInstance().getUiObject().getControl(desUiCode);

        taskDes.setText(taskBase.getTaskDes());
    }
}
