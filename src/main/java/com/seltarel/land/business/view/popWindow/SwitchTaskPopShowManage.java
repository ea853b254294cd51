/*
 * Fills a task switching popup with an icon, a title and an amount, and binds one click message to
 * its two buttons. Each setter shows its control before filling it, so a control that starts
 * hidden appears as soon as it gets content. Every key goes through getControlCode before lookup.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class SwitchTaskPopShowManage extends BusinessViewBase {

    //任务图标
    public String taskIcon = "taskIconConst";

    //任务标题
    public String taskTitle = "taskTitleConst";

    //任务金额
    public String taskMoney = "taskMoneyConst";

    //左边按钮
    public String taskLeftButton = "taskLeftButtonConst";

    //右边按钮
    public String taskRightButton = "taskRightButtonConst";

    //设置图标
    public void setTaskIcon(String iconPath){
        UIImageView imageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(taskIcon));
        imageView.setShowMode(UIBaseView.SH_SHOW);
        // The icon is loaded with setOnlinePath rather than setImagePath, so iconPath goes to the
        // online loading call.
        imageView.setOnlinePath(iconPath);
    }

    //设置标题
    public void setTaskTitle(String title){
        UITextView textView = (UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(taskTitle));
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(title);
    }

    //设置金额
    public void setTaskMoney(String money){
        UITextView textView = (UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(taskMoney));
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(money);
    }

    //绑定点击事件
    public void setConMsg(ControlMsgParam msgParam){
        UIBaseView leftButton = Factoray.getInstance().getUiObject().getControl(this.getControlCode(taskLeftButton));
        UIBaseView rightButton = Factoray.getInstance().getUiObject().getControl(this.getControlCode(taskRightButton));
        // Both buttons get the same message object, so the parameter alone does not tell the left
        // button from the right.
        leftButton.setControlMsgObj(msgParam);
        rightButton.setControlMsgObj(msgParam);
    }

}
