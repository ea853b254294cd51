/*
 * Tracks a single ad request under a key so that its outcome is reported at most once. requestAd
 * clears the flags and marks one request. The first later call to requestSucc or requestFail
 * returns true and sets its own flag; every call after that returns false until requestAd runs
 * again.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool;

public class SendCount {
    protected int requestCount=0;//请求次数
    protected int requestSuccCount=0;//请求成功
    protected int requestFailCount=0;//请求失败

    protected String objKey;

    public SendCount(String objKey){
        this.objKey=objKey;
    }

    /*
    请求广告*/
    public void requestAd(){
        emptyData();
        requestCount=1;
    }

    /*
     请求广告成功*/
    public Boolean requestSucc(){
        // Example: after requestAd, requestSucc returns true, and a following requestFail or
        // second requestSucc returns false. Without a prior requestAd, both return false.
        if(requestCount!=1)
            return false;
        if(requestSuccCount==1 || requestFailCount==1)
            return false;

        requestSuccCount=1;
        return  true;
    }

    /*
     请求广告失败*/
    public Boolean requestFail(){
        if(requestCount!=1)
            return false;
        if(requestSuccCount==1 || requestFailCount==1)
            return false;

        requestFailCount=1;
        return  true;
    }

    /*
    清除数据*/
    protected void emptyData(){
        requestCount=0;//请求次数
        requestSuccCount=0;//请求成功
        requestFailCount=0;//请求失败
    }


    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }
}
