/*
 * Fills the audit CPA reward hint when the page controller asks for it. On the hint-load message
 * it turns off one strategy button in the hint view and shows the reward money for the phase now
 * being run. That phase is resolved by the phase state tool from the task held in the shared
 * page-open records.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPARewardHintManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;

public class CPARewardHintHandle extends ComponentBase {

    protected AuditCPARewardHintManage cpaRewardHintManage = (AuditCPARewardHintManage) Factoray.getInstance().getTool("AuditCpaRewardHintManage");

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);

    @Override
    public boolean receiveMsg(String msgSource, String msgName, Object param) {

        // Returns true only for the hint-load message, which tells the caller whether this
        // component consumed it.
        return cpaRewardHintLoadMsgHandle(msgSource,msgName,param);
    }

    /**
     * 审核领取奖励提示消息处理
     * @param msgSource
     * @param msgName
     * @param param
     * @return
     */
    protected boolean cpaRewardHintLoadMsgHandle(String msgSource,String msgName, Object param)
    {
        boolean result  = false;

        // Both source and name must match; CPATaskDetailResultHandle sends this pair on
        // CpaLoadAllSucMachine, right after the reward-type load message.
        if (msgSource.equals("ControllAuditCpaPage")&&msgName.equals("MSG_CPA_REWARD_HINT_LOAD"))
        {
            this.cpaRewardHintManage.setStrategyButton("FloatTipManageSzKey",false);

            this.setPageUnfinishedStatusData();
            result = true;
        }

        return result;
    }

    /**
     * cpa未完成状态奖励数据配置
     */
    public void  setPageUnfinishedStatusData()
    {
        PhaseBase phase = this.getPhase();

        // The money is read fresh from the current phase on each hint load.
        this.cpaRewardHintManage.seTawardMoney(phase.getUserPhaseMoney());
    }

    public PhaseBase getPhase()
    {
        PhaseGetStateTool toolImpl = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");

        // The stored task base is cast to AuditTaskInfo, so the open page must hold an audit task
        // or a ClassCastException is thrown.
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();

        return toolImpl.getNowExecutePhase(auditTaskInfo);
    }
}
