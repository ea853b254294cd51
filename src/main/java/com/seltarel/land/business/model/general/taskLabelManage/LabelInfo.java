/*
 * Holds one label's name, type and sort value, all read as strings from a JSON object, and orders
 * labels by the numeric value of that sort string.
 */
package com.seltarel.land.business.model.general.taskLabelManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class LabelInfo implements Comparable<LabelInfo>{
    protected String labelName = "";
    protected String labelType= "";
    protected String labelSort = "";
    public LabelInfo(){

    }
    /**
     * Parses both sort strings as integers, so "2" sorts before "10"; for sorts "3" and "7" the
     * result is 3 - 7 = -4. If either string is empty or not a number, such as "a", the two labels
     * compare as equal (0).
     */
    @Override
    public int compareTo(LabelInfo oInfo) {
        if(SystemTool.isEmpty(labelSort) || SystemTool.isEmpty(oInfo.getLabelSort())){
            return 0;
        }
        int sort = 0;
        int sortO = 0;
        try {
            sort = Integer.parseInt(labelSort);
            sortO = Integer.parseInt(oInfo.getLabelSort());
        }catch (Exception ex){
            return 0;
        }
        return sort - sortO;
    }

    /**
     * All three fields are replaced from the object; labelSort stays a string and is only parsed
     * when labels are compared.
     */
    public void jsonToObj(JSONObject dataJson){
        JsonTool  jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        labelName = jsonTool.getString(dataJson,"labelName");
        labelType = jsonTool.getString(dataJson,"labelType");
        labelSort = jsonTool.getString(dataJson,"labelSort");
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getLabelSort() {
        return labelSort;
    }

    public void setLabelSort(String labelSort) {
        this.labelSort = labelSort;
    }
}
