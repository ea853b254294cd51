/*
 * Manages a popup that lets the user pick a new withdrawal account after a failure.
 * OpenWithdrawFailChangePopMsg resets the state, stores the caller's idCard from the parameter
 * map, opens the view and applies an optional title and button text. Radio clicks record
 * selectMode and mirror it in the view. The three change links send bind-start messages. Submit
 * requires a selection, then closes the popup and replies with WithdrawAccountChangeSucMsg
 * carrying "wechat" or "alipay". selectMode and idCard are the state shared between the open
 * message and the later clicks.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.popup.WithdrawFailChangePopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class WithdrawFailChangePopComponent extends ComponentBase
{
    /**
     * 调用ID信息
     */
    protected String idCard = "";
    /**
     * 选中类型
     * 0未选中
     * 1微信选中
     * 2支付宝
     */
    protected int selectMode = 0;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Each click handler matches its own control id, so at most one of them applies. The open
        // handler matches on the message name alone.
        boolean isHandle = false;

        if(!isHandle)
        {
            isHandle = startWithdrawFailPopMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = wechatSelectClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = alipaySelectClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = wechatToChangeClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = alipayToChangeClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = realNameToChangeClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = closePopClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = uploadClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    /**
     * 开始提现失败弹窗消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startWithdrawFailPopMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(msg.equals("OpenWithdrawFailChangePopMsg"))
        {
            // Resetting first keeps a previous session's selection and caller from leaking into
            // this one. If the map has no idCard, the field ends up null rather than empty.
            initData();
            HashMap<String,String> map = (HashMap<String, String>) parameter;
            idCard = map.get("idCard");
            String title = map.get("title");
            String buttonText = map.get("buttonText");
            //打开弹窗
            openPop();
            //设置相关属性
            setTitle(title);
            setButtonText(buttonText);
            //默认未选中
            setSelectMode(0);
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 微信选择按钮点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean wechatSelectClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        // Sets mode 1 in both the field and the view. The alipay handler below does the same with
        // mode 2.
        if(id.equals("提现失败修改弹窗-微信单选未选中")&&msg.equals("MSG_CLICK"))
        {
            wechatSelectHandle();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 支付宝选择按钮点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean alipaySelectClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("提现失败修改弹窗-支付宝单选未选中")&&msg.equals("MSG_CLICK"))
        {
            alipaySelectHandle();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 微信选择修改点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean wechatToChangeClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("提现失败修改弹窗-微信-去修改")&&msg.equals("MSG_CLICK"))
        {
            //发送绑定微信界面打开消息
            sendBindWechatMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 支付宝选择修改点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean alipayToChangeClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("提现失败修改弹窗-支付宝-去修改")&&msg.equals("MSG_CLICK"))
        {
            //发送绑定支付宝界面打开弹窗
            sendBindAlipayMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 实名认证修改点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean realNameToChangeClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("提现失败修改弹窗-实名认证-去修改")&&msg.equals("MSG_CLICK"))
        {
            sendBindRealNameMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 关闭点击消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean closePopClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        // The close handler matches a click on the popup's own id, not on a separate close-button
        // id.
        if(id.equals("提现失败修改弹窗")&&msg.equals("MSG_CLICK"))
        {
            closePop();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 提交按钮点击
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean uploadClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if(id.equals("提现失败修改弹窗-提交按钮")&&msg.equals("MSG_CLICK"))
        {
            // With nothing selected, the user gets a toast and the popup stays open. Nothing is
            // sent, but the click still counts as handled.
            if(selectMode == 0)
            {
                toastTips("请先选择提现账户");
                isHandle = true;
                return isHandle;
            }
            //关闭弹窗
            WithdrawFailChangePopViewManage.closePop();
            //发送账户变更
            sendWithdrawChangeSucMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 微信选择处理
     */
    protected void wechatSelectHandle()
    {
        setSelectMode(1);
    }

    /**
     * 支付宝选择处理
     */
    protected void alipaySelectHandle()
    {
        setSelectMode(2);
    }

    /**
     * 设置选择信息
     * @param mode
     */
    protected void setSelectMode(int mode)
    {
        // The field and the view are set together so that submit validation and the visible radio
        // state agree.
        this.selectMode = mode;
        WithdrawFailChangePopViewManage.setSelectMode(mode);
    }

    /**
     * 打开弹窗
     */
    protected void  openPop()
    {
        WithdrawFailChangePopViewManage.openPop();
    }

    /**
     * 设置标题信息
     * @param title
     */
    protected void setTitle(String title)
    {
        // An empty title or button text is skipped, so the view keeps whatever text it showed
        // before.
        if(!SystemTool.isEmpty(title))
        {
            WithdrawFailChangePopViewManage.setTitle(title);
        }
    }

    /**
     * 设置提交按钮文本信息
     * @param text
     */
    protected void setButtonText(String text)
    {
        if(!SystemTool.isEmpty(text))
        {
            WithdrawFailChangePopViewManage.setButtonText(text);
        }
    }

    /**
     * 关闭弹窗
     */
    protected void closePop()
    {
        WithdrawFailChangePopViewManage.closePop();
    }

    /**
     * 数据初始化
     */
    protected void initData()
    {
        // Called only from the open handler, before the new caller's data is read.
        this.selectMode = 0;
        this.idCard  = "";
    }

    /**
     * 发送提现账户变更成功消息
     */
    protected void sendWithdrawChangeSucMsg()
    {
        String account = "";
        // Mode 1 maps to "wechat" and mode 2 to "alipay". The empty default is not reached from
        // submit, because submit stops at mode 0 and only 1 or 2 are set otherwise.
        switch (selectMode)
        {
            case 1:
                //微信
                account = "wechat";
                break;
            case 2:
                //支付宝
                account = "alipay";
                break;
            default:
                break;
        }
        // The reply goes to the idCard saved at open time, with the account string as its
        // parameter.
        Factoray.getInstance().getMsgObject().sendMessage("WithdrawAccountChangeSucMsg",idCard,"",account);
    }

    /**
     * 发送启动绑定微信消息
     */
    protected void sendBindWechatMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindWechatMsg","","","");
    }

    /**
     * 发送绑定支付宝消息
     */
    protected void sendBindAlipayMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindAlipayMsg","","","");
    }

    /**
     * 发送绑定实名认证消息
     */
    protected void sendBindRealNameMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindRealNameMsg","","","");
    }
}
