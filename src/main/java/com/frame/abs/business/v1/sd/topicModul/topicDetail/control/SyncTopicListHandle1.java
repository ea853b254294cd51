/*
 * Turns a topic-list sync request into a DataSynchronizer upload and turns its outcome into a
 * success or failure message. receiveMsg offers each message to the request, result and failure
 * handlers in that order and stops at the first that claims it. downKey is the state they share:
 * the request handler may replace it with the sender's id, and both result handlers react only to
 * synchronizer messages whose id equals it, echoing it as the id of the message they send. A
 * result is therefore matched only against the key set by the latest request.
 */
package com.frame.abs.business.v1.sd.topicModul.topicDetail.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopicListData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

 public  class SyncTopicListHandle1
extends ComponentBase
{

	/**
	 * Correlation key for the upload; it persists between requests, so a request with an empty id
	 * reuses whatever key the previous request left here.
	 */
	protected String downKey="SyncTopicListHandle1";
    
    DataSynchronizer dataSynchronizer=new DataSynchronizer();


    public boolean receiveMsg(String id,
                                     String msg,
                                     Object parameter)
    {
        return  syncMsgDeal(id,msg,parameter)
            ||  syncSucDeal(id,msg,parameter)
            ||  syncFailDeal(id, msg, parameter);
    }

    public boolean syncMsgDeal(String id,
                                  String msg,
                                  Object parameter)
    {
      boolean  lbReturn=false;

      if(msg.equals(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_MSG))
      {
        SDTopicListData aoSDTopicListData=(SDTopicListData)Factoray.getInstance().getModel(SdBzDefine.SDTopicListData);

        // An empty id keeps the current key; for example, a request with id "A" makes results with
        // id "A" the only ones matched until another non-empty id arrives.
        if(!id.equals(""))
        {
        	downKey=id;
        }
        
        Map<String,String> amParam=new HashMap<String, String>();
        // The grade comes from the shared topic-list model, which the detail page handler fills in
        // before it sends this request.
        amParam.put("grade", aoSDTopicListData.getGrade());
        
        dataSynchronizer.startSyn(SdBzDefine.SDTopicListData, "upload", downKey, amParam);

        lbReturn=true;
      }

      return lbReturn;
    }

    public boolean syncSucDeal(String id,
                               String msg,
                               Object parameter)
   {
     boolean  lbReturn=false;

     if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey))
     {
       Map<String,String> amParam=(Map<String,String>)parameter;
       String errCode=amParam.get("errCode");

       SystemTool.LogWarn("同步题目列表完成");

       // Only the code "10000" counts as success; any other code sends the same failure message as
       // the transport-failure path below.
       if(errCode.equals("10000"))
       {
         SystemTool.LogWarn("同步题目列表完成-成功");

         Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_SUC_MSG, downKey, "", "");
       }
       else
       {
         SystemTool.LogWarn("同步题目列表完成-失败");

         Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_FAIL_MSG, downKey, "", "");
       }

       lbReturn = true;
     }

     return lbReturn;
    }

    public boolean syncFailDeal(String id,
                              String msg,
                              Object parameter)
   {
    boolean  lbReturn=false;

    // Upload failure reported by the synchronizer itself; it sends the same failure message as a
    // non-success code, so listeners handle a single failure signal.
    if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey))
    {
     SystemTool.LogWarn("同步题目列表完成-失败1");

     Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_FAIL_MSG, downKey, "", "");

     lbReturn = true;
    }

    return lbReturn;
   }
}
