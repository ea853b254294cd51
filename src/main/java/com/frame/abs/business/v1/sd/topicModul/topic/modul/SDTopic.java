/*
 * Holds one quiz question parsed from a JSON object: the question text, its answer choices, the
 * correct answer text, and the bank and topic codes. It also holds per-session state that callers
 * set through setters, such as the chosen answer, a reward key and several flags. jsonToObject
 * fills only the parsed fields; the session fields change only through their setters.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 题目模型
 */
public class SDTopic extends BusinessModelBase {

    /**
     * Question text, read from "problemDes"; empty when that key is absent.
     */
    public  String title = "";
    /**
     * Null until jsonToObject runs; each parse replaces it with a new list rather than adding to
     * the old one.
     */
    public  List<Answer> answerList;
    /**
     * Exact text of the correct choice; answers are marked right by plain string equality with it.
     */
    public  String rightAnswer = "";
    public String questionBankCode = "";
    /**
     * Changed only by setSelectAnswer(boolean); the overload that takes an Answer stores the
     * choice itself and does not touch this flag.
     */
    protected boolean isSelectAnswer = false;
    /**
     * Topic code from "topicCode", kept as a string.
     */
    public String order = "";

    //用户选择的答案
    protected Answer selectAnswer = null;

    protected String rewardKey = "";
    protected boolean isBoardOver = false;

    protected boolean isReciveReward = false;

    /**
     * Any exception during parsing is logged and swallowed. Fields assigned before the failure
     * keep their new values, and fields after it keep whatever they held before.
     */
    @Override
    public void jsonToObject(String str) {
        try {
            JsonTool jsonTool =
                    (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject json = jsonTool.jsonToObject(str);
            //标题解析
            title = json.optString("problemDes", "");
            setObjKey(json.optString("objKey", ""));
            JSONArray answerListJson = jsonTool.getArray(json,"answerQueue");
            //答案解析
            int iLen = answerListJson.length();
            answerList = null;
            answerList = new ArrayList<Answer>();
            rightAnswer = json.optString("theCorrectAnswer", "");
            // Each element of answerQueue becomes an Answer whose id is "id_" plus its position
            // and whose order is that position as text. For example, answerQueue ["3","5","7"]
            // with theCorrectAnswer "5" gives id_1, order "1", marked right, and the other two
            // marked wrong. If the correct text appears twice, both entries are marked right.
            for(int i = 0;i < iLen ; i++) {
                String answerStr = answerListJson.optString(i);
                Answer answer = new Answer();
                //用序号生成id
                answer.setId("id_"+i);
                answer.setAnswer(answerStr);
                answer.setOrder(""+i);
                if(rightAnswer.equals(answerStr))
                    answer.setRight(true);
                else
                    answer.setRight(false);
                answerList.add(answer);
            }
            //设置题库编号
            questionBankCode = json.optString("questionBankCode","");
            //设置题号
            order = json.optString("topicCode", "");
        }catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    public String getQuestionBankCode() {
        return questionBankCode;
    }

    public void setQuestionBankCode(String questionBankCode) {
        this.questionBankCode = questionBankCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public boolean isSelectAnswer() {
        return isSelectAnswer;
    }

    public void setSelectAnswer(boolean selectAnswer) {
        isSelectAnswer = selectAnswer;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Answer getSelectAnswer() {
        return selectAnswer;
    }

    /**
     * Stores the chosen Answer only; isSelectAnswer is set separately through the boolean
     * overload, and neither setter updates the other.
     */
    public void setSelectAnswer(Answer selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public boolean isBoardOver() {
        return isBoardOver;
    }

    public void setBoardOver(boolean boardOver) {
        isBoardOver = boardOver;
    }

    public boolean isReciveReward() {
        return isReciveReward;
    }

    public void setReciveReward(boolean reciveReward) {
        isReciveReward = reciveReward;
    }
}
