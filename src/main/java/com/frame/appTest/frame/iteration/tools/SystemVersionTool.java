/*
 * Reads the version JSON file from the official directory once, in the constructor, and keeps its
 * "version" field as apkVersion. The resource version is held separately and stays null until
 * updateResVersion stores one.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;

public class SystemVersionTool extends ToolsObjectBase
{
	protected String apkVersionPath = "apkversioninfo.txt";
	protected String apkVersion;
	protected String resVersion;

	public SystemVersionTool()
	{
		init();
	}

	public void init()
	{
		String sFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + apkVersionPath;
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(sFilePath);
		fileTool.read();
		String sJsonText = fileTool.getFileContent();

		boolean bIsEmpty =  (sJsonText==null||sJsonText.isEmpty());

		// An empty file is only logged; parsing still runs on the empty text, and apkVersion takes
		// whatever JsonTool returns for it.
		if(bIsEmpty)
		{
			//错误日志记录
			((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))
					.LogPrintln("StartModule", "readSoftInfo", "1", "1", "软件信息配置softInfo.txt文件不存在，或数据不存在");
		}

		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		apkVersion = jsonTool.getString(jsonTool.jsonToObject(sJsonText), "version");

	}

	public String getResVersion()
	{
		return resVersion;
	}

	public String getApkVersion()
	{
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
	}

	public void updateResVersion(String resVersion)
	{
		this.resVersion = resVersion;
	}

}
