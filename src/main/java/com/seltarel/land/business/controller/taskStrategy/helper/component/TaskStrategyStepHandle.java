/*
 * Builds the step list for the strategy page and fetches the steps' files through an apply, start
 * and complete exchange with ResourceFileDownloadHandle. On page open it resets its data, builds
 * steps from the task, shows either the list or an empty state, gathers every step's FileDownload
 * objects and applies for that many downloads. When the apply reply comes back, each object in the
 * reply's list is filled from the gathered list at the same index and the download is started. On
 * completion the displayed steps are refreshed and the downloader is told to clear. Every message
 * sent or accepted carries assetApplyIdFlag, so replies meant for other requesters are ignored.
 */
package com.seltarel.land.business.controller.taskStrategy.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.taskStrategy.TaskStrategyStepShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务攻略步骤模块
 * 监听页面打开消息
 * 监听申请下载成功消息
 * 监听下载全部完成消息
 */
public class TaskStrategyStepHandle extends ComponentBase{

	/**
	 * Files from all steps, in step order; the apply reply's list is matched to it by index, so it
	 * must stay unchanged between the apply and the reply. It is cleared on completion and on
	 * every page open.
	 */
	protected ArrayList<FileDownload> fileDownloadObjList = new ArrayList<>();
	
	/**
	 * Sent as DOWNLOAD_FLAG on every outgoing message; a reply is handled only when it carries
	 * this value.
	 */
	protected String assetApplyIdFlag = "TaskStrategyStepHandleAssetApplyIdFlag";
	
	protected TaskStrategyStepShowManage pageManageObj;
	
	/**
	 * Replaced with a new list on each page open rather than cleared in place.
	 */
	protected ArrayList<TaskTextStrategyInfo> stepList = new ArrayList<TaskTextStrategyInfo>();
	
	//构造方法--初始化信息
	public TaskStrategyStepHandle() {
		pageManageObj = (TaskStrategyStepShowManage)(Factoray.getInstance().getTool("TaskStrategyStepShowManage"));
	};
	
	@Override
	public boolean receiveMsg(String idCard, String msgName, Object objParam) {
		boolean result = false;
		result = pageOpenMsgHandle(idCard,msgName,objParam);
		if(!result) {
			result = applyDownloadSucMsgHandle(idCard, msgName, objParam);
		};
		if(!result) {
			result = applyDownloadFinishMsgHandle(idCard, msgName, objParam);
		};
		return result;
	}
	
	/**
	 * 任务攻略页面打开消息处理
	 */
	protected boolean pageOpenMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		if(idCard.equals("TaskStrategyPageId") && msgName.equals("TaskStrategyPageOpenMsg")) {
			try {
				ControlMsgParam param = (ControlMsgParam)objParam;
				HashMap<String, Object> paramInfo = (HashMap<String, Object>)(param.getParam());
				String taskObjKey = (String)paramInfo.get("taskObjKey");
				if(SystemTool.isEmpty(taskObjKey)) {
					return false;
				};
				//获取此key对应的任务对象
				AllTaskExecuteManage allTask = (AllTaskExecuteManage)(Factoray.getInstance().getModel("AllTaskExecuteManage"));
				TaskBase taskObj = allTask.getTaskObj(taskObjKey);
				if(taskObj == null) {
					return false;
				};
				//清空数据
				initData();
				//设置信息供页面显示使用
				setStep(taskObj);
				result = true;
			}catch (Exception e) {
				this.showErrTips("攻略步骤处理类", "攻略步骤处理类-任务攻略页打开消息处理-控件消息参数错误");
			}
		};
		return result;
	};
	
	/**
     * 申请文件下载成功消息处理
     */
    protected boolean applyDownloadSucMsgHandle(String idCard, String msgName, Object objParam) {
    	boolean result = false;
    	if(idCard.equals("ResourceFileDownloadHandle") && msgName.equals("ResourceFileDownloadAppLySuc")) {
    		try {
    			ControlMsgParam param = (ControlMsgParam)objParam;
    			HashMap<String,Object> paramInfo = (HashMap<String,Object>)(param.getParam());
    			Object assetApplyId = paramInfo.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
    			// A reply without the flag makes equals throw, which lands in the catch and shows
    			// the parameter-error toast.
    			if(assetApplyId.equals(assetApplyIdFlag)) {
    				@SuppressWarnings("unchecked")
    				ArrayList<FileDownload> fileDownloadObjListClone = (ArrayList<FileDownload>)paramInfo.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
        			//将文件地址设置
        			for(int i = 0;i<fileDownloadObjListClone.size();i++) {
        				FileDownload fileDownload = fileDownloadObjListClone.get(i);
        				fileDownload.setStatus(fileDownloadObjList.get(i).getStatus());
        				fileDownload.setLocalSaveFile(fileDownloadObjList.get(i).getLocalSaveFile());
        				fileDownload.setHttpUrl(fileDownloadObjList.get(i).getHttpUrl());
        			}
        			//将其中待下载的文件添加进下载队列，并启动下载
        			sendStartDownloadAssetsMsg();
        			result = true;
    			};
    		}catch (Exception e) {
    			TipsManage tipsObj = (TipsManage)(Factoray.getInstance().getBussiness("TipsManage"));
    			tipsObj.setTipsInfo("任务信息展示列表页面处理业务,申请下载资源成功,传参错误");
    			tipsObj.showToastTipsPage();
    			tipsObj.clearPopupInfo();
    		};
    	};
    	return result;
    }
    
    /**
     * 下载资源申请后，下载资源结束，资源下载完成消息处理
     */
    protected boolean applyDownloadFinishMsgHandle(String idCard, String msgName, Object objParam) {
    	boolean result = false;
    	if(idCard.equals("ResourceFileDownloadHandle") && msgName.equals("ResourceFileDownloadComplete")) {
    		try {
    			ControlMsgParam param = (ControlMsgParam)objParam;
    			HashMap<String,Object> paramInfo = (HashMap<String,Object>)(param.getParam());
    			// Cast to String here, unlike the apply handler, so a non-String flag throws into
    			// the catch and shows the toast.
    			String assetApplyId = (String)paramInfo.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
    			if(assetApplyId.equals(assetApplyIdFlag)) {
    				//更新展示的步骤内容
    				updateStep();
    				//发送消息，文件下载完毕，可以清空信息了
    				sendDownloadFinishHandle();
    				result = true;
    			};
    		}catch (Exception e) {
    			TipsManage tipsObj = (TipsManage)(Factoray.getInstance().getBussiness("TipsManage"));
    			tipsObj.setTipsInfo("资源下载处理完成,传参错误");
    			tipsObj.showToastTipsPage();
    			tipsObj.clearPopupInfo();
    		};
    	};
    	return result;
    }
	
    /**
     * 设置步骤模块的信息
     */
    protected void setStep(TaskBase taskObj) {
    	//生成步骤列表展示信息
    	creatStepList(taskObj);
    	
    	// An empty step list shows the no-strategy view instead of the list.
    	if(!stepList.isEmpty()) {
    		pageManageObj.showList();
        	pageManageObj.setStepList(stepList);
    	}else {
    		pageManageObj.showNoStratrgy();
    	};
    	//将有待下载的文件添加进下载队列
    	for(int i = 0;i<stepList.size();i++) {
    		TaskTextStrategyInfo taskStrategyObj = stepList.get(i);
    		ArrayList<FileDownload> fileDownloadList = taskStrategyObj.getFileDownloadList();
    		if(!fileDownloadList.isEmpty()) {
    			fileDownloadObjList.addAll(fileDownloadList);
    		}
    	};
    	//发送消息，申请下载文件
    	if(!fileDownloadObjList.isEmpty()) {
    		sendApplyImageAssetsMsg(fileDownloadObjList.size());
    	};
    };
    
    /**
     * 更新步骤模块信息
     */
    protected void updateStep() {
    	//更新步骤内容
    	pageManageObj.updateStepList(stepList);
    	//清空等待下载列表
    	fileDownloadObjList.clear();
    };
    
    /**
     * 生成步骤模块数据
     * 根据不同的任务类型，生成步骤模块
     */
    protected void creatStepList(TaskBase taskObj) {
    	//不同的任务类型，步骤模块生成规则是不同的
    	//例如默认的通用应用程序类型的--->直接使用TaskTextStrategyInfo对象枚举即可
    	if(taskObj.getObjTypeKey().equals("appprogram")) {
    		AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskObj;
    		stepList.addAll(appprogramTaskInfo.getTaskTextStrategyInfoObjList());
    	}
    };
    
    /**
     * 发送消息，文件下载完毕，可以清空信息了
     */
    protected void sendDownloadFinishHandle() {
    	ControlMsgParam paramObj = new ControlMsgParam();
		HashMap<String,Object> paramInfo = new HashMap<String,Object>();
		// Carries only the flag, so the downloader can tell which request's data to drop.
		paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
		paramObj.setParam(paramInfo);
		//通知ResourceFileDownloadHandle清空信息
		Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart", "ResourceFileDownloadHandle", "", paramObj);
    }
    
    /**
     * 发送消息申请下载
     * @param imageAssetsLength
     */
    protected void sendApplyImageAssetsMsg(int imageAssetsLength) {
    	//初始化信息
		ControlMsgParam paramObj = new ControlMsgParam();
		HashMap<String,Object> paramInfo = new HashMap<String,Object>();
		paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
		// Requests as many downloads as files were gathered from the steps.
		paramInfo.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH, imageAssetsLength);
		paramObj.setParam(paramInfo);
		//申请下载文件
		Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLy", "ResourceFileDownloadHandle", "", paramObj);
    };
    
    /**
     * 根据申请结果，将待下载文件放进下载队列，并且启动下载
     */
    protected void sendStartDownloadAssetsMsg() {
    	//初始化信息
		ControlMsgParam paramObj = new ControlMsgParam();
		HashMap<String,Object> paramInfo = new HashMap<String,Object>();
		// Only the flag is sent; the file details were written into the objects of the reply's
		// list, not sent again here.
		paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
		paramObj.setParam(paramInfo);
		//启动下载
		Factoray.getInstance().getMsgObject().sendMessage("ResourceFileClearStart", "ResourceFileDownloadHandle", "", paramObj);
    };
    
    /**
	 * 初始化模块数据
	 */
    protected void initData() {
    	// Resets both lists so a page reopened for another task starts with no steps and no
    	// pending files.
    	this.stepList = new ArrayList<TaskTextStrategyInfo>();
    	fileDownloadObjList.clear();
	};
}
