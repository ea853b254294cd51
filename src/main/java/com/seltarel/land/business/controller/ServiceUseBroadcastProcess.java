/*
 * Broadcast process with a different factory chain. The override does not call the parent's
 * registration, so only these sixteen factories are registered. DataSyncBzHandle and
 * ApplicationMonitorHandle also appear in the parent's chain, but here they are separate new
 * instances. Null handling and stop-at-first-handler dispatch are inherited unchanged.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.business.controller.dataSync.DataSyncBzHandle;
import com.seltarel.land.business.controller.monitorApplication.ApplicationMonitorHandle;
import com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.AuditTaskDetailCPAManage;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.BzInitManage;
import com.seltarel.land.business.controller.serviceProcess.floatTipManage.FloatTipManage;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.FloatWindwManage;
import com.seltarel.land.business.controller.serviceProcess.networkExceptionResultManage.NetworkExceptionResultManage;
import com.seltarel.land.business.controller.serviceProcess.platformRecommend.PlatformRecommendBzHandle;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.TaskDetailCPAManage;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.TaskDetailCPLManage;
import com.seltarel.land.business.controller.serviceProcess.taskDetailContentManage.TaskDetailContentManage;
import com.seltarel.land.business.controller.serviceProcess.taskStrategyManage.TaskStrategyManage;
import com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.SubProcessFactory;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.SuspendedWindowDataSyncFactory;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage.SuspendedWindowPageFactory;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory.SuspendedWindowStepFactory;

public class ServiceUseBroadcastProcess extends ServiceBroadcastProcess {
    @Override
    protected void registerBusinessControlFactory() {
        // First in this chain, so it is offered every message before the others.
        businessControlFactoryObjList.add(new BzInitManage());
        businessControlFactoryObjList.add(new DataSyncBzHandle());
        businessControlFactoryObjList.add(new FloatWindwManage());
        businessControlFactoryObjList.add(new FloatTipManage());
        businessControlFactoryObjList.add(new TaskDetailContentManage());
        businessControlFactoryObjList.add(new TaskDetailCPLManage());
        businessControlFactoryObjList.add(new TaskDetailCPAManage());
        businessControlFactoryObjList.add(new AuditTaskDetailCPAManage());
        businessControlFactoryObjList.add(new TaskStrategyManage());
        businessControlFactoryObjList.add(new NetworkExceptionResultManage());
        businessControlFactoryObjList.add(new PlatformRecommendBzHandle());

        businessControlFactoryObjList.add(new ApplicationMonitorHandle());

        // The four suspended-window factories come last and receive a message only when none of
        // the factories above claimed it.
        businessControlFactoryObjList.add(new SubProcessFactory());
        businessControlFactoryObjList.add(new SuspendedWindowPageFactory());
        businessControlFactoryObjList.add(new SuspendedWindowDataSyncFactory());
        businessControlFactoryObjList.add(new SuspendedWindowStepFactory());
    }
}
