/*
 * Task-list handler for the "audit" type, built the same way as the app variant. The constructor
 * fetches AuditTaskListStateDataTool, and initControlCode registers eight UI codes: list,
 * no-more-data, scroll, no-data, empty-state and three unlock-progress layers. Clicks on two
 * no-task buttons go to the SDK callback, and unlockHandle passes the audit unlock counts to the
 * page.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.model.unlock.AuditListUnlockInfo;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.frame.base.Factoray;

public class AuditTaskInfoShowListHandle extends TaskInfoShowListHandleBase {

    public AuditTaskInfoShowListHandle() {
        super("audit");
        taskListDataHandle = (TaskListStateDataTool) Factoray.getInstance().getTool("AuditTaskListStateDataTool");
    }

    /**
     * Always returns true. Each code is registered under objTypeKey against a key field of the
     * inherited pageManage.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(objTypeKey,pageManage.listUiCodeKey,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u53f3\u8fb9\u5185\u5bb9\u5217\u8868\u5c42");
        bzViewManage.registerCode(objTypeKey,pageManage.noMoreDataUiCodeKey, "51\u661f\u7403SDK-\u5217\u8868\u9875-\u5df2\u52a0\u8f7d\u5168\u90e8\u5185\u5bb9\u5c42");

        bzViewManage.registerCode(objTypeKey,pageManage.listPageUiCodeKey,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u53f3\u8fb9\u6eda\u52a8\u5185\u5bb9\u5c42");
        bzViewManage.registerCode(objTypeKey,pageManage.noDataUiCodeKey,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u53f3\u8fb9\u5185\u5bb9-\u6682\u65e0\u6570\u636e");
        bzViewManage.registerCode(objTypeKey,pageManage.nullUiCode,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u7a7a\u72b6\u6001\u5c42");

        bzViewManage.registerCode(objTypeKey,pageManage.lockPageCode,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u89e3\u9501\u8fdb\u5ea6\u5c42");
        bzViewManage.registerCode(objTypeKey,pageManage.lockListUiCode,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u89e3\u9501\u8fdb\u5ea6\u5c42-\u4efb\u52a1\u5217\u8868");
        bzViewManage.registerCode(objTypeKey,pageManage.lockTextUiCode,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u89e3\u9501\u8fdb\u5ea6\u5c42-\u6807\u9898");
        return true;
    }

    /**
     * A click on either form code returns true even when no callback is registered, so the message
     * stops here. Any other message type or form code returns false.
     */
    @Override
    protected boolean noTaskClickMsgHandle(String formCode, String msgType, Object msg) {
        if(!msgType.equals("MSG_CLICK")){
            return false;
        }
        if(formCode.equals("51\u661f\u7403SDK-\u5217\u8868\u9875-\u89e3\u9501\u8fdb\u5ea6\u5c42-\u6233\u4e00\u4e0b\u6309\u94ae") ||
                formCode.equals("51\u661f\u7403SDK-\u5217\u8868\u9875-\u53bb\u8d5a\u94b1\u6309\u94ae")){
            if(PlanetLandSDK.getInstance().getNoTaskClickCallBack()!=null){
                PlanetLandSDK.getInstance().getNoTaskClickCallBack().click();
            }
            return true;
        }
        return false;
    }

    /**
     * needNum is the configured unlock count and nowNum the completed count from unlockVerifyTool.
     * Example: 5 needed with 2 done gives setUnLockPage(5, 2, "audit").
     */
    @Override
    protected void unlockHandle(){
        AuditListUnlockInfo auditListUnlockInfo = ((UnlockConfig)Factoray.getInstance().getModel("UnlockConfig")).getAuditListUnlockInfo();
        int needNum = auditListUnlockInfo.getUnlockNum();
        int nowNum = unlockVerifyTool.getCompleteNum(auditListUnlockInfo);

        pageManage.setUnLockPage(needNum,nowNum,objTypeKey);
    }
}
