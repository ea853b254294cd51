/*
 * Registers the single result-popup handler as this controller's component and sets up no state
 * machine.
 */
package com.frame.abs.business.v1.sd.poppage.topicResult.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * 显示题目结果控制
 */
public class TopicResultPopControl extends BusinessControlFactoryBase{

	@Override
	protected void register() {
		componentObjList.add(new TopicResultPopBzHandle());
	}

	@Override
	protected void registerStateMachine() {
	}

	
}
