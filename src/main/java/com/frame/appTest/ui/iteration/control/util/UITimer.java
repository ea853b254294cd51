/*
 * Runs a repeating java.util.Timer and hands each tick to the main thread, which calls the
 * Callback and broadcasts TIMER_MSG through the message manager. Set the delay, interval, run
 * count, key and callback, then call openTimer. timerCall runs on the timer thread, counts the
 * tick and posts a message to m_pHandler, whose handleMessage calls timerCallEx on the main
 * looper.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.bussiness.UILogManagement;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用定时器封装, 回调在主线程中执行
 */
public class  UITimer
{
  protected  String szKey =  null;
  /**
   * Interval between ticks in milliseconds, 100 by default.
   */
  protected  int    spaceTime =100;
  protected int delyTime =0;
  /**
   * Number of ticks after which the timer stops itself; 0 means it runs until closeTimer.
   */
  protected int  runCount =0;
  protected Timer  m_pTimer =  null;


  protected Callback  m_pCallBack  = null;

  /**
   * Ticks fired since the last openTimer; reported to the callback and in the broadcast.
   */
  protected  int  iCurrenCount =  0;

  protected  MessageManager m_pMessageManager  =  null;
  public UITimer()
  {
    iCurrenCount =0;
    runCount = 0;
    delyTime = 0;
    spaceTime = 100;
     // Comes from Factoray, unlike the FactoryUI lookup used for logging; timerCallEx uses it on
     // every tick.
     m_pMessageManager   =   Factoray.getInstance().getMsgObject();
  }

  /**
   *
   * @return 间隔时间 毫秒为单位
   */
  public  int  getSpaceTime()
  {
    return  spaceTime;
  }

  /**
   *
   * @return 延迟时间 毫秒为单位
   */
  public  int  getDelyTime()
  {
    return delyTime;
  }

  /**
   *
   * @return 允许运行的次数
   */
  public  int  getRunCount()
  {
    return  runCount;
  }
  public  void  setSpaceTime(int  spaceTime )
  {
    this.spaceTime = spaceTime;
  }

  public   void  setDelyTime(int delyTime)
  {
    this.delyTime  = delyTime;
  }

  public  void  setRunCount(int runCount)
  {
    this.runCount = runCount;
  }

  public  String  getKey()
  {
    return  this.szKey;
  }

  public  void  setKey(String szKey)
  {
    this.szKey =  szKey;
  }
  public  void  setCallBack(Callback callback)
  {
    this.m_pCallBack = callback;
  }

  public  void  closeTimer()
  {
    // Does nothing when no timer is running; after cancel no further ticks fire, and clearing the
    // field lets openTimer start a new one.
    if(m_pTimer !=  null)
    {
      m_pTimer.cancel();
      m_pTimer = null;
    }
  }


  public void  openTimer()
  {
    if(this.m_pTimer !=  null)
    {
      closeTimer();
    }
    iCurrenCount = 0;
    // Delay and interval are read here, so setter changes only apply from the next openTimer.
    m_pTimer = new  Timer();
    UITimer pBase =  this;
    m_pTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        pBase.timerCall();
      }
    }, this.delyTime, this.spaceTime);
  }
  /**
   * Bound to the main looper so callbacks run on the UI thread; a Throwable from the callback or
   * the broadcast is logged through UILogManagement with the key and does not reach the looper.
   */
  private final Handler m_pHandler = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(android.os.Message msg)
    {
      super.handleMessage(msg);
      try
      {
        (( UITimer)msg.obj).timerCallEx();
      }catch (Throwable e)
      {
        UILogManagement uiLogManagement = (UILogManagement) FactoryUI.getInstance().getBussiness( UIKeyDefine.UILogManagement);
        uiLogManagement.LogPrintln("UITimer","UITimer",getKey(),"1",e.toString());
      }
    }
  };
  protected  void  timerCall()
  {

      Message msg = m_pHandler.obtainMessage();
      msg.obj = this;
      m_pHandler.sendMessage(msg);
      // The count rises after posting, on the timer thread. Example: with runCount 3, the third
      // tick makes iCurrenCount 3 and cancels the timer, so three messages are posted.
      iCurrenCount ++;
      if(runCount ==0)
      {
       return;
     }
     if(iCurrenCount  >=runCount )
     {
       closeTimer();
     }
  }

  protected  void  timerCallEx()
  {
    if(this.m_pCallBack !=  null)
    {
      // Callback first, then the TIMER_MSG broadcast carrying the key and the tick count.
      this.m_pCallBack.onTimer(this.getKey(),this.iCurrenCount);
    }
    this.m_pMessageManager.sendMessage("TIMER_MSG",this.getKey(),"",this.iCurrenCount);
  }
  /**
   * 回调接口
   */
  public interface    Callback
  {
    public  void  onTimer(String  szName ,  int  iCurrentNum);
  }
}
