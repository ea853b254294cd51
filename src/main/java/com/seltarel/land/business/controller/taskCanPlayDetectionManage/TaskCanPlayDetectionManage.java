/*
 * Sets up the task can-play detection controller by filling the inherited componentObjList with
 * eight handler components, and adds no state-machine entries of its own.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.ActiveRecommendV2Handle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.ActivityTaskCanPlayDetectionHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.ActivityTaskTopSyncHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.GainTenWithdrawRecommendHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.GuideTaskCanPlayDetectionHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.GuideTaskTopSyncHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.ListTaskCanPlayDetectionHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component.TaskRecommendHandle;

/**
 * 1.功能
 *
 *   任务可玩状态检测。
 */
public class TaskCanPlayDetectionManage extends BusinessControlFactoryBase {

	/**
	 * Creates one new instance of each of the eight handler classes and adds it to
	 * componentObjList, which is declared in BusinessControlFactoryBase rather than here. A new
	 * handler class has to be instantiated and added here to become one of this controller's
	 * components.
	 */
	@Override
	protected void register() {
		//注册所有组件
		componentObjList.add(new TaskRecommendHandle());
		componentObjList.add(new GuideTaskCanPlayDetectionHandle());
		componentObjList.add(new ListTaskCanPlayDetectionHandle());
		componentObjList.add(new GainTenWithdrawRecommendHandle());
		componentObjList.add(new ActiveRecommendV2Handle());
		componentObjList.add(new ActivityTaskCanPlayDetectionHandle());
		componentObjList.add(new ActivityTaskTopSyncHandle());
		componentObjList.add(new GuideTaskTopSyncHandle());
	}

	/**
	 * The override has an empty body, so this controller registers no state machine.
	 */
	@Override
	protected void registerStateMachine() {

	}

}
