/*
 * Manages the reward-steps popup: the constructor fetches the UI object and UIManager from the
 * Factoray singleton once, and the other methods use those cached references. They open or close
 * the page, set its three description lines and attach a task to its acknowledge button.
 */
package com.seltarel.land.business.view.v10.taskInstallExecute;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class TaskTipsPopManage extends ToolsObjectBase {

    public static final String popUiCode = "奖励获得步骤弹窗";
    public static final String objKey = "TaskTipsPopManage";
    public static final String IknowUiCode = "奖励获得步骤弹窗-内容层-我知道啦按钮";

    public FactoryUI factoryUI ;
    public UIManager uiManager ;
    /**
     * 打开弹窗
     */
    public void openPop() {
        // Closing before opening means a call while the popup is already shown goes through a full
        // close and reopen.
        closePop();
        uiManager.openPage(popUiCode);
    }

    /**
     * 关闭弹窗
     */
    public void closePop() {
        uiManager.closePage(popUiCode);
    }

    public static final String des1UiCode = "奖励获得步骤弹窗-内容层-1层-描述";
    public static final String des2UiCode = "奖励获得步骤弹窗-内容层-2层-描述";
    public static final String des3UiCode = "奖励获得步骤弹窗-内容层-3层-描述";
    public static final String closeUiCode = "奖励获得步骤弹窗";

    public TaskTipsPopManage() {
        factoryUI = Factoray.getInstance().getUiObject();
        uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
    }

    /***
     * 第一层
     * @param str 文字内容
     */
    public void setDes1(String str) {
        // There is no null check, so the control under des1UiCode must be registered and be a
        // UITextView; setDes2 and setDes3 follow the same rule.
        UITextView textView = (UITextView) factoryUI.getControl(des1UiCode);
        textView.setText(str);
    }

    /***
     * 第二层
     * @param str 文字内容
     */
    public void setDes2(String str) {
        UITextView textView = (UITextView) factoryUI.getControl(des2UiCode);
        textView.setText(str);
    }

    /***
     * 第三层
     * @param str 文字内容
     */
    public void setDes3(String str) {
        UITextView textView = (UITextView) factoryUI.getControl(des3UiCode);
        textView.setText(str);
    }


    public void setContorl( TaskBase taskBase){
        // Wraps the task in a ControlMsgParam and attaches it to the acknowledge button's control,
        // so the task travels with that control's message object.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(taskBase);
        factoryUI.getControl(IknowUiCode).setControlMsgObj(controlMsgParam);
    }
}
