/*
 * Holds the gold, silver and bronze task counts plus a show flag, all filled from a JSON response
 * by jsonToObj. The values sit under returnData and then statisticData, and the counts are kept as
 * the strings read.
 */
package com.seltarel.land.business.model.unlock;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskTypeCountRecord extends BusinessModelBase {
    /**
     * 数据唯一ID
     */
    public static final String objKey = "TaskTypeCountRecord";

    /**
     * 是否显示
     */
    protected boolean isShow = false;

    /**
     * 金牌任务数量
     */
    protected String goldCount = "";

    /**
     * 银牌任务数量
     */
    protected String silverCount = "";

    /**
     * 青铜任务数量
     */
    protected String bronzeCount = "";

    /**
     * Json转obj对象
     *
     * @param json
     */
    @Override
    public void jsonToObj(String json) {
        // An empty response returns before any field is touched, and there is no reset step, so
        // values from the previous parse stay in place. A response that fails to parse ends the
        // same way at the null check below.
        if(SystemTool.isEmpty(json)) {
            return;
        }

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonData = jsonUtil.jsonToObject(json);

        if(jsonData == null) {
            return;
        }

        // returnData is fetched as a string and parsed a second time, and fields are then read
        // from the resulting object.
        JSONObject returnData = jsonUtil.jsonToObject(jsonUtil.getString(jsonData, "returnData"));

        String isShow = jsonUtil.getString(returnData, "isShow");
        if(SystemTool.isEmpty(isShow)) {
            setShow(false);
        }else {
            // Only the exact text "1" turns the flag on; "0", "true", a missing key or any other
            // text leaves it off.
            if(isShow.equals("1")) {
                setShow(true);
            }else {
                setShow(false);
            }
        }

        JSONObject statisticData = jsonUtil.jsonToObject(jsonUtil.getString(returnData, "statisticData"));
        // Each count is stored as read, with no numeric check, so a missing key overwrites the
        // earlier count with whatever getString returns.
        setGoldCount(jsonUtil.getString(statisticData, "goldCount"));
        setSilverCount(jsonUtil.getString(statisticData, "silverCount"));
        setBronzeCount(jsonUtil.getString(statisticData, "bronzeCount"));
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(String goldCount) {
        this.goldCount = goldCount;
    }

    public String getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(String silverCount) {
        this.silverCount = silverCount;
    }

    public String getBronzeCount() {
        return bronzeCount;
    }

    public void setBronzeCount(String bronzeCount) {
        this.bronzeCount = bronzeCount;
    }
}
