/*
 * Base class for data models that fetch from or upload to a server. It holds the request URL and
 * parameter, and the object and message keys that the reply should be routed to. jsonToObject
 * fills all of these from a configuration JSON string and keeps the raw string. jsonToObj is an
 * empty hook that subclasses override to parse a server reply. Subclasses set requestUrl and the
 * serverRequest keys in their constructors.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.DataModeObjectBase;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 业务模块数据模型基类
 */
public class BusinessModelBase extends DataModeObjectBase {
	/**
	 * Private: getObjKey returns this field, which only setObjKey and jsonToObject set; the static
	 * objKey constants in subclasses do not change it.
	 */
	private String objKey;//数据对象标识key
	/**
	 * Protected so subclass constructors can assign it directly.
	 */
	protected String requestUrl;
	private String requestParam;
	private String jsonString;
	protected String serverRequestObjKey;//向远程服务器索取数据时，指定返回消息的目的对象key
	protected String serverRequestMsgKey;//向远程服务器索取数据时，指定返回消息的消息类型
	
	
	
	protected String uploadServerRequestObjKey;//上传数据到远程服务器后，指定返回消息的目的对象key
	protected String uploadServerRequestMsgKey;//上传数据到远程服务器后，指定返回消息的消息类型
	
	
	/**
	 * 把jsonString代表的json字符串转换为java对象
	 * @param jsonString json字符串
	 */
	public void jsonToObject(String jsonString) {
		// Uses a new JsonTool here rather than the factory instance that the subclasses use.
		JsonTool jsonTool = new JsonTool();
		JSONObject root = jsonTool.jsonToObject(jsonString);
		// Every configuration field is overwritten; a key missing from the JSON gets whatever
		// getString returns for it, replacing any value a constructor set.
		objKey = jsonTool.getString(root, "objKey");
		requestUrl = jsonTool.getString(root, "requestUrl");
		requestParam = jsonTool.getString(root, "requestParam");
		serverRequestObjKey = jsonTool.getString(root, "serverRequestObjKey");
		serverRequestMsgKey = jsonTool.getString(root, "serverRequestMsgKey");
		
		uploadServerRequestObjKey = jsonTool.getString(root, "uploadServerRequestObjKey");
		uploadServerRequestMsgKey = jsonTool.getString(root, "uploadServerRequestMsgKey");
		
		// The raw configuration string is kept so getJsonString can return it.
		this.jsonString = jsonString;
	}

	/**
	 * 把服务器返回的json字符串转换为模型数据，由子类实现
	 * @param jsonString json字符串
	 */
	public void jsonToObj(String jsonString) {
	}

	/**
	 * 获取上传服务器返回消息目标对象key
	 * @return 上传服务器返回消息目标对象key
	 */
	public String getUploadServerRequestObjKey() {
		return uploadServerRequestObjKey;
	}

	/**
	 * 设置上传服务器返回消息目标对象key
	 * @param uploadServerRequestObjKey 上传服务器返回消息目标对象key
	 */
	public void setUploadServerRequestObjKey(String uploadServerRequestObjKey) {
		this.uploadServerRequestObjKey = uploadServerRequestObjKey;
	}

	/**
	 * 获取上传服务器返回消息类型
	 * @return 上传服务器返回消息类型
	 */
	public String getUploadServerRequestMsgKey() {
		return uploadServerRequestMsgKey;
	}

	/**
	 * 设置上传服务器返回消息类型
	 * @param uploadServerRequestMsgKey 上传服务器返回消息类型
	 */
	public void setUploadServerRequestMsgKey(String uploadServerRequestMsgKey) {
		this.uploadServerRequestMsgKey = uploadServerRequestMsgKey;
	}

	/**
	 * 获取数据对象标识key
	 * @return 数据对象标识key
	 */
	public String getObjKey() {
		// Returns the instance key from configuration, which can differ from a subclass's static
		// objKey.
		return objKey;
	}

	/**
	 * 设置数据对象标识key
	 * @param objKey 数据对象标识key
	 */
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	/**
	 * 获取请求数据包的URL地址
	 * @return 请求数据包的URL地址
	 */
	public String getRequestUrl() {
		return requestUrl;
	}

	/**
	 * 设置请求地址
	 * @param requestUrl 请求地址
	 */
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	/**
	 * 获取请求参数
	 * @return 请求参数
	 */
	public String getRequestParam() {
		return requestParam;
	}

	/**
	 * 设置请求参数
	 * @param requestParam 请求参数
	 */
	public void setRequestParam(String requestParam) {
		this.requestParam = requestParam;
	}

	/**
	 * 获取json字符串
	 * @return json字符串
	 */
	public String getJsonString() {
		return jsonString;
	}

	/**
	 * 设置json字符串
	 * @param jsonString json字符串
	 */
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	/**
	 * 当向服务器索要数据时，获得数据返回消息的目的key
	 * @return 数据返回消息的目的key
	 */
	public String getServerRequestObjKey() {
		return serverRequestObjKey;
	}

	/**
	 * 当向服务器索要数据时，设置数据返回消息的目的key
	 * @param serverRequestObjKey 数据返回消息的目的key
	 */
	public void setServerRequestObjKey(String serverRequestObjKey) {
		this.serverRequestObjKey = serverRequestObjKey;
	}

	/**
	 * 当向服务器索要数据时，获得该数据返回的消息类型
	 * @return 返回消息类型
	 */
	public String getServerRequestMsgKey() {
		return serverRequestMsgKey;
	}
	/**
	 * 当向服务器索要数据时，设置数据返回的消息类型
	 * @param serverRequestMsgKey 返回消息类型
	 */
	public void setServerRequestMsgKey(String serverRequestMsgKey) {
		this.serverRequestMsgKey = serverRequestMsgKey;
	}

}
