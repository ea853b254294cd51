/*
 * Registers the ten message-handling components of the no-timely configuration flow into the
 * inherited componentObjList, and attaches no state machine of its own. The shown components then
 * share one NoTimelyStateMachine, fetched from Factoray, to record which downloads and syncs have
 * finished.
 */
package com.seltarel.land.business.controller.noTimely.config;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.noTimely.config.helper.component.AllTypeGainConfigDownloadHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.AppGainConfigDownloadHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.AppprogramTaskLabelConfigDataSyncHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.AuditTaskLabelConfigDataSyncHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.GameGainConfigDownloadHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.GameTaskLabelConfigDataSyncHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.LockSataStoreConfigDataSyncHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.NoPlayConfigDownloadHandle;
import com.seltarel.land.business.controller.noTimely.config.helper.component.NoTimelyResultHanlde;
import com.seltarel.land.business.controller.noTimely.config.helper.component.SdkVendorConfigDataSyncHandle;

public class NoTimelyBzHandle extends BusinessControlFactoryBase {

    /**
     * Each add appends to the list in the order written. The three gain download handles fetch
     * NoTimelyStateMachine in their constructors, so they capture whatever Factoray holds under
     * that key when this method runs. The label sync handles wait until the start message to do
     * the same lookup.
     */
    @Override
    protected void register() {
        componentObjList.add(new NoTimelyResultHanlde());
        componentObjList.add(new AuditTaskLabelConfigDataSyncHandle());
        componentObjList.add(new AppprogramTaskLabelConfigDataSyncHandle());
        componentObjList.add(new AppGainConfigDownloadHandle());
        componentObjList.add(new GameTaskLabelConfigDataSyncHandle());
        componentObjList.add(new LockSataStoreConfigDataSyncHandle());
        componentObjList.add(new GameGainConfigDownloadHandle());
        componentObjList.add(new SdkVendorConfigDataSyncHandle());
        componentObjList.add(new AllTypeGainConfigDownloadHandle());
        componentObjList.add(new NoPlayConfigDownloadHandle());
    }

    /**
     * Left empty, so nothing is registered here. The shown components fetch NoTimelyStateMachine
     * from Factoray themselves.
     */
    @Override
    protected void registerStateMachine() {

    }

}
