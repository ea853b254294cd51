package com.frame.appTest.frame.base;

/**
 * 功能：所有顶级对象 基类
 * 基本描述: 所有顶级对象 （模型、工具、业务）都继承与此
 */

public class ObjectBase {
    /**
     * 对象的key
     */
    protected String m_objectKey;

    /**
     * m_objectKey stays null until setKey is called; this class never sets it.
     */
    public String getKey() {
        return m_objectKey;
    }

    public void setKey(String key) {
        m_objectKey = key;
    }

    /**
     * 创建时的操作 方便重写
     */
    public void onCreate() {
    }

    ;
    /**
     * 销毁的操作 方便重写
     */
    public void onDestroy()
    {

    };

}
