/*
 * Registers a single MyPageBzHandle as this controller's component; registerStateMachine adds
 * nothing.
 */
package com.frame.abs.business.v1.sd.mypage.my.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * 我的页面控制器
 *
 */
public class MyPageControl extends BusinessControlFactoryBase
{
	/**
	 * 注册我的页面组件
	 */
	@Override
	protected void register() 
	{
		componentObjList.add(new MyPageBzHandle());		
	}
	@Override
	protected void registerStateMachine() 
	{

	}

}
