/*
 * Builds the audit CPA reward-type list when the page controller sends its load message, then
 * starts loading the guide steps for one reward type. The phase list comes from the award-list
 * tool for the task in the shared page-open records. As a side effect, the records' audit phase
 * key is set to the first phase's key. The stored awardListData decides which phase key goes out
 * with the guide-step message, so it must be filled before that message is sent.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component.CPLTaskStageListHandle;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPARewardTypeManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class CPARewardTypeHandle extends ComponentBase {

    protected AuditCPARewardTypeManage cpaGuideStepManage = (AuditCPARewardTypeManage) Factoray.getInstance().getTool("AuditCPARewardTypeManage");
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    /**
     * Null until setPageData runs; sendCPAGuideStepMsg reads it, so that method must only be
     * called after the list is built.
     */
    ArrayList<AwardListData> awardListData;

    @Override
    public boolean receiveMsg(String msgSource, String msgName, Object param) {

        return cpaRewardTypeMsgHandle(msgSource,msgName,param);
    }

    protected boolean cpaRewardTypeMsgHandle(String msgSource,String msgName, Object param)
    {
        boolean result  = false;

        if (msgSource.equals("ControllAuditCpaPage")&&msgName.equals("MsgCpaRewardTypeLoad"))
        {
            // Starts at index 0, the same index getRewardTypeIndex returns for the guide-step
            // message.
            this.setPageData(0);
            result = true;
        }

        return result;
    }

    /**
     * 设置页面数据
     * @param curIndex
     */
    protected void setPageData(int curIndex)
    {
        this.awardListData =  this.getTaskPhaseConfig();
        // The view gets the list from a second call, not the stored one. Each call clears the
        // audit phase key and sets it again.
        this.cpaGuideStepManage.setRewardTypeListData(this.getTaskPhaseConfig(),curIndex);

        this.sendCPAGuideStepMsg();
    }

    /**
     * 获取全部阶段数据
     * @return
     */
    protected ArrayList<AwardListData> getTaskPhaseConfig()
    {
        // Cleared first so that an empty phase list leaves the key empty instead of keeping its
        // previous value.
        this.taskFallPageOpenRecords.setAuditPhaseObjKey("");

        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) this.taskFallPageOpenRecords.getTaskBase();

        AwardListHandle awardListHandle = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");

        ArrayList<AwardListData> result = awardListHandle.creatData(auditTaskInfo);
        if (result.size() ==0)
        {
            return new ArrayList<AwardListData>();
        }

        // With phases A, B and C, the key becomes A's phaseObjKey.
        this.taskFallPageOpenRecords.setAuditPhaseObjKey(result.get(0).getPhaseObjKey());
        return result;
    }

    //发送cpa引导步骤加载消息
    protected void sendCPAGuideStepMsg()
    {
        // No phases means no guide step to load; this also keeps the get(index) below from running
        // on an empty list.
        if (this.awardListData.isEmpty())
        {
            return;
        }
        ControlMsgParam msgParm = new ControlMsgParam();
        HashMap param = new HashMap<>();
        param.put(CPLTaskStageListHandle.CustomConst.STAIR_TYPE_FLAG,this.awardListData.get(this.getRewardTypeIndex()).getPhaseObjKey());

        msgParm.setParam(param);

        Factoray.getInstance().getMsgObject().sendMessage("MsgCpaGuideStepLoad", "ControllAuditCpaPage","",msgParm);
    }

    /**
     * Fixed at 0 here. A subclass that overrides it must return an index below the list size, or
     * get() throws.
     */
    protected int getRewardTypeIndex()
    {
        return 0;
    }
}
