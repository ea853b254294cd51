/*
 * Turns one server task object into typed fields, then serves them through getters, ordering and
 * equality. jsonToObj does the parsing through the JsonTool it gets from the Factoray registry,
 * and it keeps the full serialized input in json. Most fields are copied as strings. Four flags
 * are decoded from string codes into booleans, and two fields get defaults when their parsed value
 * is empty. The fuzzy-search methods read taskName live, so changing it through setTaskName
 * changes what search sees.
 */
package com.seltarel.land.business.model.general.allTaskExecuteManage;

import com.seltarel.land.business.tool.taskSeach.IFuzzySearchItem;
import com.seltarel.land.business.tool.taskSeach.PinyinUtil;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.List;

import org.json.JSONObject;

/**
 * A task record parsed from server JSON. Natural order follows the numeric taskSort, equality uses
 * objKey only, and fuzzy search is keyed on the pinyin of taskName.
 */
public class TaskBase implements Comparable<TaskBase>, IFuzzySearchItem {

    /**
     * Plain String constants for object-type codes. Compare them with equals, because a value
     * parsed from JSON is a different String instance.
     */
    public static final class TaskObjType {
        //游戏类型
        public static final String Game = "game";

        //应用程序类型
        public static final String Appprogram = "appprogram";

        //审核类型
        public static final String Audit = "audit";
    }

    /**
     * Not set by jsonToObj; it must be set through setObjKey, and equals depends on it.
     */
    protected String objKey = "";

    //任务名称
    protected String taskName = "";

    //任务ID
    protected String taskKey = "";

    //对象类型Key
    protected String objTypeKey = "";

    //任务过期日期
    protected String expirationTime = "";

    //任务的ICON
    protected String taskIconOnlineUrl = "";
    //任务的ICON
    protected String taskIconLoacalUrl = "";

    //任务标签
    protected String label = "";

    //任务状态
    protected String taskState = "";

    //任务序号
    protected String taskSort = "";

    //显示用户奖励金额
    protected String userRewardMoney = "";
    //任务描述
    protected String taskDes = "";
    //任务供应商
    protected String vendorKey = "";
    //任务扣费方式
    protected String billingType = "";
    //指定应用任务的来源的包名
    protected String specifySourcePackageName = "";
    //指定应用任务的来源
    protected String specifySource = "";
    //推广方式
    protected String promotionWay = "";
    //推广应用程序包名
    protected String appPackageName = "";
    //任务说明
    protected String taskExplain = "";
    //任务的特色标签1
    protected String featureLabelsOne = "";
    //任务的特色标签2
    protected String featureLabelsTwo = "";
    protected String chongDingFlgs = "";
    //任务的奖励方式
    protected String awardType = "";
    //任务的类型标记
    protected String taskTypeFlags = "";
    //推荐文字
    protected String recommendDes = "";
    // 任务统计ID
    protected String taskStatisticsID = "";
    // 任务客服QQ
    protected String serviceQicq = "";

    // 任务的屏幕显示方式
    protected String screenOrientation = "";

    // 任务版本
    protected String taskVersion = "";

    // json
    protected String json = "";
    // 是否是获取任务请求
    protected boolean isGainTask = false;

    // CPA任务的可玩阶段条件ObjKey
    protected String cpaCanPlayPhaseObjKey = "";

    // H5游戏的URL
    protected String h5Url = "";

    /**
     * Both fields are stored exactly as the server sends them; this class does not decode or check
     * them.
     */
    protected String aggType = "";
    protected String thirdPartyAttr = "";

    //是否可以历史安装
    protected String ishistoryInstallCanDo = "2";
    /**
     * This default is overwritten unconditionally by jsonToObj, so after parsing it may be empty.
     */
    protected String periods = "1";

    //是否停止新增
    protected boolean isStopNewAdd = false;

    //是否是竞品
    protected boolean isCompetitor = false;
    //是否是二次提现
    protected boolean isSecondWithdrawal = false;

    //是否是cpd
    protected boolean isCpd = false;

    //任务指定显示渠道
    protected String taskAppointShowChannel = "";

    /**
     * Compares as numbers, not as text: "10" against "9" gives 10 > 9, so "9" sorts first, where
     * String order would put "10" first. Sorting a list with Collections.sort therefore gives
     * ascending numeric taskSort.
     */
    @Override
    public int compareTo(TaskBase object) {
        // A task whose taskSort is empty or not a number sorts after every task with a numeric one.
        Long taskSort = parseSort(this.taskSort);
        // Despite its name, this local holds the other object's taskSort, not the taskVersion
        // field.
        Long taskVersion = parseSort(object.getTaskSort());
        // Traced: both unparsable gives 0, only this one gives 1 so it sorts later, only the other
        // gives -1 so this one sorts earlier.
        if (taskSort == null || taskVersion == null) {
            return taskSort == null ? (taskVersion == null ? 0 : 1) : -1;
        }

        // Long.compare returns the sign directly, so very large sort values cannot overflow the
        // way subtracting them could.
        return Long.compare(taskSort, taskVersion);
    }

    /**
     * Returns null instead of throwing, which lets compareTo handle unparsable and empty values in
     * one branch.
     */
    private static Long parseSort(String value) {
        if (SystemTool.isEmpty(value)) {
            return null;
        }
        // Any parse failure becomes null. For example "3.5", " 5" with a space, or a number beyond
        // the Long range each give null, so that task sorts last.
        try {
            return Long.parseLong(value);
        } catch (Exception ee) {
            return null;
        }
    }

    /**
     * Returns taskName as it is; getFuzzyKey derives its pinyin keys from this same text.
     */
    @Override
    public String getSourceKey() {
        return taskName;
    }

    @Override
    public List<String> getFuzzyKey() {
        // The pinyin list is computed again from taskName on each call.
        return PinyinUtil.getPinYinList(taskName);
    }

    /**
     * Overwrites every parsed field on each call. objKey, taskIconLoacalUrl, isGainTask and
     * cpaCanPlayPhaseObjKey are left as they were.
     */
    public void jsonToObj(JSONObject jsonObject) {
        // The tool is looked up on each call, so it must be registered under
        // FrameKeyDefine.JsonUtil before any task is parsed.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // Keeps the whole input, keys not mapped to fields included, so getJson can give back the
        // source record.
        json = jsonTool.objectToString(jsonObject);
        taskName = jsonTool.getString(jsonObject, "taskName");
        taskKey = jsonTool.getString(jsonObject, "taskKey");
        objTypeKey = jsonTool.getString(jsonObject, "objTypeKey");
        expirationTime = jsonTool.getString(jsonObject, "expirationTime");
        taskIconOnlineUrl = jsonTool.getString(jsonObject, "taskIconOnlineUrl");
        taskAppointShowChannel = jsonTool.getString(jsonObject, "taskAppointShowChannel");

        label = jsonTool.getString(jsonObject, "label");
        taskState = jsonTool.getString(jsonObject, "taskState");
        taskSort = jsonTool.getString(jsonObject, "taskSort");
        userRewardMoney = jsonTool.getString(jsonObject, "userRewardMoney");
        taskDes = jsonTool.getString(jsonObject, "taskDes");
        vendorKey = jsonTool.getString(jsonObject, "vendorKey");
        billingType = jsonTool.getString(jsonObject, "billingType");
        specifySourcePackageName = jsonTool.getString(jsonObject, "specifySourcePackageName");
        specifySource = jsonTool.getString(jsonObject, "specifySource");
        promotionWay = jsonTool.getString(jsonObject, "promotionWay");
        appPackageName = jsonTool.getString(jsonObject, "appPackageName");
        taskExplain = jsonTool.getString(jsonObject, "taskExplain");
        featureLabelsOne = jsonTool.getString(jsonObject, "featureLabelsOne");
        featureLabelsTwo = jsonTool.getString(jsonObject, "featureLabelsTwo");
        chongDingFlgs = jsonTool.getString(jsonObject, "chongDingFlgs");
        awardType = jsonTool.getString(jsonObject, "awardType");
        taskTypeFlags = jsonTool.getString(jsonObject, "taskTypeFlags");
        recommendDes = jsonTool.getString(jsonObject, "recommendDes");
        taskStatisticsID = jsonTool.getString(jsonObject, "taskStatisticsID");
        serviceQicq = jsonTool.getString(jsonObject, "serviceQicq");
        screenOrientation = jsonTool.getString(jsonObject, "screenOrientation");
        taskVersion = jsonTool.getString(jsonObject, "taskVersion");
        h5Url = jsonTool.getString(jsonObject, "h5Url");
        aggType = jsonTool.getString(jsonObject, "aggType");
        thirdPartyAttr = jsonTool.getString(jsonObject, "thirdPartyAttr");
        // This assignment and the next replace the field defaults with whatever the JSON holds.
        // The empty case of ishistoryInstallCanDo is repaired further down.
        ishistoryInstallCanDo = jsonTool.getString(jsonObject, "ishistoryInstallCanDo");
        periods = jsonTool.getString(jsonObject, "periods");

        // The polarity here is the reverse of the flags below: only an empty value or "2" gives
        // false, and any other value, "0" and "1" included, gives true.
        String isStopNewAddString = jsonTool.getString(jsonObject, "isStopNewAdd");
        // Worked cases: "2" gives false, "0" gives true, "1" gives true, and an empty value gives
        // false.
        if (SystemTool.isEmpty(isStopNewAddString)) {
            isStopNewAdd = false;
        } else {
            if (isStopNewAddString.equals("2")) {
                isStopNewAdd = false;
            } else {
                isStopNewAdd = true;
            }
        }

        // Only "1" gives true; an empty value or any other value gives false.
        String isCompetitorString = jsonTool.getString(jsonObject, "isCompetitor");
        // Worked cases: "1" gives true; "0", "2", "true" and an empty value each give false.
        if (SystemTool.isEmpty(isCompetitorString)) {
            isCompetitor = false;
        } else {
            if (isCompetitorString.equals("1")) {
                isCompetitor = true;
            } else {
                isCompetitor = false;
            }
        }

        // Only "1" gives true; an empty value or any other value gives false.
        String isSecondWithdrawalString = jsonTool.getString(jsonObject, "isSecondWithdrawal");
        // Decoded the same way as isCompetitor, so a value such as "yes" is read as false.
        if (SystemTool.isEmpty(isSecondWithdrawalString)) {
            isSecondWithdrawal = false;
        } else {
            if (isSecondWithdrawalString.equals("1")) {
                isSecondWithdrawal = true;
            } else {
                isSecondWithdrawal = false;
            }
        }

        // Only "1" gives true; an empty value or any other value gives false.
        String isCpdString = jsonTool.getString(jsonObject, "isCpd");
        // Decoded the same way as isCompetitor: only the exact string "1" sets isCpd.
        if (SystemTool.isEmpty(isCpdString)) {
            isCpd = false;
        } else {
            if (isCpdString.equals("1")) {
                isCpd = true;
            } else {
                isCpd = false;
            }
        }

        // Must come after the assignment from JSON, which may have replaced the field's default
        // with an empty value.
        if (SystemTool.isEmpty(ishistoryInstallCanDo)) {
            ishistoryInstallCanDo = "2";
        }
        // Runs after vendorKey has been parsed. vendorKey must not be null here, because a switch
        // on a null String throws NullPointerException.
        if (SystemTool.isEmpty(serviceQicq)) {
            setKeFuQQ(vendorKey);
        }

    }

    /**
     * equals depends only on this value, so it identifies a task in lists and in contains or
     * remove calls.
     */
    public String getObjKey() {
        return objKey;
    }

    /**
     * Changing objKey while the task sits in a collection changes which entries equals matches
     * afterwards.
     */
    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }


    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public void setObjTypeKey(String objTypeKey) {
        this.objTypeKey = objTypeKey;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getTaskIconOnlineUrl() {
        return taskIconOnlineUrl;
    }

    public void setTaskIconOnlineUrl(String taskIconOnlineUrl) {
        this.taskIconOnlineUrl = taskIconOnlineUrl;
    }

    public String getTaskIconLoacalUrl() {
        return taskIconLoacalUrl;
    }

    public void setTaskIconLoacalUrl(String taskIconLoacalUrl) {
        this.taskIconLoacalUrl = taskIconLoacalUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    /**
     * The raw string used by compareTo, which parses it again on each comparison.
     */
    public String getTaskSort() {
        return taskSort;
    }

    /**
     * A value that is not a whole number is accepted here, and it moves the task to the end of any
     * sort.
     */
    public void setTaskSort(String taskSort) {
        this.taskSort = taskSort;
    }

    public String getUserRewardMoney() {
        return userRewardMoney;
    }

    public void setUserRewardMoney(String userRewardMoney) {
        this.userRewardMoney = userRewardMoney;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public String getSpecifySourcePackageName() {
        return specifySourcePackageName;
    }

    public void setSpecifySourcePackageName(String specifySourcePackageName) {
        this.specifySourcePackageName = specifySourcePackageName;
    }

    public String getSpecifySource() {
        return specifySource;
    }

    public void setSpecifySource(String specifySource) {
        this.specifySource = specifySource;
    }

    public String getPromotionWay() {
        return promotionWay;
    }

    public void setPromotionWay(String promotionWay) {
        this.promotionWay = promotionWay;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getTaskExplain() {
        return taskExplain;
    }

    public void setTaskExplain(String taskExplain) {
        this.taskExplain = taskExplain;
    }

    public String getFeatureLabelsOne() {
        return featureLabelsOne;
    }

    public void setFeatureLabelsOne(String featureLabelsOne) {
        this.featureLabelsOne = featureLabelsOne;
    }

    public String getFeatureLabelsTwo() {
        return featureLabelsTwo;
    }

    public void setFeatureLabelsTwo(String featureLabelsTwo) {
        this.featureLabelsTwo = featureLabelsTwo;
    }

    public String getChongDingFlgs() {
        return chongDingFlgs;
    }

    public void setChongDingFlgs(String chongDingFlgs) {
        this.chongDingFlgs = chongDingFlgs;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getTaskTypeFlags() {
        return taskTypeFlags;
    }

    public void setTaskTypeFlags(String taskTypeFlags) {
        this.taskTypeFlags = taskTypeFlags;
    }

    public String getRecommendDes() {
        return recommendDes;
    }

    public void setRecommendDes(String recommendDes) {
        this.recommendDes = recommendDes;
    }

    public String getTaskStatisticsID() {
        return taskStatisticsID;
    }

    public void setTaskStatisticsID(String taskStatisticsID) {
        this.taskStatisticsID = taskStatisticsID;
    }

    public String getServiceQicq() {
        return serviceQicq;
    }

    public void setServiceQicq(String serviceQicq) {
        this.serviceQicq = serviceQicq;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(String taskVersion) {
        this.taskVersion = taskVersion;
    }

    /**
     * Holds the serialized input of the last jsonToObj call, or whatever setJson stored after it.
     */
    public String getJson() {
        return json;
    }

    /**
     * Only replaces the stored text; the parsed fields keep their values until jsonToObj runs
     * again.
     */
    public void setJson(String json) {
        this.json = json;
    }

    /**
     * jsonToObj never touches this flag, so it stays false unless a caller sets it.
     */
    public boolean isGainTask() {
        return isGainTask;
    }

    public void setGainTask(boolean gainTask) {
        isGainTask = gainTask;
    }

    /**
     * Also left alone by jsonToObj; it keeps its default empty value until set.
     */
    public String getCpaCanPlayPhaseObjKey() {
        return cpaCanPlayPhaseObjKey;
    }

    public void setCpaCanPlayPhaseObjKey(String cpaCanPlayPhaseObjKey) {
        this.cpaCanPlayPhaseObjKey = cpaCanPlayPhaseObjKey;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getAggType() {
        return aggType;
    }

    public void setAggType(String aggType) {
        this.aggType = aggType;
    }

    public String getThirdPartyAttr() {
        return thirdPartyAttr;
    }

    public void setThirdPartyAttr(String thirdPartyAttr) {
        this.thirdPartyAttr = thirdPartyAttr;
    }

    /**
     * Starts with two line breaks, so consecutive tasks are separated by a blank line when logged.
     */
    @Override
    public String toString() {
        // Shows only objKey, taskName and taskSort.
        return "\n\n任务对象Key:" + objKey + "\n任务名称:" + taskName + "\n任务排序:" + taskSort;
    }

    /**
     * A non-TaskBase argument fails the cast and a null argument fails on getObjKey; both
     * exceptions are caught and give false. Two tasks still holding the default empty objKey are
     * equal to each other.
     */
    @Override
    public boolean equals(Object object) {
        try {
            TaskBase base = (TaskBase) object;
            if (getObjKey().equals(base.getObjKey())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ee) {
            return false;
        }
    }

    // 服务端未给客服QQ时按供应商补默认值
    protected void setKeFuQQ(String vendorKey) {
        // Only the listed vendors get a default; for any other vendor serviceQicq keeps its
        // current value.
        switch (vendorKey) {
            // Case-sensitive exact matches on vendorKey: "xianwan" matches neither case and
            // changes nothing.
            case "XianWan":
                serviceQicq = "800000001";
                break;
            case "PlayMultgame":
                serviceQicq = "800000002";
                break;
        }
    }

    /**
     * After jsonToObj this is never empty, because an empty parsed value is replaced with "2".
     */
    public String getIshistoryInstallCanDo() {
        return ishistoryInstallCanDo;
    }

    public void setIshistoryInstallCanDo(String ishistoryInstallCanDo) {
        this.ishistoryInstallCanDo = ishistoryInstallCanDo;
    }

    /**
     * After jsonToObj this holds exactly what the JSON gave, so it may be empty instead of the
     * default "1".
     */
    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    /**
     * Reflects the reversed decoding in jsonToObj, where any value other than "2" or empty counts
     * as true.
     */
    public boolean isStopNewAdd() {
        return isStopNewAdd;
    }

    public void setStopNewAdd(boolean stopNewAdd) {
        isStopNewAdd = stopNewAdd;
    }

    /**
     * True only when the parsed value was exactly "1", unless a caller set it later.
     */
    public boolean isCompetitor() {
        return isCompetitor;
    }

    public void setCompetitor(boolean competitor) {
        isCompetitor = competitor;
    }

    /**
     * True only when the parsed value was exactly "1", unless a caller set it later.
     */
    public boolean isSecondWithdrawal() {
        return isSecondWithdrawal;
    }

    public void setSecondWithdrawal(boolean secondWithdrawal) {
        isSecondWithdrawal = secondWithdrawal;
    }

    public boolean isCpd() {
        return isCpd;
    }

    public void setCpd(boolean cpd) {
        isCpd = cpd;
    }

    /**
     * Copied unchanged from the "taskAppointShowChannel" key by jsonToObj, with no default
     * applied.
     */
    public String getTaskAppointShowChannel() {
        return taskAppointShowChannel;
    }

    public void setTaskAppointShowChannel(String taskAppointShowChannel) {
        this.taskAppointShowChannel = taskAppointShowChannel;
    }
}
