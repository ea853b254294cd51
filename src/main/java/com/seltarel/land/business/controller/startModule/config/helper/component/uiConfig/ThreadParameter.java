/*
 * Holds JSON objects appended through addJsonObj in insertion order, together with an integer
 * completeState that starts at 0.
 */
package com.seltarel.land.business.controller.startModule.config.helper.component.uiConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public  class ThreadParameter {
    protected ArrayList<JSONObject> jsonObjList = new ArrayList();
    protected int completeState = 0;

    protected void addJsonObj(JSONObject jsonObj) {
        jsonObjList.add(jsonObj);
    }

    protected void start(CompleteCallBack completeCallBack) {

    }

}
