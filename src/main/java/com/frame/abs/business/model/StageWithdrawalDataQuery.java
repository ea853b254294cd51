/*
 * Holds the stage withdrawal total returned by the statgeWithdrawalDataQuery request to
 * StageWithdrawalController on SoftInfo's second request domain. The total is parsed from the
 * totalMoney field inside the reply's returnData.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 阶段提现有关对象
 */
public class StageWithdrawalDataQuery extends BusinessModelBase{
    public final static String objKey = "StageWithdrawalDataQuery";

    /**
     * Holds the total money as a float; it stays 0 until a reply supplies a parsable value.
     */
    protected float totalMoney = 0;

    public  StageWithdrawalDataQuery(){
        serverRequestMsgKey = "statgeWithdrawalDataQuery";
        serverRequestObjKey = "StageWithdrawalController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String json) {
        // Each parse starts from 0, so an empty reply, a missing returnData or totalMoney, or a
        // value that fails to parse all leave the total at 0.
        totalMoney =0; //返回后赋值0
        if(!SystemTool.isEmpty(json)){
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject =  jsonTool.jsonToObject(json);
            if(jsonObject!=null){
                String content = jsonTool.getString(jsonObject,"returnData");
                JSONObject jsonObjectUse =  jsonTool.jsonToObject(content);
                if(jsonObjectUse!=null){
                    String totalMoneyString = jsonTool.getString(jsonObjectUse,"totalMoney");
                    if(!SystemTool.isEmpty(totalMoneyString)){
                        try{
                            // For example, "12.50" gives 12.5, while a value like "abc" throws
                            // NumberFormatException; the exception is swallowed and the total
                            // stays 0.
                            totalMoney = Float.parseFloat(totalMoneyString);
                        }catch (Exception e){

                        }
                    }

                }
            }
        }
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
}
