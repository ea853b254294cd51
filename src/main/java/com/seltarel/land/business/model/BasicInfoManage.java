/*
 * Keeps the SDK install date and persists it as JSON, {"installTime": ...}, in BasicInfoManage.txt
 * under the official directory. The constructor loads the value from that file. setInstallTime
 * changes only memory, and the value reaches the file only when writeFile is called. Failures
 * while building or writing the JSON are printed, logged and shown to the user as a tip page
 * offering a "立即反馈" button.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 基础信息管理类
 */
public class BasicInfoManage extends BusinessModelBase {
	public static final String objKey = "BasicInfoManage";
	/**
	 * Stays "" when the file is missing, unreadable or empty.
	 */
	protected String installTime = "";//安装SDK日期
	
	public BasicInfoManage() {
		init();
	}
	
	/**
	 * 初始化
	 */
	protected void init() {
		FileTool fileTool = new FileTool();
		EnvironmentTool et = EnvironmentTool.getInstance();
		String officialPath = et.getOfficialDir()+"/BasicInfoManage.txt";
		fileTool.setFilePath(officialPath);
		// If read fails or the content is empty, installTime keeps its current value.
		if(fileTool.read()) {
			String fileContent = fileTool.getFileContent();
			if( ! SystemTool.isEmpty(fileContent)) {
				JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
				JSONObject jsonObject = jsonTool.jsonToObject(fileContent);
				// If the key is absent, installTime becomes whatever getString returns for a
				// missing key.
				installTime = jsonTool.getString(jsonObject, "installTime");
			}
		}
	}
	
	/**
	 * 写入基础信息到文件
	 */
	public void writeFile() {
		JSONObject jsonObject = new JSONObject();
		try {
			// If put fails, the error is reported and writing still goes ahead below with whatever
			// the object then holds.
			jsonObject.put("installTime", installTime);
		} catch (Exception e) {
			e.printStackTrace();
			LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logUtil.LogPrintln("CanNotPlayManage", "writeFile", getKey(),"3",
					"SDK基础信息管理类读取错误");
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("SDK基础信息管理类设置参数异常");
			tipsManage.setSureText("立即反馈");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
		}
		// The file is written even after a put failure.
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		String jsonStr = jsonTool.objectToString(jsonObject);
		FileTool  fileTool = new FileTool();
		fileTool.setFileContent(jsonStr);
		try {
			EnvironmentTool et = EnvironmentTool.getInstance();
			// This is the same path init reads, so a value written here is the one loaded by the
			// next constructor.
			fileTool.setFilePath(et.getOfficialDir()+"/BasicInfoManage.txt");
			fileTool.write();
		} catch (Exception e) {
			e.printStackTrace();
			LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logUtil.LogPrintln("SoftInfo", "writeFile", getKey(),"3",
					"SDK基础信息管理类错误");
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("SDK基础信息管理类错误");
			tipsManage.setSureText("立即反馈");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
		}
	}

	/**
	 * 获取安装日期
	 * @return 安装日期字符串
	 */
	public String getInstallTime() {
		return installTime;
	}

	/**
	 * 设置安装SDK日期字符串
	 * @param installTime 安装SDK日期字符串
	 */
	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}
}
