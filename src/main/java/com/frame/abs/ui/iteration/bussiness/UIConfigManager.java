/*
 * Loads a JSON UI configuration file and builds a tree of UIBaseView controls from it. The file
 * can be read as plain text or, on the encoded path, Base64-decoded and then AES-decrypted. init
 * resets four lookup maps, readConfig fills m_szJsonStr, and jsonToUI walks the root "UIManager"
 * array, calling createUI for each entry. createUI registers the entry's id and key, builds a
 * control through FactoryUI's registry, then recurses into every field whose text is a JSON object
 * or array, attaching the resulting children to the parent page view. getObj later resolves a
 * configured key to its id, then to the built control.
 */
package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesToolFile;
import com.frame.abs.frame.iteration.tools.Base64ToolFile;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIConfigManager extends ObjectBase {
	/**
	 * 存储文件路径
	 */
	protected String m_szFilePath;

	public String getFilePath() {
		return m_szFilePath;
	}

	public void setFilePath(String szFilePath) {
		this.m_szFilePath = szFilePath;
	}

	/**
	 * 控件ID名称
	 *
	 */
	private String m_szIdName = "obj_id";
	/**
	 * 控件KEY名称
	 *
	 */
	private String m_szKeyName = "code_name";
	/**
	 * 是否已加密
	 *
	 */
	private boolean m_isEncode = false;
	/**
	 * Both the plain file bytes and the AES output are decoded as UTF-8.
	 */
	private final Charset char_set = Charset.forName("UTF-8");
	/**
	 * 配置控件对象集合
	 *
	 */
	private ConcurrentHashMap<String, UIBaseView> m_mapConfigObjs = null;
	/**
	 * 配置控件JSON对象集合
	 *
	 */
	private ConcurrentHashMap<String, JSONObject> m_mapConfigJsonObjs = null;
	/**
	 * 配置控件键值集合
	 *
	 */
	private ConcurrentHashMap<String, String> m_mapKeys = null;
	/**
	 * 配置控件ID键值集合
	 *
	 */
	private ConcurrentHashMap<String, String> m_mapIds = null;
	/**
	 * 配置文件JSON字符串
	 *
	 */
	private String m_szJsonStr = null;
	/**
	 * Root object from the most recent successful parse in jsonToUI.
	 */
	JSONObject m_pJsonObj = null;

	/**
	 * 根据Key获取对象
	 *
	 * @param objKey key
	 * @return ui类
	 */
	public UIBaseView getObj(String objKey) {

		UIBaseView pUIBaseView = null;
		// Null until init or initData runs. The lookup has two steps: key to id through m_mapKeys,
		// then id to control.
		if (m_mapConfigObjs == null) {
			return pUIBaseView;
		}
		String szId = getId(objKey);
		// A key that getId cannot resolve stops the lookup here, and null is returned.
		if (SystemTool.isEmpty(szId)) {
			return pUIBaseView;
		}
		// An id that createUI registered without a control, because regeditControl returned null,
		// has no entry here.
		if (m_mapConfigObjs.containsKey(szId)) {
			pUIBaseView = m_mapConfigObjs.get(szId);
		}
		return pUIBaseView;
	}

	/**
	 * 初始化
	 *
	 * @return true:success;false:fail
	 */
	public boolean init() {
		boolean result = false;
		// New maps on every call, so re-initialising drops all previously built controls and keys.
		m_mapConfigObjs = new ConcurrentHashMap<String, UIBaseView>();
		m_mapConfigJsonObjs = new ConcurrentHashMap<String, JSONObject>();
		m_mapKeys = new ConcurrentHashMap<String, String>();
		m_mapIds = new ConcurrentHashMap<String, String>();
		m_szJsonStr = null;
		// The maps already exist at this early return, so getObj returns null instead of failing.
		if (m_szFilePath == null) {
			return result;
		}

		boolean ret = readConfig();
		if (!ret) {
			return result;
		}

		// Controls are built only after a successful read; false from either step makes init
		// return false.
		ret = jsonToUI();
		if (!ret) {
			return result;
		}

		result = true;
		return result;
	}

	/**
	 * 初始化
	 *
	 * @return true:success;false:fail
	 */
	public boolean initData() {
		boolean result = false;
		m_mapConfigObjs = new ConcurrentHashMap<String, UIBaseView>();
		m_mapConfigJsonObjs = new ConcurrentHashMap<String, JSONObject>();
		m_mapKeys = new ConcurrentHashMap<String, String>();
		m_mapIds = new ConcurrentHashMap<String, String>();
		m_szJsonStr = null;
		if (m_szFilePath == null) {
			return result;
		}

		// Same reset and read as init, but no controls are built; the raw text is then available
		// through getJsonStr.
		boolean ret = readConfig();
		if (!ret) {
			return result;
		}
		result = true;
		return result;
	}
	/**
	 * 配置json 数据转控件加载
	 *
	 * @return true:success;false:fail
	 */
	protected boolean jsonToUI() {
		boolean result;
		if(m_szJsonStr == null){
			result = false;
		}else{
			try {
				// 创建根json对象
				m_pJsonObj = new JSONObject(m_szJsonStr);
				// 获取根json对象中的Array对象
				JSONArray jsonObjects = m_pJsonObj.getJSONArray("UIManager");
				// 遍历Array对象
				for (int i = 0; i < jsonObjects.length(); i++) {
					JSONObject pJsonObj = jsonObjects.getJSONObject(i);
					// Every top-level entry is built with type "UIManager"; the return value is
					// unused because createUI registers the control itself.
					UIBaseView pUIBaseView = createUI(pJsonObj, "UIManager");
				}
				result = true;
			}catch (Exception e){
				UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
				logManagement.LogPrintln("UIConfigManager","jsonToUI", "0", "1", e.toString());
				result = false;
			}
		}
		return result;
	}
	/**
	 * 根据配置Key获取ID
	 *
	 * @param szKey
	 * @return
	 */
	protected String getId(String szKey) {
		// Returns "" when the maps are not initialised or the key is empty; a key that was never
		// registered yields null from the map.
		if (m_mapKeys == null){
			return "";
		}
		if (SystemTool.isEmpty(szKey)){
			return "";
		}
		return m_mapKeys.get(szKey);
	}

	/**
	 * 创建UI
	 *
	 * @param pJsonObj 控件配置
	 * @param controlType 控件类型
	 * @return
	 */
	public UIBaseView createUI(JSONObject pJsonObj, String controlType) {
		UIBaseView pBaseView = null;
		if(pJsonObj == null){
			return pBaseView;
		}
		try {
			// optString gives "" for an absent field, so an entry without obj_id is stored under
			// the empty id.
			String idName = pJsonObj.optString(m_szIdName);
			String keyName = pJsonObj.optString(m_szKeyName);
			// The type name is written into the config object under obj_key before the control's
			// init reads that object.
			pJsonObj.put("obj_key",controlType);
			// The text "null" is also treated as missing. Example: {"obj_id":"b1"} with no
			// code_name registers key "b1" for id "b1".
			if (keyName == null || keyName.equals("") || keyName.equals("null")){
				keyName = idName;
			}
			// A duplicate id overwrites the earlier entry in every id-keyed map; a duplicate key
			// points at the newest id.
			m_mapConfigJsonObjs.put(idName, pJsonObj);
			m_mapKeys.put(keyName, idName);
			m_mapIds.put(idName, keyName);
			// The control class is chosen by controlType, which for a child is the name of the
			// JSON field it came from.
			pBaseView = FactoryUI.getInstance().getRegedit().regeditControl(controlType);
			if(pBaseView != null) {
				m_mapConfigObjs.put(idName, pBaseView);
				// The control is stored before its init runs, so it stays findable if init throws;
				// that exception makes createUI return null, and the parent then does not attach
				// it.
				pBaseView.init(pJsonObj);
			}
			// Children are scanned even when no control was created; they are built and registered
			// but attached to no parent.
			dealUI(pBaseView, pJsonObj);
		} catch (Exception e) {
			e.printStackTrace();
			UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
			logManagement.LogPrintln("UIConfigManager","createUI", "0", "1", e.toString());
			pBaseView = null;
		}
		return pBaseView;
	}

	/**
	 * 处理子控件
	 *
	 * @param pJsonObj 控件配置
	 * @return
	 */
	protected boolean dealUI(UIBaseView pUIBaseView, JSONObject pJsonObj) {
		boolean result;
		if(pJsonObj == null){
			result = false;
		}else{
			addChild(pUIBaseView, pJsonObj);
			result = true;
		}
		return result;

	}
	/**
	 * 添加子控件
	 *
	 * @param pUIBaseView 父
	 * @param pJsonObj 子json
	 * @return
	 */
	protected boolean addChild(UIBaseView pUIBaseView, JSONObject pJsonObj) {
		boolean result;
		try {
				int i = 0;
				// Every field, including obj_id, code_name and the added obj_key, is passed to
				// both handlers, and each acts only when JsonTool classifies the text as its type.
				// Example: {"obj_id":"p1","Button":[{"obj_id":"b1"}]} makes createUI build b1 with
				// type "Button" and attach it to p1's control.
				Iterator<String> keys = pJsonObj.keys();
				while (keys.hasNext()) {
					i++;
					String key = keys.next();
					String szValue = pJsonObj.optString(key);
					dealJsonArr(pUIBaseView, szValue, key);
					dealJsonObj(pUIBaseView, szValue, key);
				}
			result = true;
		}catch (Exception e){
			UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
			logManagement.LogPrintln("UIConfigManager","addChild", "0", "1", e.toString());
			result = false;
		}
		return result;
	}

	/**
	 * 处理JsonArray
	 *
	 * @param pUIBaseView : 父
	 * @param pJsonStr : 子
	 * @param controlType : 控件类型
	 * @return
	 */
	protected boolean dealJsonArr(UIBaseView pUIBaseView, String pJsonStr, String controlType) {
		boolean result;
		if(pJsonStr == null){
			result = false;
		}else{
			try{
				JsonTool pJsTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
				if (pJsTool.getJsonType(pJsonStr) == JsonTool.JSON_TYPE.JSON_TYPE_ARRAY) {
					JSONArray jsonObject = new JSONArray(pJsonStr);
					for (int i = 0; i < jsonObject.length(); i++) {
						// Each element must be an object; a non-object element throws and skips
						// the rest of the array, though earlier elements stay created.
						JSONObject szValue = jsonObject.getJSONObject(i);
						dealJsonObj(pUIBaseView, szValue, controlType);
					}
				}
				result = true;

			}catch (Exception e){
				UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
				logManagement.LogPrintln("UIConfigManager","dealJsonArr", "0", "1", e.toString());
				result = false;
			}
		}
		return result;
	}

	/**
	 * 处理JsonObject
	 *
	 * @param pUIBaseView : 父
	 * @param pJsonStr : 子
	 * @param controlType : 控件类型
	 * @return
	 */
	protected boolean dealJsonObj(UIBaseView pUIBaseView, String pJsonStr, String controlType) {
		boolean result;
		if(pJsonStr == null){
			result = false;
		}else{
			try{
				JsonTool pJsTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
				if (pJsTool.getJsonType(pJsonStr) == JsonTool.JSON_TYPE.JSON_TYPE_OBJECT) {
					System.out.print("JSONObject");
					JSONObject pNewJsonObj = new JSONObject(pJsonStr);
					// The child is parsed from text, so the obj_key that createUI adds goes into
					// this new object, not into the parent's JSON.
					dealJsonObj(pUIBaseView, pNewJsonObj, controlType);
				}
				result = true;
			}catch (Exception e){
				UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
				logManagement.LogPrintln("UIConfigManager","dealJsonObj", "0", "1", e.toString());
				result = false;
			}
		}
		return result;
	}
	/**
	 * Builds one child of the given type and attaches it. When both views exist, the parent must
	 * be a UIPageBaseView, or the cast throws and the calling text overload logs the failure.
	 * Always returns true.
	 */
	protected boolean dealJsonObj(UIBaseView pUIBaseView, JSONObject pJsonObj, String controlType) {
		UIBaseView pUIView = createUI(pJsonObj, controlType);
		if(pUIView != null && pUIBaseView != null){
			UIPageBaseView pUIPageBaseView = (UIPageBaseView) pUIBaseView;
			pUIPageBaseView.addChild(pUIView);
		}
		return true;

	}
	/**
	 * 读取配置文件
	 *
	 * @return true:success;false:fail
	 */
	protected boolean readConfig() {
		// Cleared first so a failed read never leaves stale text for jsonToUI.
		m_szJsonStr = null;
		boolean result;
		if (m_szFilePath == null){
			result = false;
		}else {
			// The plain path reads the file bytes directly; the other path, taken when m_isEncode
			// is true, Base64-decodes the file and then AES-decrypts the result.
			if (!m_isEncode) {
				FileTool pFileUtil = new FileTool();
				pFileUtil.setFilePath(m_szFilePath);
				result = pFileUtil.read();
				byte[] pByte = pFileUtil.getBuffer();
				// Success depends on the buffer: a null buffer forces false, otherwise result
				// keeps FileTool.read's value.
				if (pByte == null) {

					System.err.println("UIConfigManager readConfig  read file fail");
					result = false;
				} else {

					m_szJsonStr = new String(pByte, char_set);
				}
			} else {

				Base64ToolFile pBase64ToolFile = new Base64ToolFile();
				pBase64ToolFile.setCipherPath(m_szFilePath);
				boolean b = pBase64ToolFile.decrypt();
				if (!b) {
					System.err.println("UIConfigManager readConfig  base64 decode fail");
					result = false;
				}else{

					String szPlainText = pBase64ToolFile.getPlainText();
					AesToolFile pAesUtilByte = new AesToolFile();
					if (szPlainText == null) {

						System.err.println("UIConfigManager readConfig  base64 decode fail");
						result = false;
					} else {

						// The Base64 output is turned back into bytes with the platform default
						// charset before AES decryption.
						pAesUtilByte.setCipherText(szPlainText.getBytes());
						result = pAesUtilByte.decrypt();
						// A missing AES result forces false; otherwise result keeps decrypt's
						// return value.
						if (pAesUtilByte.getPlainText() == null) {

							System.err.println("UIConfigManager readConfig  Aes decode fail");
							result = false;
						} else {

							String szPlain = new String(pAesUtilByte.getPlainText(), char_set);
							m_szJsonStr = szPlain;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Null until readConfig succeeds, and reset to null by each call to init, initData or
	 * readConfig.
	 */
	public String getJsonStr() {
		return m_szJsonStr;
	}
}
