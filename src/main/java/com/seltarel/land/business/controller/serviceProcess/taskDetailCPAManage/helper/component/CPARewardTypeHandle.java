/*
 * Builds the reward-type list for an app-program CPA task, hands it to the reward-type view, then
 * asks the CPA page to load one phase's guide steps. A MsgCpaRewardTypeLoad message from
 * ControllCPAPage runs setPageData(0). That call stores one built list in awardListData and passes
 * a second, freshly built list to the view. It then sends MsgCpaGuideStepLoad carrying the phase
 * key of the entry at getRewardTypeIndex(). Each build also rewrites the phase keys in the shared
 * TaskFallPageOpenRecords, which CPARewardHintHandle reads.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component.CPLTaskStageListHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPARewardTypeManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cpa奖励类型处理类
 */
public class CPARewardTypeHandle extends ComponentBase {

    /**
     * View manager that receives the reward-type list together with the selected type index.
     */
    protected CPARewardTypeManage cpaGuideStepManage =
            (CPARewardTypeManage) Factoray.getInstance().getTool("CPARewardTypeManage");

    // 任务详情页任务打开记录
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    // 步骤数据
    ArrayList<AwardListData> awardListData;

    /**
     * Handles only the reward-type load message and returns false for anything else.
     */
    @Override
    public boolean receiveMsg(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        msgRst = this.cpaRewardTypeMsgHandle(fromControllName, msgName, params);

        return msgRst;
    }

    /**
     * Cpa奖励类型消息
     *
     * @param fromControllName 消息来源
     * @param msgName          消息类型
     * @param params           参数
     * @return boolean
     */
    protected boolean cpaRewardTypeMsgHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        if ((fromControllName.equals("ControllCPAPage") && msgName.equals("MsgCpaRewardTypeLoad"))) {

            // Type 0 is passed straight to the view manager; it does not change which phase key is
            // sent.
            this.setPageData(0);

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 设置页面数据
     *
     * @param type
     */
    protected void setPageData(int type) {

        // 获取当前要展示的任务数据
        awardListData = this.getTaskPhaseConfig();

        // 设置页面数据
        cpaGuideStepManage.setRewardTypeListData(this.getTaskPhaseConfig(), type);

        //发送消息提示页面要执行的阶段
        this.sendCPAGuideStepMsg();
    }

    /**
     * 获取任务阶段配置
     *
     * @return ArrayList<AwardListData>
     */
    protected ArrayList<AwardListData> getTaskPhaseConfig() {

        // Both keys are cleared first. A game task, or an app task with no award entries,
        // therefore leaves them empty, and CPARewardHintHandle.isNeedUploadStepResult then returns
        // false.
        this.taskFallPageOpenRecords.setAppprogramPhaseObjKey("");
        this.taskFallPageOpenRecords.setGamePhaseObjKey("");

        if (this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {

            AppprogramTaskInfo taskBase = (AppprogramTaskInfo) this.taskFallPageOpenRecords.getTaskBase();

            AppprogramAwardListHandle appprogramAwardListHandle = (AppprogramAwardListHandle) Factoray.getInstance().getTool("AppprogramAwardListHandle");

            ArrayList<AwardListData> awardListData1 = appprogramAwardListHandle.creatData(taskBase);

            // An empty result returns a new empty list without setting any phase key.
            if (awardListData1.size() == 0) {
                return new ArrayList<>();
            }

            // The first entry's phase key becomes the selected app phase, the same entry that
            // getRewardTypeIndex() picks with its value of 0.
            this.taskFallPageOpenRecords.setAppprogramPhaseObjKey(awardListData1.get(0).getPhaseObjKey());

            // 返回阶段数据信息
            return awardListData1;

        } else {

            // Only appprogram tasks get reward types; every other type yields an empty list.
            return new ArrayList<>();
        }
    }

    /**
     * 发送要执行的阶段引导消息
     */
    protected void sendCPAGuideStepMsg() {

        ControlMsgParam controlParam = new ControlMsgParam();

        HashMap msgParams = new HashMap();

        // Needs an entry at getRewardTypeIndex(); with an empty awardListData no step message is sent.
        if (awardListData == null || awardListData.isEmpty()) {
            return;
        }
        // The key is stored under CPLTaskStageListHandle's STAIR_TYPE_FLAG constant, so the
        // receiver reads it by that shared name.
        msgParams.put(CPLTaskStageListHandle.CustomConst.STAIR_TYPE_FLAG, awardListData.get(this.getRewardTypeIndex()).getPhaseObjKey());
        controlParam.setParam(msgParams);

        Factoray.getInstance().getMsgObject().sendMessage("MsgCpaGuideStepLoad", "ControllCPAPage", "", controlParam);
    }

    /**
     * Overridable index. An override must stay below the size of awardListData, or get throws
     * IndexOutOfBoundsException.
     */
    protected int getRewardTypeIndex() {
        return 0;
    }
}
