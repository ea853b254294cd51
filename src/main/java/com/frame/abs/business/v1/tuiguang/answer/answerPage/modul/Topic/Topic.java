/*
 * Models one quiz question fetched through QuestionBankController getTopic, together with the
 * page's per-question state. jsonToObj and jsonToObject run the same parse on a bare topic object,
 * with no returnData wrapper: title, objKey, topicCode, bank code and the option list. Each option
 * string becomes an Answer with an index-based id and order and is marked right if it equals
 * theCorrectAnswer. Selection, reward, board and animation flags are only changed through setters,
 * and copy moves a topic's state into another instance.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Topic extends BusinessModelBase {

    public String title = "";
    public List<Answer> answerList;
    public String rightAnswer = "";//正确答案
    /**
     * Points to the last option whose text equals rightAnswer. Neither parser clears it, so if no
     * option matches, it keeps whatever the previous parse left.
     */
    public Answer rightAnswerObj = null;
    public String questionBankCode = "";
    protected boolean isSelectAnswer = false;
    public String order = "";//这个就是topicCode
    protected Answer selectAnswer = null;
    /**
     * Set only through setRewardKey and carried over by copy; neither parser touches it.
     */
    protected String rewardKey = "";
    protected boolean isBoardOver = false;
    protected boolean isReciveReward = false;
    protected boolean animationIsOver = false;
    protected String topicKey ="" ;

    public Topic() {
        super();
        uploadServerRequestObjKey = "QuestionBankController";
        uploadServerRequestMsgKey = "getTopic";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    public void copy(Topic topic){
        title = topic.title;
        // The list reference is shared, not duplicated, so changes to one topic's Answer objects
        // show in the other.
        answerList = topic.answerList;
        rightAnswer = topic.rightAnswer;
        questionBankCode = topic.questionBankCode;
        isSelectAnswer = topic.isSelectAnswer;
        order = topic.order;
        selectAnswer = topic.selectAnswer;
        rewardKey = topic.rewardKey;
        isBoardOver = topic.isBoardOver;
        isReciveReward = topic.isReciveReward;
        rightAnswerObj = topic.rightAnswerObj ;
        // animationIsOver and the inherited objKey are not copied, so the target keeps its own
        // values for these.
        topicKey = topic.topicKey;
    }

    public void jsonToObj(String json){
        try{
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);

            title = jsonObject.optString("problemDes","");
            // objKey is stored twice, in the inherited key through setObjKey and in topicKey, so
            // getTopicKey returns the same value.
            setObjKey(jsonObject.optString("objKey",""));
            topicKey = jsonObject.optString("objKey","");
            JSONArray answerListJson = jsonTool.getArray(jsonObject,"answerQueue");
            int iLen = answerListJson.length();
            // A fresh list is built on each parse, so lists handed out earlier keep their old
            // contents.
            answerList = null;
            answerList = new ArrayList<Answer>();
            rightAnswer = jsonObject.optString("theCorrectAnswer","");
            for(int i=0;i<iLen;i++){
                String answerStr = answerListJson.optString(i);
                Answer answer = new Answer();
                // Index-based ids and orders: the third option gets id "id_2" and order "2".
                answer.setId("id_"+i);
                answer.setAnswer(answerStr);
                answer.setOrder(""+i);

                // Matching is exact string equality, so two options with the correct text are both
                // marked right, and rightAnswerObj ends on the later one.
                if(rightAnswer.equals(answerStr)){
                    answer.setRight(true);
                    rightAnswerObj = answer;
                }else{
                    answer.setRight(false);
                }
                answerList.add(answer);
            }

            questionBankCode = jsonObject.optString("questionBankCode","");
            // order holds the server's topicCode, not the option position.
            order = jsonObject.optString("topicCode","");

        }catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    @Override
    public void jsonToObject(String json) {
        try{
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);

            title = jsonObject.optString("problemDes","");
            setObjKey(jsonObject.optString("objKey",""));
            topicKey = jsonObject.optString("objKey","");
            JSONArray answerListJson = jsonTool.getArray(jsonObject,"answerQueue");
            int iLen = answerListJson.length();
            answerList = null;
            answerList = new ArrayList<Answer>();
            rightAnswer = jsonObject.optString("theCorrectAnswer","");
            for(int i=0;i<iLen;i++){
                String answerStr = answerListJson.optString(i);
                Answer answer = new Answer();
                answer.setId("id_"+i);
                answer.setAnswer(answerStr);
                answer.setOrder(""+i);

                if(rightAnswer.equals(answerStr)){
                    answer.setRight(true);
                    rightAnswerObj = answer;
                }else{
                    answer.setRight(false);
                }
                answerList.add(answer);
            }

            questionBankCode = jsonObject.optString("questionBankCode","");
            order = jsonObject.optString("topicCode","");

        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public String getTopicKey() {
        return topicKey;
    }

    public void setTopicKey(String topicKey) {
        this.topicKey = topicKey;
    }

    public boolean isSelectAnswer() {
        return isSelectAnswer;
    }

    public void setIsSelectAnswer(boolean selectAnswer) {
        isSelectAnswer = selectAnswer;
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

    public Answer getRightAnswerObj() {
        return rightAnswerObj;
    }

    public boolean isAnimationIsOver() {
        return animationIsOver;
    }

    public void setAnimationIsOver(boolean animationIsOver) {
        this.animationIsOver = animationIsOver;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getQuestionBankCode() {
        return questionBankCode;
    }

    public void setQuestionBankCode(String questionBankCode) {
        this.questionBankCode = questionBankCode;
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

    public void setSelectAnswer(Answer selectAnswer) {
        this.selectAnswer = selectAnswer;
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

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setReciveReward(boolean reciveReward) {
        isReciveReward = reciveReward;
    }
}
