/*
 * Registers the components that drive the suspended window's data sync on the inherited
 * componentObjList. Three of them turn state-machine success or failure messages for the app,
 * audit and game pages into a page refresh or a network-anomaly notice. The other six start
 * downloads of task execution info and reward progress, then route the download replies. Each
 * component claims messages by name, and download replies also by target ID, so the registered set
 * decides which sync messages this factory can handle.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SuspendedWindowAppStateMachineComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SuspendedWindowAuditStateMachineComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SuspendedWindowGameStateMachineComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAppTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAppTaskRewardProgressInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAuditTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAuditTaskRewardProgressInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncGameTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncGameTaskRewardProgressInfoComponent;

public class SuspendedWindowDataSyncFactory extends BusinessControlFactoryBase {
    public SuspendedWindowDataSyncFactory() {
    }

    protected void registerStateMachine() {

    }

    protected void register() {
        this.componentObjList.add(new SuspendedWindowAppStateMachineComponent());
        this.componentObjList.add(new SuspendedWindowAuditStateMachineComponent());
        this.componentObjList.add(new SuspendedWindowGameStateMachineComponent());
        // These two app sync components both answer "DataSynchronizerDowload" replies, but each
        // tells them apart by its own idCard and idCard1 values, so neither claims the other's
        // reply.
        this.componentObjList.add(new SyncAppTaskExecuteInfoComponent());
        this.componentObjList.add(new SyncAppTaskRewardProgressInfoComponent());
        this.componentObjList.add(new SyncAuditTaskExecuteInfoComponent());
        this.componentObjList.add(new SyncAuditTaskRewardProgressInfoComponent());
        this.componentObjList.add(new SyncGameTaskExecuteInfoComponent());
        this.componentObjList.add(new SyncGameTaskRewardProgressInfoComponent());
    }
}
