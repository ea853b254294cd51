/*
 * Shows a new-user result popup when NewPeopleTaskTipsMsg arrives, filling its amount text from
 * the message parameter. It also handles the popup's two buttons: one only closes it, and the
 * other closes it and opens the withdrawal record page. receiveMsg tries the open, left and right
 * handlers in that order and returns whether any of them claimed the message. No state is kept
 * between messages.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.view.popup.NewPeopleResultManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 新人引导结果弹窗处理逻辑
 */
public class NewPeoPleTaskTipsHandle extends ComponentBase
{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(!isHandle)
        {
            isHandle = openPopMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = leftClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = rightClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    /**
     * 处理打开弹窗消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean openPopMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        // The match is on the message name alone, so a sender with any id can open the popup.
        if(msg.equals("NewPeopleTaskTipsMsg"))
        {
            try
            {
                // The parameter must be a ControlMsgParam whose getParam() is a map with a String
                // under "money". If that cast throws, the empty catch skips openPop, so the popup
                // stays closed, yet the message is still reported as handled.
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                String moeny = (String) ((HashMap<String, Object>) controlMsgParam.getParam()).get("money");

                NewPeopleResultManage.openPop();
                // The amount is applied after opening, using the exact string the sender put under
                // "money".
                NewPeopleResultManage.setShowMoneyText(moeny);
            }catch(Exception e)
            {

            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 左侧点击处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean leftClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("新人引导结果弹窗-内容层-按钮层-我知道了")&&msg.equals("MSG_CLICK"))
        {
            NewPeopleResultManage.closePop();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 右侧点击处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean rightClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("新人引导结果弹窗-内容层-按钮层-去看看")&&msg.equals("MSG_CLICK"))
        {
            NewPeopleResultManage.closePop();
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // The record page opens only after the popup has been closed, through the shared
            // UIManager.
            uiManager.openPage(WithdrawalRecordView.TX_RECORD_PAGE_CODE);
            isHandle = true;
        }

        return isHandle;
    }
}
