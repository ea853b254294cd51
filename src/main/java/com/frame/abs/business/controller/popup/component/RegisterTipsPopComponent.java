/*
 * Runs a register-tips popup for whichever sender posts RegisterTipsPopOpenMsg. The sender's id
 * goes into idCard, and the view is opened and filled from a String map. The complete and
 * uncomplete buttons close the popup and reply with RegisterTipsPopCompleteClickMsg or
 * RegisterTipsPopUncompleteClickMsg under that id. The close button only closes it. Handlers are
 * tried in order, and the first match ends dispatch.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.popup.RegisterTipsPopView;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 注册提示弹窗处理逻辑
 */
public class RegisterTipsPopComponent extends ComponentBase
{
    /**
     * 调用ID信息
     */
    protected String idCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(!isHandle)
        {
            isHandle = popOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = completeClickHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = unCompleteClickHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = closePopClickHandle(id,msg,parameter);
        }

        return isHandle;
    }

    /**
     * 弹窗打开消息处理
     * @param id 组件ID
     * @param msg 消息体
     * @param parameter 参数
     */
    protected boolean popOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(msg.equals("RegisterTipsPopOpenMsg"))
        {
            idCard = id;
            // The parameter must be a HashMap of String to String. A missing key yields null for
            // that field, and the null goes straight into setPopContent.
            HashMap<String,String> map = (HashMap<String, String>) parameter;
            // The view is opened before its five text and icon values are applied.
            RegisterTipsPopView.openPop();
            String title = map.get("title");
            String tips = map.get("tips");
            String iconUrl = map.get("iconUrl");
            String completeText = map.get("completeText");
            String unCompleteText = map.get("unCompleteText");
            RegisterTipsPopView.setPopContent(title, tips, iconUrl, completeText, unCompleteText);
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 完成按钮点击事件
     * @param id 组件ID
     * @param msg 消息体
     * @param parameter 参数
     */
    protected boolean completeClickHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("注册提示弹窗-居中层-完成按钮") && msg.equals("MSG_CLICK"))
        {
            RegisterTipsPopView.closePop();
            // The reply goes to the stored opener id with empty second and parameter arguments, so
            // the receiver tells the two buttons apart only by message name.
            Factoray.getInstance().getMsgObject().sendMessage("RegisterTipsPopCompleteClickMsg", idCard, "", "");
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 未完成按钮点击事件
     * @param id 组件ID
     * @param msg 消息体
     * @param parameter 参数
     */
    protected boolean unCompleteClickHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("注册提示弹窗-居中层-未完成按钮") && msg.equals("MSG_CLICK"))
        {
            RegisterTipsPopView.closePop();
            Factoray.getInstance().getMsgObject().sendMessage("RegisterTipsPopUncompleteClickMsg", idCard, "", "");
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 关闭按钮点击事件
     * @param id 组件ID
     * @param msg 消息体
     * @param parameter 参数
     */
    protected boolean closePopClickHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("注册提示弹窗-关闭按钮") && msg.equals("MSG_CLICK"))
        {
            // Closing this way sends no reply, so the opener hears nothing when the user dismisses
            // the popup.
            RegisterTipsPopView.closePop();
            isHandle = true;
        }

        return isHandle;
    }
}
