/*
 * Runs a callback at a fixed interval, counting ticks and optionally stopping after a set number
 * of them. A java.util.Timer thread schedules the ticks, and each tick posts a message carrying
 * this tool to a Handler on the main looper, so the callback runs on the main thread. Set
 * interval, delay, count and callback before openTimer; closeTimer cancels the timer and resets
 * the count.
 */
package com.seltarel.land.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTool extends ToolsObjectBase {

    protected int spaceTime;//间隔时间（毫秒）
    protected int delyTime;//延时偏移时间
    protected int runCount;//0为不限次重复，1-n为运行多少次 ，不可小于0
    protected Timer m_pTimer;
    protected TimerCallback m_pCallBack;
    /**
     * Ticks since openTimer, incremented on the timer thread and reset to 0 by closeTimer.
     */
    protected int iCurrenCount;
    protected  MessageManager m_pMessageManager;




    public TimerTool(){
        spaceTime=100;
        delyTime=0;
        runCount=0;
        iCurrenCount=0;
        m_pTimer=null;
        m_pCallBack=null;
        iCurrenCount=0;
        m_pMessageManager=Factoray.getInstance().getMsgObject();
        // Any Throwable from the callback is logged and swallowed here, so it never propagates out
        // of the main thread's message handling.
        m_pHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                try {
                    ((TimerTool)(msg.obj)).timerCallEx();
                }catch (Throwable e){
                    ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("TimerTool","TimerTool","2","1",e.toString());
                }
            }
        };
    }

    public int getSpaceTime(){
        return spaceTime;
    }

    public int getDelyTime(){
        return delyTime;
    }

    public int getRunCount(){
        return runCount;
    }

    public void setSpaceTime(int pSpaceTime){
        spaceTime=pSpaceTime;
    }

    public void setDelyTime(int pDelyTime){
        delyTime=pDelyTime;
    }

    public void setRunCount(int pRunCount){
        runCount=pRunCount;
    }

    public void setCallBack(TimerCallback pCallBack){
        m_pCallBack=pCallBack;
    }

    public void closeTimer(){
        if(m_pTimer!=null){
            m_pTimer.cancel();
            m_pTimer=null;
            iCurrenCount=0;
        }
    }

    public void openTimer(){
        // Reopening cancels any running timer first, which also resets the tick count to 0.
        if(m_pTimer!=null)
            closeTimer();
        TimerTool that=this;
        m_pTimer=new Timer();
        // Fixed-delay scheduling; java.util.Timer throws IllegalArgumentException for a negative
        // delay or a period of 0 or less.
        m_pTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                that.timerCall();
            }
        },delyTime,spaceTime);
    }

    protected void timerCall(){
        // The callback reads iCurrenCount when the main thread handles the message, not when it is
        // posted here, so it sees the count as of that moment.
        Message msg = m_pHandler.obtainMessage();
        msg.obj = this;
        m_pHandler.sendMessage(msg);
        iCurrenCount++;
        // With runCount 0 the timer never closes itself; with runCount 2 it closes after the
        // second tick.
        if(runCount==0)
            return;
        else if(iCurrenCount>=runCount)
            closeTimer();
    }

    protected void timerCallEx(){
        if(m_pCallBack!=null) {
            m_pCallBack.onTimer(getKey(), iCurrenCount);
        }
    }

    public interface TimerCallback{
        void onTimer(String pKey,int pCount);
    }

    private final Handler m_pHandler;
}
