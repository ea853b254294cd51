/*
 * Runs a countdown display. start() polls a UITimer every 200 ms, turns elapsed wall-clock seconds
 * into remaining time, and pushes that time into a text control and a circular progress control,
 * both found by name through FactoryUI. Each of the three visual states (began, count, end) has
 * its own background image, background colour, text colour and line colour. setBeganState runs
 * during init, setCountState in start, and setEndState in close. start also wraps the activity
 * window's Window.Callback so that touches pause text and progress updates for list-item data, and
 * closeWindow puts the saved callback back. Start and end are broadcast as "ProgressTimeBegan" and
 * "ProgressTimeEnd" through the shared MessageManager.
 */
package com.frame.appTest.ui.iteration.control;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.util.ItemData;
import com.frame.appTest.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

public class CountDownProgressView extends UIPageBaseView {
	/**
	 * Timer that drives timerCall. It is non-null only while a countdown runs; start, close and
	 * timerCall each close it and set it to null.
	 */
	protected UITimer m_pTimerTool = null;
	
	protected Callback m_pCallback = null;
	/**
	 * Window callback that was installed before touchMessage replaced it. Its presence also tells
	 * touchMessage that the window is already wrapped.
	 */
	protected Window.Callback m_pTouchCallBack = null;
    
    protected long currentTime = 0;//当前时间
    protected long beganTime = 0;//开始时间
    /**
     * Total countdown length in seconds, because timerCall compares it with whole elapsed seconds.
     */
    protected int countTime;
    
    protected String progressViewName;//进度条控件
    protected String progressTextName;//文本
    protected String beganText;//开始时文本
    protected String endText;//结束时文本
    protected String unitText;//单位
    protected boolean isChangeText;//显示文本时, 是否显示时间, 默认是false
    protected MessageManager m_pMessageManager = null;
    /**
     * With value 1, setWarnText formats the time as a clock through hourTimeToString; any other
     * value shows the raw number followed by unitText. init, cloneAttr and updatePageAttr never
     * set it, so it stays 1 unless setTextType is called.
     */
    protected int textType = 1;
    
    protected String beganBgImage;
    protected String countBgImage;
    protected String endBgImage;
    protected String beganBgColor;
    protected String countBgColor;
    protected String endBgColor;
    protected String beganTextColor;
    protected String countTextColor;
    protected String endTextColor;
    protected String beganLineColor;
    protected String countLineColor;
    protected String endLineColor;
    protected int lineWidth;
    /**
     * Cleared on ACTION_DOWN and set on ACTION_UP by dispatchMessage. It is only checked when the
     * view has mode data.
     */
    protected boolean isCanUpdateText = true;
    /**
     * True from start until close. close sends "ProgressTimeEnd" only while this is set, so a
     * close without a start sends no end message.
     */
    protected boolean isStart = false;
    
    //记录上次的秒数 
    protected int iLastTime = 0;
    /**
     * Read by updatePageAttr so that copying from a running view restarts this one.
     */
    public boolean getStart(){
    	return isStart;
    }
    
	public void setCallBack(Callback callback) {
		this.m_pCallback = callback;
	}
	
	/**
	 * close calls onClose every time it runs, whether or not a countdown was started.
	 */
	public interface Callback {
		void onClose();
	}
	
	public CountDownProgressView(){
		// The message manager is the shared one from Factoray; start and close send their
		// broadcasts through it.
		m_pMessageManager = Factoray.getInstance().getMsgObject();
	}
    
    /**
     * Restarting while already running is allowed: the old timer is closed, and beganTime and
     * iLastTime are reset, so counting begins again from the full countTime. Always returns true.
     */
    public boolean start() {
    	// Wraps the window callback before counting so that touches already pause updates on the
    	// first tick.
    	touchMessage();

    	isStart = true;
    	this.beganTime = System.currentTimeMillis();
    	this.iLastTime = 0;
    	if(this.m_pTimerTool != null) {
    		this.m_pTimerTool.closeTimer();
    		this.m_pTimerTool = null;
    	}
    	
    	this.m_pTimerTool = new UITimer();
    	// No initial delay, with a 200 ms interval. timerCall refreshes only when the whole-second
    	// count changes, so the display updates about once a second.
    	this.m_pTimerTool.setDelyTime(0);
    	this.m_pTimerTool.setSpaceTime(200);
    	
		// Captured so the anonymous timer callback can reach this view's timerCall.
		final CountDownProgressView that = this;
    	UITimer.Callback callBack = new UITimer.Callback() {
			@Override
			public void onTimer(String sKey, int iImage) {
				that.timerCall();
			}
		};
		
    	m_pTimerTool.setCallBack(callBack);
		m_pTimerTool.setRunCount(0);
		m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" + UIKeyDefine.CountDownProgressView);
		m_pTimerTool.openTimer();
		
    	// Shows count-state visuals and the full countTime right away. The first timer refresh
    	// happens only once elapsed seconds reach 1, because iLastTime was reset to 0 and diff
    	// starts at 0.
    	setCountState();
    	setWarnText(countTime);
    	
    	m_pMessageManager.sendMessage("ProgressTimeBegan", getModeKey(), getType(), this);
		return true;
	}
    
    /**
     * Stops the timer and shows endText if it is non-null. It then applies the end visuals,
     * notifies the callback, and sends the end message once per start. It is reached from endTimer
     * when time runs out and from closeWindow.
     */
    public boolean close(){
    	if(this.m_pTimerTool != null) {
    		this.m_pTimerTool.closeTimer();
    		this.m_pTimerTool = null;
    	}
    	if(this.endText != null){
    		setProgressText(this.endText);
    	}
    	setEndState();
		if(this.m_pCallback != null) {
			this.m_pCallback.onClose();
		}
		if(isStart){
			m_pMessageManager.sendMessage("ProgressTimeEnd", getModeKey(), getType(), this);
			isStart = false;
		}
		this.m_pTimerTool = null;
		return true;
    }
    /**
     * Each setter applies its value only when it is non-empty, so empty config entries leave the
     * current look unchanged. setBeganText also writes the text into the text control at once.
     */
    protected void setBeganState(){
    	setBeganBgImage(beganBgImage);
    	setBeganBgColor(beganBgColor);
    	setBeganTextColor(beganTextColor);
    	setBeganLineColor(beganLineColor);
    	setBeganText(beganText);
    }
    /**
     * Sets no text here; start follows this with setWarnText.
     */
    protected void setCountState(){
    	setCountBgImage(countBgImage);
    	setCountBgColor(countBgColor);
    	setCountTextColor(countTextColor);
    	setCountLineColor(countLineColor);
    }
    /**
     * setEndText only stores the value; close has already displayed endText before this runs.
     */
    protected void setEndState(){
    	setEndBgImage(endBgImage);
    	setEndBgColor(endBgColor);
    	setEndTextColor(endTextColor);
    	setEndLineColor(endLineColor);
    	setEndText(endText);
    }
    
	@Override
	public boolean init(JSONObject objConfig) {
		super.init(objConfig);
		JsonTool json = new JsonTool();
		
		this.setProgressViewName(json.getString(objConfig, "progressViewName"));
		this.setProgressTextName(json.getString(objConfig, "progressTextName"));
		this.setBeganText(json.getString(objConfig, "beganText"));
		this.setEndText(json.getString(objConfig, "endText"));
		String isChangeText = json.getString(objConfig, "isChangeText");
		
		// Only "true" or "1" turn on time text; any other string turns it off.
		if(isChangeText.equals("true") || isChangeText.equals("1"))
			this.setIsChangeText(true);
		else
			this.setIsChangeText(false);
		this.setUnitText(json.getString(objConfig, "unitText"));
		this.setCountTime(json.getInt(objConfig, "countTime"));
		this.setLineWidth(json.getInt(objConfig, "lineWidth"));
		this.setCountLineColor(json.getString(objConfig, "countLineColor"));
		this.setEndLineColor(json.getString(objConfig, "endLineColor"));
		this.setBeganLineColor(json.getString(objConfig, "beganLineColor"));
		this.setCountTextColor(json.getString(objConfig, "countTextColor"));
		this.setEndTextColor(json.getString(objConfig, "endTextColor"));
		this.setBeganTextColor(json.getString(objConfig, "beganTextColor"));
		this.setCountBgColor(json.getString(objConfig, "countBgColor"));
		this.setEndBgColor(json.getString(objConfig, "endBgColor"));
		this.setBeganBgColor(json.getString(objConfig, "beganBgColor"));
		this.setCountBgImage(json.getString(objConfig, "countBgImage"));
		this.setEndBgImage(json.getString(objConfig, "endBgImage"));
		this.setBeganBgImage(json.getString(objConfig, "beganBgImage"));
		return true;
	}
	@Override
	public boolean init(UIBaseView view, String key) {
    	this.setViewModeKey(key);
    	this.setModeKey(view.getKey());
		super.init(view,key);
		this.setBeganState();
		return true;
	}
	
	@Override
	public boolean init(UIBaseView view, String key, boolean isImmediate) {
    	this.setViewModeKey(key);
    	this.setModeKey(view.getKey());
		super.init(view,key, isImmediate);
    	this.setBeganState();
		return true;
	}

	@Override
	public boolean init(UIBaseView view) {
    	this.setModeKey(view.getKey());
    	super.init(view);
    	this.setBeganState();
		return true;
	}

	@Override
	public boolean cloneAttr(UIBaseView pView) {
		super.cloneAttr(pView);
		CountDownProgressView newView = (CountDownProgressView)pView;
		this.setProgressViewName(newView.getProgressViewName());
		this.setProgressTextName(newView.getProgressTextName());
		this.setBeganText(newView.getBeganText());
		this.setEndText(newView.getEndText());
		this.setUnitText(newView.getUnitText());
		this.setIsChangeText(newView.getIsChangeText());
		this.setCountTime(newView.getCountTime());
		this.setLineWidth(newView.getLineWidth());
		this.setCountLineColor(newView.getCountLineColor());
		this.setEndLineColor(newView.getEndLineColor());
		this.setBeganLineColor(newView.getBeganLineColor());
		this.setCountTextColor(newView.getCountTextColor());
		this.setEndTextColor(newView.getEndTextColor());
		this.setBeganTextColor(newView.getBeganTextColor());
		this.setCountBgColor(newView.getCountBgColor());
		this.setEndBgColor(newView.getEndBgColor());
		this.setBeganBgColor(newView.getBeganBgColor());
		this.setCountBgImage(newView.getCountBgImage());
		this.setEndBgImage(newView.getEndBgImage());
		this.setBeganBgImage(newView.getBeganBgImage());
		return true;
	}
	public int getTextType() {
		return textType;
	}

	public void setTextType(int textType) {
		this.textType = textType;
	}

	public int getLineWidth() {
		return lineWidth;
	}
	public String getBeganLineColor() {
		return beganLineColor;
	}
	public String getCountLineColor() {
		return countLineColor;
	}
	public String getEndLineColor() {
		return endLineColor;
	}
	public String getBeganTextColor() {
		return beganTextColor;
	}
	public String getCountTextColor() {
		return countTextColor;
	}
	public String getEndTextColor() {
		return endTextColor;
	}
	public String getBeganBgColor() {
		return beganBgColor;
	}
	public String getCountBgColor() {
		return countBgColor;
	}
	public String getEndBgColor() {
		return endBgColor;
	}
	public String getBeganBgImage() {
		return beganBgImage;
	}
	public String getCountBgImage() {
		return countBgImage;
	}
	public String getEndBgImage() {
		return endBgImage;
	}
	/**
	 * A width of 0 is stored but not applied to the background line.
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
		if(lineWidth != 0)
			this.setBgColorLineWidth(lineWidth);
	}
	/**
	 * All three line-colour setters call setBgColorLineColor. The field keeps the per-state value,
	 * while the view shows whichever non-empty value was applied last.
	 */
	public void setBeganLineColor(String beganLineColor) {
		this.beganLineColor = beganLineColor;
		if(beganLineColor != null && beganLineColor.length() != 0)
			this.setBgColorLineColor(beganLineColor);
	}
	public void setCountLineColor(String countLineColor) {
		this.countLineColor = countLineColor;
		if(countLineColor != null && countLineColor.length() != 0)
			this.setBgColorLineColor(countLineColor);
	}
	public void setEndLineColor(String endLineColor) {
		this.endLineColor = endLineColor;
		if(endLineColor != null && endLineColor.length() != 0)
			this.setBgColorLineColor(endLineColor);
	}
	/**
	 * Text colours go through setProgressColor to the named text control, if one exists.
	 */
	public void setBeganTextColor(String beganTextColor) {
		this.beganTextColor = beganTextColor;
		if(beganTextColor != null && beganTextColor.length() != 0)
			this.setProgressColor(beganTextColor);
	}
	public void setCountTextColor(String countTextColor) {
		this.countTextColor = countTextColor;
		if(countTextColor != null && countTextColor.length() != 0)
			this.setProgressColor(countTextColor);
	}
	public void setEndTextColor(String endTextColor) {
		this.endTextColor = endTextColor;
		if(endTextColor != null && endTextColor.length() != 0)
			this.setProgressColor(endTextColor);
	}
	public void setBeganBgColor(String beganBgColor) {
		this.beganBgColor = beganBgColor;
		if(beganBgColor != null && beganBgColor.length() != 0)
			this.setBgColor(beganBgColor);
	}
	public void setCountBgColor(String countBgColor) {
		this.countBgColor = countBgColor;
		if(countBgColor != null && countBgColor.length() != 0)
			this.setBgColor(countBgColor);
	}
	public void setEndBgColor(String endBgColor) {
		this.endBgColor = endBgColor;
		if(endBgColor != null && endBgColor.length() != 0)
			this.setBgColor(endBgColor);
	}
	public void setBeganBgImage(String beganBgImage) {
		this.beganBgImage = beganBgImage;
		if(beganBgImage != null && beganBgImage.length() != 0)
			this.setBgImage(beganBgImage);
	}
	public void setCountBgImage(String countBgImage) {
		this.countBgImage = countBgImage;
		if(countBgImage != null && countBgImage.length() != 0)
			this.setBgImage(countBgImage);
	}
	public void setEndBgImage(String endBgImage) {
		this.endBgImage = endBgImage;
		if(endBgImage != null && endBgImage.length() != 0)
			this.setBgImage(endBgImage);
	}
	/**
	 * Returns the last text passed to setProgressText. It is stored before any early return, even
	 * when the control itself was not updated.
	 */
	public String getProgressText() {
		return progressText;
	}
	public void setCountTime(int countTime) {
		this.countTime = countTime;
	}
	
	public void setProgressViewName(String progressViewName) {
		this.progressViewName = progressViewName;
	}
	public void setProgressTextName(String cloumn) {
		this.progressTextName = cloumn;
	}
	/**
	 * Unlike setEndText, this shows the text immediately.
	 */
	public void setBeganText(String beganText) {
		this.beganText = beganText;
		this.setProgressText(beganText);
	}
	public void setEndText(String endText) {
		this.endText = endText;
	}
	public void setUnitText(String unitText) {
		this.unitText = unitText;
	}
	public void setIsChangeText(boolean isChoTxt) {
		this.isChangeText = isChoTxt;
	}
	
	public int getCountTime() {
		return countTime;
	}
	public String getProgressViewName(){
		return progressViewName;
	}
	public String getProgressTextName() {
		return progressTextName;
	}
	public String getBeganText() {
		return beganText;
	}
	public String getEndText() {
		return endText;
	}
	public String getUnitText() {
		return unitText;
	}
	public boolean getIsChangeText() {
		return isChangeText;
	}
	
	@Override
	public boolean updatePageAttr(UIBaseView pView) {
		super.updatePageAttr(pView);
		CountDownProgressView newView = (CountDownProgressView)pView;
		this.setProgressViewName(newView.getProgressViewName());
		this.setProgressTextName(newView.getProgressTextName());
		this.setBeganText(newView.getBeganText());
		this.setEndText(newView.getEndText());
		this.setUnitText(newView.getUnitText());
		this.setIsChangeText(newView.getIsChangeText());
		this.setCountTime(newView.getCountTime());
		this.setLineWidth(newView.getLineWidth());
		this.setCountLineColor(newView.getCountLineColor());
		this.setEndLineColor(newView.getEndLineColor());
		this.setBeganLineColor(newView.getBeganLineColor());
		this.setCountTextColor(newView.getCountTextColor());
		this.setEndTextColor(newView.getEndTextColor());
		this.setBeganTextColor(newView.getBeganTextColor());
		this.setCountBgColor(newView.getCountBgColor());
		this.setEndBgColor(newView.getEndBgColor());
		this.setBeganBgColor(newView.getBeganBgColor());
		this.setCountBgImage(newView.getCountBgImage());
		this.setEndBgImage(newView.getEndBgImage());
		this.setBeganBgImage(newView.getBeganBgImage());
		if(newView.getStart())
			start();
		return true;
	}
	//进度条文本
	protected String progressText;
    /**
     * The control key is progressTextName, suffixed with "_" and the item's mode object key when a
     * view mode key is set. Nothing happens when progressTextName is empty or m_pView is null.
     */
    protected void setProgressColor(String color) {
		String sCompKey = null;
		String column = this.progressTextName;
		if(column == null || column.equals("")) {
			return;
		}
		Object pIModeData = this.getModeData();
		sCompKey = column;
		if(this.getViewModeKey() == null || this.getViewModeKey().equals("")){
		}else{
			sCompKey = sCompKey + "_" + ((ItemData)pIModeData).getModeObjKey();
		}
		
		UITextView uiText = null;
		if(m_pView != null) {
			uiText = (UITextView)FactoryUI.getInstance().getControl(sCompKey,UIKeyDefine.TextView);
			uiText.setFontColor(color);
		}
    }
    
    /**
     * Stores the text, then finds the text control. The key is progressTextName, plus "_" and the
     * view mode key when that key is non-empty; for example, "time" and "row3" give "time_row3".
     * With item data, the write is skipped while a touch is down or the item is scrolling. Without
     * item data, the text is always written.
     */
    public void setProgressText(String text) {
    	this.progressText = text;
		String sCompKey = null;
		String column = this.progressTextName;
		if(column == null || column.equals("")) {
			return;
		}
		Object pIModeData = this.getModeData();
		sCompKey = column;
		if(this.getViewModeKey() == null || this.getViewModeKey().equals("")){
		}else{
			sCompKey = sCompKey + "_" + this.getViewModeKey();
		}
		
		UITextView uiText = null;
		if(m_pView != null) {
			uiText = (UITextView)FactoryUI.getInstance().getControl(sCompKey,UIKeyDefine.TextView);
			if(pIModeData != null){
				if(!this.isCanUpdateText){
					return;
				}
				if(!((ItemData)pIModeData).isScrolling()){
					uiText.setText(text);
				}
			}else{
				uiText.setText(text);
			}
		}
    }
    
    /**
     * Same lookup and skip rules as setProgressText, but on a UICircleProgressView named by
     * progressViewName, with the key suffix taken from the item's mode object key.
     */
    protected void setProgress(int process) {
		String sCompKey = null;
		String column = this.progressViewName;
		if(column == null || column.equals("")) {
			return;
		}
		Object pIModeData = this.getModeData();
		sCompKey = column;
		if(this.getViewModeKey() == null || this.getViewModeKey().equals("")){
		}else{
			sCompKey = sCompKey + "_" + ((ItemData)pIModeData).getModeObjKey();
		}
		
		UICircleProgressView uiText = null;
		if(m_pView != null) {
			uiText = (UICircleProgressView)FactoryUI.getInstance().getControl(sCompKey,UIKeyDefine.CircleProgressView);
			if(pIModeData != null){
				if(!this.isCanUpdateText){
					return;
				}
				if(!((ItemData)pIModeData).isScrolling()){
					uiText.setProgess(process);
				}
			}else{
				uiText.setProgess(process);
			}
		}
    }
    
    /**
     * Does nothing unless isChangeText is true. For example, with iTime 75 and unitText "s",
     * textType 1 gives "01:15" and the unit is dropped, while any other textType gives "75s".
     */
    public void setWarnText(int iTime){
    	if (isChangeText) {
    		String time = "" + iTime;
    		if(unitText != null)
    			time += unitText;
    		if(this.getTextType() == 1){
    			time = hourTimeToString(iTime);
    		}
			setProgressText(time);
		}
    }
    
    /**
     * Splits seconds into days, hours, minutes and seconds, zero-padding everything except days.
     * Hours appear only when nonzero or when there are days. For example, 75 gives "01:15", 3725
     * gives "01:02:05", and 90061 gives days 1 with 3661 left over, so "1:01:01:01".
     */
    protected static String hourTimeToString(long second) {
		long days = second / 86400;// 天
		String dayStr = "";
		if (days > 0) {
			dayStr = days + ":";
			second = second % 86400;
		}
		long seconds = second % 60;
		long minutes = second / 60 % 60;// 分钟
		long hours = second / 3600;// 小时
		String str = "";
		// 没有小时和天时只显示分:秒
		if (hours != 0 || days > 0) {
			if (hours < 10) {
				str = dayStr + "0" + hours + ":";
			} else {
				str = dayStr + hours + ":";
			}
		}
		if (minutes < 10) {
			str += "0" + minutes + ":";
		} else {
			str += minutes + ":";
		}
		if (seconds < 10) {
			str += "0" + seconds;
		} else {
			str += seconds;
		}
		
		return str;
	}
    
	/**
	 * diff is the number of whole seconds since start. For example, with countTime 10 and 3.4 s
	 * elapsed, diff is 3. If iLastTime was 2, the view shows 7 remaining and progress 30. Ticks
	 * within the same second change nothing, because diff equals iLastTime.
	 */
	protected void timerCall(){

		currentTime = System.currentTimeMillis();
		long diff = (currentTime - beganTime)/1000;
		// The timer is stopped as soon as time is up, so no more ticks arrive. The refresh below
		// still runs in this same call, and endTimer then closes the view.
		if(countTime - diff <= 0){
			if(this.m_pTimerTool != null) {
	    		this.m_pTimerTool.closeTimer();
	    		this.m_pTimerTool = null;
	    	}
		}
		if(diff != iLastTime){
			setWarnText(countTime - (int)diff);
			setWarnProgress((int)diff);
			endTimer(countTime - (int)diff);
			iLastTime = (int)diff;
		}
	}

	/**
	 * Percentage of time elapsed, using integer arithmetic. Multiplying before dividing keeps
	 * precision: 3 * 100 / 10 gives 30, whereas 3 / 10 * 100 would give 0.
	 */
	protected void setWarnProgress(int time){
    	setProgress(time * 100 / countTime);
	}
	
	/**
	 * Closes the view once the remaining seconds reach 0 or less. beganTime is cleared first.
	 */
	protected void endTimer( int time){
		if(time <= 0){
			beganTime = 0;
			close();
		}
	}
	
	@Override
	public boolean closeWindow() {
		close();
		closeTouchMsg();
		return super.closeWindow();
	}
	
	/**
	 * Puts back the callback saved by touchMessage. It does nothing if none was saved.
	 */
	protected void closeTouchMsg() {
    	Activity pActivity = EnvironmentTool.getInstance().getActivity();
    	if(m_pTouchCallBack != null)
    		pActivity.getWindow().setCallback(m_pTouchCallBack);
    }
    
	/**
	 * Wraps the window only once, and returns if there is no activity. The wrapper forwards every
	 * Window.Callback method to the saved callback. If the saved callback is null, dispatch
	 * methods return true and the others return false, null or nothing.
	 */
	protected void touchMessage() {
		if(m_pTouchCallBack != null)
			return;
    	Activity pActivity = EnvironmentTool.getInstance().getActivity();
    	if(pActivity == null)
    		return;
    	ViewGroup pRootView = (ViewGroup)pActivity.getWindow().getDecorView();
    	
    	// The current callback must be saved before the wrapper is installed, because every
    	// wrapper method delegates to it.
    	m_pTouchCallBack = pActivity.getWindow().getCallback();
		
    	final CountDownProgressView that = this;
        Window.Callback callback = new Window.Callback(){

			public boolean dispatchKeyEvent(KeyEvent event) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchKeyEvent(event);
				return true;
			}

			public boolean dispatchKeyShortcutEvent(KeyEvent event) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchKeyShortcutEvent(event);
				return true;
			}

			// dispatchMessage sees the touch first, so the pause flag is set before the original
			// handler runs. Its return value is ignored, and the event is always passed on.
			public boolean dispatchTouchEvent(MotionEvent event) {
				that.dispatchMessage(event);
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchTouchEvent(event);
				return true;
			}

			public boolean dispatchTrackballEvent(MotionEvent event) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchTrackballEvent(event);
				return true;
			}
			
			public boolean dispatchGenericMotionEvent(MotionEvent event) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchGenericMotionEvent(event);
				return true;
			}

			public boolean dispatchPopulateAccessibilityEvent(
					AccessibilityEvent event) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.dispatchPopulateAccessibilityEvent(event);
				return true;
			}

			public View onCreatePanelView(int featureId) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onCreatePanelView(featureId);
				return null;
			}

			public boolean onCreatePanelMenu(int featureId, Menu menu) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onCreatePanelMenu(featureId,menu);
				return false;
			}

			public boolean onPreparePanel(int featureId, View view, Menu menu) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onPreparePanel(featureId,view, menu);
				return false;
			}

			public boolean onMenuOpened(int featureId, Menu menu) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onMenuOpened(featureId, menu);
				return false;
			}

			public boolean onMenuItemSelected(int featureId, MenuItem item) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onMenuItemSelected(featureId, item);
				return false;
			}

			public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onWindowAttributesChanged(attrs);
			}

			public void onContentChanged() {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onContentChanged();
			}

			public void onWindowFocusChanged(boolean hasFocus) {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onWindowFocusChanged(hasFocus);
			}

			public void onAttachedToWindow() {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onAttachedToWindow();
			}

			public void onDetachedFromWindow() {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onDetachedFromWindow();
			}

			public void onPanelClosed(int featureId, Menu menu) {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onPanelClosed(featureId, menu);
			}

			public boolean onSearchRequested() {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onSearchRequested();
				return false;
			}

			public boolean onSearchRequested(SearchEvent searchEvent) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onSearchRequested(searchEvent);
				return false;
			}

			public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onWindowStartingActionMode(callback);
				return null;
			}

			public ActionMode onWindowStartingActionMode(ActionMode.Callback callback,
					int type) {
				if(m_pTouchCallBack != null)
					return m_pTouchCallBack.onWindowStartingActionMode(callback,type);
				return null;
			}
    
			public void onActionModeStarted(ActionMode mode) {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onActionModeStarted(mode);
			}

			public void onActionModeFinished(ActionMode mode) {
				if(m_pTouchCallBack != null)
					m_pTouchCallBack.onActionModeFinished(mode);
			}
        
        };
        pActivity.getWindow().setCallback(callback);
    }
	/**
     * 按下时暂停更新文本, 抬起时恢复更新
     * @param event
     */
    protected boolean dispatchMessage(MotionEvent event)
    {
    	
    	// getActionMasked removes the pointer index. Only ACTION_DOWN and ACTION_UP change the
    	// flag; other actions, including ACTION_CANCEL, leave it as it is.
    	int action = event.getActionMasked();
        switch (action)
        {
			case MotionEvent.ACTION_DOWN:
				isCanUpdateText = false;
				break;
			case MotionEvent.ACTION_UP:{
				isCanUpdateText = true;
				break;
			}
        }
        
        // Always false, and the window wrapper ignores the result.
        return false;
    }
}
