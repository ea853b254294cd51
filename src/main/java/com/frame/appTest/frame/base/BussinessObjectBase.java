/*
 * Base for business objects: construction runs onCreate, and a receiveMsg that returns true ends
 * Factoray's dispatch, while the default here declines every message.
 */
package com.frame.appTest.frame.base;

/**
 * 功能：业务对象基类
 * 基本描述: 所有业务涉及模块的对象都继承与此， 用于项目过程中的一些业务处理
 */
public class BussinessObjectBase extends ObjectBase {
    public BussinessObjectBase()
    {
        super();
        onCreate();
    }
    public boolean receiveMsg(String msg,String msgType,Object data )
    {
        return false;
    }
}
