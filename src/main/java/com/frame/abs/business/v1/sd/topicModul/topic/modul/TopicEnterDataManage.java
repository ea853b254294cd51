/*
 * Keeps the list of quiz entries returned by the question bank controller, indexed both by
 * position and by grade, plus the entry currently chosen. jsonToObject rebuilds both collections
 * from the response, and getDataByIndex and getDataByKey read them. Callers set currentEnterData,
 * and SDTopicListData reads it when adding parsed topics. Until the first parse both collections
 * are null.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模型-游戏题目管理
 */
public class TopicEnterDataManage extends BusinessModelBase {

    /**
     * Keyed by each entry's grade value; a later entry with the same grade replaces the earlier
     * one.
     */
    protected Map<String,TopicEnterData> topicEnterDataList;

    /**
     * Grades in response order, used for lookup by position. With duplicate grades a key appears
     * more than once, so this list can be longer than the map whose size getSize reports.
     */
    protected List<String> topicKeyEnterDataList;

    protected TopicEnterData currentEnterData;

    //初始化
    public TopicEnterDataManage() {

        // Only the upload keys are set here; the base URL for requests comes from SoftInfo.
        uploadServerRequestObjKey="QuestionBankController";
        uploadServerRequestMsgKey="getAnswerInletList";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance()
                .getTool(SoftInfo.class.getSimpleName());
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * 解析入口列表，按等级存放
     */
    @Override
    public void jsonToObject(String str) {
        try {

            // New collections are created on every parse, so a second response replaces the
            // earlier entries rather than merging with them.
            topicEnterDataList = new HashMap<String, TopicEnterData>();
            topicKeyEnterDataList = new ArrayList<String>();

            JsonTool jsonTool =
                    (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

            JSONObject json = jsonTool.jsonToObject(str);
            String contStr = jsonTool.getString(json, "returnData");
            SystemTool.LogWarn("进入题目列表contStr=" +contStr);
            // returnData holds a JSON array as a string, with each element one entry object.
            JSONArray contList = jsonTool.jsonToArrayObj(contStr);
            for (int i = 0; i < contList.length(); i++) {
                TopicEnterData enterData = new TopicEnterData();
                enterData.jsonToObject(contList.getString(i));
                String key = enterData.getGrade();
                topicEnterDataList.put(key,enterData);
                topicKeyEnterDataList.add(key);
            }

            SystemTool.LogWarn("进入题目列表wanc");

        }catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    /**
     * Counts the distinct grades in the map and needs a prior parse.
     */
    public int getSize() {
        return topicEnterDataList.size();
    }

    /**
     * Returns null when no list has been parsed or the list is empty. Otherwise iIndex must lie
     * within the key list, or List.get throws; for example, with grades ["1","2"], index 1 returns
     * the entry for grade "2".
     */
    public TopicEnterData getDataByIndex(int iIndex) {
        TopicEnterData result = null;
        if(topicKeyEnterDataList == null || topicKeyEnterDataList.size() == 0) {
            //未初始化
        }else {
            String key = topicKeyEnterDataList.get(iIndex);
            result =  topicEnterDataList.get(key);
        }
        return result;
    }

    /**
     * The map is keyed by grade, so despite the parameter name the argument must be a grade value.
     */
    public TopicEnterData getDataByKey(String objKey) {
        return topicEnterDataList.get(objKey);
    }

    public Map<String, TopicEnterData> getTopicEnterDataList() {
        return topicEnterDataList;
    }

    public void setTopicEnterDataList(Map<String, TopicEnterData> topicEnterDataList) {
        this.topicEnterDataList = topicEnterDataList;
    }

    public List<String> getTopicKeyEnterDataList() {
        return topicKeyEnterDataList;
    }

    public void setTopicKeyEnterDataList(List<String> topicKeyEnterDataList) {
        this.topicKeyEnterDataList = topicKeyEnterDataList;
    }

    public TopicEnterData getCurrentEnterData() {
        return currentEnterData;
    }

    public void setCurrentEnterData(TopicEnterData currentEnterData) {
        this.currentEnterData = currentEnterData;
    }
}
