/*
 * Runs a repeating java.util.Timer and delivers each tick to a callback on the main thread.
 * openTimer schedules timerCall on the timer's background thread after delyTime and then every
 * spaceTime milliseconds. timerCall posts a Message carrying this object to a main-looper Handler,
 * whose handleMessage calls timerCallEx and so the callback with getKey() and the running count. A
 * runCount of 0 repeats until closeTimer; otherwise the timer closes itself once the count reaches
 * runCount. Settings are read only when openTimer schedules, so they must be set before it.
 */
package com.frame.appTest.frame.iteration.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 	计时器类
 */

public class TimerTool extends ToolsObjectBase
{
	/**
	 *	结果回调
	 */
	public interface TimerCallback
	{
		/**
		 *	结果回调
		 * @param sKey 计时器唯一key
		 * @param iCurCount 当前执行次数
		 */
		void onTimer(String sKey,int iCurCount);
	}
	
	protected int spaceTime = 100;  //执行间隔时间单位：毫秒 默认：100ms
	protected int delyTime = 0;  // 延迟启动时间，单位 ：毫秒默认：0 ms 立即执行
	protected int runCount = 0;  //  有效执行次数 默认：0 次 即重复执行
	protected Timer m_pTimer = null;
	protected TimerCallback m_pCallBack = null;
	protected int iCurrenCount = 0;  //当前的执行次数
	protected MessageManager m_pMessageManager=null;


	public int getSpaceTime(){return spaceTime;}
	public int getDelyTime(){return delyTime;}
	public int getRunCount() {return runCount;}
	public void setSpaceTime(int spaceTime) {this.spaceTime = spaceTime;}
	public void setDelyTime(int delyTime) {this.delyTime = delyTime;}
	public void setRunCount(int runCount) {this.runCount = runCount;}
	public void setCallBack(TimerCallback pCallBack){this.m_pCallBack = pCallBack;}

	public TimerTool()
	{
		super();
		iCurrenCount = 0;
		runCount = 0;        // 执行次数默认为0
		delyTime = 0;     // 默认无延迟执行
		spaceTime = 100;  // 默认间隔为 100ms
		m_pMessageManager = Factoray.getInstance().getMsgObject();
	}

	/**
	 * 关闭计时器
	 */

	public void closeTimer()
	{
		if(m_pTimer != null)
		{
			m_pTimer.cancel();
			m_pTimer = null;
		}
	}
	
	/**
	 * 开启计时器，然后间隔一定时间，调用一次事件回调 
	 * 
	 */
	public void openTimer()
	{
		if(m_pTimer != null)
		{
			closeTimer();
		}
		
		final TimerTool that = this;
		
		m_pTimer = new Timer();
		// Timer.schedule throws IllegalArgumentException for a negative delyTime or a spaceTime of
		// 0 or less. iCurrenCount is not reset here, so a reopened timer continues from its
		// earlier count.
		m_pTimer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				that.timerCall();	
			}
		}, delyTime, spaceTime);
	}
	
	/**
	 * 当前定时器回调
	 */
	protected void timerCall()
	{
		Message msg = m_pHandler.obtainMessage();
		msg.obj = this;
		m_pHandler.sendMessage(msg);

		iCurrenCount ++;

		//已经执行完毕，就停掉 计时器
		if(runCount == 0)
		{
			return;
		}
		
		// With runCount 3, spaceTime 100 and delyTime 0, ticks run at about 0, 100 and 200 ms, and
		// the third one cancels the timer.
		if(iCurrenCount >=runCount)
		{
			closeTimer();
		}
	}

	/**
	 * 	调用实体函数
	 */
	protected void timerCallEx()
	{
		if(this.m_pCallBack != null)
		{
			m_pCallBack.onTimer(getKey(),iCurrenCount);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private final Handler m_pHandler = new Handler(Looper.getMainLooper()) 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			try
			{
				// Any Throwable from the callback is caught and logged, so it does not propagate
				// into the main looper.
				TimerTool pTimer = (TimerTool)msg.obj;
				pTimer.timerCallEx();
			}
			catch(Throwable e)
			{
				
				((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))
				.LogPrintln("TimerTool", "TimerTool", "2", "1", e.toString());
			}
		}
	};

}
