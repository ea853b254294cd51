/*
 * Moves a message from any thread onto the Android main thread. sendMessage packs the keys and
 * parameter into a Msg and posts it to a Handler bound to the main looper. That Handler's
 * handleMessage later forwards the message to Factoray's sendMsg. Exceptions thrown during
 * dispatch are printed and logged through UILogManagement and do not reach the caller.
 */
package com.frame.abs.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;

public class MessageManager extends BussinessBase {

	// 主线程处理消息管理器
	private final Handler m_hHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			Msg pMsg = (Msg)msg.obj;
			try{
				// A message with no source key or no message key is dropped silently;
				// sourceTypeKey travels with the message but is not passed to sendMsg.
				if(pMsg.getSourceKey() == null || pMsg.getMessageKey() == null){
					return;
				}
				Factoray.getInstance().sendMsg(pMsg.getSourceKey(), pMsg.getMessageKey(), pMsg.getParam());
			}catch (Throwable throwable){
				throwable.printStackTrace();
				UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
				// Level "3" is neither "1" nor "2", so UILogManagement labels this entry as debug
				// information.
				logManagement.LogPrintln("MessageManager","handleMessage", getKey(), "3", throwable.toString());
			}
		}
	};

	public boolean sendMessage(String messageKey, String sourceKey, String sourceTypeKey, Object param){
		Msg pMsg = new Msg();
		pMsg.setMessageKey(messageKey);
		pMsg.setSourceKey(sourceKey);
		pMsg.setSourceTypeKey(sourceTypeKey);
		pMsg.setParam(param);
		if(m_hHandler == null){
			return false;
		}
		Message pMessage = m_hHandler.obtainMessage();
		pMessage.obj = pMsg;
		// The result of Handler.sendMessage is not checked, so true means only that the message
		// was posted; dispatch happens later on the main thread.
		m_hHandler.sendMessage(pMessage);
		if(param != null) {
			String showUI =  "携带参数：" + param.toString();
		}
		return true;
	}
}
