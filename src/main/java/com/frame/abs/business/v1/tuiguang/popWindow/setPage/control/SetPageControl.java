package com.frame.abs.business.v1.tuiguang.popWindow.setPage.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * 设置页控制类
 */
public class SetPageControl extends BusinessControlFactoryBase
{
	/**
	 * 子类实现父类抽象方法
	 * 注册所有的业务层组件
	 */
	@Override
	protected void register()
	{
		// 1 业务处理中心
		componentObjList.add(new SetPageBzHandle());
	}
	
	/**
	 * 注册状态机
	 */
	@Override
	protected void registerStateMachine()
	{
		// 如果有状态机，则对状态机进行注册
	}
}
