/*
 * Holds three message fields as a serializable bean: a configuration key, a free-form parameter,
 * and the key of the object meant to receive the event.
 */
package com.seltarel.land.ui.iteration.control.util;

public class ControlMsgParam implements java.io.Serializable {
	/**
	 * 配置文件标识
	 */
	protected String objKey;
	/**
	 * 消息参数
	 */
	protected Object param;
	/**
	 * 标记事件接收对象Key
	 */
	protected String reciveObjKey;

	public String getObjKey() {
		return objKey;
	}

	public Object getParam() {
		return param;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	/**
	 * Serializing this bean fails unless the stored value is itself serializable.
	 */
	public void setParam(Object param) {
		this.param = param;
	}

	public String getReciveObjKey() {
		return reciveObjKey;
	}

	public void setReciveObjKey(String reciveObjKey) {
		this.reciveObjKey = reciveObjKey;
	}

}
