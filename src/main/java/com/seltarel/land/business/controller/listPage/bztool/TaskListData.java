/*
 * Holds the display values for one row of a task list, each field pre-filled with a default and
 * read or written through plain accessors. Rows sort by taskSort in ascending order through
 * compareTo. Constructing a row calls Factoray.getModel to read the virtual currency name from
 * MediaInfoManage.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;

public class TaskListData implements Comparable<TaskListData> {
    /**
     * The task this row was built from; the class only stores and returns it.
     */
    protected TaskBase taskBase;
    protected String objKey = "";//任务key
    protected String taskLocalIcon = "";//本地图片
    protected String downloadUrl = "";//下载地址
    protected String taskDes = "";//任务标题
    protected String taskLabelOne = "";//任务标签1
    protected String taskLabelTwo = "";//任务标签2
    protected String taskLabelTree = "";//任务标签3
    protected String taskMoney = "";//任务金额
    protected String rewardUnit = "";//单位
    protected String taskName = "";//任务名称
    protected int medal = 2;//任务奖牌:0是金奖，1是银奖 ，2是铜奖
    protected boolean isSecondWithdrawal = false;//是否是秒提
    protected int cardState = 0;//是否显示待领取WithdrawalIcon  0是不显示，1是领取提现，2是领取福利
    protected float addMoney = 0;//累加金额
    protected boolean iconTipsShow = false;//是否显示ICon提示 ,点击显示，再次点击隐藏
    protected int taskState = 0;   //任务状态 0：开始任务 1：平台已审核通过 2：平台已审核驳回  3：平台审核中 4：追踪中 5：打开应用市场 6：入口配置中
    protected long timeRemaining = 0;//任务剩余时间
    /**
     * Starts as "0.0" followed by the currency name, read once when the row is constructed. Later
     * changes to the currency name do not reach existing rows unless the setter is called.
     */
    protected String getMoney = "0.0" + ((MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey)).getVirtualCurrencyName();//已获得金币
    protected String awardWayOne = "";//奖励方式1
    protected String awardWayTwo = "";//奖励方式2
    protected boolean isGainTask = false;//是否获得任务
    /**
     * The only value compareTo uses; smaller values sort first.
     */
    protected long taskSort = 0;//任务排序
    protected String ticketNum = "";//卷
    /**
     * Held as a string flag rather than a boolean, with the default "close".
     */
    protected String isShowTicket = "close";//前台卷的显示
    protected String taskType = "";//任务类型 "进阶1，进阶2.."
    /**
     * Defaults to the display text "100+" rather than a number.
     */
    protected String taskCount = "100+";//任务数

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public void setTaskBase(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getIsShowTicket() {
        return isShowTicket;
    }

    public void setIsShowTicket(String isShowTicket) {
        this.isShowTicket = isShowTicket;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public String getObjKey() {
        return objKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getTaskLocalIcon() {
        return taskLocalIcon;
    }

    public void setTaskLocalIcon(String taskLocalIcon) {
        this.taskLocalIcon = taskLocalIcon;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getTaskLabelOne() {
        return taskLabelOne;
    }

    public void setTaskLabelOne(String taskLabelOne) {
        this.taskLabelOne = taskLabelOne;
    }

    public String getTaskLabelTwo() {
        return taskLabelTwo;
    }

    public void setTaskLabelTwo(String taskLabelTwo) {
        this.taskLabelTwo = taskLabelTwo;
    }

    public String getTaskLabelTree() {
        return taskLabelTree;
    }

    public void setTaskLabelTree(String taskLabelTree) {
        this.taskLabelTree = taskLabelTree;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public boolean isIconTipsShow() {
        return iconTipsShow;
    }

    public void setIconTipsShow(boolean iconTipsShow) {
        this.iconTipsShow = iconTipsShow;
    }

    public String getAwardWayOne() {
        return awardWayOne;
    }

    public void setAwardWayOne(String awardWayOne) {
        this.awardWayOne = awardWayOne;
    }

    public String getAwardWayTwo() {
        return awardWayTwo;
    }

    public void setAwardWayTwo(String awardWayTwo) {
        this.awardWayTwo = awardWayTwo;
    }

    /**
     * The boolean accessors use the is/set pattern without the field's own "is" prefix. Bean-based
     * tools therefore see properties named gainTask and secondWithdrawal.
     */
    public boolean isGainTask() {
        return isGainTask;
    }

    public void setGainTask(boolean gainTask) {
        isGainTask = gainTask;
    }

    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public boolean isSecondWithdrawal() {
        return isSecondWithdrawal;
    }

    public void setSecondWithdrawal(boolean secondWithdrawal) {
        isSecondWithdrawal = secondWithdrawal;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public float getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(float addMoney) {
        this.addMoney = addMoney;
    }

    public long getTaskSort() {
        return taskSort;
    }

    public void setTaskSort(long taskSort) {
        this.taskSort = taskSort;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    @Override
    public int compareTo(TaskListData weather) {    //实现比较方法
        long sort =0;
        // A null argument throws NullPointerException inside the try; it is caught and reported as
        // equal (0).
        try {
             sort =this.taskSort-weather.getTaskSort();
        }catch (Exception e){
            return 0;
        }
        return (int)sort;
    }

    @Override
    public String toString() {
        // Shows only the task name and the sort value, with Chinese labels.
        String str ="任务名称："+taskName+"   "+"任务排序："+taskSort;
        return  str;
    }
}
