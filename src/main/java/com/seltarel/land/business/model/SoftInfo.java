/*
 * Supplies the server addresses and feature flags, built once by the constructor. init picks a
 * built-in test or release set according to isDebugVersion. It then applies softInfo.txt from the
 * app's external files directory when an application context exists. The anti-cheating URL,
 * gainTaskDoMain and the statistics URL are derived from that file's doMain. Models such as
 * ServerInfo and TaskAwardResultManage read requestDoMain from the instance registered as
 * "SoftInfoTool".
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class SoftInfo extends ToolsObjectBase
{
	public SoftInfo()
	{
		init();
	}
	
	public static final String objKey = "SoftInfoTool";
	
	/**
	 * The constructor runs init while this is still false, so setDebugVersion changes no address
	 * unless init is called again.
	 */
	protected boolean isDebugVersion = false;
	protected boolean isOpenAntiCheating = true;
	
	
	protected String antiCheatingSyncUrl;
	protected String antiCheatingUrl;
	
	public void init()
	{		
		if(isDebugVersion)//测试版
		{
			softName = "";
			doMain = "http://test-admin.example";
			requestDoMain = "http://203.0.113.10:9518/";
			statisticalSendToolUrl = "http://stats-test.example/log/sendmsg.php";
			antiCheatingUrl = "http://anticheat-test.example";
			uName = "v25";
			antiCheatingSyncUrl = "http://203.0.113.10:9521";
		}
		else//正式版
		{
			softName = "";
			doMain = "http://config.example";
			requestDoMain = "http://api.example";
			statisticalSendToolUrl = "http://stats.example/log/sendmsg.php";
			antiCheatingUrl = "http://anticheat.example";
			uName = "v25";
			antiCheatingSyncUrl = "http://anticheat-sync.example";
		}
		// The app's softInfo.txt names the servers this machine uses; its hosts replace the set above
		if(EnvironmentTool.getInstance().getApplicationContext() == null)return;
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(EnvironmentTool.getInstance().getApplicationContext().getExternalFilesDir("") + "/softInfo.txt");
		if(!fileTool.read())return;
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject obj = jsonTool.jsonToObject(fileTool.getFileContent());
		// The file is applied only when it has a non-empty doMain; otherwise the whole built-in
		// set stays, and a missing requestDoMain or antiCheatingSyncUrl becomes whatever getString
		// returns for an absent key.
		if(obj == null || jsonTool.getString(obj, "doMain").isEmpty())return;
		doMain = jsonTool.getString(obj, "doMain");
		requestDoMain = jsonTool.getString(obj, "requestDoMain");
		antiCheatingSyncUrl = jsonTool.getString(obj, "antiCheatingSyncUrl");
		// For example, doMain "X" gives the statistics URL "X/log/sendmsg.php".
		statisticalSendToolUrl = doMain + "/log/sendmsg.php";
		antiCheatingUrl = doMain;
		gainTaskDoMain = doMain;
	}
	
	private String softName;
	private String doMain;
	private String requestDoMain;
	private String statisticalSendToolUrl;
	private String uName;
	/**
	 * Set only when the file is applied; otherwise it stays null.
	 */
	private String gainTaskDoMain;

	public String getSoftName()
	{
		return softName;
	}

	public String getDoMain()
	{
		return doMain;
	}


	public String getRequestDoMain()
	{
		return requestDoMain;
	}

	public String getStatisticalSendToolUrl()
	{
		return statisticalSendToolUrl;
	}
	
	public String getGainTaskDoMain()
	{
		return gainTaskDoMain;
	}

	public String getuName()
	{
		return uName;
	}

	public boolean isDebugVersion()
	{
		return isDebugVersion;
	}

	public void setDebugVersion(boolean isDebugVersion)
	{
		this.isDebugVersion = isDebugVersion;
	}

	public String getAntiCheatingUrl()
	{
		return antiCheatingUrl;
	}

	public void setAntiCheatingUrl(String antiCheatingUrl)
	{
		this.antiCheatingUrl = antiCheatingUrl;
	}

	public String getAntiCheatingSyncUrl()
	{
		return antiCheatingSyncUrl;
	}

	public void setAntiCheatingSyncUrl(String antiCheatingSyncUrl)
	{
		this.antiCheatingSyncUrl = antiCheatingSyncUrl;
	}

	public boolean isOpenAntiCheating()
	{
		return isOpenAntiCheating;
	}

	public void setOpenAntiCheating(boolean isOpenAntiCheating)
	{
		this.isOpenAntiCheating = isOpenAntiCheating;
	}

	/**
	 * init never sets this; it is null until setUseAppId is called.
	 */
	protected String useAppId;

	public String getUseAppId()
	{
		return useAppId;
	}

	public void setUseAppId(String useAppId)
	{
		this.useAppId = useAppId;
	}
}
