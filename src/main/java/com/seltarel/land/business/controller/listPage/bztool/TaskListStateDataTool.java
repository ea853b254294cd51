/*
 * Orders a list of tasks for a list page, hands the list out a page at a time, and turns tasks
 * into display rows on background threads. Subclasses fill taskBaseArrayList through
 * creatNormalTaskInfoList and supply the pinned keys, task counts and detail data. sortTask then
 * orders the list in one of two ways. For the "我玩过的" label it orders by last submission time. For
 * any other label it orders by sort value, then moves pinned tasks to the top and recorded or
 * blocked tasks to the bottom. getTaskShowList reads pages from the sorted list, using nowIndex as
 * a cursor that persists between calls, so init must run before the list is refilled.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.model.NoPlayTaskRAMRecored;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskControl.TaskControlManage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayStorageInfo;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public abstract class TaskListStateDataTool extends ToolsObjectBase {
    protected UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
    protected TaskCanExecuteTool taskCanExecuteTool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected ListTaskStateDetectionTool tool = (ListTaskStateDetectionTool) Factoray.getInstance().getTool("ListTaskStateDetectionTool");
    protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
    protected TaskControlManage taskControlManage = (TaskControlManage) Factoray.getInstance().getModel("TaskControlManage");
    /**
     * Working list that sorting, paging, allSize and isCanGoOnGetData all read; init replaces it
     * and finalize empties it.
     */
    protected ArrayList<TaskBase> taskBaseArrayList = new ArrayList<TaskBase>();
    protected MediaInfoManage mediaInfoManageObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    protected TaskVerifyToolV2 taskVerifyTool = (TaskVerifyToolV2) Factoray.getInstance().getTool("TaskVerifyToolV2");
    /**
     * Decides the sort mode in sortTask, and whether getTaskShowList filters tasks through
     * taskVerifyTool; the default value selects replay ordering with no filtering.
     */
    protected String label = "我玩过的";
    /**
     * Progress counter for creatTaskListDataObjList; only the worker thread writes it, while
     * holding the class-wide lock.
     */
    protected int completeNum = 0;
    protected NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
    protected NoPlayTaskRAMRecored noPlayTaskRAMRecored = (NoPlayTaskRAMRecored) Factoray.getInstance().getModel("NoPlayTaskRAMRecored");

    /**
     * Paging cursor: index of the next task getTaskShowList will examine; it also advances past
     * tasks that were filtered out.
     */
    protected int nowIndex = 0;

    /**
     * Resets paging and starts a new empty list; call this before a subclass refills the list, or
     * paging resumes from the old cursor.
     */
    public void init() {
        nowIndex = 0;
        this.taskBaseArrayList = new ArrayList<TaskBase>();
    }

    public void sortTask() {
        if (taskBaseArrayList.isEmpty()) {
            return;
        }
        // Comparing against the default label picks replay ordering; any other label runs the
        // three-pass ordering below.
        if (label.equals("我玩过的")) {
            sortReplayTask();
        } else {
            // The passes must run in this order: pinning and bottom moves work on the order that
            // sortTaskBase leaves behind. An exception in any pass skips the remaining passes and
            // is swallowed, so the list keeps whatever order it reached.
            try {
                //正常排序
                sortTaskBase();
                //置顶任务
                sortTopTask();
                //底部任务
                sortBottomTask();
            } catch (Exception error) {
            }
        }
    }

    //我玩过的重排序
    protected void sortReplayTask() {
        // Tasks with no submission time (-1) go first, and the rest follow newest first; e.g.
        // times 100, -1, 300 sort to -1, 300, 100.
        Collections.sort(taskBaseArrayList, new Comparator<TaskBase>() {
            @Override
            public int compare(TaskBase taskBase, TaskBase t1) {
                long time = getTaskLastOrderTime(taskBase);
                long time1 = getTaskLastOrderTime(t1);
                if (time < 0 && time1 < 0) {
                    return 0;
                }
                if (time < 0) {
                    return -1;
                }
                if (time1 < 0) {
                    return 1;
                }
                return Long.compare(time1, time);
            }
        });
    }

    //正常排序
    protected void sortTaskBase() {
        // Ascending by the numeric taskSort string, e.g. "3","1","2" become 1,2,3; if either value
        // fails to parse, the pair compares equal.
        Collections.sort(taskBaseArrayList, new Comparator<TaskBase>() {
            @Override
            public int compare(TaskBase base1, TaskBase base2) {
                long sort1;
                long sort2;
                try {
                    sort1 = Long.parseLong(base1.getTaskSort());
                    sort2 = Long.parseLong(base2.getTaskSort());
                } catch (Exception error) {
                    return 0;
                }
                return (int) (sort1 - sort2);
            }
        });
    }

    //置顶任务
    protected void sortTopTask() {
        // Pinned tasks are pulled out in the order of the subclass's key list and inserted as a
        // block at index 0. Keys with no matching task are skipped, and a repeated key finds
        // nothing the second time because its task was already removed.
        ArrayList<String> topTaskKeyList = getTopTaskList();
        if (topTaskKeyList.isEmpty()) {
            return;
        }
        ArrayList<TaskBase> topTaskList = new ArrayList<TaskBase>();
        for (int i = 0; i < topTaskKeyList.size(); i++) {
            String objKey = topTaskKeyList.get(i);
            TaskBase base = getTaskBaseToList(objKey);
            if (base != null) {
                topTaskList.add(base);
                taskBaseArrayList.remove(base);
            }
        }
        if (!topTaskList.isEmpty()) {
            taskBaseArrayList.addAll(0, topTaskList);
        }
    }

    //底部任务
    protected void sortBottomTask() {
        //最底部的任务列表 按记录时间排序
        ArrayList<TaskBase> bottomList = new ArrayList<TaskBase>();
        // Stores the time each bottom task was selected by, so the comparator below can order on
        // it without recomputing it.
        HashMap<TaskBase, Long> timeRecord = new HashMap<TaskBase, Long>();
        // A task moves to the bottom on the first of three checks that matches: a positive last
        // submission time, then a by-day no-play record, then a positive in-memory record time.
        for (int i = 0; i < taskBaseArrayList.size(); i++) {
            TaskBase base = taskBaseArrayList.get(i);
            long czTime = getTaskLastOrderTime(base);
            if (czTime > 0) {
                timeRecord.put(base, czTime);
                bottomList.add(base);
                taskBaseArrayList.remove(base);
                // Removing at index i shifts the next task into slot i, so the index steps back to
                // avoid skipping it.
                i--;
                continue;
            }

            //按天记录的不可玩任务
            NoPlayStorageInfo info = noPlayByDayStorage.getNoPlayInfo(base.getObjKey());
            if (info != null) {
                timeRecord.put(base, info.getRecordTime());
                bottomList.add(base);
                taskBaseArrayList.remove(base);
                i--;
                continue;
            }

            //内存记录的任务
            long ramRecordTime = noPlayTaskRAMRecored.getTaskTime(base.getObjKey());
            if (ramRecordTime > 0) {
                timeRecord.put(base, ramRecordTime);
                bottomList.add(base);
                taskBaseArrayList.remove(base);
                i--;
            }
        }

        // Oldest recorded time first, and negative times sink to the end; e.g. times 500, 200
        // order as 200, 500.
        Collections.sort(bottomList, new Comparator<TaskBase>() {
            @Override
            public int compare(TaskBase base0, TaskBase base1) {
                long time0 = timeRecord.get(base0);
                long time1 = timeRecord.get(base1);
                if (time0 < 0) {
                    return 1;
                }
                if (time1 < 0) {
                    return -1;
                }
                return Long.compare(time0, time1);
            }
        });
        // Bottom tasks are appended after all tasks that matched none of the three checks.
        taskBaseArrayList.addAll(bottomList);
    }

    protected abstract ArrayList<String> getTopTaskList();

    //获取任务最近一次提交的时间
    protected long getTaskLastOrderTime(TaskBase base) {
        try {
            if (!taskCanExecuteTool.isTaskNowCanPlay(base)) {
                if (base.getObjTypeKey().equals("audit")) {
                    // The stage model is looked up by the task key plus a type-specific suffix.
                    String stageKey = base.getObjKey() + "_TaskStageManage";
                    AuditTaskStage stage = (AuditTaskStage) Factoray.getInstance().getModel(stageKey);
                    if (!stage.getOrderObjectList().isEmpty()) {
                        AuditOrderInfo info = stage.getOrderObjectList().get(stage.getOrderObjectList().size() - 1);
                        if (!SystemTool.isEmpty(info.getAuditTime())) {
                            return Long.parseLong(info.getAuditTime());
                        } else if (!SystemTool.isEmpty(info.getOrderStartTime())) {
                            return Long.parseLong(info.getOrderStartTime());
                        }
                    }
                } else if (base.getObjTypeKey().equals("appprogram")) {
                    String stageKey = base.getObjKey() + "_AppprogramTaskStageManage";
                    AppprogramTaskStage stage = (AppprogramTaskStage) Factoray.getInstance().getModel(stageKey);
                    if (!stage.getOrderObjectList().isEmpty()) {
                        AppprogramOrderInfo info = stage.getOrderObjectList().get(stage.getOrderObjectList().size() - 1);
                        if (!SystemTool.isEmpty(info.getAuditTime())) {
                            return Long.parseLong(info.getAuditTime());
                        } else if (!SystemTool.isEmpty(info.getOrderStartTime())) {
                            return Long.parseLong(info.getOrderStartTime());
                        }
                    }
                }
            }
        } catch (Exception error) {
        }
        return -1;
    }

    /**
     * Linear scan for the first task with a matching objKey; returns null when none matches.
     */
    protected TaskBase getTaskBaseToList(String objKey) {
        for (int i = 0; i < taskBaseArrayList.size(); i++) {
            TaskBase base = taskBaseArrayList.get(i);
            if (base.getObjKey().equals(objKey)) {
                return base;
            }
        }
        return null;
    }

    /**
     * A new thread collects up to getNum tasks starting at nowIndex. The callback runs on that
     * thread, even after an exception, with whatever was collected. E.g. with 25 showable tasks
     * and getNum 10, the first call takes indexes 0–9 and leaves nowIndex at 10.
     */
    public void getTaskShowList(final InitCallBack1 initCallBack, final int getNum) {
        final ArrayList<TaskBase> taskBaseObjList = new ArrayList<TaskBase>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (nowIndex < taskBaseArrayList.size() && taskBaseObjList.size() < getNum) {
                            TaskBase base = taskBaseArrayList.get(nowIndex);
                            if (label.equals("我玩过的")) {
                                taskBaseObjList.add(base);
                            } else if (taskVerifyTool.isTaskCanShow(base)) {
                                taskBaseObjList.add(base);
                            }
                            nowIndex++;
                        } else {
                            break;
                        }
                    }
                } catch (Exception error) {
                }
                initCallBack.initSuc(taskBaseObjList);
            }
        });
        thread.start();
    }

    /**
     * Delegates to GetTaskListTool and does not go through creatTaskListDataInfo.
     */
    public TaskListData creatTaskListData(TaskBase base) {
        return GetTaskListTool.getTaskListData(base);
    }

    /**
     * Base fields are filled first so that the subclass's creatDetailData can build on them.
     */
    public TaskListData creatTaskListDataInfo(TaskBase base) {
        //创建任务基础信息
        TaskListData listData = creatBaseData(base);
        //创建任务详细信息
        creatDetailData(listData, base);
        return listData;
    }

    /**
     * The parameter shadows the field, so this converts only the list passed in. An empty list
     * gets an immediate callback on the caller's thread.
     */
    public void creatTaskListDataObjList(final InitCallBack initCallBack, final ArrayList<TaskBase> taskBaseArrayList) {
        final ArrayList<TaskListData> taskListDataArrayList = new ArrayList<TaskListData>();
        if (taskBaseArrayList.isEmpty()) {
            initCallBack.initSuc(taskListDataArrayList);
            return;
        }

        final int allNum = taskBaseArrayList.size();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is on the class, so at most one conversion runs at a time across all
                // instances, which keeps the shared completeNum reset consistent.
                synchronized (TaskListStateDataTool.class) {
                    completeNum = 0;
                    for (int i = 0; i < taskBaseArrayList.size(); i++) {
                        TaskBase obj = taskBaseArrayList.get(i);
                        TaskListData listData = creatTaskListData(obj);
                        // Null results are dropped, but they still count toward completion, so the
                        // callback can deliver fewer rows than allNum.
                        if (listData != null) {
                            taskListDataArrayList.add(listData);
                        }
                        completeNum++;
                        // Fires once, after the last element, on the worker thread.
                        if (allNum == completeNum) {
                            initCallBack.initSuc(taskListDataArrayList);
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Becomes false once paging has reached the end of the list; right after init it is false,
     * because the new list is empty.
     */
    public boolean isCanGoOnGetData() {
        return nowIndex < taskBaseArrayList.size();
    }

    public abstract void creatNormalTaskInfoList(String label);

    protected TaskListData creatBaseData(TaskBase base) {
        TaskListData taskListData = new TaskListData();
        taskListData.setObjKey(base.getObjKey());
        taskListData.setTaskBase(base);
        //显示任务信息
        taskListData.setTaskMoney(BzSystemTool.moneyToGold(base.getUserRewardMoney()));
        taskListData.setTaskDes(base.getTaskDes());
        taskListData.setObjKey(base.getObjKey());
        taskListData.setTaskName(base.getTaskName());
        taskListData.setDownloadUrl(base.getTaskIconOnlineUrl());
        taskListData.setTaskLocalIcon(base.getTaskIconLoacalUrl());

        // The tip icon is shown whenever the chongDingFlgs text is non-empty.
        taskListData.setIconTipsShow(!SystemTool.isEmpty(base.getChongDingFlgs()));

        taskListData.setGainTask(base.isGainTask());
        // "金牌", "银牌" and "铜牌" map to medals 0, 1 and 2; any other value leaves the medal unset.
        switch (base.getTaskTypeFlags()) {
            case "金牌":
                taskListData.setMedal(0);
                break;
            case "银牌":
                taskListData.setMedal(1);
                break;
            case "铜牌":
                taskListData.setMedal(2);
                break;
        }

        // String.split always returns at least one element, so label one is always set; e.g.
        // "a,b,c" gives labels "a" and "b", and "c" is unused.
        String[] taskLabelOneArray = base.getFeatureLabelsOne().split(",");
        if (taskLabelOneArray.length > 0) {
            taskListData.setTaskLabelOne(taskLabelOneArray[0]);
        }

        if (taskLabelOneArray.length > 1) {
            taskListData.setTaskLabelTwo(taskLabelOneArray[1]);
        }
        taskListData.setTaskLabelTree(base.getFeatureLabelsTwo());

        //货币单位
        taskListData.setRewardUnit(mediaInfoManageObj.getVirtualCurrencyName());

        // Same split rule as the feature labels: the first two comma-separated award types are
        // used.
        String[] awardWayArray = base.getAwardType().split(",");
        if (awardWayArray.length > 0) {
            taskListData.setAwardWayOne(awardWayArray[0]);
        }

        if (awardWayArray.length > 1) {
            taskListData.setAwardWayTwo(awardWayArray[1]);
        }

        //是否第二次提现
        taskListData.setSecondWithdrawal(base.isSecondWithdrawal());
        taskListData.setCardState(tool.getTaskCardState(base));
        taskListData.setAddMoney(cardInfo.getAddMoney());

        // A sort value that fails to parse falls back to 10000.
        try {
            taskListData.setTaskSort(Long.parseLong(base.getTaskSort()));
        } catch (Exception error) {
            taskListData.setTaskSort(10000);
        }

        // Only non-gain tasks get a count, and only when the subclass returns non-empty text.
        if (!base.isGainTask()) {
            String taskNum = getTaskCount(base);
            if (!SystemTool.isEmpty(taskNum)) {
                taskListData.setTaskCount(taskNum);
            }
        }

        setTicket(taskListData, base);
        return taskListData;
    }

    protected abstract String getTaskCount(TaskBase base);

    protected void setTicket(TaskListData taskListData, TaskBase base) {
        // Parses the gold amount text set earlier in creatBaseData, so setTicket must run after
        // setTaskMoney.
        double taskMoney = Double.parseDouble(taskListData.getTaskMoney());
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        taskListData.setTicketNum(taskToTicketHandleTool.getTicket(taskMoney));
        taskListData.setIsShowTicket(taskToTicketHandleTool.getTaskToTicketStatus());
        taskListData.setTaskType(taskToTicketHandleTool.getTaskTypeDes(base.getBillingType(), base.isCpd(), base.getObjTypeKey()));
    }

    //---------------------------------------------公共方法---------------------------------------------------

    public int allSize() {
        return taskBaseArrayList.size();
    }

    public int getNowIndex() {
        return nowIndex;
    }

    public interface InitCallBack {
        void initSuc(ArrayList<TaskListData> taskListDataArrayList);
    }

    public interface InitCallBack1 {
        void initSuc(ArrayList<TaskBase> taskBaseObjList);
    }

    public static final class ListState {
        public static final int CanPlay = -1;
        public static final int NorMal = 0;
        public static final int Playing = 1;
        public static final int TimeOut = 2;
        public static final int AllPlayFinish = 3;
        public static final int ReTryUploadAudit = 4;
        public static final int CanNotReTryAudit = 5;
        public static final int Auditing = 6;
        public static final int CanAward = 7;
        public static final int NoOrderPlaying = 8;
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops the list when the tool is garbage collected.
        if (this.taskBaseArrayList != null) {
            this.taskBaseArrayList.clear();
            this.taskBaseArrayList = null;
        }
        super.finalize();
    }

    protected abstract void creatDetailData(TaskListData listData, TaskBase base);
}
