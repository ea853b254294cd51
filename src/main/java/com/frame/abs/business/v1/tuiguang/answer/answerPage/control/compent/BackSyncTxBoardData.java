/*
 * Keeps the withdrawal notice list filled in the background and starts the board display. On
 * OPEN_BACK_SYNC_TX_BOARD_LIST_MSG it starts a polling thread and then sends
 * OPEN_BACK_TX_BOARD_SHOW_MSG. The thread reads the notice model's size. When fewer than 5 entries
 * are held, it sends SYNC_TX_BOARD_MSG and waits 200 seconds; otherwise it checks again after 10
 * seconds.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalNoticeDataManage.WithdrawalNoticeDataManage;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class BackSyncTxBoardData extends ComponentBase {
	protected String downKey = "SyncAdResultHandleDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	public BackSyncTxBoardData(){
		
	}
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = openBackSyncListMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncListSucMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncListSucFailDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		return false;
	}
	
	public boolean openBackSyncListMsgDeal(String id, String msg, Object parameter){
		if(msg.equals(BzMsgKeyDefine.OPEN_BACK_SYNC_TX_BOARD_LIST_MSG)){
			createThread();
			// ShowWithdrawalBoard starts its refresh thread on this key, so the board display
			// begins only when background syncing is opened.
			Factoray.getInstance()
			.getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_BACK_TX_BOARD_SHOW_MSG, "", "", "");
			return true;
		}
		
		return false;
	}
	
	public boolean syncListSucMsgDeal(String id, String msg, Object parameter){
		
		return false;
	}
	
	public boolean syncListSucFailDeal(String id, String msg, Object parameter){
		
		return false;
	}
	
	protected void createThread(){
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				while(true){
					try{
						// Example: with 3 notices held, a sync request goes out and the next check
						// comes 200 s later. With 5 or more notices, the check repeats after 10 s.
						if(true == isSync()){
							beganSync();
							//休眠200秒
							Thread.sleep(200000);
							// Skips the 10-second sleep below, so the wait after a request is 200
							// s, not 210 s.
							continue;
						}
						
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
		Factoray.getInstance()
		.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_BOARD_MSG,"","","");
	}
	
	protected boolean isSync(){
		WithdrawalNoticeDataManage withdrawalNoticeDataManage = (WithdrawalNoticeDataManage) Factoray.getInstance()
				.getModel(BzDefine.WithdrawalNoticeDataManage);
		// A missing model means no request is sent.
		if(null != withdrawalNoticeDataManage){
			if(withdrawalNoticeDataManage.getSize() < 5)
				return true;
		}
		
		return false;
	}

}
