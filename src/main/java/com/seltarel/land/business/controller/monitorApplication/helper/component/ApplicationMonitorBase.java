/*
 * Drives periodic polling for a subclass. A start message addressed to the subclass's
 * receiveObjKey calls initData, checks the settings and opens a timer named after that key. On
 * each tick the timer closes itself if isCustomStop or the page check says stop; otherwise it
 * calls timeToolHandle when isTimeToolHandle allows. Replies addressed to idCard clear isNetWork,
 * and a confirm from the retry popup runs timeToolHandle once directly. isRun stops a second start
 * from opening another timer while one is running.
 */
package com.seltarel.land.business.controller.monitorApplication.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
	应用监听类
	执行流程：
		1、继承该类编写相关参数数据
		2、发送开始监听消息（MonitorApplicationStart）
		3、接收到开启监听消息触发，启动监听
		4、当获得结果或者当前页面不处监听页面时，暂停监听，或者执行网络请求，根据返回数据决定是否继续监听或者暂停监听
	注意：注意执行网络请求，可能出现没执行网络请求前，就已经倒计时结束，此时再发起网络请求就会出现问题，因此需要对此做处理
 **/
public abstract class ApplicationMonitorBase extends ComponentBase {
	/** 是不是正在执行网络请求 **/
	protected boolean isNetWork = false;
	/** 接收主体的类型key **/
	protected String receiveObjKey = "";
	/** 获取结果的总次数，小于0时为未设置 **/
	protected int allNum = -1;
	/** 获取结果的间隔时间 **/
	protected int muchGetNum = 0;
	/** 倒计时最开始的延迟时间 **/
	protected int delayTime = 0;
	/** 指定的页面uiCode，执行时，不在指定页面，则停止，在指定页面则开始，避免其他页面继续执行，无该列表时，不参与计算 **/
	protected ArrayList<String> pageUICode = new ArrayList<String>();
	/** 请求数据组装唯一标识 **/
	protected String idCard = "";
	/** 是否正在执行 **/
	protected boolean isRun = false;

	/** 定时工具对象 **/
	protected TimerTool timerTool;
	
	@Override
	public boolean receiveMsg(String reciveObjKey, String msgKey, Object obj) {
		boolean isMsgExecute = false;
		
		// The handlers are tried in order, and the first match ends the chain.
		isMsgExecute = startMonitorHandle(reciveObjKey, msgKey, obj);
		if(!isMsgExecute)
			isMsgExecute = networkSucMsgHandle(reciveObjKey, msgKey, obj);
		if(!isMsgExecute)
			isMsgExecute = networkErrHandle(reciveObjKey, msgKey, obj);
		if(!isMsgExecute)
			isMsgExecute = networkErrResultHandle(reciveObjKey, msgKey, obj);

		return isMsgExecute;
	}
	
	/**
	 * 开启监听消息处理
	 **/
	protected boolean startMonitorHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMSgExecute = false;
		if(reciveObjKey.equals("MonitorApplicationId")
				&& msgKey.equals("MonitorApplicationStart")) {
			try {
				ControlMsgParam cnp = (ControlMsgParam) obj;
				// This compares against the field before startHandle re-runs initData, so a
				// subclass must set receiveObjKey earlier, as MonitorAwardResultHandle does in its
				// constructor.
				if(cnp.getReciveObjKey().equals(receiveObjKey)) { 
					startHandle();
					
					isMSgExecute = true;
				}
			} catch (Exception e) {
				showErrTips("ApplicationMonitorBase","（继承组件基类）监听基类-开始监听消息处理-参数错误");
			}
		
		}
		
		return isMSgExecute;
	}
	
	/**
	 * 网络请求成功处理
	 **/
	protected boolean networkSucMsgHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMSgExecute = false;
		if(reciveObjKey.equals(idCard)
				&& msgKey.equals("DataSynchronizerDowload")) {
			// The flag is cleared before the subclass hook so the next tick may issue a new
			// request.
			isNetWork = false;
			networkSucHandle();
			isMSgExecute = true;
		}
		
		return isMSgExecute;
	}
	
	/**
	 * 网络请求失败处理
	 **/
	protected boolean networkErrHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMSgExecute = false;
		if(reciveObjKey.equals(idCard)
				&& msgKey.equals("DataSynchronizerDowloadFail")) {
			// A failed request only clears the flag; the next tick retries if isTimeToolHandle
			// allows it.
			isNetWork = false;
				
			isMSgExecute = true;
		}
		return isMSgExecute;
	}
	
	/**
	 * 网络请求错误结果处理
	 **/
	protected boolean networkErrResultHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMSgExecute = false;
		if (reciveObjKey.equals("PopProcess")
				&& msgKey.equals("MonitorApplicationId_reuqest_error_确定消息")) {
			// This runs a request directly, outside the timer's tick schedule.
			timeToolHandle();
			
			isMSgExecute = true;
		}
		
		return isMSgExecute;
	}
	//----------------------------------------------------------
	
	/**
	 * 开始执行监听
	 **/
	protected void startHandle() {
		// initData runs first so the checks below see freshly set fields.
		initData();
		if(isOpenExamineTimeTool()) {
			// While isRun is true, a repeated start message re-initialises the data but keeps the
			// existing timer.
			if(!isTimerToolState()) {
				penTimeTool();
			}
		}
	}
	
	/**
	 * 初始化监听参数
	 **/
	public abstract void initData();
	
	/**
	 * 是否可以开启倒计时工具
	 **/
	protected boolean isOpenExamineTimeTool() {
		if(SystemTool.isEmpty(receiveObjKey)) {
			TipsManage tm = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tm.setTipsInfo("应用监听未设置接收方类型key");
			tm.showToastTipsPage();
			tm.clearPopupInfo();
			return false;
		}
		// Only negative counts count as unset; 0 passes this check.
		if(allNum < 0) {
			TipsManage tm = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tm.setTipsInfo("应用监听未设置执行总次数");
			tm.showToastTipsPage();
			tm.clearPopupInfo();
			return false;
		}
		// Only exactly 0 is rejected; a negative interval passes.
		if(muchGetNum == 0) {
			TipsManage tm = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tm.setTipsInfo("应用监听未设置执行间隔时间");
			tm.showToastTipsPage();
			tm.clearPopupInfo();
			return false;
		}
		if(SystemTool.isEmpty(idCard)) { 
			TipsManage tm = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tm.setTipsInfo("应用监听未设置身份ID");
			tm.showToastTipsPage();
			tm.clearPopupInfo();
			return false;
		}
		return true;
	}
	
	/**
	 * 指定倒计时执行
	 **/
	protected void penTimeTool() {
		// The tool key joins the TimerTool key with receiveObjKey, so each monitor subclass asks
		// the factory for its own named timer.
		timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_" + receiveObjKey);
		//设置时间倒计时的一些数据
		timerTool.setDelyTime(delayTime);
		timerTool.setSpaceTime(muchGetNum);
		timerTool.setRunCount(allNum);
		
		timerTool.setCallBack(new TimerTool.TimerCallback() {
			@Override
			public void onTimer(String objKey, int currentTimeUnit) {
				// A stop check that passes closes the timer, so one failed check ends polling
				// until the next start message.
				if(sStopWork()) {
					closeTimeTool();
				} else {
					//是否执行定时任务
					if(isTimeToolHandle()) {
						timeToolHandle();
					}
				}
				// When the reported tick value equals allNum or is 0, isRun is cleared so a later
				// start can open the timer again; the timer itself is not closed here.
				if(currentTimeUnit == allNum || currentTimeUnit == 0) {
					isRun = false;
				}
			}
		});
		timerTool.openTimer();
		// isRun is set only after openTimer, which is what isTimerToolState reports to
		// startHandle.
		isRun = true;
	}
	
	/**
	 * 是否停止后续的处理
	 **/
	protected boolean sStopWork() {
		return isCustomStop() || isNeedPage();
	}
	
	/**
	 * 是否自定义停止
	 **/
	public abstract boolean isCustomStop();
	
	/**
	 * 定时器是否正在执行
	 **/
	protected boolean isTimerToolState() {
		return isRun;
	}
	
	/**
	 * 当前页面是否不在指定页面中
	 */
	protected boolean isNeedPage() {
		// An empty list turns the page check off, so only isCustomStop can stop the timer.
		if(pageUICode.isEmpty()) 
			return false;
		
		UIManager uic = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		String uiCode = uic.getCurrentView();
		
		return !pageUICode.contains(uiCode);
	}
	
	/**
	 * 停止执行
	 **/
	protected void closeTimeTool() {
		// timerTool is set only in penTimeTool, and in the code shown this is called only from
		// that timer's callback.
		timerTool.closeTimer();
		isRun = false;
	}
	
	/**
	 * 是否执行倒计时定时任务
	 **/
	public abstract boolean isTimeToolHandle();
	
	/**
	 * 倒计时定时任务处理
	 **/
	public abstract void timeToolHandle();
	
	/**
	 * 网络请求成功处理
	 **/
	public abstract void networkSucHandle();
	
	//-----------------------------------------------------------------------------
	
	/**
	 * 开启异常弹窗
	 **/
	protected void openErrPop() {
		TipsManage tm = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
		tm.setTipsInfo("网络异常，请点击重试！");
		tm.setSureText("重试");
		// The retry handler matches a message key made of this user data plus a confirm suffix,
		// which ties the popup's button to networkErrResultHandle.
		tm.setUserData("MonitorApplicationId_reuqest_error");
		tm.showSureTipsPage();
		tm.clearPopupInfo();
	}
}
