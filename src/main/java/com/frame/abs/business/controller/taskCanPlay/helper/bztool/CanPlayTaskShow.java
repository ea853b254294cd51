/*
 * Holds the display and download data of one task to be shown now; it is filled through setters
 * and read through getters, with no logic of its own. Every text field starts as an empty string
 * and both flags as false, so an unset value reads as "" or false. Only the task object starts as
 * null.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.bztool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/**
 *
 * 这次需要显示的任务
 * 功能描述:
 *
 */
public class CanPlayTaskShow {

    /** 任务名称 **/
    protected String taskName = "";

    /** 任务描述 **/
    protected String taskDes = "";

    /** 任务金额 **/
    protected String taskMoney = "";

    /** 任务本地URl **/
    protected String taskLocalUrl = "";

    /** 任务在线URl **/
    protected String taskOnlineUrl = "";

    /** 任务对象 **/
    protected TaskBase taskObj;

    /** 任务对象键名 **/
    protected String taskObjKey = "";

    /** 应用包名 **/
    protected String appPackageName = "";

    /** 是否秒体 **/
    protected boolean isMiaoTi = false;

    /** app下载地址 **/
    protected String appDownloadUrl = "";

    /** app下载地址本地地址 **/
    protected String appDownloadLocalUrl = "";

    /** 扣费类型 **/
    protected String billingType = "";

    /** 任务是否完成 **/
    protected boolean isComplete = false;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    /**
     * The amount is kept as text, so it is shown as given and never checked as a number.
     */
    public String getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }

    public String getTaskLocalUrl() {
        return taskLocalUrl;
    }

    public void setTaskLocalUrl(String taskLocalUrl) {
        this.taskLocalUrl = taskLocalUrl;
    }

    public String getTaskOnlineUrl() {
        return taskOnlineUrl;
    }

    public void setTaskOnlineUrl(String taskOnlineUrl) {
        this.taskOnlineUrl = taskOnlineUrl;
    }

    /**
     * The object key is stored apart from taskObj, and nothing here keeps the two in step.
     */
    public String getTaskObjKey() {
        return taskObjKey;
    }

    public void setTaskObjKey(String taskObjKey) {
        this.taskObjKey = taskObjKey;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    /**
     * Returns null until setTaskObj is called, unlike the string fields.
     */
    public TaskBase getTaskObj() {
        return taskObj;
    }

    public void setTaskObj(TaskBase taskObj) {
        this.taskObj = taskObj;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * Boolean setters drop the is prefix from their names: setComplete sets isComplete and
     * setMiaoTi sets isMiaoTi.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isMiaoTi() {
        return isMiaoTi;
    }

    public void setMiaoTi(boolean miaoTi) {
        isMiaoTi = miaoTi;
    }

    /**
     * The download address and the local download address are stored separately; setting one
     * leaves the other unchanged.
     */
    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppDownloadLocalUrl() {
        return appDownloadLocalUrl;
    }

    public void setAppDownloadLocalUrl(String appDownloadLocalUrl) {
        this.appDownloadLocalUrl = appDownloadLocalUrl;
    }

    /**
     * The billing type is free text; this class puts no limit on its values.
     */
    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }
}
