/*
 * Calls a callback once a set time has passed since start(), checking every 500 ms on a timer the
 * factory supplies under a key derived from this tool's key. Set the time and callback before
 * start; stop cancels the timer and allows start to run again.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class TimeOutVerifyTool extends ToolsObjectBase {
    public interface VerifyCallback{
        void verifyFinish(String key);
    }

    /*定时器*/
    protected TimerTool timerTool=null;

    /*开始时间*/
    protected long startTime=0;

    /*校验的时间*/
    protected long verifyTime=0;

    /*是否正在运行*/
    protected boolean isRun=false;

    /*处理结束的回调*/
    protected VerifyCallback verifyCallback=null;

    public TimeOutVerifyTool setVerifyTime(long value){
        verifyTime=value;
        return this;
    }

    public TimeOutVerifyTool setCallback(VerifyCallback callback){
        verifyCallback=callback;
        return this;
    }

    public void start(){
        // A second start while running is ignored, so the original start time is kept.
        if(isRun)return;;
        isRun=true;
        startTime= SystemTool.currentTimeMillis();
        timerTool=(TimerTool)Factoray.getInstance().getTool(FrameKeyDefine.TimerTool+"_"+getKey()+"TimeOutVerifyTool");
        timerTool.setSpaceTime(500);
        // Run count 0 repeats until closed, so polling goes on until the timeout or stop. With no
        // delay set and verifyTime 1200, ticks at 0, 500, 1000 and 1500 ms fire the callback on
        // the 1500 tick.
        timerTool.setRunCount(0);
        TimeOutVerifyTool that=this;
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String key, int count) {
                /*执行超时后才处理*/
                long dis= SystemTool.currentTimeMillis()-startTime;
                if(dis>=verifyTime){
                    // The callback gets this tool's key and runs before stop, which then releases
                    // the timer.
                    if(verifyCallback!=null)verifyCallback.verifyFinish(that.getKey());
                    stop();
                }

            }
        });
        timerTool.openTimer();
    }

    public void stop(){
        if(timerTool!=null)timerTool.closeTimer();
        timerTool=null;
        isRun=false;
    }
}
