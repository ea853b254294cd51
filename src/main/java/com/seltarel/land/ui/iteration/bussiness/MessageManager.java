/*
 * Delivers messages asynchronously on the main thread. sendMessage wraps the message key, source
 * key, source type key and parameter in a Msg and queues it, as the payload of an Android Message,
 * on a Handler bound to the main Looper. Later, handleMessage unwraps it and forwards the source
 * key, message key and parameter to Factoray's sendMsg, whatever thread the sender used. Messages
 * missing a source or message key are dropped silently. Any throwable during dispatch is printed
 * and logged through UILogManagement at level "3" instead of reaching the sender.
 */
package com.seltarel.land.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;

/**
 * 消息-消息管理器
 */
public class MessageManager extends BussinessBase {
    //消息队列
    private final Handler m_hHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast relies on every message on this private handler carrying a Msg, which holds
            // because sendMessage is the only poster.
            Msg eventMsg = (Msg) msg.obj;

            try {
                // The source type key is neither checked nor forwarded to sendMsg.
                if(eventMsg.getSourceKey() == null || eventMsg.getMessageKey() == null)
                    return;

                Factoray.getInstance().sendMsg(eventMsg.getSourceKey(), eventMsg.getMessageKey(),eventMsg.getParam());

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("MessageManager", "handleMessage", MessageManager.this.getKey(), "3", throwable.toString());
            }
        }
    };

    public MessageManager(){
    }

    /**
     * 发送消息
     * @param messageKey
     * @param sourceKey
     * @param sourceTypeKey
     * @param obj
     * @return
     */
    public boolean sendMessage(String messageKey,String sourceKey,String sourceTypeKey,Object obj){
        Msg msg = new Msg();

        msg.setMessageKey(messageKey);
        msg.setSourceKey(sourceKey);
        msg.setSourceTypeKey(sourceTypeKey);
        msg.setParam(obj);

        if(m_hHandler == null)
            return false;

        Message message=m_hHandler.obtainMessage();
        message.obj = msg;

        m_hHandler.sendMessage(message);

        String szDebug = "";
        if(obj != null)
        {
            szDebug = "携带参数：" + obj.toString();
        }

        return true;
    }

}
