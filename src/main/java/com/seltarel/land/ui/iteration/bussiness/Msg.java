/*
 * Plain mutable holder for one message: a message key, a source key, a source type key and an
 * arbitrary parameter, each null until set. MessageManager fills it in and carries it as the
 * payload of an Android Message.
 */
package com.seltarel.land.ui.iteration.bussiness;

/**
 * 消息实体类（消息定义，与其他组件通信）
 */
public class Msg {
    private String m_messageKey = null;
    private String m_sourceKey = null;
    /**
     * Stored and readable, but MessageManager's dispatch does not pass it on.
     */
    private String m_sourceTypeKey = null;
    private Object m_param = null;


    public Msg(){

    }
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


    public Object getParam() {
        return m_param;
    }

    public void setParam(Object param) {
        this.m_param = param;
    }

    public void jsonToObj(String szJson){

    }
}
