/*
 * Handles back-key messages: receiveMsg turns a message id and text into an event key, and
 * commonReturnLastPage acts only when EventBind binds that key to its own function key. It refuses
 * to go back on listed pages or while a listed popup is visible, otherwise asks UIManager to pop a
 * page, and when nothing can be popped it asks for a second press and exits the app if that press
 * comes within two seconds.
 */
package com.frame.abs.business.controller.base.SystemMoudle;

import android.widget.Toast;

import com.frame.abs.business.controller.EventBind;
import com.frame.abs.business.tool.MessageToEvent;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统模块管理
 */
public class SystemModuleManage extends BussinessObjectBase {
	/**
	 * Matched by exact view key against both the current page and popup controls.
	 */
	private List<String> notCanReturnPageList=new ArrayList<String>();//不能回退的页面

	public SystemModuleManage() {
        this.notCanReturnPageList.add("loding页");
        this.notCanReturnPageList.add("隐私协议弹窗页");
        this.notCanReturnPageList.add("闪屏页-顶层");
        this.notCanReturnPageList.add("确定取消提示弹窗模板");
        this.notCanReturnPageList.add("确定提示弹窗模板");
        this.notCanReturnPageList.add("倒计时提示弹窗");
        this.notCanReturnPageList.add("新人看视频弹窗");
        this.notCanReturnPageList.add("答题页");
        this.notCanReturnPageList.add("7.0签到引导弹窗");
        this.notCanReturnPageList.add("5.2任务页");
        this.notCanReturnPageList.add("提现提示弹窗");
        this.notCanReturnPageList.add("任务拉活弹窗");
    }

	int iBackCount=0;//无法回退时的返回次数计数
	/**
	 * Time of the first press that could not go back; the exit window is measured from it.
	 */
	private long exitTime=0;
	@Override
	protected void receiveMsg(String id, String msg, Object parameter) {
		MessageToEvent msgToevent = (MessageToEvent) Factoray.getInstance()
				.getTool("MessageToEvent");
		String eventKey = msgToevent.getEventKey(id, msg);
		this.commonReturnLastPage(eventKey,parameter,id);

	}

	/**
	 * 通用返回上一页，无法返回时2秒内连续按两次退出程序
	 * 
	 * @param eventKey
	 * @param parameter
	 */
	private void commonReturnLastPage(String eventKey, Object parameter, String id) {
		String funkey = "SystemModuleManage.commonReturnLastPage";
		EventBind eventBind = (EventBind) Factoray.getInstance().getTool(
				"EventBind");
		if (funkey.equals(eventBind.getFunctionKey(eventKey))) {
			UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			String pageId = uiManager.getCurrentView();
			if (this.notCanReturnPageList.contains(pageId) || isNoReturnToastShown(uiManager)){
				return;
			}
			boolean ret= uiManager.backPage();
			if (ret){
				return;
			}
			if(!ret){
				iBackCount++;
				// Example: a first failed press at 10000 ms shows the toast and stores 10000; a
				// second at 11500 exits, while one at 12500 only resets the count, so the next
				// press shows the toast again.
				if(iBackCount>=2){
					if(SystemTool.currentTimeMillis()-exitTime<2000){
						SystemTool.exit();
					}
					iBackCount=0;
				}else if(iBackCount==1){
					Toast.makeText(EnvironmentTool.getInstance().getActivity(), "连续再按一下退出程序", Toast.LENGTH_SHORT).show();
					exitTime = SystemTool.currentTimeMillis();
				}
				
			}
		}
	}

	/**
	 * Popups opened as toast windows (TipsManage's templates) never enter the page stack that
	 * getCurrentView reads, so a shown one is looked up by its own key.
	 */
	private boolean isNoReturnToastShown(UIManager uiManager) {
		for (String key : this.notCanReturnPageList) {
			// Keys already in the page stack are skipped; only controls outside it are checked for
			// a visible view.
			if (!uiManager.isPageIn(key)) {
				UIBaseView toast = FactoryUI.getInstance().getControl(key);
				if (toast != null && toast.getView() != null && toast.getView().isShown()) {
					return true;
				}
			}
		}
		return false;
	}
}
