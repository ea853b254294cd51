/*
 * Drives the withdrawal page by routing UI and sync messages: receiveMsg offers each (id, msg,
 * parameter) to a fixed chain of handlers and stops at the first that returns true. Opening the
 * page shows the view, loads an interstitial ad and starts a user-data upload. The page-open event
 * then requests the withdrawal list and fills in gold, user info, the unclaimed-task count and the
 * rules. A withdrawal starts through WithdrawalPageTool.goTx, either from the button or after a
 * WeChat bind tagged with lijiTxKey. An account change stores the way and opens verification, and
 * a successful verification saves the default account and sends the apply request, whose success
 * or failure is shown in a TipsManage popup.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.UserData;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.UserWithdrawalApply;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.WithdrawalGoldManageModul;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.tool.WithdrawalPageTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.view.WithdrawalPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.Map;

//提现页面控制器
public class WithdrawalPageBzHandle extends ComponentBase {
	/**
	 * Public sync id card that tags the user-data upload started by sendMsgStartDownload.
	 */
	public static final String userInfoIdCard="userInfoIdCardWithdrawalPageBzHandle";
	/**
	 * Sent as the id with the bind or settings message on a head click; headBindWeixinSucMsgDeal
	 * reacts to a WeChat success only when it carries this id.
	 */
	String userHeadKey="userHeadClick";
	/**
	 * Id that txBindWeixinSucMsgDeal requires on a WeChat success before it starts a withdrawal.
	 */
	String lijiTxKey="lijiTxClick";
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handler order matters: the two WeChat-success handlers share one msg and differ only by
		// id, while bindWeixinFailMsgDeal and the list and apply sync handlers match on msg alone,
		// so they take those messages from any sender; false means no handler matched.
		boolean ret=false;
		ret=openTxPageMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=pageInitMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=signInButtonClickMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=txRecordButtonClickMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=txButtonClickMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=taskButtonClickMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=answerButtonClickMsgDeal(id,msg,parameter);
		if(ret) 
			return ret;
		ret=backButtonClickMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=syncTxListDataSucMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=syncTxListDataFailMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=syncTxApplySucMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=syncTxApplyFailMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=selectTxGoldButtonClickMsg(id, msg, parameter);
		if(ret) 
			return ret;
		ret=userHeadButtonClickMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;
		ret=headBindWeixinSucMsgDeal(id, msg, parameter); 
		if(ret) 
			return ret;
		ret=txBindWeixinSucMsgDeal(id, msg, parameter); 
		if(ret) 
			return ret;	
		//重新选择提现方式的后续流程回调
		ret=withdrawFailPopRetryMsgHandle(id,msg,parameter);
		if(ret) 
			return ret;	
		ret=accountVerifySucMsgHandle(id,msg,parameter);
		if(ret) 
			return ret;	
		ret=bindWeixinFailMsgDeal(id, msg, parameter);
		if(ret) 
			return ret;	
		return false;
	}
	//打开页面
	public boolean openTxPageMsgDeal(String id, String msg, Object parameter) {
		// The view is opened before the ad and the sync start, so both run with the page already
		// shown.
		if(msg.equals(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE)) {
			WithdrawalPageView withdrawalPageView=(WithdrawalPageView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalPageView);
			withdrawalPageView.openTxPage();
			//打开页面同时打开插屏广告
			openInterstitialAd();
			//打开页面的同时同步用户数据
			sendMsgStartDownload();
			return true;
		}
		return false;
	}
	//页面初始化消息回调
	public boolean pageInitMsgDeal(String id, String msg, Object parameter) {
		// Runs on this page's PAGE_OPEN. It sends the list request first and then fills local
		// values. The rules text is set here and set again when the list sync succeeds. The count
		// becomes a string by concatenation, so 3 becomes "3".
		if(msg.equals("PAGE_OPEN")&&id.equals(WithdrawalPageView.WITHDRAWAL_PAGE_CODE)) {
			//发送消息请求数据列表
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_LIST_MSG,"","","");
			//获取页面工具
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setUserGold();
			withdrawalPageTool.setUserInfo();
			//获取view设置未领取任务
			WithdrawalPageView withdrawalPageView=(WithdrawalPageView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalPageView);
			UnclaimedTaskCountModel unclaimedTaskCountModel=(UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
			withdrawalPageView.setUnclaimedTask(unclaimedTaskCountModel.getCount()+"");
			WithdrawalGoldManageModul withdrawalGoldManageModul=(WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine.WithdrawalGoldManageModul);
			SystemTool.LogWarn("规则描述："+withdrawalGoldManageModul.getRuleDesc());
			withdrawalPageView.setRule(withdrawalGoldManageModul.getRuleDesc());
			return true;
		}
		return false;
	}
	public boolean selectTxGoldButtonClickMsg(String id, String msg, Object parameter) {
		// The parameter must be the ItemData of the clicked row, because the cast fails for
		// anything else; the tool records it as the selected amount.
		if(msg.equals("LIST_CLICK_ITEM")&&id.equals(WithdrawalPageView.TX_LIST_CODE)) {
			ItemData itemData=(ItemData)parameter;
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setSelectGold(itemData);
			return true;
		}
		return false;
	}
	//打开提现记录消息回调
	public boolean txRecordButtonClickMsgDeal(String id, String msg, Object parameter) {
		// Opens the record page directly through UIManager instead of by sending a message.
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.TX_RECORD_CODE)) {
			UIManager manager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			manager.openPage(WithdrawalRecordView.TX_RECORD_PAGE_CODE);
			return true;
		}
		return false;
	}
	//用户头像点击消息回调
	public boolean userHeadButtonClickMsgDeal(String id, String msg, Object parameter) {
		// An unbound user is sent to the WeChat bind with userHeadKey as the id, so the later
		// success returns to headBindWeixinSucMsgDeal; a bound user goes to the settings page.
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.USER_HEAD_CODE)) {
			SystemTool.LogWarn("头像点击");
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			boolean isBind=personInfoRecord.isBindWeChat();
			if(!isBind) {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.BIND_WEIXIN_MSG,userHeadKey,"","");
			}else {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_SET_PAGE,userHeadKey,"","");
			}
			return true;
		}
		return false;
	}
	//用户头像点击绑定微信成功后消息回调
	public boolean headBindWeixinSucMsgDeal(String id, String msg, Object parameter) {
		// Refreshes only the head icon, from PersonInfoRecord, after the bind that the head click
		// started.
		if(msg.equals(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_SUC)&&id.equals(userHeadKey)) {
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			WithdrawalPageView withdrawalPageView=(WithdrawalPageView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalPageView);
			SystemTool.LogWarn("用户头像"+personInfoRecord.getUserIcon());
			withdrawalPageView.setUserHead(personInfoRecord.getUserIcon());
			return true;
		}
		return false;
	}
	//绑定微信失败消息回调
	public boolean bindWeixinFailMsgDeal(String id, String msg, Object parameter) {
		// Matches the failure message whatever its id, so binds started by the head click and by a
		// withdrawal both end here. The parameter must be a Map with an errMsg entry, and an empty
		// errMsg is replaced by a default retry text.
		if(msg.equals(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_FAIL)) {
			Map<String,String> map=(Map<String,String>)parameter;
			String errCode=map.get("errCode");
			String errMsg=map.get("errMsg");
			errMsg=errMsg.equals("")?"绑定微信失败，请重试":errMsg;
			TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo(errMsg);
			
			// The popup fields are set before showSureTipsPage and cleared right after it.
			tipsManage.setSureText("确定");	
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			return true;
		}
		return false;
	}
	
	//立即提现微信授权完成后消息回调
	public boolean txBindWeixinSucMsgDeal(String id, String msg, Object parameter) {
		// Continues the withdrawal through the same goTx call that the button uses, once the bind
		// tagged with lijiTxKey succeeds.
		if(msg.equals(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_SUC)&&id.equals(lijiTxKey)) {
			SystemTool.LogWarn("开始提现了");
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.goTx();
			return true;
		}
		return false;
	}
	
	/**
	 * Matches only id "WithdrawalPageTool". The parameter is the chosen way as a String, and it is
	 * stored on the tool before verification opens so that accountVerifySucMsgHandle can read it
	 * back through getWithdrawWay.
	 */
	protected boolean withdrawFailPopRetryMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		// 处理重新选择提现方式的后续流程回调
		if(id.equals("WithdrawalPageTool")&&msg.equals("WithdrawAccountChangeSucMsg")) {
			String way=(String)parameter;	
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setWithdrawWay(way);	
			withdrawalPageTool.sendOpenAccountVerifyPopMsg(way);
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * The way saved by withdrawFailPopRetryMsgHandle becomes the default account and is written to
	 * file before the apply request is sent, so it is saved even if the request later fails.
	 */
	protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		// 账户验证成功后保存默认提现方式并发起提现
		if(id.equals("WithdrawalPageTool")&&msg.equals("AccountVerifySucMsg")) {	
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setDefualtAccount(withdrawalPageTool.getWithdrawWay());
			personInfoRecord.writeFile();
			//发送请求提现消息
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_APPLY_MSG, "","","");
			isHandle = true;
		}
		return isHandle;
	}
	public boolean txButtonClickMsgDeal(String id, String msg, Object parameter) {
		// goTx is the entry to the withdrawal flow; binding and account checks follow from the
		// messages handled above.
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.GO_TX_BUTTON_CODE)) {
			SystemTool.LogWarn("立即提现按钮点击消息");
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.goTx();
			return true;
		}
		return false;
	}
	public boolean taskButtonClickMsgDeal(String id, String msg, Object parameter) {
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.TASK_BUTTON_CODE)) {
			// Opens the task page with an empty pageTypeCode.
			HashMap<String,Object> map=new HashMap<String,Object>();
			map.put("pageTypeCode", "");
			TaskPageOpenTool tool=(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
			tool.openTaskPage(map );
			return true;
		}
		return false;
	}
	public boolean signInButtonClickMsgDeal(String id, String msg, Object parameter) {
		// Opens the sign-in page by message, with "V7SignInPageId" as the id.
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.SIGNIN_BUTTON)) {
			Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen","V7SignInPageId","","");
			return true;
		}
		return false;
	}
	public boolean answerButtonClickMsgDeal(String id, String msg, Object parameter) {
		// The answer tab goes to the home page, as the back button does.
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.ANSWER_BUTTON_CODE)) {
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE,"","","");
			return true;
		}
		return false;
	}
	public boolean backButtonClickMsgDeal(String id, String msg, Object parameter) {
		if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalPageView.BACK_BUTTON_CODE)) {
			// openTxPage closed every other page, so back leads to the home, as the answer tab does.
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE,"","","");
			return true;
		}
		return false;
	}
	public boolean syncTxListDataSucMsgDeal(String id, String msg, Object parameter) {
		// Both success and failure call setTxList, so the list is filled either way; only success
		// also refreshes the rules text from the model.
		if(msg.equals(BzMsgKeyDefine.SYNC_TX_LIST_SUC_MSG)) {
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setTxList();	
			WithdrawalPageView withdrawalPageView=(WithdrawalPageView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalPageView);
			WithdrawalGoldManageModul withdrawalGoldManageModul=(WithdrawalGoldManageModul) Factoray.getInstance().getModel(BzDefine.WithdrawalGoldManageModul);
			SystemTool.LogWarn("规则描述："+withdrawalGoldManageModul.getRuleDesc());
			withdrawalPageView.setRule(withdrawalGoldManageModul.getRuleDesc());
			return true;
		}
		return false;
	}
	public boolean syncTxListDataFailMsgDeal(String id, String msg, Object parameter) {
		if(msg.equals(BzMsgKeyDefine.SYNC_TX_LIST_FAIL_MSG)) {
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setTxList();	
			return true;
		}
		return false;
	}
	public boolean syncTxApplySucMsgDeal(String id, String msg, Object parameter) {
		// Gold and user info are refreshed before the popup, so the page shows the balance after
		// the apply.
		if(msg.equals(BzMsgKeyDefine.SYNC_TX_APPLY_SUC_MSG)) {
			WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			withdrawalPageTool.setUserGold();
			withdrawalPageTool.setUserInfo();
			TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			String content="提现申请已提交/n请耐心等待财务打款，预计1~3个工作日审核到账";
			tipsManage.setTitle("温馨提示");
			tipsManage.setTipsInfo(content);	
			tipsManage.setSureText("确定");	
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			return true;
		}
		return false;
	}
	public boolean syncTxApplyFailMsgDeal(String id, String msg, Object parameter) {
		// The popup text is the error kept by the UserWithdrawalApply model; unlike the success
		// popup, no title is set here.
		if(msg.equals(BzMsgKeyDefine.SYNC_TX_APPLY_FAIL_MSG)) {
			UserWithdrawalApply userWithdrawalApply=(UserWithdrawalApply)Factoray.getInstance().getModel(BzDefine.UserWithdrawalApply);
			TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			String content=userWithdrawalApply.getErrorWarn();
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("确定");	
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			return true;
		}
		return false;
	}
	private void openInterstitialAd() {
		// Loads the interstitial ad page by its name through UIManager.
		UIManager manager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.loadPage("提现页插屏广告");
	}
	
	protected void sendMsgStartDownload() {
		// init() comes first in the chain; the sync uploads the UserData model under
		// userInfoIdCard.
		DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
		//打开页面，同步数据
		dataSyncTool.init().setSyncIdCard(userInfoIdCard).setModelKey(UserData.objKey).setSyncType("upload").startSync();
		
	}
}
