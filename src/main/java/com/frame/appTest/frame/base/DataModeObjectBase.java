/*
 * Base for data model objects; construction calls the overridable onCreate hook.
 */
package com.frame.appTest.frame.base;

/**
 * 功能：模型对象基类
 * 基本描述: 所有数据模型对象都继承与此
 */
public class DataModeObjectBase extends ObjectBase{
    public DataModeObjectBase()
    {
        super();
        onCreate();
    }
}
