/*
 * Root base holding a string key that defaults to "", plus empty onCreate and onDestroy hooks for
 * subclasses.
 */
package com.frame.abs.frame.base;

/**
 * 基础对象类
 */
public class ObjectBase {
	protected String m_objectKey = "";

	public void onCreate() {}

	public void onDestroy() {}

	public String getKey() {
		return m_objectKey;
	}

	public void setKey(String mobjectKey) {
		m_objectKey = mobjectKey;
	}

}
