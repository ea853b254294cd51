/*
 * Base for tool objects; construction calls the overridable onCreate hook once.
 */
package com.frame.appTest.frame.base;

/**
 * 功能：工具对象基类
 * 基本描述: 所有基础工具模块的对象都继承与此，可以方法公共接口服务， 尽量独立，不能单个的使用其他工具方法
 */
public class ToolsObjectBase extends ObjectBase {
    public ToolsObjectBase()
    {
        super();
        onCreate();
    }
}
