/*
 * Models a behavior report sent when the app is opened by a non-user. The constructor points both
 * the server request and the upload at sendPlatformPushBehavior on PlatformPushController, using
 * SoftInfo's second request domain. behaviorType defaults to noUserOpen.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

public class NoUserLoginData extends BusinessModelBase {
    private String behaviorType = "noUserOpen"; //行为类型 Enum,Y,非用户打开APP,['noUserOpen']

    public NoUserLoginData() {
        serverRequestObjKey = "PlatformPushController";
        serverRequestMsgKey = "sendPlatformPushBehavior";
        uploadServerRequestMsgKey = "sendPlatformPushBehavior";
        uploadServerRequestObjKey = "PlatformPushController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }
    

    public String getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }
}
