/*
 * Fills the inherited componentObjList with one new instance of every data-sync handler class
 * imported here, 55 in all, each added exactly once. All of the work is in register.
 * registerStateMachine is overridden with an empty body, so this factory does nothing through that
 * hook. No handler gets constructor arguments, and none is kept in a field, so componentObjList is
 * the only place this class holds them. The add calls run in the order written, and several blocks
 * mix handlers from different packages.
 */
package com.seltarel.land.business.controller.dataSync;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramAwardProgressSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramCancelTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramCompleteTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramDownloadGetSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramLabelDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramRePlaySyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramStartTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramTaskDetailSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.appprogram.AppprogramUserProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditCancelTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditLabelDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditRePlaySyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditReTryTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditStartTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditTaskDetailSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditUploadTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.audit.AuditUserProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameActivityDetailGetSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameAwardProgressSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameCancelTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameCompleteTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameDownloadGetSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameLabelDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameRePlaySyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameStartTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameTaskDetailSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.game.GameUserProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.AllTypeTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.AntiBzVerifySyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ApplyListenSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.CanaelAwardMonitorSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.GainTaskDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.GainTaskDetailSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.GetUserTaskLockLogDataSync;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ImageUploadDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.MediaInfoVerificationSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.QueryDeviceIsSoftwareSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.RequestMonitorResultSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.SdkTaskUploadSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.SdkVendorConfigSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.TaskStateVerifySyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.general.UserBehaviorReportSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.AppProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.AuditProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.CanUseCardDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.CardInfoSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.GainPhaseRewardSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.GameProgressTaskSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.TaskControlSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.UseCardDataSyncHandle;
import com.seltarel.land.business.controller.dataSync.helper.component.main.WatchVideoStateDataSyncHandle;

/**
 * Business factory that gathers the data-sync handlers of the audit, appprogram, game, general and
 * main packages into the inherited componentObjList. A handler class only becomes part of this
 * factory by being added in register.
 */
public class DataSyncBzHandle extends BusinessControlFactoryBase {

	/**
	 * Takes no input and returns nothing; its only effect is a run of 55 add calls on
	 * componentObjList. Each call builds a fresh handler, so calling register again would create
	 * new instances rather than reuse earlier ones. To add a handler, import it and add a line
	 * here. To drop one, delete its line, since nothing else in this class refers to the handler
	 * classes.
	 */
	@Override
	protected void register() {
		// Audit handlers begin here. ImageUploadDataSyncHandle, MediaInfoVerificationSyncHandle
		// and ResourceFileDownloadHandle come from the general package, yet they are added among
		// the audit handlers.
		componentObjList.add(new AuditLabelDataSyncHandle());
		// The audit block holds twelve entries, counting the label-data handler above: nine from
		// the audit package and three from the general package.
		componentObjList.add(new AuditTaskDataSyncHandle());
		componentObjList.add(new AuditCancelTaskSyncHandle());
		componentObjList.add(new ImageUploadDataSyncHandle());
		componentObjList.add(new AuditRePlaySyncHandle());
		// The retry handler has no appprogram or game counterpart among the imports. The
		// upload-task handler below likewise exists only for audit.
		componentObjList.add(new AuditReTryTaskDataSyncHandle());
		componentObjList.add(new AuditStartTaskSyncHandle());
		componentObjList.add(new AuditTaskDetailSyncHandle());
		componentObjList.add(new AuditUploadTaskDataSyncHandle());
		// Audit has no complete-task, award-progress or download-get handler among the imports,
		// unlike the appprogram and game packages.
		componentObjList.add(new AuditUserProgressTaskSyncHandle());
		componentObjList.add(new MediaInfoVerificationSyncHandle());
		componentObjList.add(new ResourceFileDownloadHandle());
		// Appprogram handlers. The complete-task, award-progress and download-get handlers of this
		// group are added further down, mixed in with the game handlers.
		componentObjList.add(new AppprogramLabelDataSyncHandle());
		// Seven appprogram handlers are added in this block. With the three added later, all ten
		// classes imported from that package appear once.
		componentObjList.add(new AppprogramTaskDataSyncHandle());
		componentObjList.add(new AppprogramStartTaskSyncHandle());
		componentObjList.add(new AppprogramRePlaySyncHandle());
		componentObjList.add(new AppprogramUserProgressTaskSyncHandle());
		componentObjList.add(new AppprogramTaskDetailSyncHandle());
		componentObjList.add(new AppprogramCancelTaskSyncHandle());
		// Game handlers. From here on they alternate with the remaining appprogram handlers, so
		// the list is not grouped strictly by package.
		componentObjList.add(new GameLabelDataSyncHandle());
		// The game package supplies eleven handlers. Nine are added in this block, and two,
		// download-get and activity-detail-get, are added in the general block below.
		componentObjList.add(new GameTaskDataSyncHandle());
		componentObjList.add(new GameRePlaySyncHandle());
		componentObjList.add(new GameUserProgressTaskSyncHandle());
		// Moving these two appprogram entries next to the rest of their package would change the
		// order of componentObjList. Check how that list is consumed before reordering.
		componentObjList.add(new AppprogramCompleteTaskSyncHandle());
		componentObjList.add(new AppprogramAwardProgressSyncHandle());
		componentObjList.add(new GameAwardProgressSyncHandle());
		componentObjList.add(new GameTaskDetailSyncHandle());
		componentObjList.add(new GameStartTaskSyncHandle());
		componentObjList.add(new GameCancelTaskSyncHandle());
		// This game complete-task entry closes the game block. The appprogram complete-task
		// handler was added a few lines earlier, between the user-progress and award-progress
		// entries.
		componentObjList.add(new GameCompleteTaskSyncHandle());
		// Handlers from the general package, used by every task type, follow from here, starting
		// with the all-type task data handler.
		componentObjList.add(new AllTypeTaskDataSyncHandle());
		// These three entries come from the game and appprogram packages, not from general. The
		// general-package entries resume with TaskStateVerifySyncHandle.
		componentObjList.add(new GameDownloadGetSyncHandle());
		componentObjList.add(new AppprogramDownloadGetSyncHandle());
		// GameActivityDetailGetSyncHandle has no appprogram or audit counterpart among the
		// imports.
		componentObjList.add(new GameActivityDetailGetSyncHandle());
		// From here to the end of this block, all eleven entries come from the general package.
		// Together with AllTypeTaskDataSyncHandle, the block holds twelve of the sixteen general
		// classes. The other four are added in the audit and main blocks.
		componentObjList.add(new TaskStateVerifySyncHandle());
		componentObjList.add(new GainTaskDataSyncHandle());
		componentObjList.add(new GainTaskDetailSyncHandle());
		componentObjList.add(new SdkVendorConfigSyncHandle());
		componentObjList.add(new SdkTaskUploadSyncHandle());
		componentObjList.add(new UserBehaviorReportSyncHandle());
		componentObjList.add(new QueryDeviceIsSoftwareSyncHandle());
		componentObjList.add(new GetUserTaskLockLogDataSync());
		componentObjList.add(new ApplyListenSyncHandle());
		componentObjList.add(new RequestMonitorResultSyncHandle());
		// Last entry of the general block; the main block follows directly.
		componentObjList.add(new CanaelAwardMonitorSyncHandle());
		// Main-package handlers: card info and use, video watch state, task flow control, per-type
		// progress for app, game and audit, anti-verification and phase reward.
		componentObjList.add(new CardInfoSyncHandle());
		// The main block holds ten entries: the nine classes imported from the main package plus
		// one from the general package.
		componentObjList.add(new WatchVideoStateDataSyncHandle());
		componentObjList.add(new CanUseCardDataSyncHandle());
		componentObjList.add(new UseCardDataSyncHandle());
		componentObjList.add(new TaskControlSyncHandle());//任务流程控制
		// Each task type covered above, app, game and audit, gets one progress handler from the
		// main package here. These are separate from the per-package user-progress handlers added
		// earlier.
		componentObjList.add(new AppProgressTaskSyncHandle());
		componentObjList.add(new GameProgressTaskSyncHandle());
		componentObjList.add(new AuditProgressTaskSyncHandle());
		// AntiBzVerifySyncHandle is imported from the general package, even though it is added in
		// the main block.
		componentObjList.add(new AntiBzVerifySyncHandle());
		// Last add call, so a handler appended below it becomes the final entry of
		// componentObjList.
		componentObjList.add(new GainPhaseRewardSyncHandle());
	}

	/**
	 * The body is empty, so this factory does nothing in this hook and all of its setup lives in
	 * register.
	 */
	@Override
	protected void registerStateMachine() {
	}

}
