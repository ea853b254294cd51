/*
 * Drives a task detail page whose view is a phase tab manager. Construction binds that manager as
 * the component's view, then calls init. When the page-init message arrives for the fall page id,
 * the view switches to the fall page mode and setData fills the award list from the task held by
 * the shared open-records tool. setData then picks the first phase as the default and broadcasts
 * it so the phase detail area loads that phase.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cpaFallPage.PhaseTabManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/*
生单页父级公共工具
 */
public class StageHandle extends ComponentBase {
    /**
     * Shared tool from the factory that holds the task being opened; setData reads the task from
     * it and writes back the chosen phase key.
     */
    protected  TaskFallPageOpenRecords taskFallPageOpenRecords= (TaskFallPageOpenRecords)   Factoray.getInstance().getTool("TaskFallPageOpenRecords");

/**
 * Same object as the inherited bzViewManage, kept with its concrete type so list, selection and
 * flag calls need no cast.
 */
protected     PhaseTabManage pageManage ;
    public StageHandle(){
        pageManage=new PhaseTabManage();
        bzViewManage=pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String controlKey, String msg, Object param) {
        // The page-open handler gets first chance; the init handler runs only when it reports the
        // message as not handled.
        boolean isHandle = pageOpenMsgHandle(controlKey,msg,param);
        if (isHandle == false){
            isHandle = initMsgHandle(controlKey,msg,param);
        }
        return isHandle;
    }



    protected  boolean pageOpenMsgHandle(String controlKey,String msg,Object param){
        boolean isHandle = false;
        // controlKey must not be null here, since equals is called on it.
        if (controlKey.equals("51星球SDK详情页")){
            if (msg.equals("PAGE_OPEN")){//页面打开时的回调
            }
        }
        return isHandle;
    }

    protected  boolean initMsgHandle(String controlKey,String msg,Object param){
        boolean isHandle = false;
        // Only this key and message pair is consumed; any other pair returns false so the caller
        // can route it elsewhere.
        if (controlKey.equals("FallPageId")){
            if (msg.equals("FallPageInitStartMsg")){
                bzViewManage.setUseModeKey(PageKey.FallPageMode);
                setData();
                isHandle = true;
            }
        }
        return isHandle;
    }

    @Override
    protected boolean initControlCode() {
        // Every control code is registered under PageKey.FallPageMode, the same key initMsgHandle
        // activates, so the two must stay equal.
        bzViewManage.registerCode(PageKey.FallPageMode,"listUiCodeKeyConst","51星球SDK详情页-奖励层-奖励列表");
        bzViewManage.registerCode(PageKey.FallPageMode,"awardPageUiCodeKeyConst","51星球SDK详情页-奖励层");
        bzViewManage.registerCode(PageKey.FallPageMode,"phaseFlgsUiCode","51星球SDK详情页-任务信息层-金牌标识");
        bzViewManage.registerCode(PageKey.FallPageMode,"miaotixian","51星球SDK详情页-任务信息层-秒提现");
        return true;
    }

    @Override
    protected boolean initModeCode() {
        bzViewManage.registerModeCode("modeUiCodeKeyConst","51星球SDK详情页-奖励模板");
        bzViewManage.registerModeCode("selectPageUiCodeKeyConst","51星球SDK详情页-奖励模板-选中状态");
        bzViewManage.registerModeCode("noSelectPageUiCodeKeyConst","51星球SDK详情页-奖励模板-未选中状态");
        bzViewManage.registerModeCode("selectTitleUiCodeKeyConst","51星球SDK详情页-奖励模板-选中状态-日期文本");
        bzViewManage.registerModeCode("selectMoneyUiCodeKeyConst","51星球SDK详情页-奖励模板-选中状态-奖励金额");
        bzViewManage.registerModeCode("selectUnitUiCodeKeyConst","51星球SDK详情页-奖励模板_选中状态-奖励金额单位");

        bzViewManage.registerModeCode("noSelectTitleUiCodeKeyConst","51星球SDK详情页-奖励模板-未选中状态-日期文本");
        bzViewManage.registerModeCode("noSelectMoneyUiCodeKeyConst","51星球SDK详情页-奖励模板-未选中状态-奖励金额");
        bzViewManage.registerModeCode("noSelectUnitUiCodeKeyConst","51星球SDK详情页-奖励模板_未选中状态-奖励金额单位");

        bzViewManage.registerModeCode("addMoneyPage","51星球SDK详情页-奖励模板-已加价提示层");
        bzViewManage.registerModeCode("addMoney","51星球SDK详情页-奖励模板-已加价提示层-已加价金额");
        return true;
    }

    /*
    设置页面数据
     */
    protected void setData(){
        // Clearing first keeps a repeated init message from appending a second copy of the awards.
        pageManage.clearList();
        AuditTaskInfo auditTaskInfo= (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        // With no task recorded, the page keeps an empty list and no phase message is sent.
        if (auditTaskInfo==null){
            return;
        }
        String openPhaseID="";
        String phaseFlgs="";
        boolean miaotixian=false;
        if(auditTaskInfo.getTaskType().equals("disposableTask")){//一次性任务
            // A one-off task shows no award list; its default phase, flags and quick-withdraw flag
            // come from the first phase object, if one exists.
            pageManage.setAwardHide();
            if (auditTaskInfo.getPhaseObjList()!=null && !auditTaskInfo.getPhaseObjList().isEmpty()){
                openPhaseID=auditTaskInfo.getPhaseObjList().get(0).getObjKey();
                phaseFlgs=auditTaskInfo.getPhaseObjList().get(0).getPhaseFlags();
                miaotixian = auditTaskInfo.getPhaseObjList().get(0).getPhaseEntryType().equals("personal");
            }
        }else{//多阶段任务
            // For a task whose built list holds entries with keys A, B and C, all three are added
            // and A becomes the default selection; an empty list leaves the key as an empty
            // string.
            ArrayList<AwardListData> list= ((AwardListHandle)Factoray.getInstance().getTool("AwardListHandle")).creatData(auditTaskInfo);
            for (int t=0;t<list.size();t++){
                pageManage.addData(list.get(t));
                if(t==0){
                    openPhaseID=list.get(t).getPhaseObjKey();
                    phaseFlgs=list.get(t).getPhaseFlags();
                    miaotixian=list.get(t).isShowMiaoTi();
                }
            }
        }

        // Selection and the quick-withdraw flag are set before updateList so the refresh draws
        // with them.
        pageManage.setSelectItem(openPhaseID);//默认选中节点
        pageManage.setMiaoTi(miaotixian);
        pageManage.updateList();//奖励列表改变，刷新页面

        // The default phase key is stored on the task and in the shared tool before the message
        // goes out.
        auditTaskInfo.setCpaCanPlayPhaseObjKey(openPhaseID);
        //记录页面打开时的阶段ID
        taskFallPageOpenRecords.setAuditPhaseObjKey(openPhaseID);

        //让页面刷新此阶段数据
        sendPhaseInfoMsg(openPhaseID);

        // Phase flags are applied last, after the detail message has been sent.
        pageManage.setPhaseFlags(phaseFlgs);//设置阶段标识
    }


    protected void sendPhaseInfoMsg(String phaseObjKey){
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String,String> paramMap = new HashMap<>();
        // The receiver reads the phase key from this map under the name phaseObjKey.
        paramMap.put("phaseObjKey",phaseObjKey);
        param.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("FallPageFhaseDetailInitStartMsg","FallPageId", "", param);
    }

    public static final class PageKey{
        /**
         * Mode key shared by code registration and by setUseModeKey.
         */
        public static final String FallPageMode = "fallPage";
    }
}
