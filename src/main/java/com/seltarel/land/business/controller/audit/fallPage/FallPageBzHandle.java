/*
 * Registers the landing page's UI and click-handling components with the business controller base
 * class. The constructor and registerStateMachine do nothing, so register is the only place this
 * controller adds behaviour. There it appends one instance of each component to the inherited
 * componentObjList, in a fixed order: page display and verification first, then stage and button
 * display, then step (guide) click handlers, then the task start, cancel, upload and re-upload
 * click handlers.
 */
package com.seltarel.land.business.controller.audit.fallPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.CancelTaskClickHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.CopyStepHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.DownloadAppStepClickHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.FallPageButtonHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.FallPageHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.FallPageTaskInfoShowHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.FallPageTaskVerificationHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.ImageViewStepHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.NoPlayPopClickHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.ReTryUploadTaskClickHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.StageDestailHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.StageHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.StartTaskClickHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.UploadImageStepHandle;
import com.seltarel.land.business.controller.audit.fallPage.helper.component.UploadTaskClickHandle;

/**
 * Components are supplied only through register(); this controller defines no state machine of its
 * own.
 */
public class FallPageBzHandle extends BusinessControlFactoryBase {

	public FallPageBzHandle() {

	}

	@Override
	protected void registerStateMachine() {

	}

	/**
	 * Each call appends fresh instances, so calling it twice would leave every component in the
	 * list twice.
	 */
	@Override
	protected void register() {
		// 落地页组件
		componentObjList.add(new FallPageHandle());

		// 落地页验证组件
		componentObjList.add(new FallPageTaskVerificationHandle());

		// 落地页任务信息展示组件
		componentObjList.add(new FallPageTaskInfoShowHandle());

		// 落地页阶段显示组件
		componentObjList.add(new StageHandle());

		// 落地页状态展示与跳转按钮组件
		componentObjList.add(new FallPageButtonHandle());

		// 落地页阶段详情显示组件
		componentObjList.add(new StageDestailHandle());

		// 攻略下载应用点击事件
		componentObjList.add(new DownloadAppStepClickHandle());

		// 攻略上传图片点击事件
		componentObjList.add(new UploadImageStepHandle());

		// 攻略复制点击事件
		componentObjList.add(new CopyStepHandle());

		// 攻略图片查看
		componentObjList.add(new ImageViewStepHandle());

		// 不播放弹窗点击事件
		componentObjList.add(new NoPlayPopClickHandle());

		// 点击开始领奖按钮
		componentObjList.add(new StartTaskClickHandle());

		// 点击取消任务按钮
		componentObjList.add(new CancelTaskClickHandle());

		// 点击上传任务,上传截图
		componentObjList.add(new UploadTaskClickHandle());

		// 点击重新上传任务,重新上传截图
		componentObjList.add(new ReTryUploadTaskClickHandle());

	}

}
