/*
 * Drives the sign-in task compliance page: opening it, its back button, sync completion and a
 * pass-through close message, tried in that order by receiveMsg until one claims the message. The
 * shared field day holds the sign-in day number. It is set on open, either from a HashMap's
 * "signInCount" or by matching today's yyyyMMdd date against the SignInGroup list, and it then
 * selects the SignInData that fills the page text and extra bonus. Opening by click only requests
 * a sync, and the page is filled when the sync-complete message arrives while the page is shown.
 * The bonus is shown only when the SignInGroup and SignInGroupBonusMange start and end dates
 * match.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.signIn.V7SignInTaskCompliancePageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class V7SignInTaskCompliancePageHandle extends ComponentBase {
	/**
	 * Day number shared by the open, refresh and back handlers; it starts at 1 and every open
	 * message overwrites it, with 0 when today has no entry in the list.
	 */
	protected int day = 1;
	
	
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		//灵敏度针对每个界面专用，首先原则上不同界面不能监听同一个东西
		//同一个界面不同组件如果都处理同一个消息，那么又要重复判定大致是属于哪个组件要处理的消息才行，否则会互相处理掉
		boolean isHandle = false;
		
		// The first handler that returns true stops the chain, so the order decides which handler
		// gets a message that could match more than one.
		if(!isHandle) {
			isHandle = pageOpenMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = backPageCLickMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle) {
			isHandle = syncCompleteMsgHandle(id,msg,parameter);
		}
		
		//通透消息
		if(!isHandle) {
			// Tried last; it matches on msg alone and ignores id, so any sender of that message
			// closes the page.
			isHandle = closeSignInTaskCompliancePageMsg(id,msg,parameter);
		}
		
		return isHandle;
	}
	
	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(id.equals("V7SignInPageId") && msg.equals("V7SignInTaskCompliancePageOpenMsg")) {
			//支持两种参数
			if(parameter instanceof HashMap) {//签到完成后的效果直接在这里处理
				//已签天数
				day = (Integer)((HashMap)parameter).get("signInCount");
				V7SignInTaskCompliancePageManage.openPage();
				//ui打开
				pageOpenHelper();
				
				// The page is filled first, then the count is broadcast to the listeners of the
				// init message.
				sendSignInitMsg();
			}else
			//点击打开 应该先判定当前是否能完成
			if(parameter instanceof ControlMsgParam) {
				// A result of 0 means today is not in the sign-in list, so the page stays closed,
				// but the message is still reported as handled.
				day = getNowDay();
				if(day > 0) {
					V7SignInTaskCompliancePageManage.openPage();
					//和同步任务一起走，保证唯一
					Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncMsg","V7SignInPageId","","");
				}
			}

			isHandle = true;
		}
			
		return isHandle;
	}
	
	protected boolean backPageCLickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		//原则1：不能超出本组件以外的东西，比如myid要自己命名（使用注入式）
		if(id.equals("7.0签到任务达标页-title层-返回按钮") && msg.equals("MSG_CLICK")) {
			//返回按钮点击走到这里，统一使用关闭界面的方法，就是向不同界面去发响应的关闭消息
			//通透和原地 两条线，单链跳转的只会是本层和上一层 ，而且是单链，点返回的时候只需要关闭当前层向上跳转就行了。就是断开当前链另外一段和上一层
			
			//还能领取时不关闭，给用户一个提示
			if(judgeDayIsCanSignIn()) {//可以领取 那么反着来  返回不领取
				// While the reward can still be claimed, back shows a 3-second toast with that
				// day's receive description instead of closing the page.
				TipsManage Tips = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				Tips.setTipsInfo(getSignInData(day).getReceiveDes());
				Tips.setCountDown(3);
				Tips.showToastTipsPage();
				
			}else {
				//去关闭界面
				V7SignInTaskCompliancePageManage.closePage();
			}
			
			isHandle = true;
		}

		return isHandle;
	}
	
	//任务达标领取签到成功后 把本任务达标页面关闭
	protected boolean closeSignInTaskCompliancePageMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(msg.equals("CloseSignInTaskCompliancePageMsg")) {
			V7SignInTaskCompliancePageManage.closePage();
			isHandle = true;
		}
		
		return isHandle;
	}

	protected boolean syncCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(id.equals("V7SignInPageId") && msg.equals("V7SignInPageSyncCompleteMsg")) {
			//只有本页面打开时才处理同步完成消息
			UIManager uiManage = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			// When the page is not shown this returns false, so the message falls through to the
			// close handler, which does not match it.
			if (uiManage.isPageIn("7.0签到任务达标页")) {
				sendSignInitMsg();
				//ui刷新
				pageOpenHelper();
				
				isHandle = true;
			}
		}
		
		return isHandle;
	}
	
	private void sendSignInitMsg() {
		//已签天数
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("signInCount", day);
		Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncCompleteInitMsg","V7SignInPageId","",map);
	}
	
	protected void pageOpenHelper() {
		SignInData signInData = null;
		SignInGroup signInGroup = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
		// The loop does not break, so if several entries share the day number the last one wins;
		// for example, with day 3 the entry whose days is "3" is chosen.
		for (int i = 0 ; i < signInGroup.getSignInList().size() ; i++) {
			SignInData item = signInGroup.getSignInList().get(i);
			if (Integer.parseInt(item.getDays()) == day) {//天数确认后
				signInData = item;
			}
		}
		
		V7SignInTaskCompliancePageManage.setOneDes(signInData.getTitleDes1());
		V7SignInTaskCompliancePageManage.setTwoDes(signInData.getTitleDes2());
		V7SignInTaskCompliancePageManage.setThreeDes(signInData.getTitleDes3());
		V7SignInTaskCompliancePageManage.setFourDes(signInData.getTitleDes4());
		//把额外奖金填上去  ,要验证进入后是否拉取到的signInGroupBonusDatas和本次签到的signInGroup数据匹配，如果匹配，那么额外奖金就是signInGroupBonusDatas里对应day的奖励返回宝石数
		if(checkStartAndEnd(signInGroup)) {
			float extraMoney = getExtraMoney(signInData.getDays());
			String bigMoney = BzSystemTool.floatConvertInteger(extraMoney);
			V7SignInTaskCompliancePageManage.setBigMoney(bigMoney);
		}else {
			V7SignInTaskCompliancePageManage.setBigMoney("0");
		}
	}
	//验证 活动总数据的起止日期和本次签到的数据起止日期是一期？如果是一期，那么就是要显示数字的
	public static boolean checkStartAndEnd(SignInGroup signInGroup) {
		boolean isHandle = false;
		
		String startDate = signInGroup.getStartDate();
		String endDate = signInGroup.getEndDate();
		
		String groupBonusStartAndEnd = getGroupBonusStartAndEnd();
		//判定两个是否相同
		try {
			// Example: a bonus string "A_B" matches a group whose start is A and end is B. Any
			// exception in this block, such as a null group date or fewer than two parts, is
			// swallowed and leaves the result false.
			String[] split = groupBonusStartAndEnd.split("_");
			String startDateGroupBonus = split[0];
			String endDateGroupBonus = split[1];
			
			if(startDate.equals(startDateGroupBonus) && endDate.equals(endDateGroupBonus)) {
				isHandle = true;
			}
		}catch(Exception e) {}
		
		return isHandle;
	}
	
	//拼接活动的起止日期，格式为 起始_结束
	protected static String getGroupBonusStartAndEnd() {
		SignInGroupBonusMange mange = (SignInGroupBonusMange)Factoray.getInstance().getModel("SignInGroupBonusMange");
		
		String startDate = mange.getStartDate();
		String endDate = mange.getEndDate();

		// Null dates are concatenated as the text "null", so they fail the comparison in
		// checkStartAndEnd.
		return startDate + "_" + endDate;
	}
	
	//提供关键字days 获取本次签到对应的的奖励宝石值 多发的宝石值
	private Float getExtraMoney(String days) {
		SignInAmplificationTool tool = (SignInAmplificationTool)Factoray.getInstance().getTool("SignInAmplificationTool");
		
		// The tool returns the bonus as text; a non-numeric value makes parseFloat throw.
		return Float.parseFloat(tool.getSignInExtraBonusRewards(days));
	}
	
	
	protected boolean judgeDayIsCanSignIn() {
		SignInGroup dataObj = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
		ArrayList<SignInData> signInList = dataObj.getSignInList();
		int len = signInList.size();
		
		SignInData signInData = null;
		//拿到今天的天数 用这个到相应数据中拿数据 
		String date = getDayDate();
		// Only the first entry whose date equals today is used.
		for (int i = 0 ; i < len ; i++) {
			SignInData signData = signInList.get(i);
			String dateStr = signData.getDate();
			if (dateStr.equals(date)) {
				signInData = signData;
				break;
			}
		}
		//找到了今天
		if (signInData != null) {
			//判定当前是否已经 完成任务数量
			TodaySignInData todaySignInData = (TodaySignInData)Factoray.getInstance().getModel("TodaySignInData");
			// Claimable only when today's completed task count reaches the entry's taskNum and the
			// entry is not yet marked completed.
			if(todaySignInData.getSignInTaskList().size() >= signInData.getTaskNum()) {//说明以及满足了条件
				//再判定当前是否已经领取
				if(!signInData.isSignInCompleted()) {
					//那么可以领取
					return true;
				}
			}
		}
		return false;
	}
	
	protected int getNowDay() {
		SignInGroup dataObj = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
		ArrayList<SignInData> signInList = dataObj.getSignInList();
		int len = signInList.size();
		
		//拿到今天的天数 用这个到相应数据中拿数据 
		String date = getDayDate();
		for (int i = 0 ; i < len ; i++) {
			SignInData signData = signInList.get(i);
			String dateStr = signData.getDate();
			if (dateStr.equals(date)) {
				// Returns the days value of the first entry dated today; a non-numeric value
				// throws NumberFormatException.
				return Integer.parseInt(signData.getDays());
			}
		}
		
		return 0;
	}
	
	protected String getDayDate() {
		Date date = new Date();
		// This format must match the date strings in SignInData; it uses the device's default time
		// zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = dateFormat.format(date);
        
        return dateString;
	}
	
	protected SignInData getSignInData(int num) {
		SignInGroup signInGroup = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
		ArrayList<SignInData> list = signInGroup.getSignInList();
		
		for (int i = 0 ; i < list.size() ; i ++) {
			SignInData data = list.get(i);
	    // Returns the first entry with that day number, or null when none matches.
	    if(num == Integer.parseInt(data.getDays())){
	      return data;
	    }
	  }
	  return null;
	}
}
