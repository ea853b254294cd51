/*
 * Mutable carrier for one queued message: a message key, a routing key, a type key and an
 * arbitrary parameter, all null until set.
 */
package com.frame.appTest.ui.iteration.bussiness;

public class Msg
{
    private String m_messageKey=null;
    /**
     * MessageManager writes the target key here, and its handler uses it as the destination for
     * Factoray.sendMsg.
     */
    private String m_sourceKey=null;
    private String m_sourceTypeKey=null;
    private Object m_param=null;

    public String getMessageKey() {
        return m_messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.m_messageKey = messageKey;
    }

    public String getSourceKey() {
        return m_sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.m_sourceKey = sourceKey;
    }

    public String getSourceTypeKey() {
        return m_sourceTypeKey;
    }

    public void setSourceTypeKey(String sourceTypeKey) {
        this.m_sourceTypeKey = sourceTypeKey;
    }

    public Object getParam() {
        return m_param;
    }

    public void setParam(Object param) {
        this.m_param = param;
    }
}
