/*
 * Holds display data and a state code for one task in the "my played" list, and wraps the
 * underlying TaskBase. Tasks sort by completion time: entries with no time (0) come first, and the
 * rest follow newest first.
 */
package com.seltarel.land.business.controller.myPlayTask.bztool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/**
 * 任务基本数据信息
 */
public class MyPlayTaskInfo implements Comparable<MyPlayTaskInfo> {

    /**
     * Integer codes stored in taskState; CanPlay is the only negative one, so code that tests for
     * a positive state must treat it separately.
     */
    public static class State {
        /**默认值*/
        public static final int NorMal = 0;
        /**可以进行了，正在玩*/
        public static final int Playing = 1;
        /**时间超时*/
        public static final int TimeOut = 2;
        /** 该任务所有关联的订单都已玩完 */
        public static final int AllPlayFinish = 3;
        /** 有订单状态上传失败，需要重新上传，但是可以玩下一个 */
        public static final int ReTryUploadAudit = 4;
        /** 有订单状态上传失败，需要重新上传，不可以玩下一个 */
        public static final int CanNotReTryAudit = 5;
        /** 事件状态审核中 */
        public static final int Auditing = 6;
        /** 可以发放奖励 */
        public static final int CanAward = 7;
        /** 事件状态处于未开始任务中 */
        public static final int NoOrderPlaying = 8;
        /** 可玩状态 */
        public static final int CanPlay = -1;
    }
    /**媒资标识码Key*/
    private String objTypeKey;
    /**任务名称*/
    private String taskName;
    /**任务图标地址*/
    private String taskIconUrl;
    /**任务钱币*/
    private String taskMoney;
    /**任务时间*/
    private long completeTime = 0;
    /**事件状态 0:正常，1:正在玩，2:时间超时, 3:已全部玩完 4:有订单状态上传失败需要重做，但是能玩下一个 5:有订单状态上传失败需要重做，不可以玩下一个 6:审核中 7:奖励领取*/
    private int taskState;
    /**任务实体*/
    private TaskBase taskObj;

    public TaskBase getTaskObj() {
        return taskObj;
    }

    public void setTaskObj(TaskBase taskObj) {
        this.taskObj = taskObj;
    }

    /**
     * Returns one of the State codes; a new instance reports NorMal (0) until a state is set.
     */
    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public void setObjTypeKey(String objType) {
        this.objTypeKey = objType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }


    /**
     * 自定义排序规则
     * @param o 比较对象
     * @return 降序0-1
     */
    @Override
    public int compareTo(MyPlayTaskInfo o) {
        // Equal times, including two zero times, compare as 0, so the sort keeps such entries in
        // no particular relative order.
        if (this.completeTime == o.getCompleteTime())
            return 0;
        else{
            // A zero time ranks before any set time, so unfinished tasks head the list.
            if (this.completeTime == 0){
                return -1;
            }
            // Mirrors the case above so the ordering stays symmetric when only the other task
            // lacks a time.
            if (o.getCompleteTime() == 0) {
                // Example: sorting times [100, 0, 300] falls through to the reversed Long.compare
                // for nonzero pairs and yields [0, 300, 100].
                return 1;
            }
            // 降序排列
            return Long.compare(o.getCompleteTime(), this.completeTime);
        }
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }
}
