/*
 * Assembles the task strategy page controller from three components: page opening and back
 * navigation, task info display, and the step list with its file downloads. No state machine is
 * registered.
 */
package com.seltarel.land.business.controller.taskStrategy;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskStrategy.helper.component.TaskStrategyInfoHandle;
import com.seltarel.land.business.controller.taskStrategy.helper.component.TaskStrategyPageHandle;
import com.seltarel.land.business.controller.taskStrategy.helper.component.TaskStrategyStepHandle;

/**
 * 任务攻略页面处理类
 */
public class TaskStrategyBzHandle extends BusinessControlFactoryBase{

	/**
	  * 注册组件
	  */
	@Override
	protected void register() {
		componentObjList.add(new TaskStrategyPageHandle());
		componentObjList.add(new TaskStrategyInfoHandle());
		componentObjList.add(new TaskStrategyStepHandle());
	};
	
	/**
	  * 注册状态机--暂时没有
	  */
	@Override
	protected void registerStateMachine() {
		
	};

}
