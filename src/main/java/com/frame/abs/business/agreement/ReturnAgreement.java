/*
 * Decodes a server reply. base64Decrypt turns the Base64 text into bytes, and jsonToObj decrypts
 * them with the same AES vector and key strings RequestAgreement uses. jsonToObj then parses the
 * outer JSON, keeps errCode and errMsg, and copies each top-level key of the nested content JSON
 * into a fresh InfoContent. Callers therefore pass base64Decrypt's output to jsonToObj.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
*返回值
 */
public class ReturnAgreement extends AgreementBase {
	
	private String agreementContent;//封装过的返回信息
	private String agreementJson;//返回数据json化结果
	private String errorCode;
	private String errorMsg;

	
	/**
	 * Starts with an empty InfoContent, so getInfoContentObj is usable before any reply is parsed.
	 */
	public ReturnAgreement() {
		setAgreementObjKey("ReturnAgreement");
		setInfoContentObj(new InfoContent());
	}
	/**
	 * 释放
	 */
	@Override
	public void finalize()
	{
		super.finalize();
	}
	/**
	 * 解包。
	 * 解包时，先进行aes解码，再组装成业务字典类型数据
	 */
	public void jsonToObj(byte[] sour)
	{
		String den = aesDecrypt(sour);
		// Replacing the content object keeps values from an earlier reply from mixing into this
		// one.
		infoContentObj=null;
		infoContentObj = new InfoContent();
		
		JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject contest = jsonTool.jsonToObject(den);
		
		// The content field holds JSON as a string, so it is parsed a second time.
		String con = jsonTool.getString(contest, "content");
		JSONObject jsonObject = jsonTool.jsonToObject(con);
		
		// The error fields are set whether or not content parses.
		errorCode = jsonTool.getString(contest, "errCode");
		errorMsg = jsonTool.getString(contest, "errMsg");
		
		// When content yields no object, the InfoContent stays empty and only the error fields
		// carry the result.
		if(jsonObject!=null)
		{
			String[] sTemp = jsonTool.getAttrsKey(jsonObject).toArray(new String[0]);
			for (String string : sTemp) {
				// Every value is stored as a string through getString, including nested objects or
				// numbers.
				getInfoContentObj().setValue(string, jsonTool.getString(jsonObject, string));
			}
		}
		
	}
	/**
	 * 采用base64方式解码
	 * @return
	 */
	public byte[] base64Decrypt(String sour) {
		Base64ToolByte base64Util = (Base64ToolByte)Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);//base64解码
		base64Util.setCipherText(sour.getBytes());//传入要解密的字符串
        base64Util.decrypt(); //解密剧字符串
        return base64Util.getPlainText();	
    }
	
	/**
	 * 解析base64的json
	 * @param base64Result
	 * @return
	 */
	public String aesDecrypt(byte[] base64Result) {
		// A fresh tool is created on each call instead of taking the shared factory instance.
		AesToolByte aesUtil = new AesToolByte();
		aesUtil.setVector("8298174980284712".getBytes());//初始偏移量。
		aesUtil.setSecretKey("AES_SECRET_KEY16".getBytes());//通讯密钥
		aesUtil.setCipherText(base64Result);//传入要解密的字符串
		aesUtil.decrypt(); //解密剧字符串				
		byte[] result = aesUtil.getPlainText();
	    // Decoded with the platform default charset.
	    String bacl = new String(result);

		return bacl;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getAgreementContent() {
		return agreementContent;
	}
	public String getAgreementJson() {
		return agreementJson;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setAgreementContent(String agreementContent) {
		this.agreementContent = agreementContent;
	}
	public void setAgreementJson(String agreementJson) {
		this.agreementJson = agreementJson;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	

}
