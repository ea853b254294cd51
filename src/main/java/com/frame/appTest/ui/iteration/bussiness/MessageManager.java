/*
 * Hands messages from any thread to the Android main thread and then on to the framework factory.
 * sendMessage packs the keys and parameter into a Msg and posts it to a Handler bound to the main
 * Looper. handleMessage later unpacks it and calls Factoray.sendMsg, logging any failure through
 * the UI log business object.
 */
package com.frame.appTest.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;

public class MessageManager extends BussinessBase
{
    public MessageManager(){}
    public boolean sendMessage(String messgeKey,String msgTargetKey, String msgSourceKey,Object param)
    {
        Msg msg=new Msg();
        msg.setMessageKey(messgeKey);
        // The target key is stored in the source-key slot, and handleMessage reads it back with
        // getSourceKey as the delivery target.
        msg.setSourceKey(msgTargetKey);
        msg.setSourceTypeKey(msgSourceKey);
        msg.setParam(param);
        if (null==m_hHandler)
        {
            return false;
        }

        // 构建消息对象
        Message pUImsg = m_hHandler.obtainMessage();
        pUImsg.obj = msg;
        // Posting is asynchronous, so a true result means the message was queued, not that any
        // receiver handled it.
        m_hHandler.sendMessage(pUImsg);
        if (null!=param)
        {
            String szParamText = "携带参数：" + param.toString();
        }
        return true;
    }
    private final Handler m_hHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Msg uiMsg = (Msg)msg.obj;
            try {
                Factoray.getInstance().sendMsg(uiMsg.getSourceKey(),uiMsg.getMessageKey(),uiMsg.getParam());
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                UILogManagement log=((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
                log.LogPrintln("MessageManager","handleMessage",MessageManager.this.getKey(),"3",e.toString());
            }
        }
    };
}
