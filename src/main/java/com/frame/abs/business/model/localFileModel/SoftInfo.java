package com.frame.abs.business.model.localFileModel;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

// 软件信息
public class SoftInfo extends ToolsObjectBase {
	public static final String objKey = "SoftInfo";
	/**
	 * Unlike the other local models, these fields start as null rather than empty strings, until
	 * init assigns them.
	 */
	private String doMain; // 域名
	private String antiCheatingSyncUrl; // 防做弊同步url
	private String softId; // 软件id
	private String versionId; // 版本Id
	private String requestDoMain; // 请求的域名

	/**
	 * Not read from softInfo.txt. Only setUseAppId gives it a value, and a later init leaves it
	 * unchanged.
	 */
	protected String useAppId; // 使用的应用id
	private String requestDoMain2; // 请求的域名2
	private String requestDoMain3; // 请求的域名3

	public SoftInfo() {
		super();
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {
		// 软件基本数据【读取】
		FileTool fileUtil = new FileTool();
		// init is public and can run again. It reloads softInfo.txt and discards anything set
		// through the setters, except useAppId.
		String m_tempDir = EnvironmentTool.getInstance().getOfficialDir() + "/softInfo.txt";
		fileUtil.setFilePath(m_tempDir);
		// The result of read is not checked. Parsing runs on whatever content FileTool holds even
		// after a failed read, and every loaded field is overwritten regardless.
		fileUtil.read();
		String txtString = fileUtil.getFileContent();
		JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject obj = null;
		obj = jsonUtil.jsonToObject(txtString);
		setSoftId(jsonUtil.getString(obj, "softId"));
		setDoMain(jsonUtil.getString(obj, "doMain"));
		setVersionId(jsonUtil.getString(obj, "versionId"));
		setRequestDoMain(jsonUtil.getString(obj, "requestDoMain"));
		setRequestDoMain2(jsonUtil.getString(obj, "requestDoMain2"));
		setRequestDoMain3(jsonUtil.getString(obj, "requestDoMain3"));
		setAntiCheatingSyncUrl(jsonUtil.getString(obj, "antiCheatingSyncUrl"));
	}

	/**
	 * 获取软件id
	 *
	 * @return softId softId
	 */
	public String getSoftId() {
		return softId;
	}

	/**
	 * 设置软件id
	 *
	 * @param softId softId
	 */
	public void setSoftId(String softId) {
		this.softId = softId;
	}

	/**
	 * 获取版本id
	 *
	 * @return versionId versionId
	 */
	public String getVersionId() {
		return versionId;
	}

	/**
	 * 设置版本id
	 *
	 * @param versionId versionId
	 */
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	/**
	 * 获取域名
	 *
	 * @return doMain doMain
	 */
	public String getDoMain() {
		return doMain;
	}

	/**
	 * 设置域名
	 *
	 * @param doMain doMain
	 */
	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}

	/**
	 * 获取请求域名
	 *
	 * @return requestDoMain requestDoMain
	 */
	public String getRequestDoMain() {
		return requestDoMain;
	}

	/**
	 * 设置请求域名
	 *
	 * @param requestDoMain requestDoMain
	 */
	public void setRequestDoMain(String requestDoMain) {
		this.requestDoMain = requestDoMain;
	}

	/**
	 * 获取防做弊同步url
	 *
	 * @return antiCheatingSyncUrl antiCheatingSyncUrl
	 */
	public String getAntiCheatingSyncUrl() {
		return antiCheatingSyncUrl;
	}

	/**
	 * 设置防做弊同步url
	 *
	 * @param antiCheatingSyncUrl antiCheatingSyncUrl
	 */
	public void setAntiCheatingSyncUrl(String antiCheatingSyncUrl) {
		this.antiCheatingSyncUrl = antiCheatingSyncUrl;
	}

	/**
	 * 获取应用id
	 */
	public String getUseAppId() {
		return useAppId;
	}

	/**
	 * 设置应用id
	 */
	public void setUseAppId(String useAppId) {
		this.useAppId = useAppId;
	}

	/**
	 * 获取请求域名2
	 *
	 * @return requestDoMain2 requestDoMain2
	 */
	public String getRequestDoMain2() {
		return requestDoMain2;
	}

	/**
	 * 设置请求域名2
	 *
	 * @param requestDoMain2 requestDoMain2
	 */
	public void setRequestDoMain2(String requestDoMain2) {
		this.requestDoMain2 = requestDoMain2;
	}

	/**
	 * 获取请求域名3
	 *
	 * @return requestDoMain3 requestDoMain3
	 */
	public String getRequestDoMain3() {
		return requestDoMain3;
	}

	/**
	 * 设置请求域名3
	 *
	 * @param requestDoMain3 requestDoMain3
	 */
	public void setRequestDoMain3(String requestDoMain3) {
		this.requestDoMain3 = requestDoMain3;
	}

}
