/*
 * Builds the callback controller by putting one handler per internal callback message into the
 * inherited componentObjList. Each handler accepts only messages aimed at CallBackMsgId and checks
 * for one message name. On a match it sends the host listener held by CallBackManage a fixed error
 * code together with the message text. The thirteen message names are all distinct, so at most one
 * registered handler matches any given message.
 */
package com.seltarel.land.business.controller.callBack;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.callBack.helper.component.AllTypeTaskIconDownloadFinishHandle;
import com.seltarel.land.business.controller.callBack.helper.component.AntiCheatingCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.AppprogramTaskIconDownloadFinishHandle;
import com.seltarel.land.business.controller.callBack.helper.component.AuditTaskIconDownloadFinishHandle;
import com.seltarel.land.business.controller.callBack.helper.component.GainTaskGetCompleteHandle;
import com.seltarel.land.business.controller.callBack.helper.component.GameTaskIconDownloadFinishHandle;
import com.seltarel.land.business.controller.callBack.helper.component.InitFailCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.InitSucCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.TaskCompleteCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.TaskDetectionCompleteCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.TaskShortcutExecuteCompleteCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.TaskShortcutExecuteStartCallBackHandle;
import com.seltarel.land.business.controller.callBack.helper.component.UserGetTaskObjKeyDetectionCompleteCallBackHandle;

public class CallBackHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // Thirteen handlers are added, one per message name. Each one fetches CallBackManage from
        // Factoray while it is being constructed, so that lookup happens for all of them when
        // register runs.
        componentObjList.add(new InitSucCallBackHandle());
        componentObjList.add(new InitFailCallBackHandle());
        componentObjList.add(new AuditTaskIconDownloadFinishHandle());
        componentObjList.add(new AppprogramTaskIconDownloadFinishHandle());
        componentObjList.add(new GameTaskIconDownloadFinishHandle());
        componentObjList.add(new AllTypeTaskIconDownloadFinishHandle());
        componentObjList.add(new TaskDetectionCompleteCallBackHandle());
        componentObjList.add(new TaskCompleteCallBackHandle());
        componentObjList.add(new TaskShortcutExecuteStartCallBackHandle());
        componentObjList.add(new TaskShortcutExecuteCompleteCallBackHandle());
        componentObjList.add(new GainTaskGetCompleteHandle());
        componentObjList.add(new UserGetTaskObjKeyDetectionCompleteCallBackHandle());
        componentObjList.add(new AntiCheatingCallBackHandle());
    }

    /**
     * Overridden with an empty body, so this controller registers no state machine entries.
     */
    @Override
    protected void registerStateMachine() {
    }
}
