/*
 * Holds the startup parameters given as one JSON string: identifiers for the software, host app,
 * device and media, a token and three state strings. jsonToBean assigns all of these on each call
 * through JsonTool.getString. ip and isDebugVersion are not in the JSON and change only through
 * their setters.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class StartupBasicInfo extends BusinessModelBase
{
	/**
	 * Null until jsonToBean or a setter assigns them.
	 */
	private String softwareId;
	private String versionId;
	private String channelId;
	private String hostPackageName;
	private String hostAppName;
	private String hostAppIconPath;
	private String deviceID;
	private String mediaKey;
	private String mediaProductId;
	private String token;
	/**
	 * Starts empty, and only setIp changes it.
	 */
	protected String ip="";
	/**
	 * These "0" defaults last only until jsonToBean runs, because it assigns every state field on
	 * each call.
	 */
	protected String auditState="0";
	protected String appprogramState="0";
	protected String gameState="0";
	
	protected String mediaCustomExtensionInfo;
	/**
	 * Not linked to SoftInfo's flag of the same name; only setDebugVersion changes it.
	 */
	protected boolean isDebugVersion = false;

	/**
	 * Every field is assigned on each call, so a key absent from jsonStr replaces the old value
	 * with getString's result for a missing key; the parsed object goes to getString without a
	 * null check.
	 */
	public void jsonToBean(String jsonStr)
	{
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		JSONObject jsonObject = jsonTool.jsonToObject(jsonStr);

		softwareId = jsonTool.getString(jsonObject, "softwareId");
		versionId = jsonTool.getString(jsonObject, "versionId");
		channelId = jsonTool.getString(jsonObject, "channelId");
		hostPackageName = jsonTool.getString(jsonObject, "hostPackageName");
		hostAppName = jsonTool.getString(jsonObject, "hostAppName");
		hostAppIconPath = jsonTool.getString(jsonObject, "hostAppIconPath");
		deviceID = jsonTool.getString(jsonObject, "deviceID");
		mediaKey = jsonTool.getString(jsonObject, "mediaKey");
		mediaProductId = jsonTool.getString(jsonObject, "mediaProductId");
		token = jsonTool.getString(jsonObject, "token");
		auditState = jsonTool.getString(jsonObject, "auditState");
		appprogramState = jsonTool.getString(jsonObject, "appprogramState");
		gameState = jsonTool.getString(jsonObject, "gameState");
		mediaCustomExtensionInfo = jsonTool.getString(jsonObject, "mediaCustomExtensionInfo");
	}

	public String getSoftwareId()
	{
		return softwareId;
	}

	public void setSoftwareId(String softwareId)
	{
		this.softwareId = softwareId;
	}

	public String getVersionId()
	{
		return versionId;
	}

	public void setVersionId(String versionId)
	{
		this.versionId = versionId;
	}

	public String getChannelId()
	{
		return channelId;
	}

	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}

	public String getHostPackageName()
	{
		return hostPackageName;
	}

	public void setHostPackageName(String hostPackageName)
	{
		this.hostPackageName = hostPackageName;
	}

	public String getHostAppName()
	{
		return hostAppName;
	}

	public void setHostAppName(String hostAppName)
	{
		this.hostAppName = hostAppName;
	}

	public String getHostAppIconPath()
	{
		return hostAppIconPath;
	}

	public void setHostAppIconPath(String hostAppIconPath)
	{
		this.hostAppIconPath = hostAppIconPath;
	}

	public String getDeviceID()
	{
		return deviceID;
	}

	public void setDeviceID(String deviceID)
	{
		this.deviceID = deviceID;
	}

	public String getMediaKey()
	{
		return mediaKey;
	}

	public void setMediaKey(String mediaKey)
	{
		this.mediaKey = mediaKey;
	}

	public String getMediaProductId()
	{
		return mediaProductId;
	}

	public void setMediaProductId(String mediaProductId)
	{
		this.mediaProductId = mediaProductId;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getAuditState()
	{
		return auditState;
	}

	public void setAuditState(String auditState)
	{
		this.auditState = auditState;
	}

	public String getAppprogramState()
	{
		return appprogramState;
	}

	public void setAppprogramState(String appprogramState)
	{
		this.appprogramState = appprogramState;
	}

	public String getGameState()
	{
		return gameState;
	}

	public void setGameState(String gameState)
	{
		this.gameState = gameState;
	}

	public String getMediaCustomExtensionInfo()
	{
		return mediaCustomExtensionInfo;
	}

	public void setMediaCustomExtensionInfo(String mediaCustomExtensionInfo)
	{
		this.mediaCustomExtensionInfo = mediaCustomExtensionInfo;
	}

	public boolean isDebugVersion()
	{
		return isDebugVersion;
	}

	public void setDebugVersion(boolean isDebugVersion)
	{
		this.isDebugVersion = isDebugVersion;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}
}
