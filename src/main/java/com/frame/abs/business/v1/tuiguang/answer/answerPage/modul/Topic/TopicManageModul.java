/*
 * Keeps a queue of quiz topics plus lists of correct and wrong answer voices, all parsed from one
 * server reply whose "returnData" field holds a second JSON string. The constructor sets the
 * request keys and takes the request URL from the SoftInfo tool. Each call to jsonToObject appends
 * the new topics to the end of the queue and replaces both voice lists. Callers read the head with
 * getTopic and then drop it with removeCurrentTopic, so the same topic comes back until it is
 * removed.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicManageModul extends BusinessModelBase {

	public final static String objKey = BzDefine.TopicManageModul;

	boolean isOpenVoice = true;
	protected String topicNum= "0";
	/**
	 * Null until jsonToObject or setErrorVoiceList assigns it, so the size and index getters below
	 * need one of those to run first.
	 */
	protected List<String> errorVoiceList = null;
	protected List<String> correctVoiceList = null;
	protected List<Topic> topicList;
	protected String curCode = "";
	protected String oneCode = "";
	/**
	 * Order of the most recently parsed topic; oneCode instead keeps the order of the first topic
	 * ever parsed.
	 */
	String lastTopicCode = "0";
	public TopicManageModul() {
		super();

		uploadServerRequestObjKey="QuestionBankController";
		uploadServerRequestMsgKey="getTopicList";
		SoftInfo softInfo=  (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		requestUrl=softInfo.getRequestDoMain();

		topicList=(List<Topic>)new ArrayList<Topic>();

	}
	

	
	/**
	 * Returns the head of the queue without removing it, or null when the queue is empty; it also
	 * copies the head into the shared Topic model obtained from Factoray.
	 */
	public Topic getTopic() {
		Topic topic = null;
		if (topicList.size() == 0) {
		} else {
			topic = topicList.get(0);
		}
		Topic topic1 = (Topic) Factoray.getInstance().getModel(BzDefine.Topic);
	
		topic1.copy(topic);
		return topic;
	}

	public void removeCurrentTopic() {
		if (topicList.size() >= 1) {
			topicList.remove(0);
		} else {

		}
	}

	public boolean isOpenVoice() {
		return isOpenVoice;
	}
	public void setOpenVoice(boolean OpenVoice) {
		 this.isOpenVoice=OpenVoice;
	}
	public int getTopicSize()
	{
		return topicList.size();
	}
	/**
	 * Reports the order of the last queued topic, not the head: with orders "3", "4", "5" queued
	 * it returns "5", and with an empty queue or a null tail it returns "0".
	 */
	public String getTopicNum() {
		int iLast = getTopicSize();

		if (iLast > 0) {

			Topic topic = topicList.get(iLast - 1);
			if (topic == null) {
				topicNum = "0";
			} else {
				topicNum = topic.getOrder();
			}
		} else {
			topicNum = "0";
		}
		return topicNum;
	}

	public void setTopicNum(String topicNumIn) {
		topicNum = topicNumIn;
	}

	public List<String> getErrorVoiceList()
	{
		return errorVoiceList;
	}
	public int getErrorVoiceListSize()
	{
		return errorVoiceList.size();
	}
	public String getErrorVoice(int iIndex) {
		return errorVoiceList.get(iIndex);
	}
	public void setErrorVoiceList(List<String> errorVoiceListIn) {
		errorVoiceList = errorVoiceListIn;
	}

	public List<String> getCorrectVoiceList()
	{
		return correctVoiceList;
	}
	public int getCorrectVoicesize()
	{
		return correctVoiceList.size();
	}
	public String getCorrectVoice(int iIndex) {
		return correctVoiceList.get(iIndex);
	}
	public void setCorrectVoiceList(List<String> correctVoiceListIn) {
		correctVoiceList = correctVoiceListIn;
	}
	
	@Override
	public void jsonToObject(String json) {

		try {
			SystemTool.LogWarn( "ddddd" + json);
			// The voice lists are rebuilt on every call, while topicList is only appended to, so
			// topics from earlier replies stay queued.
			errorVoiceList = new ArrayList<String>();
			correctVoiceList = new ArrayList<String>();
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsonObject1 = jsonTool.jsonToObject(json);

			String content = jsonTool.getString(jsonObject1, "returnData");

			JSONObject jsonObject=jsonTool.jsonToObject(content);
			JSONArray jsonObjectCorrectVoice = jsonTool.getArray(jsonObject, "correctVoice");
			for(int i=0;i<jsonObjectCorrectVoice.length();i++)
			{
				correctVoiceList.add( jsonObjectCorrectVoice.optString(i));
			}

			JSONArray jsonObjectErrorVoice = jsonTool.getArray(jsonObject, "errorVoice");
			for(int i=0;i<jsonObjectErrorVoice.length();i++)
			{
				errorVoiceList.add( jsonObjectErrorVoice.optString(i));
			}

			JSONArray topics = jsonTool.getArray(jsonObject, "topicList");
			int iLen = topics.length();
			for (int i = 0; i < iLen; i++) {
				String answerStr = topics.optString(i);
				Topic topic= new Topic();
				topic.jsonToObj(answerStr);
				topicList.add(topic);
				// oneCode is set only while it is still empty, so it is fixed by the first topic
				// of the first reply and later replies do not change it.
				if (oneCode.equals("")) {
					oneCode = topic.getOrder();
				}
				SystemTool.LogWarn( "oncode=" + oneCode);
				lastTopicCode = topic.getOrder();
			}


		} catch (Exception e) {
			// Any parse failure is only logged, so the voice lists and queue can be left holding
			// whatever was added before the failing step.
			SystemTool.LogException(e);
		}
	}

}
