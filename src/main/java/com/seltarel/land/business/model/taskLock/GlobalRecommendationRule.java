/*
 * Holds one global recommendation rule read from a JSON object: a type, a severalTimes value and a
 * recommended order, all kept as strings. jsonToObj fills the three fields, and compareTo lets the
 * config managers sort their rule lists by that order, which getOrderNumber exposes.
 */
package com.seltarel.land.business.model.taskLock;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class GlobalRecommendationRule implements Comparable<GlobalRecommendationRule> {
    protected String type;
    protected String severalTimes;
    protected String recommendedOrder;

    /**
     * Copies the three keys from the given object; a null object leaves every field untouched.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
                FrameKeyDefine.JsonUtil);

        this.type = jsonTool.getString(jsonObject, "type");
        this.severalTimes = jsonTool.getString(jsonObject, "severalTimes");
        this.recommendedOrder = jsonTool.getString(jsonObject, "recommendedOrder");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSeveralTimes() {
        return severalTimes;
    }

    public void setSeveralTimes(String severalTimes) {
        this.severalTimes = severalTimes;
    }

    @Override
    public int compareTo(GlobalRecommendationRule o) {
        // Orders numerically: recommendedOrder "3" against "10" gives 3 - 10 = -7, so "3" sorts
        // first, unlike string order where "10" comes first. If either side is empty the two rules
        // compare as equal.
        if (!SystemTool.isEmpty(recommendedOrder) &&  !SystemTool.isEmpty(o.getOrderNumber())) {
            return (int) (Long.parseLong(this.recommendedOrder) - Long.parseLong(o.getOrderNumber()));
        }
        return 0;
    }
    public String getOrderNumber() {
        return recommendedOrder;
    }

    public void setOrderNumber(String recommendedOrder) {
        this.recommendedOrder = recommendedOrder;
    }
}
