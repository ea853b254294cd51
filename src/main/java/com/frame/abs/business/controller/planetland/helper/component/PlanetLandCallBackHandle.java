/*
 * Turns a callback from the planet-land SDK into business messages. callBackMsgHandle accepts only
 * the id and msg pair shown and pulls errorCode and des out of the ControlMsgParam map.
 * callBackHelper then hands both to four senders; each checks for its own code and, on a match,
 * sends one message, parsing des as JSON for the two shortcut-task codes. Any exception on this
 * path ends in an error tip instead of propagating.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

import org.json.JSONObject;

public class PlanetLandCallBackHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Every message goes to the single callback handler, so its return value decides whether
        // this component claims the message.
        return this.callBackMsgHandle(id, msg, parameter);
    }

    /**
     * 星球乐园回调消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean callBackMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // 消息id
        String idText = "PlanetLandId";
        String msgText = "PlanetLandCallBackMsg";

        // 判断id是否相等
        if (!id.equals(idText) || !msg.equals(msgText)) {
            return isHandle;
        }
        
        // The try also covers callBackHelper, so a des that fails JSON parsing in a shortcut
        // sender is reported with the same parameter-error tip.
        try {
            // 获取传递过来的参数
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;

            // 获取值对象
            HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();

            // 获取数值
            int errorCode = (int) map.get("errorCode");

            // 获取数值
            String des = (String) map.get("des");

            this.callBackHelper(errorCode, des);
            
        } catch (Exception e) {
            this.showErrTips("星球乐园SDK回调类", "星球乐园SDK回调类-星球乐园回调消息处理-控件消息参数对象错误");
        }
        
        // Reached after either success or the caught exception, so a matching id and msg pair is
        // always claimed.
        isHandle = true;

        return isHandle;
    }
    
    /**
     * 回调协助器函数
     * @param errorCode 错误码
     * @param des   描述
     */
    protected void callBackHelper(int errorCode, String des) {
        // The codes checked are all different (10008, 10009, 10010, 10012), so at most one message
        // leaves per callback; errorCode 10010, for example, makes only sendShortCompleteTaskMsg
        // send. Any other code sends nothing.
        this.sendCompleteTaskMsg(errorCode, des);
        this.sendShortStartTaskMsg(errorCode, des);
        this.sendShortCompleteTaskMsg(errorCode, des);
        this.sendRecommendTaskMsg(errorCode, des);
    }

    private void sendRecommendTaskMsg(int errorCode, String des) {
        
        if(errorCode == 10012) {
            // des is forwarded unchanged as the payload.
            Factoray.getInstance().getMsgObject().sendMessage("RecommendTaskMsg", "", "", des);
        }
        
    }

    /**
     * 发送订单完成消息
     */
    protected void sendCompleteTaskMsg(int errorCode, String des) {
        if(errorCode == 10008) {
            // The order-upload start message carries an empty payload; des is dropped for this
            // code.
            Factoray.getInstance().getMsgObject().sendMessage("UploadOrderRequsetStartMsg", "", "", "");
        }
    }

    /**
     * 发送快捷任务开始消息
     */
    protected void sendShortStartTaskMsg(int errorCode, String des) {
        if(errorCode == 10009) {

            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            
            // 拼接成json对象
            JSONObject jsonObject = jsonTool.jsonToObject(des);
            
            // The JSON fields are copied into a String map, so receivers of
            // TaskShortcutExecuteStartMsg get state and msg as strings.
            HashMap<String, String> map = new HashMap<String, String>();
            
            map.put("state", jsonTool.getString(jsonObject, "state"));
            map.put("msg", jsonTool.getString(jsonObject, "msg"));
            
            Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutExecuteStartMsg", "", "", map);
        }
    }

    /**
     * 发送快捷任务完成
     */
    protected void sendShortCompleteTaskMsg(int errorCode, String des) {
    
        if(errorCode == 10010) {
            
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            
            // 拼接成json对象
            JSONObject jsonObject = jsonTool.jsonToObject(des);
            
            HashMap<String, String> map = new HashMap<String, String>();
            
            map.put("state", jsonTool.getString(jsonObject, "state"));
            map.put("msg", jsonTool.getString(jsonObject, "msg"));
            // Same as the start case plus orderKey, which the completion receiver gets alongside
            // state and msg.
            map.put("orderKey", jsonTool.getString(jsonObject, "orderKey"));
            
            Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutExecuteCompleteMsg", "", "", map);
        }
        
    }

}
