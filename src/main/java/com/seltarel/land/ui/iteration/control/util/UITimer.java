/*
 * Runs a repeating java.util.Timer and hands each tick to the main thread. The timer thread calls
 * timerCall, which posts this object in a Message to a main-looper Handler and counts the tick.
 * The Handler then calls timerCallEx, which invokes the callback and broadcasts TIMER_MSG with the
 * key and count. Delay, interval and run count are read only by openTimer, so they must be set
 * before it is called.
 */
package com.seltarel.land.ui.iteration.control.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：定时器，回调在主线程中执行
 */
public  class UITimer {
    public interface Callback{
        public void onTimer(String szKey,int iCount) ;
    }
    protected String szKey = null ;//定时器的key
    protected int spaceTime = 100 ;//间隔时间
    protected int delyTime = 0 ;//延迟调度
    /**
     * With runCount 3, delyTime 0 and spaceTime 100, ticks fire at about 0, 100 and 200 ms, and
     * the third sets iCurrenCount to 3, which stops the timer; a negative value stops it after one
     * tick.
     */
    protected int runCount = 0;//执调用的次数，0表示永远在跑，否者为跑多少次之后它自动停

    protected MessageManager m_pMessageManager = null ;
    protected Timer m_pTimer = null ;//定时器
    protected Callback m_pCallBack = null ;

    protected int iCurrenCount = 0 ;//当前调度次数


    /**
     * 构造函数
     */
    public UITimer(){
        this.iCurrenCount = 0 ;
        this.runCount = 0 ;
        this.delyTime = 0 ;
        this.spaceTime = 100 ;
        m_pMessageManager = Factoray.getInstance().getMsgObject();
        m_pHandler =new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                try {
                    // msg.obj carries the UITimer that timerCall posted; exceptions from the
                    // callback are caught and logged under this timer's key, so the Handler keeps
                    // processing.
                    UITimer pTimer = (UITimer) msg.obj ;
                    pTimer.timerCallEx();
                } catch (Throwable e) {
                    ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement))
                            .LogPrintln("UITimer", "UITimer", getKey(), "1", e.toString());

                }
            }
        } ;
    }


    //访问器
    public int getSpaceTime(){
        return this.spaceTime ;
    }
    public int getDelyTime(){
        return this.delyTime ;
    }
    public int getRunCount(){
        return this.runCount ;
    }
    //设置器
    public void setSpaceTime(int iTime){
         this.spaceTime = iTime ;
    }
    public void setDelyTime(int iTime){
        this.delyTime = iTime ;
    }
    public void setRunCount(int iCount){
        this.runCount = iCount ;
    }
    public String getKey() {
        return szKey;
    }
    public void setKey(String szKey) {
        this.szKey = szKey;
    }
    public void setCallBack(Callback pCallBack){
        this.m_pCallBack = pCallBack ;
    }
    //关闭定时器
    public void closeTimer(){
       if(null != this.m_pTimer ){
           // Cancelling drops pending ticks; iCurrenCount keeps its value until the next
           // openTimer.
           this.m_pTimer.cancel();
           this.m_pTimer = null ;
       }
    }
    //开启定时器
    public void openTimer(){
        if(null != this.m_pTimer ){
            // A running timer is cancelled first so only one schedule is active. iCurrenCount is
            // reset, so a reopened timer counts from zero again.
            closeTimer() ;
        }
        this.iCurrenCount = 0 ;
        UITimer that = this ;
        this.m_pTimer = new Timer() ;
        // Timer.schedule throws IllegalArgumentException for a negative delay or an interval of
        // zero or less, so spaceTime must be above 0.
        this.m_pTimer.schedule(new TimerTask() {
            public void run() {
                that.timerCall();
            }
        }, this.delyTime, this.spaceTime);
    }
    //当定时器发生调度时，调用这个接口
    protected void timerCall(){

        //主线程
        Message msg = m_pHandler.obtainMessage();
        msg.obj = this ;
        // The tick is posted before iCurrenCount is incremented, and the callback reads the count
        // later on the main thread, so the value it sees depends on timing.
        m_pHandler.sendMessage(msg);

        iCurrenCount++ ;
        if(runCount == 0 ){
            return ;
        }
        if(iCurrenCount >= runCount ){//停止定时器
            closeTimer() ;
        }
    }
    protected void timerCallEx(){
        if(null != m_pCallBack ){
            m_pCallBack.onTimer(getKey(),iCurrenCount);
        }
        m_pMessageManager.sendMessage("TIMER_MSG",getKey(),"",iCurrenCount);
    }
    /**
     * Final and assigned in the constructor, so every timerCall has a Handler to post to.
     */
    private final Handler m_pHandler  ;//主线程处理器

}
