/*
 * Keeps the local topic list topped up in the background. On OPEN_BACK_SYNC_TOPIC_LIST_MSG it
 * starts a thread that checks the topic model every 10 seconds. While fewer than 10 topics are
 * held, the thread sends SYNC_TOPIC_LIST_MSG so that another component can fetch more. The success
 * and failure hooks claim no messages.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.TopicManageModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class BackSyncTopicData extends ComponentBase {
	protected String downKey = "SyncAdResultHandleDown";
	
	public BackSyncTopicData(){
		
	}
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = openBackSyncTopicListMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncTopicListSucMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncTopicListSucFailDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		return false;
	}
	
	public boolean openBackSyncTopicListMsgDeal(String id, String msg, Object parameter){
		if(msg.equals(BzMsgKeyDefine.OPEN_BACK_SYNC_TOPIC_LIST_MSG)){
			// Each receipt of this message starts one more polling thread alongside any that are
			// already running.
			createThread();
			return true;
		}
		
		return false;
	}
	
	public boolean syncTopicListSucMsgDeal(String id, String msg, Object parameter){
		
		return false;
	}
	
	public boolean syncTopicListSucFailDeal(String id, String msg, Object parameter){
		
		return false;
	}
	
	protected void createThread(){
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				while(true){
					try{
						// Worked case: with 9 topics held, isSync is true and a request goes out.
						// With 10 or more topics, or before the model exists, the thread just
						// sleeps again.
						if(true == isSync())
							beganSync();
						
						Thread.sleep(10000);
					}catch(Exception e){
						SystemTool.LogException(e);
					}
				}
			}
		});
		
		thread.start();
	}
	
	protected void beganSync(){
		Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TOPIC_LIST_MSG,"","","");
	}
	
	protected boolean isSync(){
		TopicManageModul topicManageModul = (TopicManageModul) Factoray.getInstance().getModel(BzDefine.TopicManageModul);
		// A missing model counts as no need to sync, not as an empty list.
		if(null != topicManageModul){
			if(topicManageModul.getTopicSize() < 10){
				return true;
				}
		}
		
		return false;
	}

}
