/*
 * Abstract base for phase checks that depend on the task type. isValidity first confirms that the
 * phase's task has the subclass's taskType, then defers to isPhaseValidity. The helpers look up a
 * phase's order through its task's played-records stage, and find the previous, next and first
 * phases by building phase keys from the phase code. A phase counts as completed when its order
 * has status "2". The played-records and published-task models are looked up once, in the
 * constructor, and shared by the subclasses.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;

/**
 * 获取工作阶段状态的子工具
 *          各种不同工作任务类型之间的使用状态存在不确定性。
 * 种子工具用于处理具体某一个任务类型中的工作阶段状态的获取。
 */
public abstract class PhaseValidityBase {

    protected AuditRePlayManage rePlayManage;

    protected AuditTaskManage auditTaskManage;

    /**
     * Empty by default; each subclass sets its own value, and isValidity compares it with the
     * task's type.
     */
    protected String taskType="";//任务类型

    public PhaseValidityBase() {
        rePlayManage = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        auditTaskManage = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
    }

    /**
     * 判断该工作阶段在该类型任务中是否合法
     *
     *
     * @param phaseObj 工作阶段
     * @return [int] 是否合法
     */
    public int isValidity(PhaseBase phaseObj){
        // A phase with no owning task is reported as lostEffectiveness.
        AuditTaskInfo taskInfo = phaseObj.getAuditTaskInfo();
        if(taskInfo == null){
            return PhaseValidityBase.State.lostEffectiveness;
        }

        if(taskInfo.getTaskType().equals(this.taskType)){
            return isPhaseValidity(phaseObj);
        }

        // Returns -1, the same value as State.noState, when the task's type belongs to a different
        // subclass.
        return -1;
    }

    //判断该工作阶段是否为已审核合格的工作阶段
    protected boolean isCompletionPhase(PhaseBase phaseObj){
        // A phase with no order is not completed; only order status "2" counts as completed.
        AuditOrderInfo audiTaskObj = phaseObjToOrderObj(phaseObj);
        if(audiTaskObj == null){
            return false;
        }
        if(audiTaskObj.getOrderStatus().equals("2")){
            return true;
        }
        return false;
    }

    //获取该任务对应的任务阶段
    protected  AuditTaskStage getNowTaskStage(TaskBase taskObj){
        for(int i = 0;i < rePlayManage.getPlayedRecordsList().size();i++){
            // A stage matches when its key is the task's objKey with "_TaskStageManage" appended.
            if(rePlayManage.getPlayedRecordsList().get(i).getObjKey().equals(taskObj.getObjKey()+"_TaskStageManage")){
                return rePlayManage.getPlayedRecordsList().get(i);
            }
        }
        return null;
    }

    //判断上一个工作阶段是否已完成
    protected boolean isCompletionLastPhase(PhaseBase phaseObj){
        // A task that cannot be found also makes getLastPhase return null, so that case also
        // counts as completed here.
        PhaseBase lastPhaseObj = getLastPhase(phaseObj);
        if(lastPhaseObj == null){
            return true;//该工作阶段是第一个工作阶段
        }else{
            return isCompletionPhase(lastPhaseObj);
        }

    }

    protected PhaseBase getLastPhase(PhaseBase phaseObj){
        // Phase code "1" has no predecessor. For any other code the key
        // objTypeKey_vendorKey_taskKey_(code-1)_PhaseBase is built, e.g. code "3" looks up the
        // phase ending in _2_PhaseBase. A non-numeric code throws NumberFormatException.
        if (phaseObj.getPhaseCode().equals("1")) {
            return null;
        } else {
            AuditTaskInfo taskObj = (AuditTaskInfo) auditTaskManage.getTaskObj(AuditTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseObj));
            if(taskObj == null){
                return null;
            }
            return taskObj.getPhaseObj(phaseObj.getObjTypeKey() + "_" + phaseObj.getVendorKey() + "_" + phaseObj.getTaskKey() + "_" + (Integer.parseInt(phaseObj.getPhaseCode()) - 1) + "_PhaseBase");
        }
    }

    /**
     * 通过工作阶段任务对象获取该工作阶段在其任务阶段中的任务订单对象
     * @param phaseObj  工作阶段任务对象
     * @return [AuditOrderInfo] 任务阶段中的任务订单对象
     */
    protected AuditOrderInfo phaseObjToOrderObj(PhaseBase phaseObj){
        // Goes from the phase to its task, then to the task's played stage, then to the order
        // stored under the phase's objKey, and returns null if any step finds nothing.
        TaskBase taskObj = auditTaskManage.getTaskObj(AuditTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseObj));
        if(taskObj == null){
            return null;
        }
        AuditTaskStage taskPhaseObj = getNowTaskStage(taskObj);
        if(taskPhaseObj == null){
            return null;
        }
        return taskPhaseObj.getOrderObj(phaseObj.getObjKey());
    }

    // 获取下一个工作阶段
    protected PhaseBase getNextPhase(PhaseBase phaseObj){
        AuditTaskInfo taskObj = (AuditTaskInfo) auditTaskManage.getTaskObj(AuditTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseObj));
        if(taskObj == null){
            return null;
        }
        // The task's interval count is taken as the number of the last phase: with a count of 4,
        // phase "4" has no next phase and phase "2" leads to the key ending in _3_PhaseBase.
        String phaseNum = "" + taskObj.getIntervalNum();
        //判断该工作阶段是否是最后一个工作阶段
        if(phaseObj.getPhaseCode().equals(phaseNum)){
            return null;
        }
        return taskObj.getPhaseObj(phaseObj.getObjTypeKey() + "_" + phaseObj.getVendorKey() + "_" + phaseObj.getTaskKey() + "_" + (Integer.parseInt(phaseObj.getPhaseCode()) + 1) + "_PhaseBase");
    }

    // 获取第一个工作阶段
    protected PhaseBase getFirstPhase(PhaseBase phaseObj){
        // Uses the task attached to the phase instead of the published-task lookup, and the key it
        // builds always uses code 1.
        AuditTaskInfo taskInfo = phaseObj.getAuditTaskInfo();
        if(taskInfo == null){
            return null;
        }

        return taskInfo.getPhaseObj(phaseObj.getObjTypeKey() + "_" + phaseObj.getVendorKey() + "_" + phaseObj.getTaskKey() + "_1_PhaseBase");
    }


    /**
     * 判断该类型任务的工作阶段是否可以执行
     *
     *      各类型的工作任务的工作阶段有不同的执行条件，因此重写该方法，进行具体任务类型的具体工作阶段状态检测
     * @param phaseObj 工作阶段任务对象
     * @return [int] 工作阶段是否可执行
     */
    protected abstract int isPhaseValidity(PhaseBase phaseObj);

    /**
     * 工作阶段的执行状态
     */
    public static final class State {
        /**
         * noState is the same value, -1, that isValidity returns for a task of another type.
         */
        public final static int noState = -1;           // 无状态
        public final static int waitStart = 0;          // 未开始(等待执行)
        public final static int noStart = 1;            // 情况不足无法开始
        public final static int playing = 2;            // 执行中
        public final static int timeOut = 3;            // 超时
        public final static int audit = 4;              // 待审核
        public final static int completed = 5;          // 审核合格
        public final static int lostEffectiveness = 6;  // 已失效
        public final static int auditFail = 7;          //  审核失败
    }



}
