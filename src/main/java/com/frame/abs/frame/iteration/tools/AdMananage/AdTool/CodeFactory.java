/*
 * Keeps one SendCount record per object key, created on the first requestAd for that key, and
 * forwards success and failure reports to that record. Keys that were never requested get false
 * from requestSucc and requestFail.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.LinkedHashMap;

public class CodeFactory   extends BusinessModelBase {
    /**
     * Insertion-ordered map from object key to its record; entries are never removed here.
     */
    LinkedHashMap<String,SendCount> sendCountRecordObjList=new LinkedHashMap<String,SendCount>();
    //发起请求
    public   void  requestAd(String objKey){
        SendCount sendCount= register(objKey);
        sendCount.requestAd();
    }
    //请求成功
    public Boolean requestSucc(String objKey){
        Boolean result=false;
        SendCount sendCount=sendCountRecordObjList.get(objKey);

        if(sendCount!=null){
            result= sendCount.requestSucc();
        }

        return result;
    }

    //请求失败
    public Boolean requestFail(String objKey){
        Boolean result=false;
        SendCount sendCount=sendCountRecordObjList.get(objKey);
        if(sendCount!=null){
            result=sendCount.requestFail();
        }

        return result;
    }

    //注册
    protected SendCount register(String objKey){

        // Returns the existing record or creates and stores a new one, so repeated requests for a
        // key share one record.
        SendCount sendCount=sendCountRecordObjList.get(objKey);
        if(sendCount==null){
            sendCount=new SendCount(objKey);
            sendCountRecordObjList.put(objKey,sendCount);
        }
        return sendCount;
    }
}
