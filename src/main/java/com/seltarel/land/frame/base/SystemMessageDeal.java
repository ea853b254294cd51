/*
 * Reacts to activity lifecycle messages before any other receiver sees them, keeping the
 * EnvironmentTool's current activity and activity list, and the TouchMessageTool, in step with the
 * foreground activity.
 */
package com.seltarel.land.frame.base;

import android.app.Activity;

import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.TouchMessageTool;

/**
 * sdk处理所有系统通知的消息，最优先处理
 * 如果处理后就不再传递了，如果没有处理就按正常进行传递
 */
public class SystemMessageDeal extends ObjectBase{

    /**
     * 处理消息
     * @param msgType
     * @param msgContent
     * @param msgParam
     * @return true 则消息不再传递，false则接着传递
     */
    protected boolean receiveMsg(String msgType, String msgContent, Object msgParam){
        // msgContent must not be null, and for these names msgParam must be an Activity; a started
        // or resumed activity becomes the current one.
        if (msgContent.equals("ACTIVITY_STARTED")||msgContent.equals("ACTIVITY_RESUME")){
            EnvironmentTool environmentTool=(EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
            environmentTool.setActivity((Activity)msgParam);
        }
        if (msgContent.equals("ACTIVITY_RESUME")){
            ((TouchMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.TouchMessageTool)).init((Activity)msgParam);
        }
        if (msgContent.equals("ACTIVITY_STARTED")){
            ((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil)).addActivity((Activity)msgParam);
        }
        if (msgContent.equals("ACTIVITY_DESTROY")){
            EnvironmentTool environmentTool=(EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
            environmentTool. removeActivity((Activity)msgParam);
        }
        // Never consumes a message, so Factoray.sendMsg always goes on to the next receivers.
        return false;
    }
}
