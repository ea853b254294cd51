/*
 * Rebuilds the label list inherited from LabelManageBase out of a JSON string. The first element
 * of the "AppprogramLabelManage" array holds a "labelObjList" array, each entry of that array
 * becomes a LabelInfo, and the finished list is sorted.
 */
package com.seltarel.land.business.model.appprogram.taskLabelManage;

import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.business.model.general.taskLabelManage.LabelManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 标签集合
 */
public class AppprogramLabelManage extends LabelManageBase {
    public static String objKey="AppprogramLabelInfo";
    public AppprogramLabelManage(){
        super();
    }

    public void jsonToObj(String jsonString){
        // Cleared first, so any early return below leaves the list empty rather than holding
        // labels from an earlier parse.
        labelObjList.clear();

        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jt.jsonToObject(jsonString);
        if(jsonObject==null){
            return;
        }
        JSONArray jsonArray=jt.getArray(jsonObject,"AppprogramLabelManage");
        if(jsonArray==null){
            return;
        }
        JSONObject lableJsonObject=jt.getObj(jsonArray,0);
        if(lableJsonObject==null){
            return;
        }
        JSONArray labelObjListArray=jt.getArray(lableJsonObject,"labelObjList");
        // There is no length check: the loop stops at the first index where getObj yields null,
        // and that decides how many labels are read.
        for(int i=0;true;i++){
            JSONObject itemJsonObject=jt.getObj(labelObjListArray,i);
            if(itemJsonObject==null){
                break;
            }
            LabelInfo item=new LabelInfo();
            item.jsonToObj(itemJsonObject);
            labelObjList.add(item);
        }
        // Sorted in LabelInfo's natural order, so LabelInfo must be Comparable for this call to
        // compile.
        Collections.sort(labelObjList);
    }
}
