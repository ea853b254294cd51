/*
 * Fills the recommended-task area of the sign-in compliance page. On page open or on the change
 * button it shows a loading indicator, sets isDetetion and asks PlanetLandTool for a task. The
 * RecommendTaskMsg reply carries a task key, which is looked up in AllTaskExecuteManage and shown,
 * or a toast appears when there is nothing to recommend. isDetetion makes sure only replies to
 * this component's own requests are handled, and the stored taskBase is what the play button
 * opens.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.signIn.V7SignInTaskRecommendManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

public class V7SignInTaskRecommendHandle extends ComponentBase {
	/**
	 * Set before each request and cleared on the reply; replies that arrive while it is false
	 * return false and are left to other components.
	 */
	protected boolean isDetetion = false;
	/**
	 * The tool is fetched once, when the component is constructed.
	 */
	protected PlanetLandTool planetLandTool= (PlanetLandTool)Factoray.getInstance().getTool("PlanetLandTool");
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		//每个组件自己处理的消息规则
		if(!isHandle) {
			isHandle = pageOpenMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle) {
			isHandle = changeIndexMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle) {
			isHandle = clickMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle) {
			isHandle = completeMsgHandle(id,msg,parameter);
		}

		return isHandle;
	}
	
	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		// Listens to the PAGE_OPEN of the compliance page itself.
		if(id.equals("7.0签到任务达标页") && msg.equals("PAGE_OPEN")) {
			pageOpenHelper();
			
			isHandle = true;
		}
			
		return isHandle;
	}
	
	protected boolean clickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(id.equals("任务内容层-立即试玩按钮") && msg.equals("MSG_CLICK")) {
			//打开任务详情页
			TaskOpenHelperTool taskOpenTools = (TaskOpenHelperTool)com.seltarel.land.frame.base.Factoray.getInstance().getTool("TaskOpenHelperTool");
			// taskBase stays null until a reply resolves to a task; a click before then does
			// nothing but is still reported handled.
			if (taskBase != null) {
				taskOpenTools.openDetailPage(taskBase.getObjKey());
			}
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * The last resolved recommendation. An empty key leaves the previous value in place, while a
	 * key that no longer resolves sets it to null.
	 */
	protected TaskBase taskBase;
	protected boolean changeIndexMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(id.equals("任务描述层-换一换") && msg.equals("MSG_CLICK")) {
			loaddingShow("加载中...");
			isDetetion = true;
			//拉取数据
			planetLandTool.getRecommendTaskChange("allTypes");

			isHandle = true;
		}
		return isHandle;
	}
	
	
	//收到推荐数据了 开始展示 没有可推荐的任务时给一个提示
	protected boolean completeMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		// Matches on msg alone, so the isDetetion check is what limits it to this component's own
		// requests.
		if(msg.equals("RecommendTaskMsg")) {
			//必须推拉数据后  才展示 否则不展示也不提示
			if(isDetetion) {
				isDetetion = false;
				//关闭 本页面进度
				loaddingClose();
			}else {
				return false;
			}
			
			//成功后  刷新界面
			String taskObjKey = (String)parameter;
			// An empty key means there is nothing to recommend; the message is consumed after the
			// toast.
			if(SystemTool.isEmpty(taskObjKey)) {
				TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("暂无可推荐的任务");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
				return true;
			}
			
			AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage)com.seltarel.land.frame.base.Factoray.getInstance().getModel("AllTaskExecuteManage");
			taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
			
			if (taskBase == null) {
				//弹出提示
				TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("暂无可推荐的任务");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
				return true;
			}
			//任务描述
			V7SignInTaskRecommendManage.setTaskInfo(taskBase);
			
			isHandle = true;
		}
		
		return isHandle;
	}
	
	protected void pageOpenHelper() {
		// Same sequence as the change button, except that it calls getRecommendTask instead of
		// getRecommendTaskChange.
		loaddingShow("加载中...");
		isDetetion = true;
		//拉取数据
		planetLandTool.getRecommendTask("allTypes");
	}
}
