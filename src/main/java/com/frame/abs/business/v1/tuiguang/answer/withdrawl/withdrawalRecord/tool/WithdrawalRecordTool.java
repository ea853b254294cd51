/*
 * Shows withdrawal records one at a time on the record page. Each step takes a record from the
 * record model and appends it to the view, or hides the list when the model holds none. The isRun
 * flag gates every step, and isCanRun also stops the work once no unshown records remain or the
 * page is no longer current. startShowRecord runs the steps in a loop on the calling thread.
 * createThread runs them from a background thread that posts each step to the UI thread every 300
 * ms.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.tool;

import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class WithdrawalRecordTool extends ToolsObjectBase {
	boolean isRun = false;
	
	/**
	 * Does nothing unless isRun is set; the list is shown again before each append because an
	 * earlier empty-model step may have hidden it.
	 */
	protected void showTxRecord(){
		if(this.isRun){
			WithdrawalRecordDataManage lm = (WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
			WithdrawalRecordView lv = (WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalRecordView);
			int size = lm.getSize();
			if(size == 0){
				lv.hidelist();
			}else{
				WithdrawalRecordData data = lm.getRecord();
				if(data != null){
					lv.showlist();
					lv.addRecord(data);
				}
			}
		}
	}
	
	public void startShowRecord(){
		this.isRun = true;
		while(isCanRun()){
			showTxRecord();
		}
	}
	
	public void stopShowRecord(){
		this.isRun = false;
	}
	
	//创建定时显示记录的线程
 	protected void createThread(){
 		Thread thread = new Thread(new Runnable() {
 			@Override
 			public void run() {
 				try{
 					while(isCanRun()){		
 						EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable(){
 		 			         public void run() {
 		 			            showTxRecord();
 		 			         }
 		 			    });		
 						// Any exception, including an interrupt during this sleep, ends the loop
 						// and is logged.
 						Thread.sleep(300);
 					}
 				}catch(Exception ex){
 					SystemTool.LogException(ex);
 				}
 			 }
 		});
		thread.start();
 	}
 	
 	

 	//判断能否继续运行
 	protected boolean isCanRun(){
 		// True only when all three hold: isRun is set, the model's unshown count is nonzero, and
 		// the view reports the record page as current, so leaving the page ends both loops.
 		boolean ret = false;
 		if(this.isRun){
 			ret = true;
 			WithdrawalRecordView lv = (WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalRecordView);
 			WithdrawalRecordDataManage lm = (WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
 			if(lm.getNotShowSize()==0){
 				ret = false;
 			}else{
 				boolean tmp = lv.isInPage();
 				if(tmp == false){
 					ret = false;
 				}
 			}
 		}
 		return ret;
 	}
 	
 	protected WithdrawalRecordData getRecord(){
		WithdrawalRecordDataManage lm = (WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
		WithdrawalRecordData ret = lm.getRecord();
		return ret;
	}
}
