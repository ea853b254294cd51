/*
 * Fills the phase tab list of an app-program CPA task page when the page's init message arrives,
 * using the task currently held in TaskFallPageOpenRecords. On that message it builds award rows
 * through AppprogramAwardListHandle, selects the first row's phase, records that phase key on the
 * task and the records tool, and then messages the phase-detail part to load the same phase. It
 * also registers the UI code names the view manager uses for the list and its item template.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cpaFallPage.PhaseTabManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AppprogramCPAPhaseListHandle extends ComponentBase {

    public static final class PageKey {
        public static final String FallPageMode = "AppprogramCPAPhaseListHandle";
    }

    /**
     * View manager for the tab list; the constructor also stores it as bzViewManage, which the
     * registration methods below write to.
     */
    protected PhaseTabManage pageManage;

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool(TaskFallPageOpenRecords.class.getSimpleName());

    public AppprogramCPAPhaseListHandle() {
        pageManage = new PhaseTabManage();
        bzViewManage = pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String controlKye, String msgKey, Object data) {
        // Returns true only when the message was handled, which here means only the page init
        // message.
        return initMsgHandle(controlKye,msgKey,data);
    }


    /**
     * 初始化消息处理
     */
    protected boolean initMsgHandle(String controlKye, String msgKey, Object data) {
        boolean result = false;
        // Both the control id and the message key must match; any other message is ignored and
        // reported as unhandled.
        if (controlKye.equals("AppprogramCpaFallPageId") && msgKey.equals("AppprogramCpaFallPageInitStartMsg")) {
            pageManage.setUseModeKey(PageKey.FallPageMode);
            setPhaseData();
            result = true;
        }
        return result;
    }


    protected void setPhaseData() {
        // Cleared first so a repeated init message does not append the rows a second time.
        pageManage.clearList();

        AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        // With no open task, the list stays empty and no phase message is sent.
        if (taskInfo == null)
            return;
        AppprogramAwardListHandle  handle = (AppprogramAwardListHandle) Factoray.getInstance().getTool(AppprogramAwardListHandle.class.getSimpleName());
        ArrayList<AwardListData> awardDataList = handle.creatData(taskInfo);
        String phaseObjKey = "";
        String phaseFlgs = "";
        boolean isMiaoTi = false;
        // Every row is added, but only row 0 sets the selection; with 3 rows all 3 show and row
        // 0's key, flags and MiaoTi flag are used. With no rows the key stays "".
        for (int i = 0; i < awardDataList.size(); i++) {
            pageManage.addData(awardDataList.get(i));
            if (i == 0) {
                phaseObjKey = awardDataList.get(i).getPhaseObjKey();
                phaseFlgs = awardDataList.get(i).getPhaseFlags();
                isMiaoTi = awardDataList.get(i).isShowMiaoTi();
            }
        }
        // The selection is set before updateList so the refreshed list draws the chosen row.
        pageManage.setSelectItem(phaseObjKey);
        pageManage.updateList();
        pageManage.setPhaseFlags(phaseFlgs);
        pageManage.setMiaoTi(isMiaoTi);
        // The chosen key is stored on both the task and the records tool so other parts of the
        // page can read the phase that is playable.
        taskInfo.setCpaCanPlayPhaseObjKey(phaseObjKey);
        taskFallPageOpenRecords.setAppprogramPhaseObjKey(phaseObjKey);

        // Sent after the key is stored, so a handler that reads it from the task or the records
        // tool sees the new value.
        sendInitStepList(phaseObjKey);

        AwardType type = taskInfo.getAwardTypeObjList().get(0);
        // The award layer is hidden when the first award type has one phase or none.
        if (type.getTaskPhaseObjList().size() <= 1) {
            pageManage.setAwardHide();
        }
    }

    @Override
    protected boolean initControlCode() {
        // Each key is registered under the FallPageMode set in initMsgHandle.
        bzViewManage.registerCode(PageKey.FallPageMode, "listUiCodeKeyConst", "51星球SDK详情页-奖励层-奖励列表");
        bzViewManage.registerCode(PageKey.FallPageMode, "awardPageUiCodeKeyConst", "51星球SDK详情页-奖励层");
        bzViewManage.registerCode(PageKey.FallPageMode, "phaseFlgsUiCode", "51星球SDK详情页-任务信息层-金牌标识");
        bzViewManage.registerCode(PageKey.FallPageMode, "miaotixian", "51星球SDK详情页-任务信息层-秒提现");

        return true;
    }

    @Override
    protected boolean initModeCode() {
        bzViewManage.registerModeCode("modeUiCodeKeyConst", "51星球SDK详情页-奖励模板");
        bzViewManage.registerModeCode("selectPageUiCodeKeyConst", "51星球SDK详情页-奖励模板-选中状态");
        bzViewManage.registerModeCode("noSelectPageUiCodeKeyConst", "51星球SDK详情页-奖励模板-未选中状态");
        bzViewManage.registerModeCode("selectTitleUiCodeKeyConst", "51星球SDK详情页-奖励模板-选中状态-日期文本");
        bzViewManage.registerModeCode("selectMoneyUiCodeKeyConst", "51星球SDK详情页-奖励模板-选中状态-奖励金额");
        bzViewManage.registerModeCode("selectUnitUiCodeKeyConst", "51星球SDK详情页-奖励模板_选中状态-奖励金额单位");
        bzViewManage.registerModeCode("noSelectTitleUiCodeKeyConst", "51星球SDK详情页-奖励模板-未选中状态-日期文本");
        bzViewManage.registerModeCode("noSelectMoneyUiCodeKeyConst", "51星球SDK详情页-奖励模板-未选中状态-奖励金额");
        bzViewManage.registerModeCode("noSelectUnitUiCodeKeyConst", "51星球SDK详情页-奖励模板_未选中状态-奖励金额单位");
        bzViewManage.registerModeCode("addMoneyPage", "51星球SDK详情页-奖励模板-已加价提示层");
        bzViewManage.registerModeCode("addMoney", "51星球SDK详情页-奖励模板-已加价提示层-已加价金额");
        return true;
    }

    protected void sendInitStepList(String taskPhaseObjKey) {
        ControlMsgParam param = new ControlMsgParam();
        // The receiver reads the phase key from this map under "taskPhaseObjKey".
        HashMap data = new HashMap();
        data.put("taskPhaseObjKey", taskPhaseObjKey);
        param.setParam(data);

        // Sent with the same page control id that the init message carries.
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageFhaseDetailInitStartMsg", "AppprogramCpaFallPageId", "", param);
    }
}
