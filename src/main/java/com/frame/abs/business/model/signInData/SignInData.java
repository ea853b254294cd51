/*
 * Holds one sign-in day's state: identifiers, completion status, reward amount and type, the video
 * and task counts, and display text. jsonToObj fills every field from a JSONObject by reading each
 * key through the JsonTool obtained from Factoray; the accessors then read or replace single
 * fields. The class is a plain mutable holder with no locking, so whoever fills it should finish
 * before others read it.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * One day's sign-in entry, built by SignInGroup from each element of signInList. Every field has a
 * non-null starting value that stays until jsonToObj is given a non-null object.
 */
public class SignInData
{
    /**
     * Values expected in signInRewardType.
     */
    public static class SignInRewardType {
        /**
         * jsonToObj does not compare the parsed reward type against these constants, so
         * signInRewardType can end up holding any string, not only one of these two.
         */
        public static final String BALANCE = "balance";  //余额
        public static final String WITHDRAWAL = "withdrawal";  //提现
    }

    /**
     * Each string field is read under a JSON key spelled exactly like the field, including the
     * leading capital on SignInGroupObjKey and SignInConfigKey.
     */
    protected String objKey = "";
    protected String userId = "";
    protected String SignInGroupObjKey = "";
    protected String SignInConfigKey = "";
    /**
     * days and date stay as raw strings; nothing here parses or checks them as numbers or calendar
     * dates.
     */
    protected String days = "";
    protected String date = "";

    /**
     * Read with getBool, unlike isFirstSignIn, which arrives as a string and is matched against
     * "1".
     */
    protected boolean isSignInCompleted = false;  //是否签到已完成
    protected String completedType = "";
    /**
     * Kept as a float, so a parsed amount such as "0.1" is stored as the nearest float rather than
     * an exact decimal.
     */
    protected float signInRewardAmount = 0; //签到奖励金额
    /**
     * This default only survives while jsonToObj has not run. Parsing replaces it with whatever
     * the response carries.
     */
    protected String signInRewardType = SignInRewardType.BALANCE; //签到奖励类型, 默认为余额


    /**
     * Read with getInt, so the response is expected to carry a number here rather than text.
     */
    protected int useVideoNum = 0;  //需观看视频数
    protected String  viewAdCode = "";//需要观看广告的id

    protected int taskNum = 0;  //赚钱任务数

    /**
     * Rule, tip and title texts are copied unchanged from the response; no formatting or trimming
     * is applied.
     */
    protected String thisRuleDes = "";
    protected String dailyRuleDes = "";
    protected String perfectTipsDes = "";
    protected String receiveDes = "";

    protected String titleDes1 = "";
    protected String titleDes2 = "";
    protected String titleDes3 = "";
    protected String titleDes4 = "";

    /**
     * Stays false unless jsonToObj reads exactly "1" or setFirstSignIn is called with true.
     */
    protected boolean isFirstSignIn = false;

    /**
     * Leaves every field at its declared default, so a new object can be read before any parsing
     * takes place.
     */
    public SignInData() {

    }

    /**
     * Overwrites every field from the given object. A null object returns at once and leaves all
     * current values untouched.
     */
    public void jsonToObj(JSONObject signInData)
    {
        if(signInData == null) {
            return;
        }

        // The tool is fetched from the Factoray singleton on each call and cast to JsonTool; if
        // something other than a JsonTool is registered under this key, the cast throws
        // ClassCastException before any field changes.
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        this.objKey = jsonTool.getString(signInData, "objKey");
        this.userId = jsonTool.getString(signInData, "userId");

        this.SignInGroupObjKey = jsonTool.getString(signInData, "SignInGroupObjKey");
        this.SignInConfigKey = jsonTool.getString(signInData, "SignInConfigKey");
        this.days = jsonTool.getString(signInData, "days");
        this.date = jsonTool.getString(signInData, "date");

        this.isSignInCompleted = jsonTool.getBool(signInData, "isSignInCompleted");
        this.completedType = jsonTool.getString(signInData, "completedType");

        // The amount arrives as a string. An empty or absent amount gives 0; any other non-numeric
        // string makes Float.parseFloat throw, and the exception ends parsing with later fields unset.
        String tmpAmount = jsonTool.getString(signInData, "signInRewardAmount");
        // Worked case: "12.5" gives 12.5f, and "3" gives 3.0f.
        this.signInRewardAmount = SystemTool.isEmpty(tmpAmount) ? 0 : Float.parseFloat(tmpAmount);
        this.signInRewardType = jsonTool.getString(signInData, "signInRewardType");

        // Counts come through getInt rather than getString, unlike the amount above.
        this.useVideoNum = jsonTool.getInt(signInData, "useVideoNum");

        // The ad id is kept as a string and is not checked against useVideoNum; a zero count can
        // sit beside a non-empty id.
        this.viewAdCode = jsonTool.getString(signInData, "viewAdCode") ;
        this.taskNum = jsonTool.getInt(signInData, "taskNum");

        this.thisRuleDes = jsonTool.getString(signInData, "thisRuleDes");
        this.dailyRuleDes = jsonTool.getString(signInData, "dailyRuleDes");
        this.perfectTipsDes = jsonTool.getString(signInData, "perfectTipsDes");
        this.receiveDes = jsonTool.getString(signInData, "receiveDes");

        this.titleDes1 = jsonTool.getString(signInData, "titleDes1");
        this.titleDes2 = jsonTool.getString(signInData, "titleDes2");
        this.titleDes3 = jsonTool.getString(signInData, "titleDes3");
        this.titleDes4 = jsonTool.getString(signInData, "titleDes4");

        // The flag is sent as a string rather than a boolean.
        String tmpStr = jsonTool.getString(signInData, "isFirstSignIn");
        // Only the exact string "1" marks a first sign-in. "true", "0", empty or absent all give
        // false.
        if(SystemTool.isEmpty(tmpStr) == false && tmpStr.equals("1") == true){
            // A value of "1" is the only one that reaches this branch.
            this.isFirstSignIn = true;
        }
        else {
            // The explicit reset is needed because the field may already be true from an earlier
            // parse or from setFirstSignIn. Without it, a later response lacking the flag would
            // keep the old true.
            this.isFirstSignIn = false;
        }
    }



    public String getObjKey() {
        return objKey;
    }

    /**
     * Setters store the argument as given, with no check, so passing null ends the non-null
     * guarantee for that field.
     */
    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignInGroupObjKey() {
        return SignInGroupObjKey;
    }

    public void setSignInGroupObjKey(String signInGroupObjKey) {
        SignInGroupObjKey = signInGroupObjKey;
    }

    public String getSignInConfigKey() {
        return SignInConfigKey;
    }

    public void setSignInConfigKey(String signInConfigKey) {
        SignInConfigKey = signInConfigKey;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompletedType() {
        return completedType;
    }

    public void setCompletedType(String completedType) {
        this.completedType = completedType;
    }

    public boolean isSignInCompleted() {
        return isSignInCompleted;
    }

    /**
     * The parameter and method drop the "is" prefix, but the field they write is still
     * isSignInCompleted.
     */
    public void setSignInCompleted(boolean signInCompleted) {
        isSignInCompleted = signInCompleted;
    }

    public float getSignInRewardAmount() {
        return signInRewardAmount;
    }

    /**
     * Any float is accepted, including negative values and NaN; no range is enforced.
     */
    public void setSignInRewardAmount(float signInRewardAmount) {
        this.signInRewardAmount = signInRewardAmount;
    }

    public String getSignInRewardType() {
        return signInRewardType;
    }

    /**
     * Any string is stored, not only the SignInRewardType constants.
     */
    public void setSignInRewardType(String signInRewardType) {
        this.signInRewardType = signInRewardType;
    }

    public int getUseVideoNum() {
        return useVideoNum;
    }

    /**
     * Negative counts are stored as given.
     */
    public void setUseVideoNum(int useVideoNum) {
        this.useVideoNum = useVideoNum;
    }

    public String getViewAdCode() {
        return viewAdCode;
    }

    public void setViewAdCode(String viewAdCode) {
        this.viewAdCode = viewAdCode;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getThisRuleDes() {
        return thisRuleDes;
    }

    public void setThisRuleDes(String thisRuleDes) {
        this.thisRuleDes = thisRuleDes;
    }

    public String getDailyRuleDes() {
        return dailyRuleDes;
    }

    public void setDailyRuleDes(String dailyRuleDes) {
        this.dailyRuleDes = dailyRuleDes;
    }

    public String getPerfectTipsDes() {
        return perfectTipsDes;
    }

    public void setPerfectTipsDes(String perfectTipsDes) {
        this.perfectTipsDes = perfectTipsDes;
    }


    public String getReceiveDes() {
        return receiveDes;
    }

    public void setReceiveDes(String receiveDes) {
        this.receiveDes = receiveDes;
    }

    public String getTitleDes1() {
        return titleDes1;
    }

    public void setTitleDes1(String titleDes1) {
        this.titleDes1 = titleDes1;
    }

    public String getTitleDes2() {
        return titleDes2;
    }

    public void setTitleDes2(String titleDes2) {
        this.titleDes2 = titleDes2;
    }

    public String getTitleDes3() {
        return titleDes3;
    }

    public void setTitleDes3(String titleDes3) {
        this.titleDes3 = titleDes3;
    }

    public String getTitleDes4() {
        return titleDes4;
    }

    public void setTitleDes4(String titleDes4) {
        this.titleDes4 = titleDes4;
    }

    public boolean isFirstSignIn() {
        return isFirstSignIn;
    }

    /**
     * Paired with the isFirstSignIn getter; the value set here is replaced by the next call to
     * jsonToObj with a non-null object.
     */
    public void setFirstSignIn(boolean firstSignIn) {
        isFirstSignIn = firstSignIn;
    }
}
