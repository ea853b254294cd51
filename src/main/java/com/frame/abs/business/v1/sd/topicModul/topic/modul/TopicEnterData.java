/*
 * Describes one entry level of the quiz, parsed from an entry JSON object, together with a queue
 * of SDTopic questions for that level. addTopic appends topics, and getTopic takes them from the
 * front and records the taken one as curTopic. jsonToObject fills only the descriptive fields and
 * leaves the queue, curTopic and the counters unchanged. The constructor creates the empty queue
 * so topics can be added at once, and sets the server keys used to list entries and to upload user
 * data.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 题目入口(等级)数据.
 */
public class TopicEnterData extends BusinessModelBase {

    public String grade;

    public String index;

    public String gradeName;

    public int answerNum;

    public String range;

    public String failRate;

    public SDTopic curTopic;

    /**
     * This class keeps its own objKey field; getObjKey and setObjKey are overridden to use it, and
     * jsonToObject fills it from "objKey".
     */
    public String objKey;

    public String userFailRate;
    //当前
    public int rightCount = 0;

    /**
     * rightCount, errorCount and answerCount start at zero and, within this class, change only
     * through their setters; neither jsonToObject nor getTopic touches them.
     */
    public int errorCount = 0;

    /**
     * 累计计数
     */
    protected int answerCount = 0;

    //列表
    public List<SDTopic> topicList;

    /**
     * getTopic does not read this index, since it always takes the head of the queue; the index
     * changes only through setiCurIndex or direct assignment.
     */
    public int iCurIndex;

    public SDTopic getCurTopic() {
        return curTopic;
    }

    public void setCurTopic(SDTopic curTopic) {
        this.curTopic = curTopic;
    }

    /**
     * Appends to the end, so getTopic returns topics in the order they were added.
     */
    public void addTopic(SDTopic sdTopic) {
        topicList.add(sdTopic);
    }

    /**
     * 取出列表中的第一题并设为当前题目，列表为空时返回null
     */
    public SDTopic getTopic() {
        // On an empty queue this returns null and keeps the previous curTopic. For a queue [a, b]
        // it returns a, sets curTopic to a and leaves [b].
        SDTopic result = null;
        if(topicList.size() <= 0) {

        }else {
            result = topicList.get(0);
            setCurTopic(result);
            topicList.remove(0);
        }
        return result;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getFailRate() {
        return failRate;
    }

    public void setFailRate(String failRate) {
        this.failRate = failRate;
    }

    public TopicEnterData() {

        serverRequestObjKey="QuestionBankController";
        serverRequestMsgKey="getAnswerInletList";

        uploadServerRequestMsgKey="getUserData";
        uploadServerRequestObjKey="UserDataController";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance()
                .getTool(SoftInfo.class.getSimpleName());
        requestUrl = softInfo.getRequestDoMain();

        // Created here so addTopic works on a new instance; setTopicList can replace the list, and
        // getTopic needs it to be non-null.
        topicList = new ArrayList<SDTopic>();
    }

    public int getiCurIndex() {
        return iCurIndex;
    }

    public void setiCurIndex(int iCurIndex) {
        this.iCurIndex = iCurIndex;
    }

    @Override
    public String getObjKey() {
        return objKey;
    }

    @Override
    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * Returns the live queue as a raw List, so any change made through it also affects what
     * getTopic returns.
     */
    public List getTopicList() {
        return topicList;
    }

    public void setTopicList(List topicList) {
        this.topicList = topicList;
    }


    public String getUserFailRate() {
        return userFailRate;
    }

    public void setUserFailRate(String userFailRate) {
        this.userFailRate = userFailRate;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /**
     * Fields are read in order; if any read throws, the exception is logged and the fields after
     * it keep their earlier values.
     */
    @Override
    public void jsonToObject(String str) {
        try {
            JsonTool jsonTool =
                    (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

            JSONObject json = jsonTool.jsonToObject(str);
            grade = jsonTool.getString(json, "grade");
            index =  jsonTool.getString(json, "index");
            gradeName = jsonTool.getString(json, "gradeName");
            // answerNum is the only field read as an int; range, failRate and the others are kept
            // as strings.
            answerNum = jsonTool.getInt(json,"answerNum");
            range = jsonTool.getString(json, "range");
            failRate =  jsonTool.getString(json, "failRate");
            objKey = jsonTool.getString(json, "objKey");

        }catch (Exception e) {
            SystemTool.LogException(e);
        }
    }
}
