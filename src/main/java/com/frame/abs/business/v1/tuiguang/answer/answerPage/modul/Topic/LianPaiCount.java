/*
 * Holds a single long count, read from a JSON object's "count" key or set directly.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic;

import com.frame.abs.business.model.BusinessModelBase;

import org.json.JSONObject;

public class LianPaiCount extends BusinessModelBase {

    public long count = 0;

    public LianPaiCount() {
        super();

    }

    /**
     * A missing or non-numeric "count" gives 0.
     */
    public void jsonToObj(JSONObject jsonObject){
        count = jsonObject.optLong("count",0);
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
