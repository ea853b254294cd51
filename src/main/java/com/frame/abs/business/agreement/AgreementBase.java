/*
 * Holds the content field of the JSON exchanged with the backend over HTTP, which is read and
 * written by key through an InfoContent object. It also keeps a key naming which agreement the
 * object represents.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.ToolsObjectBase;

/*
 * 本对象负责 与后台以http方式进行交换数据时 所用到的json格式内容的 写入 读取。
 */

public class AgreementBase extends ToolsObjectBase {
	
	/**
	 * Starts as null, so setInfoContentObj must run before setInfoContent or getInfoContent, or
	 * those calls throw a NullPointerException.
	 */
	protected InfoContent infoContentObj;//业务字典类型数据对象，存储json格式中content字段中的数据
	private String agreementObjKey;//协议表示代号
	
	/**
	 * 向业务字典类对象中设置数据
	 * @param key
	 * @param value
	 */
	public void setInfoContent(String key, String value)
	{
		infoContentObj.setValue(key,value);
	}
	
	/**
	 * 关闭之前，需释放情况
	 */
	@Override
	public void finalize()
	{
		
	}
	/**
	 * 读取业务字典类中的数据
	 * @param key
	 * @return
	 */
	public String getInfoContent(String key) {
		return infoContentObj.getValue(key);
	}
	/**
	 * 获取业务字典类对象
	 * @return
	 */
	public InfoContent getInfoContentObj() {
		return infoContentObj;
	}
	/**
	 * 获取协议表示代号
	 * @return
	 */
	public String getAgreementObjKey() {
		return agreementObjKey;
	}
	/**
	 * 设置协议表示代号
	 * @param agreementObjKey
	 */
	public void setAgreementObjKey(String agreementObjKey) {
		this.agreementObjKey = agreementObjKey;
	}
	/**
	 * 设置业务字典类对象
	 * @param infoContentObj
	 */
	public void setInfoContentObj(InfoContent infoContentObj) {
		// Only the reference is stored, so changes made through the caller's object also show up
		// here.
		this.infoContentObj = infoContentObj;
	}



	
}
