/*
 * Fills the audit CPA/CPD page of the suspended window for the task currently held by
 * TaskFallPageOpenRecords. setInitShow runs three checks on that task: it must exist, its type key
 * must be "audit", and a subtype check must pass, which here it always does. If any check fails,
 * setInitShow returns without drawing anything. Otherwise it adds the page template, sets the
 * title button and reward amount, the award tab list and the step list, and finally sends a
 * step-image message. The award list from AwardListHandle.creatData drives both the tabs and the
 * steps, and getTaskPhaseConfig writes the first entry's phase key back into
 * TaskFallPageOpenRecords as shared state.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.audit;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdRewardListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * 悬浮窗口cpa展示信息工具
 */
public class AuditCpaInfoTool extends ToolsObjectBase {
    public String idCard = "AuditCpaInfoTool";

    /**
     * 设置初始化显示界面信息
     */
    public void setInitShow() {
        // The checks are chained so each runs only if the earlier ones passed; judgeTaskObjKeyType
        // dereferences the task, so it must follow the null check.
        boolean isShow = judgeTaskObjIsExist();
        if(isShow)
        {
            isShow=judgeTaskObjKeyType();
        }
        if(isShow)
        {
            isShow=judgeTaskObjType();
        }
        if(!isShow)
        {
            return;
        }
        // The template is added before any view setter, and the image message is sent last, after
        // the tabs and steps are set.
        addTemplate();
        setIntroductionBtnShow();
        setRightTxt1();
        // setTabList runs before setStepList; along the way it clears the phase key in
        // TaskFallPageOpenRecords and then sets it again.
        setTabList();
        setStepList();
        sendCpaStepImgMsg();
    }

    /**
     * cpa安装步骤信息列表
     */
    @SuppressWarnings("all")
    protected ArrayList<StepBase> getStepList()
    {
        // This is only reached after setInitShow's checks, and the cast expects the recorded task
        // to be an AuditTaskInfo.
        AuditTaskInfo taskBase= (AuditTaskInfo)getTaskObj();
        AwardListHandle bzTool = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");
        // Uses the phase of the first award entry, the same entry getTaskPhaseConfig records as
        // the selected phase. An empty award list gives an empty step list.
        ArrayList<AwardListData> awardList=bzTool.creatData(taskBase);
        if(awardList.size()==0)
        {
            return new ArrayList<StepBase>();
        }
        PhaseBase phaseBase=taskBase.getPhaseObj(awardList.get(0).getPhaseObjKey());
        ArrayList<StepBase> stepBaseList=phaseBase.getStepObjList();
        // A phase with no step list yields an empty list, so the caller's size check always gets a
        // non-null list.
        stepBaseList=stepBaseList==null?new ArrayList<StepBase>():stepBaseList;
        return stepBaseList;
    }
    public void setStepList()
    {
        AuditAlsoCpaAndCpdStepListView tool= (AuditAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AuditAlsoCpaAndCpdStepListView");
        ArrayList<StepBase> listTmp=getStepList();
        // An empty step list removes the list from the page instead of showing an empty one.
        if(listTmp==null||listTmp.size()==0)
        {
            tool.removeList(SuspendedWindowContentPageView.auditCpaCpdPage);
        }else
        {
            tool.setStepData(listTmp,SuspendedWindowContentPageView.auditCpaCpdPage);
        }
    }

    @SuppressWarnings("all")
    protected void setTabList()
    {
        AuditAlsoCpaAndCpdRewardListView tool = (AuditAlsoCpaAndCpdRewardListView) Factoray.getInstance().getTool("AuditAlsoCpaAndCpdRewardListView");
        ArrayList<AwardListData> list;
        list = getTaskPhaseConfig();
        // Index 0 selects the first award entry, which matches the phase key stored by
        // getTaskPhaseConfig and the phase whose steps getStepList shows.
        tool.setRewardTypeListData(list, 0, SuspendedWindowContentPageView.auditCpaCpdPage);
    }

    /**
     * 添加模版
     */
    protected void addTemplate() {
        SuspendedWindowContentPageView tool = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
        tool.addAuditCpaCpdTemplate();
    }

    /**
     * 设置右侧文本1为当前执行阶段的用户奖励金额
     */
    protected void setRightTxt1()
    {
        PhaseGetStateTool  phaseGetStateTool= (PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
        // The amount comes from the phase that PhaseGetStateTool reports as currently executing,
        // not from the award list.
        PhaseBase phaseBase=phaseGetStateTool.getNowExecutePhase((AuditTaskInfo)getTaskObj());
        AuditAlsoCpaAndCpdTitleView tool = (AuditAlsoCpaAndCpdTitleView) Factoray.getInstance().getTool("AuditAlsoCpaAndCpdTitleView");
        tool.setRightTxt1(phaseBase.getUserPhaseMoney(),SuspendedWindowContentPageView.auditCpaCpdPage);
    }

    /**
     * 设置说明按钮显示效果，是否展示由是否有攻略来决定
     */
    protected void setIntroductionBtnShow() {
        AuditAlsoCpaAndCpdTitleView tool = (AuditAlsoCpaAndCpdTitleView) Factoray.getInstance().getTool("AuditAlsoCpaAndCpdTitleView");
        // isHaveStrategy returns false here, so the button gets its no-strategy state unless a
        // subclass overrides that method.
        tool.setIntroductionBtn(isHaveStrategy(),SuspendedWindowContentPageView.auditCpaCpdPage);
    }

    /**
     * 获取任务阶段相关信息
     */
    @SuppressWarnings("all")
    protected ArrayList<AwardListData> getTaskPhaseConfig() {
        TaskFallPageOpenRecords tmpTool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // The key is cleared first, so an empty award list leaves it as the empty string rather
        // than a key left over from an earlier task.
        tmpTool.setAuditPhaseObjKey( "");

        AuditTaskInfo taskBase = (AuditTaskInfo) getTaskObj();
        AwardListHandle bzTool = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");
        ArrayList<AwardListData> list;

        list = bzTool.creatData(taskBase);
        if(list.size()==0){
            return new ArrayList<AwardListData>();
        }
        // Example: entries for phases A then B store A's key.
        tmpTool.setAuditPhaseObjKey(list.get(0).getPhaseObjKey());

        return list;
    }

    /**
     * 是否有攻略
     */
    protected boolean isHaveStrategy() {
        return false;
    }

    /**
     * 判断任务对象是否存在
     */
    protected boolean judgeTaskObjIsExist() {
        return getTaskObj() != null;
    }

    /**
     * 判断任务对象关键字类型
     */
    protected boolean judgeTaskObjKeyType() {
        // Calling equals on the returned key throws if the key is null; callers run this only
        // after judgeTaskObjIsExist.
        if (getTaskObj().getObjTypeKey().equals("audit")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断任务对象的子类型
     */
    protected boolean judgeTaskObjType(){
        // Accepts every task here; subclasses can override it to narrow the subtype.
        return true;
    }


    /**
     * 获取任务对象
     */
    protected TaskBase getTaskObj() {
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // Each call re-reads the record, so every method here sees whichever task
        // TaskFallPageOpenRecords holds at that moment.
        return taskFallPageOpenRecords.getTaskBase();
    }
    protected String getPhaseOjbKey()
    {
        AuditTaskInfo taskBase = (AuditTaskInfo) getTaskObj();
        AwardListHandle bzTool = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");
        // Rebuilds the award list and reads its first entry's phase key, the same key
        // getTaskPhaseConfig records.
        return  bzTool.creatData(taskBase).get(0).getPhaseObjKey();
    }

    /**
     * 发送cpa步骤图片消息
     */
    protected void sendCpaStepImgMsg() {
        // The message carries only its name; the three other arguments are empty strings.
        Factoray.getInstance().getMsgObject().sendMessage("AuditCpaStepImgMsg", "", "", "");
    }
}
