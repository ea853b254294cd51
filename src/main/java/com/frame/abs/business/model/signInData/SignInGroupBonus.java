/*
 * Represents one bonus tier of the sign-in month: the day count that unlocks it, its extra money
 * and extra count, and owner identifiers. jsonToObj fills it from a JSON object that has already
 * been parsed. compareTo orders tiers by day count, so Collections.sort puts the largest day count
 * first.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class SignInGroupBonus extends BusinessModelBase implements Comparable<SignInGroupBonus>
{
    public static final String typeKey = "SignInGroupBonus";

    protected String objKey;
    protected String userId;
    protected String days;
    protected String extraMoney = "";
    protected String extraCount;

    /**
     * Does nothing on a null object; otherwise overwrites every field, with money and count
     * defaulting to "0" when absent, while days is kept exactly as read and may be empty.
     */
    public void jsonToObj(JSONObject jObj) {
        if(jObj == null) {
            return;
        }
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.objKey = jsonTool.getString(jObj, "objKey");
        this.userId = jsonTool.getString(jObj, "userId");
        this.days = jsonTool.getString(jObj, "days");
        this.extraMoney = jsonTool.getString(jObj, "extraMoney");
        if(SystemTool.isEmpty(this.extraMoney) == true) {
            this.extraMoney = "0";
        }
        this.extraCount = jsonTool.getString(jObj, "extraCount");
        if(SystemTool.isEmpty(this.extraCount) == true) {
            this.extraCount = "0";
        }
    }


    /**
     * Returns other.days minus this.days, which sorts in descending order: for this.days "7" and
     * other "3" the result is -4, so 7 comes before 3. If either days value is empty the two
     * compare as equal, and Collections.sort, being stable, keeps their input order.
     */
    public int compareTo(SignInGroupBonus signInGroupBonus){
        if(SystemTool.isEmpty(this.days) == false && SystemTool.isEmpty(signInGroupBonus.getDays()) == false) {
            // Days are parsed as long and the difference is narrowed to int; a non-numeric value
            // throws NumberFormatException.
            int timeDistance = (int)(Long.parseLong(signInGroupBonus.getDays()) - Long.parseLong(this.days));

            return timeDistance;
        }
        return 0;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getExtraMoney() {
        return extraMoney;
    }

    public void setExtraMoney(String extraMoney) {
        this.extraMoney = extraMoney;
    }

    public String getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(String extraCount) {
        this.extraCount = extraCount;
    }
}
