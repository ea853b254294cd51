/*
 * Selects which tasks to show, driven by filter settings held on the instance. typeSort is a
 * comma-separated list of type keys, taskType names the allowed billing categories, priceInfoList
 * gives optional money ranges and taskKeyList is an optional explicit key list. The two getCanShow
 * methods use the explicit keys when present; otherwise they walk each type's list from the SDK
 * and keep tasks that pass isCanShowTask. That check applies the download rule, excludes manual
 * audit tasks, and tests the price ranges and the category. getGameShowList instead filters the
 * game type by vendor and label. Callers set the filters with the setters before reading, and
 * initData clears them.
 */
package com.seltarel.land.business.tool.v10;

import com.seltarel.land.PlanetLandSDK;
import com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.typeBase.TypeBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class TaskGetTool extends ToolsObjectBase {
    public static final String objKey = "TaskGetTool";
    /**
     * 列表排序
     */
    protected String typeSort;
    /**
     * cpa任务展示
     * cpd任务展示
     * cpl任务展示
     */
    protected String taskType = "cpd";
    /**
     * Inclusive money ranges; when the list is non-empty, a task's reward must fall in at least
     * one of them.
     */
    protected ArrayList<FiltPriceInfo> priceInfoList;
    /**
     * When non-empty, these keys replace the typeSort lookup in both getCanShow methods.
     */
    protected ArrayList<String> taskKeyList;


    /**
     * Resets every filter. Because taskType becomes empty, isCanShowTask rejects every task until
     * setTaskType sets a category again.
     */
    public void initData() {
        this.typeSort = null;
        this.taskType = "";
        this.priceInfoList = null;
        this.taskKeyList = null;
    }

    /**
     * 获取可以展示的任务列表
     */
    public ArrayList<String> getCanShowTaskObjKey() {
        // 可展示任务列表
        ArrayList<String> canShowTaskList = new ArrayList<String>();
        if (this.taskKeyList != null && !this.taskKeyList.isEmpty()) {
            // The explicit key list is returned as is, without the isCanShowTask check, and it is
            // the same list object this tool holds.
            return this.taskKeyList;
        }
        if (this.typeSort == null || this.typeSort.isEmpty()) {
            return canShowTaskList;
        }

        // 可显示任务校验
        String[] typeSortArray = this.typeSort.split(",");
        // Type keys are walked in typeSort order, so for two keys every showable task of the first
        // precedes those of the second; within a type the configured order is kept.
        for (int i = 0; i < typeSortArray.length; i++) {
            String typeObjKey = typeSortArray[i];
            ArrayList<TaskBase> taskList = getTaskList(typeObjKey);
            TaskBase taskBase;
            for (int t = 0; t < taskList.size(); t++) {
                taskBase = taskList.get(t);
                // 校验是否为可显示任务
                if (isCanShowTask(taskBase)) {
                    canShowTaskList.add(taskBase.getObjKey());
                }
            }

        }

        return canShowTaskList;
    }

    public ArrayList<TaskBase> getGameShowList(String filtVendorKeys, String filtLables) {
        ArrayList<TaskBase> gameTaskList = new ArrayList<>();
        // Uses the type registered under the key "game".
        ArrayList<TaskBase> taskList = getTaskList("game");
        for (int j = 0; j < taskList.size(); j++) {
            // 厂商和标签筛选条件都为空时不返回任何游戏
            if (SystemTool.isEmpty(filtLables) && SystemTool.isEmpty(filtVendorKeys)) {
                // With both filters empty, the loop stops on its first pass, so the result is
                // empty.
                break;
            } else {
                TaskBase taskBase = taskList.get(j);
                // 厂商key筛选
                boolean b = this.verifyGameVendor(taskBase, filtVendorKeys);
                // 标签筛选
                boolean b1 = this.verifyGameLabel(taskBase, filtLables);
                // A task is kept only when it passes both checks. An empty filter passes every
                // task, so with only labels given, the vendor is not checked.
                if (b && b1) {
                    gameTaskList.add(taskBase);
                }
            }
        }
        return gameTaskList;
    }

    private boolean verifyGameVendor(TaskBase taskBase, String filtVendorKeys) {
        // 有厂商筛选条件
        if (!SystemTool.isEmpty(filtVendorKeys)) {
            String[] filtVendorArray = filtVendorKeys.split(",");
            boolean l = false;
            for (String vendorKey : filtVendorArray) {
                // Vendor keys must match exactly; for example, the filter "a,b" keeps a task whose
                // vendor key is "b".
                if (taskBase.getVendorKey().equals(vendorKey)) {
                    l = true;
                    break;
                }
            }
            if (l) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean verifyGameLabel(TaskBase taskBase, String filtLables) {
        // 有标签筛选条件
        if (!SystemTool.isEmpty(filtLables)) {
            String[] filtLabelArray = filtLables.split(",");
            boolean l = false;
            for (String filtLable : filtLabelArray) {
                // Labels match as substrings of the task's label text; for example, the filter "x"
                // keeps a task labelled "x1,y".
                if (taskBase.getLabel().indexOf(filtLable) >= 0) {
                    l = true;
                    break;
                }
            }
            if (l) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public ArrayList<TaskBase> getCanShowTaskObj() {
        // 可展示任务列表
        ArrayList<TaskBase> canShowTaskList = new ArrayList<TaskBase>();
        if (this.taskKeyList != null && !this.taskKeyList.isEmpty()) {
            // Keys are resolved through AllTaskExecuteManage and unknown ones are dropped, but no
            // isCanShowTask filter is applied.
            return this.getTaskList(this.taskKeyList);
        }

        if (this.typeSort == null || this.typeSort.isEmpty()) {
            return canShowTaskList;
        }


        // 可显示任务校验
        String[] typeSortArray = this.typeSort.split(",");
        for (int i = 0; i < typeSortArray.length; i++) {
            String typeObjKey = typeSortArray[i];
            ArrayList<TaskBase> taskList = getTaskList(typeObjKey);
            TaskBase taskBase;
            for (int t = 0; t < taskList.size(); t++) {
                taskBase = taskList.get(t);
                // 校验是否为可显示任务
                if (isCanShowTask(taskBase)) {
                    canShowTaskList.add(taskBase);
                }
            }

        }

        return canShowTaskList;
    }

    private TaskBase getTaskBase(String taskKey) {
        return ((AllTaskExecuteManage) Factoray.getInstance().getModel(
                "AllTaskExecuteManage")).getTaskObj(taskKey);
    }

    private ArrayList<TaskBase> getTaskList(ArrayList<String> taskKeyList) {
        ArrayList<TaskBase> taskLsit = new ArrayList<>();
        for (int i = 0; i < taskKeyList.size(); i++) {
            String taskKey = taskKeyList.get(i);
            // 所有任务
            TaskBase taskBase = getTaskBase(taskKey);
            // Keys with no task object are skipped, so the result can be shorter than the key
            // list.
            if (taskBase == null) {
                continue;
            }
            taskLsit.add(taskBase);
        }
        return taskLsit;
    }

    /**
     * 判断任务是否满足展示要求
     *
     * @param taskInfo 任务信息
     */
    public boolean isCanShowTask(TaskBase taskInfo) {
        // 是否为下载应用
        if (!isDownloadTask(taskInfo)) {
            // isDownloadTask and isManualTask run outside the try block, so an exception from them
            // reaches the caller instead of yielding false.
            return false;
        }

        // 不展示手动任务
        if (isManualTask(taskInfo)) {
            return false;
        }
        // A reward that is not a number, such as an empty string, makes parseFloat throw, and the
        // catch turns that into false.
        try {
            // 任务金额分类
            float taskMoney = Float.parseFloat(taskInfo.getUserRewardMoney());
            // 筛选是否存在与金额设置区间内
            if (this.priceInfoList != null && !this.priceInfoList.isEmpty()) {
                boolean discover = false;
                for (int i = 0; i < this.priceInfoList.size(); i++) {
                    // Both bounds are inclusive: a reward of 5 matches a range from 1 to 5.
                    if (taskMoney >= this.priceInfoList.get(i).getStartMoney()
                            && taskMoney <= this.priceInfoList.get(i).getEndMoney()) {
                        discover = true;
                        break;
                    }
                }

                if (!discover) {
                    return false;
                }
            }

            // 任务类型分类
            String taskType = this.getTaskType(taskInfo);
            // 类型是否存在于设置范围内
            if (!(this.taskType.indexOf(taskType) >= 0)) {
                // The category is found by substring search in the taskType setting. For example,
                // "cpa,cpl" accepts a cpl task (found at index 4) and rejects a cpd one.
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;

    }

    protected boolean isManualTask(TaskBase taskInfo) {
        // 手动激活的任务不进行展示
        if (taskInfo instanceof AuditTaskInfo) {
            AuditTaskInfo auditInfo = (AuditTaskInfo) taskInfo;
            // Audit type "2" marks a manual task; tasks of other kinds are never treated as
            // manual.
            if (auditInfo.getAuditType().equals("2")) {
                return true;
            }
        }

        return false;
    }

    protected boolean isDownloadTask(TaskBase taskInfo) {
        // 计费类型为0时查找首个阶段中的下载步骤，无论结果如何都视为可展示
        if (taskInfo.getBillingType().equals("0")) {
            // 审核任务
            if (taskInfo instanceof AuditTaskInfo) {
                // 审核任务信息
                AuditTaskInfo auditInfo = (AuditTaskInfo) taskInfo;
                // Only the first phase is scanned, and only when the phase list is not empty.
                if (!SystemTool.isEmpty(auditInfo.getPhaseObjList())) {
                    // 首个阶段
                    PhaseBase phase0 = auditInfo.getPhaseObjList().get(0);
                    // 阶段所有任务步骤
                    ArrayList<StepBase> stepList = phase0.getStepObjList();
                    for (int i = 0; i < stepList.size(); i++) {
                        StepBase stepBase = stepList.get(i);
                        if (stepBase.getStepType().equals("downloadApp")) {
                            return true;
                        }
                    }
                }
            }
            // 应用程序任务
            else if (taskInfo instanceof AppprogramTaskInfo) {
                // app任务信息
                AppprogramTaskInfo appProgramInfo = (AppprogramTaskInfo) taskInfo;
                // App and game tasks keep their phases inside the first award type, so both levels
                // must be non-empty before the first phase is read.
                if (!SystemTool.isEmpty(appProgramInfo.getAwardTypeObjList())) {
                    if (!SystemTool.isEmpty(appProgramInfo.getAwardTypeObjList()
                            .get(0).getTaskPhaseObjList())) {
                        // 首个阶段
                        TaskPhaseConfig phase0 = appProgramInfo
                                .getAwardTypeObjList().get(0)
                                .getTaskPhaseObjList().get(0);
                        // 阶段所有任务步骤
                        ArrayList<StepBase> stepList = phase0.getStepObjList();
                        for (int i = 0; i < stepList.size(); i++) {
                            StepBase stepBase = stepList.get(i);
                            if (stepBase.getStepType().equals("downloadApp")) {
                                return true;
                            }
                        }
                    }
                }
            }
            // 游戏任务
            else {
                // 游戏任务信息
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskInfo;
                // Any task that is neither an audit task nor an app task is cast to GameTaskInfo
                // at this point.
                if (!SystemTool.isEmpty(gameTaskInfo.getAwardTypeObjList())) {
                    if (!SystemTool.isEmpty(gameTaskInfo.getAwardTypeObjList()
                            .get(0).getTaskPhaseObjList())) {
                        // 首个阶段
                        TaskPhaseConfig phase0 = gameTaskInfo
                                .getAwardTypeObjList().get(0)
                                .getTaskPhaseObjList().get(0);
                        // 阶段所有任务步骤
                        ArrayList<StepBase> stepList = phase0.getStepObjList();
                        for (int i = 0; i < stepList.size(); i++) {
                            StepBase stepBase = stepList.get(i);
                            if (stepBase.getStepType().equals("downloadApp")) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Billing types other than "0" skip the scan and come straight to this return.
        return true;
    }

    /**
     * 获取任务类型
     *
     * @param taskInfo 任务信息
     */
    private String getTaskType(TaskBase taskInfo) {
        String taskType = "";
        // cpl
        if (taskInfo.getBillingType().equals("1")) {
            taskType = "cpl";
        }
        // cpd
        else if (taskInfo.isCpd()) {
            taskType = "cpd";
        }
        // cpa
        else {
            taskType = "cpa";
        }
        return taskType;
    }


    /**
     * 获取类别列表
     */
    public ArrayList<TaskBase> getTaskList(String typeObjKey) {
        // Looks up the list configuration for the key in the SDK singleton.
        TypeBase typeObject = PlanetLandSDK.getInstance().getTypeObj(
                typeObjKey);
        if (typeObject == null) {
            // An unknown key gives a fresh empty list rather than null, so callers can loop over
            // the result without a check.
            return new ArrayList<TaskBase>();
        }
        // This runs creatData on the type and returns that type's internal list.
        return typeObject.getTaskInfoObjList();
    }

    public String getTypeSort() {
        return typeSort;
    }

    public void setTypeSort(String typeSort) {
        this.typeSort = typeSort;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public ArrayList<FiltPriceInfo> getPriceInfoList() {
        return priceInfoList;
    }

    public void setPriceInfoList(ArrayList<FiltPriceInfo> priceInfoList) {
        this.priceInfoList = priceInfoList;
    }

    public ArrayList<String> getTaskKeyList() {
        return taskKeyList;
    }

    public void setTaskKeyList(ArrayList<String> taskKeyList) {
        this.taskKeyList = taskKeyList;
    }
}
