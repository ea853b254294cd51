/*
 * Lets the framework react to lifecycle and device messages before business objects see them:
 * activity messages update EnvironmentTool and TouchMessageTool, and an OAID message stores the
 * device OAID. Each tool is fetched from Factoray by its key.
 */
package com.frame.appTest.frame.base;

import android.app.Activity;

import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.TouchMessageTool;

/**
 * 功能：ui系统消息的处理
 * 基本描述: ui系统消息的处理
 */

public class SystemMessageDeal extends ObjectBase {
    protected boolean receiveMsg(String msg, String msgType,Object data) {
        // For both of these types data must be an Activity, and it becomes EnvironmentTool's
        // current activity.
        if (msgType.equals("ACTIVITY_STARTED") || msgType.equals("ACTIVITY_RESUME")) {
            ((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil)).setActivity((Activity) data);
        }
        if(msgType.equals("ACTIVITY_RESUME"))
        {
            ((TouchMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.TouchMessageTool)).init((Activity) data);
        }
        // A started activity is also passed to addActivity, and a destroyed one is passed to
        // removeActivity below.
        if (msgType.equals("ACTIVITY_STARTED")) {
            ((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil)).addActivity((Activity) data);
        }
        if (msgType.equals("ACTIVITY_DESTROY")) {
            ((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil)).removeActivity((Activity) data);
        }
        if (msgType.equals("OAID_GET_SUC")) {
            JsonTool jsonTool = new JsonTool();
            // Here data is a JSON string; its oaid field is read and then stored through the
            // static SystemTool.setOaid.
            String oaid =  jsonTool.getString(jsonTool.jsonToObject((String) data), "oaid");
            SystemTool systemTool = (SystemTool) Factoray.getInstance().getTool(FrameKeyDefine.SystemUtil);
            SystemTool.setOaid(oaid);
        }
        // Always false, so Factoray still offers every message to the business objects.
        return false;
}


}
