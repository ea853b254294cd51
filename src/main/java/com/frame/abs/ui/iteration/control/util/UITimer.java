/*
 * Periodic timer whose ticks fire on a java.util.Timer thread and are handed to the main thread
 * through a Handler. There they reach an optional Callback and a TIMER_MSG message carrying the
 * key and tick count. openTimer starts counting from zero and closeTimer stops the timer; a
 * non-zero runCount stops it after that many ticks.
 */
package com.frame.abs.ui.iteration.control.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;

import java.util.Timer;
import java.util.TimerTask;

public class UITimer
{
	protected  String  szKey = null ;
	/**
	 * Period between ticks in milliseconds; delyTime is the wait before the first tick.
	 */
	protected  int      spaceTime = 100 ;
	protected  int      delyTime = 0 ;
	/**
	 * 0 means the timer runs until closeTimer is called.
	 */
	protected  int      runCount = 0;
	protected Timer     m_pTimer = null ;
	protected Callback  m_pCallBack = null ;
	protected int       iCurrenCount = 0 ;
	protected MessageManager m_pMessageManager = null ;
	private final Handler m_pHandler ;
	public  int  getSpaceTime(){return spaceTime;}
	public  int  getDelyTime(){ return  delyTime ;}
	public  int  getRunCount(){return  runCount ;}
	public  void setSpaceTime(int  iSpaceTime){spaceTime=  iSpaceTime;}
	public  void setDelyTime(int   iDelyTime ){  delyTime =  iDelyTime;}
	public  void setRunCount(int iCount ){runCount = iCount;}
	public  String getKey (){return  szKey ;}
	public  void   setKey (String   szuKey ){ this.szKey = szuKey ;}
	public  void    setCallBack(Callback pCallBack ){m_pCallBack = pCallBack ;}
	
	public void closeTimer()
	{
		if(m_pTimer != null)
		{
			m_pTimer.cancel();
			m_pTimer = null;
		}
	}
	
	/**
	 * Reopening cancels the running timer. iCurrenCount is reset, so a reopened timer counts from
	 * zero again.
	 */
	public void openTimer()
	{
		if(m_pTimer != null )
		{
			closeTimer();			
		}		
		iCurrenCount = 0 ;
		// A fresh Timer is needed each time because a cancelled java.util.Timer cannot schedule
		// new tasks.
		m_pTimer = new Timer(); 
		final  UITimer   timer = this ;
		m_pTimer.schedule(new TimerTask()
		{
            @Override
            public void run()
            {
                timer.timerCall();
            }
            
        }, delyTime,spaceTime);  
	}
	
	public  UITimer()
	{
        iCurrenCount = 0 ;
		runCount = 0 ;
		delyTime = 0 ;
		spaceTime = 100 ;		
		m_pMessageManager = Factoray.getInstance().getMsgObject();
		// Timer ticks arrive on a background thread; this handler forwards them to the main thread
		m_pHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(@NonNull Message msg)
			{
				super.handleMessage(msg);
				try
				{
					UITimer pTimerTool = (UITimer)msg.obj;
					pTimerTool.timerCallEx();
				}
				catch(Throwable e)
				{
					UILogManagement  pUILog = ((UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement))) ;
					pUILog.LogPrintln("UITimer", "UITimer", UITimer.this.getKey(), "1", e.toString());	
				}
			}
		};
	}
	
	protected  void   timerCall()
	{
		// Runs on the timer thread. The message carries the UITimer, not the count, so the main
		// thread reads iCurrenCount later, possibly after this increment.
		Message pMessage = m_pHandler.obtainMessage(); 
		pMessage.obj = this ;       
		m_pHandler.sendMessage( pMessage ); 
		iCurrenCount ++ ;
		// Example: runCount 3, delyTime 0 and spaceTime 100 give ticks at about 0, 100 and 200 ms;
		// the third tick sets the count to 3 and cancels the timer.
		if(runCount!=0 && iCurrenCount>=runCount)
		{
			closeTimer();
		}
	}
	protected void      timerCallEx()
	{
		if(m_pCallBack!=null)
		    m_pCallBack.onTimer( getKey() , iCurrenCount);
		m_pMessageManager.sendMessage("TIMER_MSG", this.getKey(), "", iCurrenCount);
	}
	
	
	public interface Callback 
	{
		public void   onTimer(String szKey , int iCount );
	}
}
