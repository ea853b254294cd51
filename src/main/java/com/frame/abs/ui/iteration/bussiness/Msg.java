/*
 * Mutable holder for one queued message: a message key, a source key, a source type key and an
 * untyped parameter, all null until set. MessageManager fills it on the sending thread and reads
 * it back on the main thread.
 */
package com.frame.abs.ui.iteration.bussiness;

public class Msg {
	public String getMessageKey() {
		return m_messageKey;
	}

	public void setMessageKey(String m_messageKey) {
		this.m_messageKey = m_messageKey;
	}

	public String getSourceKey() {
		return m_sourceKey;
	}

	public void setSourceKey(String m_sourceKey) {
		this.m_sourceKey = m_sourceKey;
	}

	public String getSourceTypeKey() {
		return m_sourceTypeKey;
	}

	public void setSourceTypeKey(String m_sourceTypeKey) {
		this.m_sourceTypeKey = m_sourceTypeKey;
	}

	private String m_messageKey = null;
	private String m_sourceKey = null;
	private String m_sourceTypeKey = null;

	public Object getParam() {
		return m_param;
	}

	public void setParam(Object m_Param) {
		this.m_param = m_Param;
	}

	private Object m_param = null;
}
