/*
 * Reacts to system messages before Factoray routes them. Activity lifecycle messages update
 * EnvironmentTool's activity records and the touch tool, and an OAID message stores the identifier
 * parsed from its data. receiveMsg returns false on every path, so routing always continues.
 */
package com.frame.abs.frame.base;

import android.app.Activity;

import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TouchMessageTool;

import org.json.JSONObject;

/**
 * 用于处理系统消息的类
 * */
public class SystemMessageDeal extends ObjectBase {
    protected boolean receiveMsg(String destination, String message, Object data) {
        // For the activity messages, data must be the Activity itself, otherwise these casts throw
        // ClassCastException.
        if (message.equals("ACTIVITY_STARTED") || message.equals("ACTIVITY_RESUME")) {
            EnvironmentTool pEnvironmentUtil = (EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
            pEnvironmentUtil.setActivity((Activity) data);
        } else if (message.equals("OAID_GET_SUC")) {
            JsonTool jsonTool = new JsonTool();
            // data must be a JSON string with an "oaid" field; for example, {"oaid":"x"} stores
            // "x".
            JSONObject jsonObject = jsonTool.jsonToObject((String) data);
            String oaid = jsonTool.getString(jsonObject, "oaid");
            SystemTool systemTool = (SystemTool) Factoray.getInstance().getTool(FrameKeyDefine.SystemUtil);
            SystemTool.setOaid(oaid);
            return false;
        }

        // ACTIVITY_RESUME both records the activity above and initialises the touch tool with it,
        // while ACTIVITY_STARTED records it and also adds it to EnvironmentTool's list.
        if (message.equals("ACTIVITY_RESUME")) {
            TouchMessageTool touchMessageTool = (TouchMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.TouchMessageTool);
            touchMessageTool.init((Activity) data);
        }
        if (message.equals("ACTIVITY_STARTED")) {
            EnvironmentTool pEnvironmentUtil = (EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
            pEnvironmentUtil.addActivity((Activity) data);
        }
        if (message.equals("ACTIVITY_DESTROY")) {
            EnvironmentTool pEnvironmentUtil = (EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
            pEnvironmentUtil.removeActivity((Activity) data);
        }


        return false;
    }
}
