/*
 * Runs a timed countdown widget that shows the remaining time as text and the elapsed share as a
 * circular progress percentage. It keeps separate line, text-colour, background-colour and
 * background-image settings for its began, counting and end stages. Configuration comes from JSON
 * through init(JSONObject), or is copied from another instance by cloneAttr and updatePageAttr;
 * the line, colour and image setters store each value and forward it to the view only when it is
 * non-empty (for width, non-zero). start() wraps the window callback, opens a repeating UITimer
 * whose ticks call timerCall, switches to the counting look and sends a began message. Each tick
 * recomputes the elapsed whole seconds, and once none remain endTimer calls close(), which applies
 * the end look, notifies the Callback and sends an end message.
 */
package com.frame.abs.ui.iteration.control;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.frame.abs.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

//倒计时进度显示控件。
public class CountDownProgressView extends UIPageBaseView{
    //===========================================变量区=================================================//
    protected UITimer m_pTimerTool = null;
    /**
     * Receives onClose from close(); if it is null, close() just skips the notification.
     */
    protected Callback m_pCallback =null;
    /**
     * The activity window's original callback, saved by touchMessage before the wrapper replaces
     * it. A non-null value also stops touchMessage from wrapping again, and closeTouchMsg puts it
     * back.
     */
    protected Window.Callback m_pTouchCallBack = null;
    protected long currentTime = 0;
    /**
     * Wall-clock start time taken by start(); elapsed seconds are measured from it, and endTimer
     * resets it to 0 when the count runs out.
     */
    protected long beganTime = 0;
    /**
     * Fetched once in the constructor and used by start() and close() to send the began and end
     * messages.
     */
    protected MessageManager m_pMessageManager = null;
    //时间格式
    //0表示秒数
    //1表示00:00:00格式
    protected int textType = 1;
    //============================================变量区================================================//

    //========================================属性访问区===============================================//
    protected int lineWidth;
    //线条宽度
    protected String beganLineColor;
    //开始时候的线条颜色
    protected String countLineColor;
    //倒计时的线条颜色
    protected String endLineColor;
    //结束时候的线条颜色
    protected String beganTextColor;
    //开始时候的Text颜色
    protected String countTextColor;
    //倒计时的Text颜色
    protected String endTextColor;
    //结束时候的Text颜色
    protected String beganBgColor;
    //开始时候的背景颜色
    protected String countBgColor;
    //倒计时的背景颜色
    protected String endBgColor;
    //结束时候的背景颜色
    protected String beganBgImage;
    //开始时候的背景图片
    protected String countBgImage;
    //倒计时的背景图片
    protected String endBgImage;
    //结束时候的背景图片

    protected  String progressViewName;
    //圆环的名称
    protected  String progressTextName;
    //文字的名称
    protected  String beganText;
    //开始时候的文字
    protected  String endText;
    //结束时候的文字
    protected  boolean isChangeText;
    //是否倒计时过程中变化文字
    protected  int countTime;
    //倒计时时间
    protected  String unitText;
    //显示的单位文字
    //============================================属性访问区==============================================//

    protected String progressText;
    /**
     * Cleared on ACTION_DOWN and set again on ACTION_UP by dispatchMessage. While it is false,
     * setProgressText and setProgress skip updates for views that have mode data, so holding a
     * finger on the screen freezes the display until the next update after release.
     */
    protected boolean isCanUpdateText = true;
    /**
     * True from start() until close(). close() sends the end message only while this is set, so a
     * second close() does not repeat it, and updatePageAttr reads it to restart a copy that is
     * running.
     */
    protected boolean isStart = false;
    public CountDownProgressView(){
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }



    public boolean getStart(){
        return isStart;
    }

    public void setCallBack(Callback pCallback){
        m_pCallback = pCallback;
    }


    /**
     * Order matters here. The window wrapper goes in first, then the start time and last-second
     * marker are reset so timerCall counts from zero. Any timer left from an earlier start is
     * closed before the new one opens, so a restart replaces the timer rather than adding a second
     * one.
     */
    public boolean start(){
        //添加窗口的触摸消息监听
        touchMessage();


        isStart = true;
        beganTime = System.currentTimeMillis();
        iLastTime = 0;
        if(m_pTimerTool != null){
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }
        m_pTimerTool = new UITimer();
        // Zero delay and an interval of 200 between ticks. timerCall redraws only when the
        // whole-second count changes, so several ticks share one second.
        m_pTimerTool.setDelyTime(0);
        m_pTimerTool.setSpaceTime(200);
        final CountDownProgressView view = this;
        // The key and count passed to onTimer are ignored; every tick goes straight to timerCall.
        m_pTimerTool.setCallBack(new UITimer.Callback() {
            @Override
            public void onTimer(String key,int iCount) {
                view.timerCall();
            }
        });
        m_pTimerTool.setRunCount(0);
        m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" +  UIKeyDefine.CountDownProgressView);
        m_pTimerTool.openTimer();

        // The counting look and the full countTime are drawn here, because the first tick, in
        // second zero, matches iLastTime and draws nothing.
        setCountState();
        setWarnText(countTime);
        // Other modules learn of the start through this message, which carries the page's mode
        // key, this control's type and the control itself.
        m_pMessageManager.sendMessage("ProgressTimeBegan",getModeKey(),getType(),this);
        return true;
    }
    /**
     * Called by endTimer when time is up and by closeWindow. On every call it stops the timer,
     * shows endText when set, applies the end look and calls onClose. It sends the end message and
     * clears isStart only if the countdown was started.
     */
    public boolean close(){
        if(m_pTimerTool != null){
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }
        // A null endText leaves the last shown text in place, such as the final count.
        if(endText != null){
            setProgressText(endText);
        }
        setEndState();
        if(m_pCallback != null){
            m_pCallback.onClose();
        }
        if(isStart){
            m_pMessageManager.sendMessage("ProgressTimeEnd",getModeKey(),getType(),this);
            isStart = false;
        }
        m_pTimerTool = null;
        return true;
    }

    /**
     * Gives the pre-start look and runs at the end of each view-binding init overload.
     * setBeganText also writes beganText into the text control.
     */
    protected void setBeganState(){
        setBeganBgImage(beganBgImage);
        setBeganBgColor(beganBgColor);
        setBeganTextColor(beganTextColor);
        setBeganLineColor(beganLineColor);
        setBeganText(beganText);
    }

    /**
     * Text is not set here; start() fills it with the countdown right after through setWarnText.
     */
    protected void setCountState(){
        setCountBgImage(countBgImage);
        setCountBgColor(countBgColor);
        setCountTextColor(countTextColor);
        setCountLineColor(countLineColor);

    }

    /**
     * setEndText only stores the value; close() writes the end text before this runs.
     */
    protected void setEndState(){
        setEndBgImage(endBgImage);
        setEndBgColor(endBgColor);
        setEndTextColor(endTextColor);
        setEndLineColor(endLineColor);
        setEndText(endText);
    }

    @Override
    public boolean init(JSONObject pJsonObj){
        super.init(pJsonObj);
        JsonTool pJsonTool = new JsonTool();
        // The names are read before the colours, because setProgressColor does nothing until
        // progressTextName is set.
        String bTemp = pJsonTool.getString(pJsonObj,"progressViewName");
        setProgressViewName(bTemp);
        bTemp = pJsonTool.getString(pJsonObj,"progressTextName");
        setProgressTextName(bTemp);
        bTemp = pJsonTool.getString(pJsonObj,"beganText");
        setBeganText(bTemp);
        bTemp = pJsonTool.getString(pJsonObj,"endText");
        setEndText(bTemp);
        // The flag is read as a string: only "true" or "1" turn on per-second text updates, and
        // anything else turns them off.
        bTemp = pJsonTool.getString(pJsonObj,"isChangeText");
        if(bTemp.equals("true") || bTemp.equals("1")){
            setIsChangeText(true);
        }else{
            setIsChangeText(false);
        }
        bTemp = pJsonTool.getString(pJsonObj,"unitText");
        setUnitText(bTemp);
        // Seconds to count down. timerCall compares it with elapsed whole seconds, and
        // setWarnProgress divides by it.
        int iCountTime = pJsonTool.getInt(pJsonObj,"countTime");
        setCountTime(iCountTime);

        // In each group the count value is applied first and the began value last. When several
        // are non-empty, the began one is the last handed to the shared view setter.
        setLineWidth( pJsonTool.getInt(pJsonObj,"lineWidth" ));
        setCountLineColor(pJsonTool.getString(pJsonObj,"countLineColor"));
        setEndLineColor(pJsonTool.getString(pJsonObj,"endLineColor"));
        setBeganLineColor(pJsonTool.getString(pJsonObj,"beganLineColor"));

        setCountTextColor(pJsonTool.getString(pJsonObj,"countTextColor"));
        setEndTextColor(pJsonTool.getString(pJsonObj,"endTextColor"));
        setBeganTextColor(pJsonTool.getString(pJsonObj,"beganTextColor"));

        setCountBgColor(pJsonTool.getString(pJsonObj,"countBgColor"));
        setEndBgColor(pJsonTool.getString(pJsonObj,"endBgColor"));
        setBeganBgColor(pJsonTool.getString(pJsonObj,"beganBgColor"));

        setCountBgImage(pJsonTool.getString(pJsonObj,"countBgImage"));
        setEndBgImage(pJsonTool.getString(pJsonObj,"endBgImage"));
        setBeganBgImage(pJsonTool.getString(pJsonObj,"beganBgImage"));
        return true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView,String szKey){
        // The keys are set before super.init because the text, colour and progress setters build
        // control names from getViewModeKey and read mode data, so they need them in place before
        // any value reaches the view.
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        super.init(pUIBaseView,szKey);
        setBeganState();
        return  true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView,String szKey,boolean isCreateUI){
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        super.init(pUIBaseView,szKey,isCreateUI);
        setBeganState();
        return  true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView){
        // This overload leaves the view-mode key as it is; when that key is empty, controls are
        // looked up by their plain names.
        setModeKey(pUIBaseView.getKey());
        super.init(pUIBaseView);
        setBeganState();
        return  true;
    }

    @Override
    public boolean initAttr(){
        // Without a bound view there is nothing to draw on, so it reports false.
        if( m_pView == null) return false;
        // Copying from itself re-runs every setter on the stored values, which pushes them onto
        // the view now that it exists.
        cloneAttr(this);
        return  true;
    }

    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig){
        super.cloneAttr(pBaseConfig);
        // The cast requires the source to be a CountDownProgressView; any other type throws
        // ClassCastException. Fields are copied through the setters, so non-empty values also
        // reach the view and setBeganText rewrites the shown text.
        CountDownProgressView pToastWarnView = (CountDownProgressView)pBaseConfig;
        setProgressViewName(pToastWarnView.getProgressViewName());
        setProgressTextName(pToastWarnView.getProgressTextName());
        setBeganText(pToastWarnView.getBeganText());
        setEndText(pToastWarnView.getEndText());
        setUnitText(pToastWarnView.getUnitText());
        setIsChangeText(pToastWarnView.getIsChangeText());
        setCountTime(pToastWarnView.getCountTime());

        setLineWidth(pToastWarnView.getLineWidth());
        setCountLineColor(pToastWarnView.getCountLineColor());
        setEndLineColor(pToastWarnView.getEndLineColor());
        setBeganLineColor(pToastWarnView.getBeganLineColor());

        setCountTextColor(pToastWarnView.getCountTextColor());
        setEndTextColor(pToastWarnView.getEndTextColor());
        setBeganTextColor(pToastWarnView.getBeganTextColor());

        setCountBgColor(pToastWarnView.getCountBgColor());
        setEndBgColor(pToastWarnView.getEndBgColor());
        setBeganBgColor(pToastWarnView.getBeganBgColor());

        setCountBgImage(pToastWarnView.getCountBgImage());
        setEndBgImage(pToastWarnView.getEndBgImage());
        setBeganBgImage(pToastWarnView.getBeganBgImage());

        return true;
    }

    /**
     * onClose runs on every close() call, including calls made when the countdown was never
     * started.
     */
    public interface Callback{
        void onClose();
    }


    //=======================属性取值区========================================================//

    public int getTextType(){
        // 1 selects the hh:mm:ss form in setWarnText; any other value shows the plain number
        // followed by unitText.
        return textType;
    }

    public void setTextType(int time_type){
        textType = time_type;
    }

    public int getLineWidth(){
        return lineWidth;
    }
    //线条宽度
    public String getBeganLineColor(){
        return beganLineColor;
    }
    //开始时候的线条颜色
    public String getCountLineColor(){
        return countLineColor;
    }
    //倒计时的线条颜色
    public String getEndLineColor(){
        return endLineColor;
    }
    //结束时候的线条颜色
    public String getBeganTextColor(){
        return beganTextColor;
    }
    //开始时候的Text颜色
    public String getCountTextColor(){
        return countTextColor;
    }
    //倒计时的Text颜色
    public String getEndTextColor(){
        return endTextColor;
    }
    //结束时候的Text颜色
    public String getBeganBgColor(){
        return beganBgColor;
    }
    //开始时候的背景颜色
    public String getCountBgColor(){
        return countBgColor;
    }
    //倒计时的背景颜色
    public String getEndBgColor(){
        return endBgColor;
    }
    //结束时候的背景颜色
    public String getBeganBgImage(){
        return beganBgImage;
    }
    //开始时候的背景图片
    public String getCountBgImage(){
        return countBgImage;
    }
    //倒计时的背景图片
    public String getEndBgImage(){
        return endBgImage;
    }
    //结束时候的背景图片

    //线条宽度
    public void setLineWidth(int iWidth){
        lineWidth = iWidth;
        // Zero counts as unset and is not forwarded, so this call leaves the view's width
        // untouched.
        if(lineWidth != 0){
            setBgColorLineWidth(iWidth);
        }
    }
    //开始时候的线条颜色
    public void setBeganLineColor(String szColor){
        beganLineColor = szColor;
        // The three line colours all feed setBgColorLineColor, so the stage setter that ran last
        // decides what was passed; null or empty passes nothing.
        if(beganLineColor != null && beganLineColor.length() != 0){
            setBgColorLineColor(szColor);

        }
    }
    //倒计时的线条颜色
    public void setCountLineColor(String szColor){
        countLineColor = szColor;
        if(countLineColor != null && countLineColor.length() != 0){
            setBgColorLineColor(countLineColor);

        }
    }
    //结束时候的线条颜色
    public void setEndLineColor(String szColor){
        endLineColor = szColor;
        if(endLineColor != null && endLineColor.length() != 0){
            setBgColorLineColor(szColor);

        }
    }
    //开始时候的Text颜色
    public void setBeganTextColor(String szColor){
        beganTextColor = szColor;
        if(beganTextColor != null && beganTextColor.length() != 0){
            // The three text colours all go through setProgressColor, which only acts once
            // progressTextName is set.
            setProgressColor(szColor);
        }
    }
    //倒计时的Text颜色
    public void setCountTextColor(String szColor){
        countTextColor = szColor;
        if(countTextColor != null && countTextColor.length() != 0){
            setProgressColor(szColor);
        }
    }
    //结束时候的Text颜色
    public void setEndTextColor(String szColor){
        endTextColor = szColor;
        if(endTextColor != null && endTextColor.length() != 0){
            setProgressColor(szColor);
        }
    }
    //开始时候的背景颜色
    public void setBeganBgColor(String szColor){
        beganBgColor = szColor;
        if(beganBgColor != null && beganBgColor.length() != 0){
            // The three background colours share setBgColor; the last non-empty value passed is
            // the one applied.
            setBgColor(beganBgColor);
        }
    }
    //倒计时的背景颜色
    public void setCountBgColor(String szColor){
        countBgColor = szColor;
        if(countBgColor != null && countBgColor.length() != 0){
            setBgColor(countBgColor);
        }
    }
    //结束时候的背景颜色
    public void setEndBgColor(String szColor){
        endBgColor = szColor;
        if(endBgColor != null && endBgColor.length() != 0){
            setBgColor(endBgColor);
        }
    }
    //开始时候的背景图片
    public void setBeganBgImage(String szImage){
        beganBgImage = szImage;
        if(beganBgImage != null && beganBgImage.length() != 0){
            // The three background images share setBgImage, following the same last-non-empty
            // rule.
            setBgImage(beganBgImage);
        }
    }
    //倒计时的背景图片
    public void setCountBgImage(String szImage){
        countBgImage =  szImage;
        if(countBgImage != null && countBgImage.length() != 0){
            setBgImage(countBgImage);
        }
    }
    //结束时候的背景图片
    public void setEndBgImage(String szImage){
        endBgImage =  szImage;
        if(endBgImage != null && endBgImage.length() != 0){
            setBgImage(endBgImage);
        }
    }
    /**
     * The last text passed to setProgressText, kept even when no control could be updated.
     */
    public String getProgressText(){ return progressText; }
    public void setCountTime(int time){
        // timerCall reads this on every tick, so a change made during a run shifts the remaining
        // time at once.
        countTime = time;
    }

    public void setProgressViewName(String name){
        progressViewName = name;
    }

    public void setProgressTextName(String name){
        progressTextName = name;
    }

    public void setBeganText(String text){
        // Unlike the other text setters, this one writes the text into the text control straight
        // away.
        beganText = text;
        setProgressText(beganText);
    }

    public void setEndText(String text){
        // Only stored here; close() shows it when the countdown ends.
        endText = text;
    }

    public void setUnitText(String text){
        // Appended only in the plain-number form of setWarnText; the hh:mm:ss form drops it.
        unitText = text;
    }

    public void setIsChangeText(boolean isChange){
        isChangeText = isChange;
    }

    public int getCountTime(){
        return countTime;
    }

    public String getProgressViewName(){
        return progressViewName;
    }

    public String getProgressTextName(){
        return progressTextName;
    }

    public String getBeganText(){
        return beganText;
    }

    public String getEndText(){
        return endText;
    }

    public String getUnitText(){
        return  unitText;
    }

    public boolean getIsChangeText(){
        return isChangeText;
    }
    //=====================属性取值区==========================================================//

    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig){
        // Copies the same fields as cloneAttr, then restarts this control if the source is
        // running.
        super.updatePageAttr(pBaseConfig);
        CountDownProgressView pToastWarnView = (CountDownProgressView)pBaseConfig;
        setProgressViewName(pToastWarnView.getProgressViewName());
        setProgressTextName(pToastWarnView.getProgressTextName());
        setBeganText(pToastWarnView.getBeganText());
        setEndText(pToastWarnView.getEndText());
        setUnitText(pToastWarnView.getUnitText());
        setIsChangeText(pToastWarnView.getIsChangeText());
        setCountTime(pToastWarnView.getCountTime());

        setLineWidth(pToastWarnView.getLineWidth());
        setCountLineColor(pToastWarnView.getCountLineColor());
        setEndLineColor(pToastWarnView.getEndLineColor());
        setBeganLineColor(pToastWarnView.getBeganLineColor());

        setCountTextColor(pToastWarnView.getCountTextColor());
        setEndTextColor(pToastWarnView.getEndTextColor());
        setBeganTextColor(pToastWarnView.getBeganTextColor());

        setCountBgColor(pToastWarnView.getCountBgColor());
        setEndBgColor(pToastWarnView.getEndBgColor());
        setBeganBgColor(pToastWarnView.getBeganBgColor());

        setCountBgImage(pToastWarnView.getCountBgImage());
        setEndBgImage(pToastWarnView.getEndBgImage());
        setBeganBgImage(pToastWarnView.getBeganBgImage());
        if(((CountDownProgressView)pBaseConfig).getStart()){
            // start() resets beganTime to now, so the new run counts the full countTime again
            // rather than picking up the source's remaining time.
            start();
        }
        return true;
    }

    protected void setProgressColor(String color){
        // Without a text control name there is nothing to colour.
        if(progressTextName == null || progressTextName.equals("")){
            return;
        }
        Object pDtat = getModeData();
        String textName = progressTextName;
        // When a view-mode key is present, the control name gets the item's object key as a
        // suffix, and the mode data must then be an ItemData for the cast. For example, name
        // "count" with object key "3" gives "count_3".
        if(getViewModeKey() != null && !getViewModeKey().equals("")){
            textName = textName + "_" + ((ItemData)pDtat).getModeObjKey();
        }
        // The control is fetched from FactoryUI's registry by name and type, and only once this
        // control has a view.
        if(m_pView != null){
            UITextView pTextView = (UITextView)FactoryUI.getInstance().getControl(textName, UIKeyDefine.TextView);
            pTextView.setFontColor(color);
        }
    }

    public void setProgressText(final String text){
        // The text is stored before any check, so getProgressText reflects it even when nothing is
        // drawn.
        progressText = text;
        if(progressTextName == null || progressTextName.equals("")){
            return;
        }
        Object pDtat = getModeData();
        String textName = progressTextName;
        if(getViewModeKey() != null && !getViewModeKey().equals("")){
            // Here the suffix is the view-mode key itself.
            textName = textName + "_" + getViewModeKey();
        }
        if(m_pView != null){
            UITextView pTextView = (UITextView)FactoryUI.getInstance().getControl(textName, UIKeyDefine.TextView);
            // A control bound to item data skips the write while a finger is down or the item is
            // scrolling. The skipped text is not queued, so the display catches up only on the
            // next call; without mode data the text is always written.
            if(pDtat != null){
                if(isCanUpdateText){
                    boolean isScrolling = ((ItemData)pDtat).isScrolling();
                    if(!isScrolling){
                        pTextView.setText(text);
                    }
                }
            }else{
                pTextView.setText(text);
            }

        }
    }

    /**
     * Takes a percentage from setWarnProgress. It names the control with the object-key suffix
     * when a view-mode key is set, and it skips the write while touched or scrolling for
     * item-bound views, just as the text methods do.
     */
    protected void setProgress(int iProgress){
        if(progressViewName == null || progressViewName.equals("")){
            return;
        }
        Object pDtat = getModeData();
        String textName = progressViewName;
        if(getViewModeKey() != null && !getViewModeKey().equals("")){
            textName = textName + "_" + ((ItemData)pDtat).getModeObjKey();
        }
        if(m_pView != null){
            UICircleProgressView pUICircleProgressView = (UICircleProgressView)FactoryUI.getInstance().getControl(textName,UIKeyDefine.CircleProgressView);
            if(pDtat != null){
                if(isCanUpdateText){
                    boolean isScrolling = ((ItemData)pDtat).isScrolling();
                    if(!isScrolling){
                        pUICircleProgressView.setProgess(iProgress);
                    }
                }
            }else{
                pUICircleProgressView.setProgess(iProgress);
            }

        }
    }

    /**
     * Takes the remaining seconds and does nothing unless isChangeText is on. For example, 75 with
     * unitText "s" gives "75s" when textType is 0 and "01:15" when it is 1.
     */
    public void setWarnText(int text){
        if(isChangeText){
            String strText = ""+text;
            if(unitText != null){
                strText = strText + unitText;
            }
            if(getTextType() == 1){
                strText = hourTimeToString(text);
            }
            setProgressText(strText);
        }

    }

    /**
     * Formats seconds as [days:]hh:mm:ss and drops the hour part when both days and hours are
     * zero. Examples: 75 gives "01:15", 3725 gives "01:02:05", and 90061 (one day plus 3661) gives
     * "1:01:01:01"; days are not zero-padded.
     */
    protected static String hourTimeToString(long time) {

        long date = time /(60 * 60 * 24);
        String timeStr = "";
        // Days are removed first so hours stay below 24. When days are present the hour part is
        // kept even at zero, so 86405 gives "1:00:00:05".
        if(date > 0){
            timeStr = date+":";
            time = time % (60 * 60 * 24);
        }
        long second = time%60;
        long minute = time/ 60%60;
        long hour= time/ 3600;
        if (hour < 10) {
            timeStr=timeStr+"0"+hour+":";
        }else {
            timeStr=timeStr+hour+":";
        }
        // The hour prefix already built is discarded here, which leaves mm:ss for counts under an
        // hour.
        if(hour == 0 && date == 0){
            timeStr = "";
        }
        if (minute < 10) {
            timeStr=timeStr+"0"+minute+":";
        }else {
            timeStr=timeStr+minute+":";
        }
        if (second < 10) {
            timeStr=timeStr+"0"+second;
        }else {
            timeStr=timeStr+second;
        }
        return timeStr;
    }

    /**
     * The last whole elapsed second that was drawn; start() resets it to 0.
     */
    protected int iLastTime = 0;
    /**
     * Runs on each timer tick and truncates elapsed time to whole seconds. With countTime 10 and
     * 3.4 s elapsed, iTime is 3, so the text shows 7 and the progress 30. At 10 s the remaining
     * time reaches 0: the timer closes first, then the text shows 0, the progress shows 100, and
     * endTimer calls close().
     */
    protected void timerCall(){
        currentTime = System.currentTimeMillis();
        long iTime = (currentTime - beganTime) /1000;
        // The timer stops before the final redraw; the null check skips this step once the timer
        // is already gone.
        if((countTime - (int)iTime) <= 0  && m_pTimerTool != null){
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }
        // Only a new whole second triggers a redraw, so ticks within the same second change
        // nothing.
        if(iTime != iLastTime) {
            setWarnText(countTime - (int) iTime);
            setWarnProgress((int) iTime);
            endTimer(countTime - (int) iTime);
            iLastTime = (int) iTime;
        }
    }

    /**
     * Integer percentage of countTime already elapsed, truncated, so 7 of 30 seconds gives 23.
     * countTime is the divisor, so it must be non-zero here.
     */
    protected void setWarnProgress(int iTime){
        int iProgress = iTime*100/countTime;
        setProgress(iProgress);
    }



    /**
     * Receives the remaining seconds. At zero or below it clears beganTime and finishes through
     * close(), which fires onClose and the end message.
     */
    protected void endTimer(int iTime){
        if(iTime <= 0) {
            beganTime = 0;
            close();
        }
    }

    @Override
    public boolean closeWindow(){
        // close() runs first, so closing the window also ends a running countdown with its end
        // message. The window then gets its original callback back before the base class closes.
        close();
        closeTouchMsg();
        return super.closeWindow();
    }

    protected void closeTouchMsg(){
        Activity activity = EnvironmentTool.getInstance().getActivity();
        // Nothing is restored unless touchMessage saved an original callback.
        if(m_pTouchCallBack != null){
            activity.getWindow().setCallback(m_pTouchCallBack);
        }
    }

    protected void touchMessage(){
        // The wrap happens only while no callback has been saved; without an activity it returns
        // without wrapping.
        if(m_pTouchCallBack == null){
            final Activity activity = EnvironmentTool.getInstance().getActivity();
            if(activity == null) return;
            ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
            // The original is saved before the wrapper is installed so that every method below can
            // forward to it.
            m_pTouchCallBack = activity.getWindow().getCallback();
            final CountDownProgressView view = this;
            //包装原窗口回调，拦截触摸事件后再转发给原回调
            Window.Callback myCallback = new Window.Callback(){


                @Override
                public boolean dispatchKeyEvent(KeyEvent event){
                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchKeyEvent(event):true;
                }

                @Override
                public boolean dispatchKeyShortcutEvent(KeyEvent event){

                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchKeyShortcutEvent(event):true;

                }

                @Override
                public boolean dispatchTouchEvent(MotionEvent event){
                    // Touches pass through dispatchMessage first so updates pause while the screen
                    // is pressed, then go on unchanged; its return value is ignored.
                    view.dispatchMessage(event);
                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchTouchEvent(event):true;

                }

                @Override
                public boolean dispatchTrackballEvent(MotionEvent event){
                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchTrackballEvent(event):true;
                }

                @Override
                public boolean dispatchGenericMotionEvent(MotionEvent event){
                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchGenericMotionEvent(event):true;
                }

                @Override
                public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event){

                    return m_pTouchCallBack != null? m_pTouchCallBack.dispatchPopulateAccessibilityEvent(event):true;
                }

                @Nullable
                @Override
                public View onCreatePanelView(int featureId){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onCreatePanelView(featureId):null;
                }

                @Override
                public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onCreatePanelMenu(featureId,menu):false;
                }

                @Override
                public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onPreparePanel(featureId,view,menu):false;
                }

                @Override
                public boolean onMenuOpened(int featureId, @NonNull Menu menu){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onMenuOpened(featureId,menu):false;
                }

                @Override
                public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onMenuItemSelected(featureId,item):false;
                }

                @Override
                public void onWindowAttributesChanged(WindowManager.LayoutParams attrs){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onWindowAttributesChanged(attrs);
                }

                @Override
                public void onContentChanged(){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onContentChanged();
                }

                @Override
                public void onWindowFocusChanged(boolean hasFocus){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onWindowFocusChanged(hasFocus);
                }

                @Override
                public void onAttachedToWindow(){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onAttachedToWindow();
                }

                @Override
                public void onDetachedFromWindow(){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onDetachedFromWindow();
                }

                @Override
                public void onPanelClosed(int featureId, @NonNull Menu menu){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onPanelClosed(featureId,menu);
                }

                @Override
                public boolean onSearchRequested(){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onSearchRequested():false;
                }

                @Override
                public boolean onSearchRequested(SearchEvent searchEvent){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onSearchRequested(searchEvent):false;
                }

                @Nullable
                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onWindowStartingActionMode(callback):null;
                }

                @Nullable
                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type){
                    return m_pTouchCallBack != null? m_pTouchCallBack.onWindowStartingActionMode(callback,type):null;
                }

                @Override
                public void onActionModeStarted(ActionMode mode){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onActionModeStarted(mode);
                }

                @Override
                public void onActionModeFinished(ActionMode mode){
                    if(m_pTouchCallBack != null) m_pTouchCallBack.onActionModeFinished(mode);
                }
            };
            // From here on, all window events for the activity pass through this wrapper until
            // closeTouchMsg restores the saved callback.
            activity.getWindow().setCallback(myCallback);
        }
    }

    /**
     * ACTION_DOWN pauses text and progress updates and ACTION_UP resumes them; any other action,
     * including movement, leaves the flag as it is. It always returns false.
     */
    protected boolean dispatchMessage(MotionEvent event){
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:{
                isCanUpdateText = false;
                break;
            }
            case MotionEvent.ACTION_UP:{
                isCanUpdateText = true;
                break;
            }
        }
        return false;
    }

}
