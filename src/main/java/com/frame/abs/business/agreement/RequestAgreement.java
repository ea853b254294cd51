/*
 * Builds the encrypted request packet for the server. objToJson gathers the caller-set message and
 * object keys, the inherited content object, and app, user and device identifiers into one JSON
 * object. The JSON text is AES-encrypted, an MD5 is taken over the ciphertext followed by a fixed
 * check string, that MD5 text is appended to the ciphertext, and the whole is Base64-encoded into
 * agreementJson. Callers set the server keys and content before objToJson and read the packet
 * through getAgreementJson afterwards.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.ModelObjKey;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.OwnEquipmentNo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesTool;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.MacUtil;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/*
 * 此对象根据接口文档要求，按照指定的格式，封装json数据，并进行加密。
 * 客户封装数据协议
 */
public class RequestAgreement extends AgreementBase {
	
	private String loginTime;//登录时间
	private String serverMsgKey;//protocolKey
	private String serverObjKey;//actionKey
	/**
	 * Stays null until objToJson has run once; each later run overwrites it.
	 */
	private String agreementJson;//生成的协议结果
	/**
	 * These lookups run when the object is constructed, so the factory must already hold these
	 * entries by then.
	 */
	private final SoftInfo softInfo= (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
	//用户信息保存目录
	private final PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel(ModelObjKey.PERSON_INFO_RECORD);
	private final AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getTool("AppModifyFile");
	
	
	/**
	 * 封装json数据
	 */
	public void objToJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			OwnEquipmentNo ownEquipmentNo = (OwnEquipmentNo)Factoray.getInstance().getModel(ModelObjKey.OWN_EQUIPMENT_NO);
			// With org.json, putting a null value removes the key, so if the setters were not
			// called first these fields are simply absent.
			jsonObject.put("msgkey", getServerMsgKey());
			jsonObject.put("objkey", getServerObjKey());
			jsonObject.put("content", infoContentObj.getJsonObj());
			jsonObject.put("reqVersion", softInfo.getVersionId());// 请求包中的版本号；
			// Converted from milliseconds to whole seconds by integer division, e.g. 12345678 ms
			// becomes 12345.
			jsonObject.put("loginTime", SystemTool.currentTimeMillis()/1000L);
			jsonObject.put("appId", softInfo.getSoftId());// appid
			jsonObject.put("channelId", appModifyFile.getChannel());
			jsonObject.put("token", personInfoRecord.getLoginToken());// 通行证
			jsonObject.put("uid", personInfoRecord.getUserId());
			// Uses the system IMEI, or the stored fallback from getEquipmentNumber when that is
			// empty.
			jsonObject.put("imei", getEquipmentNumber());
			jsonObject.put("softSeries", ownEquipmentNo.getOwnEquipmentNo());
			
			// This local lookup hides the field for the rest of the block, and useAppId below is
			// read from it.
			SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
			DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel(ModelObjKey.DEVICE_INFO);
			// The second argument is 0 here and 1 on the next line, so two separate IMEI readings
			// are sent.
			jsonObject.put("imeiOne", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),0));
			jsonObject.put("imeiTwo", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),1));
			jsonObject.put("deviceId", SystemTool.getDeviceId());
			jsonObject.put("sysVer", SystemTool.getSystemVersion());
			jsonObject.put("sysVersion", SystemTool.SystemVersion());
			jsonObject.put("sysInfo", "2");
			jsonObject.put("androidId", SystemTool.getAndoridID());
			jsonObject.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));// 手机mac地址
			jsonObject.put("oaid", deviceInfo.getOaid());
			jsonObject.put("useAppId", softInfo.getUseAppId());
		
			// jar包版本号
			UpdateConfigGetTool updateConfigGetTool=(UpdateConfigGetTool)Factoray.getInstance().getTool("UpdateConfigGetTool");
			jsonObject.put("jarVersion", updateConfigGetTool.getJarVersion());
		} catch (Exception e) {
			// The exception is logged and a tip with a feedback button is shown; clearPopupInfo
			// runs after showSureTipsPage so the popup text does not carry into the next tip.
			SystemTool.LogException(e);
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("RequestAgreement.objToJson异常");
			tipsManage.setSureText("立即反馈");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
		}
		
		// Serialising, encrypting, hashing and encoding run even when the catch above was taken.
		JsonTool jsonTool=new JsonTool();
		String json = jsonTool.objectToString(jsonObject);
		byte[] agreementAes = aesEncode(json);   
		// The MD5 covers the ciphertext plus a check string, not the plain JSON.
		String agreementMd5 = md5Encode(agreementAes); 
		// Packet layout before Base64 is the ciphertext bytes followed by the MD5 text bytes, e.g.
		// 32 cipher bytes plus a 32-character MD5 gives 64 bytes.
		byte[] agreementBase64 = base64Encode(agreementAes, agreementMd5);
		// Decoded with the platform default charset.
		agreementJson  = new String(agreementBase64);
	}
	
	
	/**
	 * 获取手机识别号码
	 * @return
	 */
	private String getEquipmentNumber()
	{
		// Falls back to the IMEI stored in AppModifyFile when SystemTool.isEmpty reports the
		// system value empty.
		String imei = SystemTool.getImei();
		if(SystemTool.isEmpty(imei))
		{
			AppModifyFile tool = (AppModifyFile)Factoray.getInstance().getTool("AppModifyFile");
			imei = tool.getIMEid();
		}
		return imei;
	}
	/**
	 * 通过aes方式对json数据进行 加密
	 * @param agreementJson
	 * @return
	 */
	private byte[] aesEncode(String agreementJson) {
		// The tool comes from the shared factory, so the vector and key are set again on every
		// call before encryption.
		AesTool aesTool = (AesTool) Factoray.getInstance().getTool(FrameKeyDefine.AesUtil);
		aesTool.setVector("8298174980284712");//初始偏移量。
		aesTool.setSecretKey("AES_SECRET_KEY16");//通讯密钥
		aesTool.setPlainText(agreementJson);//传入json对象
		aesTool.encryption(); //加密剧字符串		
		return aesTool.getCipherText();//获取加密结果
	}
	
	/**
	* 计算校验值：对aes加密结果拼接校验串后进行md5
	*/
	private String md5Encode(byte[] agreementAes) {
		 Md5ToolByte md5UtilByte = (Md5ToolByte)Factoray.getInstance().getTool(FrameKeyDefine.Md5UtilByte);
		 // The check string is appended after the ciphertext in a new array, e.g. 32 cipher bytes
		 // and a 22-byte check string make a 54-byte MD5 input.
		 byte[] key= "CHECK_SALT_PLACEHOLDER".getBytes();
		 
		 int iCheckLen = "CHECK_SALT_PLACEHOLDER".getBytes().length;
		 int iChiperLen1 = agreementAes.length;
		 byte[] bCipherText = new byte[iChiperLen1 + iCheckLen];
	     System.arraycopy(agreementAes, 0, bCipherText, 0, iChiperLen1);
	     System.arraycopy(key, 0, bCipherText, iChiperLen1, iCheckLen);
	     md5UtilByte.setPlainText(bCipherText); //传入要加密的字符串
	     md5UtilByte.encryption(); //加密剧字符
	     return md5UtilByte.getCipherText();
	}
	
	
	
	/**
	 * 将aes加密结果与md5校验值拼接后，进行base64编码
	 */
	private byte[] base64Encode(byte[] agreementAes, String agreementMd5) {
		Base64ToolByte base64ToolByte = (Base64ToolByte)Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
		
		// The length is taken from the same getBytes conversion used for the copy below, so the
		// array is filled exactly.
		int iMd5Len = agreementMd5.getBytes().length;
		int iChipLen = agreementAes.length;
		byte[] bCipherText = new byte[iChipLen + iMd5Len];
	     System.arraycopy(agreementAes, 0, bCipherText, 0, iChipLen);
	     System.arraycopy(agreementMd5.getBytes(), 0, bCipherText, iChipLen, iMd5Len);
		base64ToolByte.setPlainText(bCipherText); //传入要加密的字符串
		base64ToolByte.encryption(); //加密剧字符串		
		return base64ToolByte.getCipherText();//获取加密结果
	}





	

	/**
	 * 设置消息类引索
	 * @param protocolKey
	 */
	public void setServerMsgKey(String protocolKey) {
		// Must be set before objToJson, which reads it through getServerMsgKey.
		this.serverMsgKey = protocolKey;
	}
	/**
	 * 设置活动对象引索
	 * @param actionKey
	 */
	public void setServerObjKey(String actionKey) {
		// Must be set before objToJson, which reads it through getServerObjKey.
		this.serverObjKey = actionKey;
	}
	/**
	 * 获取消息类引索
	 * @return
	 */
	public String getServerMsgKey() {
		return serverMsgKey;
	}
	/**
	 * 获取活动对象引索
	 * @return
	 */
	public String getServerObjKey() {
		return serverObjKey;
	}
	/**
	 * 获取登录时间
	 * @return
	 */
	public String getLoginTime() {
		// objToJson does not fill this field; only setLoginTime does, and the packet carries its
		// own time instead.
		return loginTime;
	}
	/**
	 * 设置登录时间
	 * @param loginTime
	 */
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	/**
	 * 获取求情的接口信息。
	 * @return
	 */
	public String getAgreementJson() {
		// Returns null if objToJson has not run yet.
		return agreementJson;
	}
	
	
	

}
