/*
 * Models the pay records returned by the getPayInfo request to SumStatisticManager on SoftInfo's
 * second request domain. jsonToObject replaces the record list with one WithdrawalRecordData per
 * element of the payInfoObjList array inside returnData. Each record is parsed by that class's own
 * jsonToObject.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayInfoManage extends BusinessModelBase{
    public final static String objKey = "PayInfoManage";
    /**
     * Stays null until clearData or a non-empty jsonToObject runs, so getPayInfoObjList can return
     * null on a new object.
     */
    protected ArrayList<WithdrawalRecordData> payInfoObjList;

    public PayInfoManage(){
        serverRequestMsgKey= "getPayInfo";
        serverRequestObjKey = "SumStatisticManager";//待调用的对象
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }
    /**
     * Ensures a new empty list. When a list already exists it is cleared first, so a caller still
     * holding the old list reference sees it empty.
     */
    public void clearData(){
        if(payInfoObjList == null){
            payInfoObjList = new ArrayList<>();
        }else{
            payInfoObjList.clear();
            payInfoObjList = null;
            payInfoObjList = new ArrayList<>();
        }
    }
    @Override
    public void jsonToObject(String json) {
        // An empty reply leaves the previous list untouched. A non-empty one always starts from an
        // empty list, even if it then fails to parse.
        if(!SystemTool.isEmpty(json)){
            clearData();
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);
            if(jsonObject!=null){
                String json1 = jsonTool.getString(jsonObject, "returnData");
                JSONObject jsonObjectUse = jsonTool.jsonToObject(json1);
                if(jsonObjectUse!=null){
                    JSONArray useObjList = jsonTool.getArray(jsonObjectUse,"payInfoObjList");
                    if(useObjList!=null){
                        for (int i = 0; i < useObjList.length(); i++) {
                            // optString gives each element's text form, which the record then
                            // parses itself.
                            String withdrawalRecordDataJson = useObjList.optString(i);
                            WithdrawalRecordData withdrawalExaminePayRecord = new WithdrawalRecordData();
                            withdrawalExaminePayRecord.jsonToObject(withdrawalRecordDataJson);
                            payInfoObjList.add(withdrawalExaminePayRecord);
                        }
                    }
                }
            }
        }
    }

    public ArrayList<WithdrawalRecordData> getPayInfoObjList() {
        return payInfoObjList;
    }

    public void setPayInfoObjList(ArrayList<WithdrawalRecordData> payInfoObjList) {
        this.payInfoObjList = payInfoObjList;
    }
}
