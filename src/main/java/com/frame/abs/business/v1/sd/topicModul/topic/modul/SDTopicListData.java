/*
 * Requests a question list from the question bank controller and parses the response into SDTopic
 * objects. Each parsed topic is appended to the entry that TopicEnterDataManage currently reports
 * as current, not to this object's own list, so that manager's current entry must be set before a
 * response is parsed. The topicList field and its accessors work on a separate list of Topic
 * objects that is filled only through setTopicList.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模型-获取题目列表的http接口
 */
public class SDTopicListData extends BusinessModelBase {

    public List<Topic> topicList;
    public String enterObjKey;

    public String grade;
    //当前索引
    public int iCurIndex;
    /**
     * Request and upload both use the same controller and message keys; the base URL is taken from
     * the SoftInfo tool when the object is built.
     */
    public SDTopicListData() {

        serverRequestObjKey="QuestionBankController";
        serverRequestMsgKey="getNormalTopicList";

        uploadServerRequestMsgKey="getNormalTopicList";
        uploadServerRequestObjKey="QuestionBankController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance()
                .getTool(SoftInfo.class.getSimpleName());
        requestUrl = softInfo.getRequestDoMain();
    }


    /**
     * 解析题目列表，并加入当前入口数据中
     */
    @Override
    public void jsonToObject(String str) {
        try {

            JsonTool jsonTool =
                    (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

            // The response carries its payload as a string under "returnData", which is parsed
            // again as its own JSON object holding "topicList".
            JSONObject json = jsonTool.jsonToObject(str);
            String contStr = jsonTool.getString(json, "returnData");
            JSONObject jsonCont = jsonTool.jsonToObject(contStr);

            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance()
                    .getModel(SdBzDefine.TopicEnterDataManage);

            // If no entry has been made current this is null, and the first addTopic call throws a
            // NullPointerException, which the catch block logs.
            TopicEnterData topicEnterData = topicEnterDataManage.getCurrentEnterData();
            JSONArray contList = jsonTool.getArray(jsonCont,"topicList");
            // Each element is parsed separately by SDTopic.jsonToObject, so a bad element leaves
            // only that topic partly filled. Topics are appended after any already queued in the
            // entry.
            for (int i = 0; i < contList.length(); i++) {
                String cellStr = contList.getString(i);
                SDTopic sdTopic = new SDTopic();
                sdTopic.jsonToObject(cellStr);
                topicEnterData.addTopic(sdTopic);
            }

        }catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    public String getEnterObjKey() {
        return enterObjKey;
    }

    public void setEnterObjKey(String enterObjKey) {
        this.enterObjKey = enterObjKey;
    }

    /**
     * Removes and returns the head of topicList; the list must be non-empty, since List.get(0)
     * throws IndexOutOfBoundsException otherwise.
     */
    public Topic getTopic() {
         Topic  topic = topicList.get(0);
         topicList.remove(0);
         return topic;
    }

    public int getSize() {
        return topicList.size();
    }


    public void clearTopic() {
        topicList.clear();
    }

    /**
     * Reads at iCurIndex without removing anything; iCurIndex is a public field that callers must
     * keep within 0 to size-1.
     */
    public Topic getCurTopic() {
        Topic topic = topicList.get(iCurIndex);
        return topic;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
