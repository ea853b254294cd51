/*
 * Fetches the withdrawal broadcast list from the server and queues it as NoticeData items. The
 * constructor sets the request keys and takes the URL from SoftInfo. jsonToObject and jsonToObj
 * parse the reply the same way: they read the string in "returnData" as JSON, then turn each entry
 * of its "withdrawalBroadcastList" array into a NoticeData. getData then hands the items out one
 * at a time, first in, first out.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalNoticeDataManage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.NoticeData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawalNoticeDataManage  extends BusinessModelBase {
    protected List<NoticeData> dataList;

    public WithdrawalNoticeDataManage() {
        super();
        uploadServerRequestObjKey = "WithdrawalController";
        uploadServerRequestMsgKey = "withdrawalBroadcastList";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
        dataList = new ArrayList<>();
    }

    @Override
    public void jsonToObject(String json) {
        try {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);

            String content = jsonTool.getString(jsonObject1, "returnData");

            // "returnData" carries JSON as a string, so it is parsed a second time to reach the
            // list.
            JSONObject jsonObject = jsonTool.jsonToObject(content);

            SystemTool.LogWarn("提现播报数据: json" + json);
            JSONArray changeListJson = jsonObject.optJSONArray("withdrawalBroadcastList");
            // If the array is missing, the exception is thrown here, before the reset below, so
            // the previous dataList stays as it was.
            int iLen = changeListJson.length();
            dataList = null;
            // A successful parse replaces any items that were not yet consumed, rather than adding
            // to them.
            dataList = new ArrayList<>();
            for (int i = 0; i < iLen; i++) {
                JSONObject obj = changeListJson.optJSONObject(i);
                NoticeData noticeData = new NoticeData();
                noticeData.jsonToObj(obj);
                dataList.add(noticeData);
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    /**
     * Same parsing as jsonToObject, callable directly outside the framework's override.
     */
    public void jsonToObj(String json) {
        try {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);

            String content = jsonTool.getString(jsonObject1, "returnData");

            JSONObject jsonObject = jsonTool.jsonToObject(content);

            SystemTool.LogWarn("提现播报数据: json" + json);
            JSONArray changeListJson = jsonObject.optJSONArray("withdrawalBroadcastList");
            int iLen = changeListJson.length();
            dataList = null;
            dataList = new ArrayList<>();
            for (int i = 0; i < iLen; i++) {
                JSONObject obj = changeListJson.optJSONObject(i);
                NoticeData noticeData = new NoticeData();
                noticeData.jsonToObj(obj);
                dataList.add(noticeData);
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    public int getSize() {
        return dataList.size();
    }

    /**
     * Pops the oldest notice: with three queued items it returns the first and leaves two. It
     * returns null once the queue is empty or null.
     */
    public NoticeData getData() {
        NoticeData data = null;
        if (dataList != null && !dataList.isEmpty() && dataList.size() != 0) {
            data = dataList.get(0);
            dataList.remove(0);
        }

        return data;
    }
}
