/*
 * Runs ad startup. A start message clears the init flag and requests the version-2 ad config
 * download, tagged with downloadObjKey. On a matching download-success message it initialises the
 * ad SDK once, opens the splash page and works out how many splash ads to wait for. Each splash ad
 * close or load failure raises the finished count. When that count reaches the needed number, one
 * completion message is sent. A download failure, or an exception during SDK setup, sends a
 * failure message instead. receiveMsg tries the handlers in turn and stops at the first one that
 * claims the message.
 */
package com.frame.abs.business.controller.adConfig.helper.component;

import com.frame.abs.business.controller.adConfig.bztool.AdConfigJsonFileDownV2;
import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdInitSdkTool;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
* 广告初始化模块
* 初始化广告的状态
*/
public class AdConfigInitHandle extends ComponentBase {

	/**
	 * Tags the download request. Success and failure messages that carry any other object key are
	 * ignored, so other downloads under the same data key do not start init.
	 */
	protected String downloadObjKey = "V8StartModuleAdConfigDownload";
	
	/**
	 * Set only after SDK init and the opening of the splash page succeed. A repeated success
	 * message then returns true without initialising again.
	 */
	protected boolean isInitSuc = false;//广告sdk初始化成功
	//广告处理相关变量
	protected int needNum = 0;// 需要的广告数量
	protected int nowNum = 0;// 已结束的广告数量
	/**
	 * Once set, later calls to showCompleteHandle send nothing, so the completion message goes out
	 * at most once per instance.
	 */
	protected boolean isSendComplete = false;
	
	@Override
	public boolean receiveMsg(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(!isHandle) {
			isHandle = initStartMsgHandle(id, msg,parameter);// 开始初始化事件处理
		}
		if(!isHandle) {
			isHandle = networkSucMsgHandle(id, msg,parameter);// 网络请求成功
		}
		if(!isHandle) {
			isHandle = networkFaildMsgHandle(id, msg,parameter);// 网络请求失败
		}
		if(!isHandle) {
			isHandle = splashCloseMsgHandle(id, msg,parameter);// 闪屏广告关闭事件
		}
		if(!isHandle) {
			isHandle = splashLoadFailMsgHandle(id, msg,parameter);// 闪屏加载时失败
		}
		return isHandle;
	}
	
	//开始初始化事件处理
	protected boolean initStartMsgHandle(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadStartMsg")) {
			isInitSuc = false;
			startDownload();
			isHandle = true;
		}
		return isHandle;
	}
	
	//闪屏广告关闭事件
	protected boolean splashCloseMsgHandle(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(id.equals("闪屏-广告图区域") && msg.equals("RequestToolAdClose")) {
			// A close and a load failure each count as one finished splash ad.
			nowNum ++;
			showCompleteHandle();
			isHandle = true;
		}
		return isHandle;
	}
	
	//闪屏加载时失败
	protected boolean splashLoadFailMsgHandle(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(id.equals("闪屏-广告图区域") && msg.equals("RequestToolAdLoadFailed")) {
			nowNum ++;
			showCompleteHandle();
			isHandle = true;
		}
		return isHandle;
	}
	
	
	//网络请求成功
	protected boolean networkSucMsgHandle(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(id.equals("ConfigAdConfigDataV2") && msg.equals("DataSynchronizerDowload")) {
			try {
				ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
				// The outer catch turns a parameter that is not a ControlMsgParam, or has a null
				// object key, into false. The message then goes on to the next handler.
				if(controlMsgParam.getObjKey().equals(downloadObjKey)) {
					if(isInitSuc) {
						return true;
					}
					try {
						AdInitSdkTool.initSdk();
						UIManager uiManage = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
						uiManage.openPage("闪屏页-顶层");
						initNeedNum();
					}catch (Exception e) {
						// This returns true without setting isInitSuc, so a later success message
						// tries the init again.
						Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadFailMsg", "AdConfigDownloadId", "","");
						return true;
					}
					isInitSuc = true;
					isHandle = true;
				}
			}catch (Exception e) {
			}
		}
		return isHandle;
	}
	
	//网络请求失败
	protected boolean networkFaildMsgHandle(String id, String msg,Object parameter) {
		boolean isHandle = false;
		if(id.equals("ConfigAdConfigDataV2") && msg.equals("DataSynchronizerDowloadFail")) {
			try {
				ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
				if(controlMsgParam.getObjKey().equals(downloadObjKey)) {
					Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadFailMsg", "AdConfigDownloadId", "","");
					isHandle = true;
				}
			}catch (Exception e) {
			}
		}
		return isHandle;
	}
	
	//初始化需要请求广告的数量
	protected void initNeedNum() {
		AdRequestManageBase adRequestManageBase = AdRequestTool.getAdRequestManage("闪屏-广告图区域");
		if(adRequestManageBase == null) {
			needNum = 0;
		}else {
			// Example: in bidding mode the handler waits for one ad. Otherwise an ad list of three
			// gives needNum 3. With no manager, needNum is 0, so the first close or failure
			// completes.
			if(adRequestManageBase.getRequestMode() == AdRequestManageBase.REQUEST_MODE_BIDDING) {
				needNum = 1;
			}else {
				needNum = adRequestManageBase.getAdList().size();
			}
		}
	}
	
	//广告处理相关处理
	protected void showCompleteHandle() {
		if(nowNum >= needNum) {//所有闪屏广告已结束
			if(!isSendComplete) {
				Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadCompleteMsg", "AdConfigDownloadId", "","");
				isSendComplete = true;
			}
		}
	}
	
	//开始下载广告信息json
	protected void startDownload() {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		// networkSucMsgHandle and networkFaildMsgHandle compare against this tag.
		controlMsgParam.setObjKey(downloadObjKey);
		AdConfigJsonFileDownV2 adConfigJsonFileDownV2 = new AdConfigJsonFileDownV2();
		adConfigJsonFileDownV2.startDownLoad(controlMsgParam);
	}
}
