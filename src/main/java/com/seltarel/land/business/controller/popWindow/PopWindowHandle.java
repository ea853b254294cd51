/*
 * Builds the popup-window controller by filling the inherited componentObjList with one handler
 * object for each kind of popup. Each handler binds itself to a view manager when it is
 * constructed, either one it creates or one fetched from the Factoray tool registry. So building
 * this class also creates or looks up all of those views. Each handler's receiveMsg returns true
 * only for the message id and text pairs it owns, which keeps each popup's open and click traffic
 * inside its own handler.
 */
package com.seltarel.land.business.controller.popWindow;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.popWindow.helper.component.AwardNotQualifiedPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.AwardQualifiedPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.CancelTipsPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.InstallTipsPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.OneButtonTipsPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.OpenFloatingWindowPermissionPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.PopProcess;
import com.seltarel.land.business.controller.popWindow.helper.component.ProgressPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.SubmitSucPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.SwitchTaskTipsPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.TimeOutPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.UnInstallPopHandle;
import com.seltarel.land.business.controller.popWindow.helper.component.UploadTaskTipsPopHandle;

public class PopWindowHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new PopProcess());
        componentObjList.add(new SwitchTaskTipsPopHandle());
        componentObjList.add(new SubmitSucPopHandle());
        componentObjList.add(new TimeOutPopHandle());
        componentObjList.add(new UploadTaskTipsPopHandle());
        componentObjList.add(new CancelTipsPopHandle());
        componentObjList.add(new OneButtonTipsPopHandle());
        componentObjList.add(new UnInstallPopHandle());
        componentObjList.add(new AwardNotQualifiedPopHandle());
        componentObjList.add(new InstallTipsPopHandle());
        componentObjList.add(new ProgressPopHandle());
        componentObjList.add(new AwardQualifiedPopHandle());
        componentObjList.add(new OpenFloatingWindowPermissionPopHandle());
    }

    /**
     * Left empty, so this controller registers no state transitions, and popup behaviour comes
     * only from the components' receiveMsg handling.
     */
    @Override
    protected void registerStateMachine() {

    }
}
