/*
 * Holds one user's task-lock progress: an unlock status plus per-category and total completion
 * counts, all as strings. The constructor fills the request settings inherited from
 * BusinessModelBase. jsonToObj reads the server reply, where the progress sits under returnData.
 * Callers read the values through the getters.
 */
package com.seltarel.land.business.model.taskLock;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UserLockRecord extends BusinessModelBase {
    public static final String objKey = "UserLockRecord";


    /**
     * 0未完成  1 完成第一项正在解锁 2 解锁成功 3 完成第二项正在解锁 4 解锁成功
     * */
    protected String unlockStatus;

    /** app任务完成数*/
    protected String appCompletionCount;
    /** 游戏任务完成数*/
    protected String gameCompletionCount;
    /** 审核任务完成数*/
    protected String reviewCompletionCount;
    /** 所有任务完成数*/
    protected String totalCompletionCount;

    /**
     * Sets the inherited message key and controller key, and takes the request URL from the
     * SoftInfoTool's domain when the object is built.
     */
    public UserLockRecord() {
        this.serverRequestMsgKey = "gainTaskLockRecord";
        this.serverRequestObjKey = "TaskLockController";
        this.requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }

    /**
     * Parses in two steps. The reply text becomes an object, then the returnData value, read as a
     * string, is parsed into a second object that holds the fields. Empty text or a failure at
     * either step returns early and leaves every field as before.
     */
    @Override
    public void jsonToObj(String jsonTxt) {
        if (SystemTool.isEmpty(jsonTxt)) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
                FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(jsonTxt);
        if (jsonObject == null) {
            return;
        }
        jsonObject = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        if (jsonObject == null) {
            return;
        }

        // All five values stay strings. unlockStatus follows the 0 to 4 codes noted on the field,
        // and nothing here parses or checks any of them.
        this.unlockStatus = jsonTool.getString(jsonObject, "unlockStatus");
        this.appCompletionCount = jsonTool.getString(jsonObject, "appCompletionCount");
        this.gameCompletionCount = jsonTool.getString(jsonObject, "gameCompletionCount");
        this.reviewCompletionCount = jsonTool.getString(jsonObject, "reviewCompletionCount");
        this.totalCompletionCount = jsonTool.getString(jsonObject, "totalCompletionCount");

    }

    public String getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(String unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public String getAppCompletionCount() {
        return appCompletionCount;
    }

    public void setAppCompletionCount(String appCompletionCount) {
        this.appCompletionCount = appCompletionCount;
    }

    public String getGameCompletionCount() {
        return gameCompletionCount;
    }

    public void setGameCompletionCount(String gameCompletionCount) {
        this.gameCompletionCount = gameCompletionCount;
    }

    public String getReviewCompletionCount() {
        return reviewCompletionCount;
    }

    public void setReviewCompletionCount(String reviewCompletionCount) {
        this.reviewCompletionCount = reviewCompletionCount;
    }

    public String getTotalCompletionCount() {
        return totalCompletionCount;
    }

    public void setTotalCompletionCount(String totalCompletionCount) {
        this.totalCompletionCount = totalCompletionCount;
    }
}
