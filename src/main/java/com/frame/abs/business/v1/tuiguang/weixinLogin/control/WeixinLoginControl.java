/*
 * Registers the two WeChat login components, login request and then code upload, and defines no
 * state machine.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * 微信登录控制器
 */
public class WeixinLoginControl extends BusinessControlFactoryBase {


	@Override
	protected void register() {
		componentObjList.add(new WeixinLoginHandle());
		componentObjList.add(new SyncWeixinLogonHandle());
	}

	@Override
	protected void registerStateMachine() {

	}
}
