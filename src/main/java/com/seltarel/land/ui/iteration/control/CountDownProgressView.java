/*
 * Drives a countdown display with three visual phases (began, count, end), each with its own
 * background image, background color, text color and line color. Configuration arrives through
 * init(JSONObject), cloneAttr or updatePageAttr, and each style setter both stores its value and,
 * when non-empty, applies it to the view at once. start() records the wall-clock start, opens a
 * repeating UITimer, switches to the count phase and posts "ProgressTimeBegan"; each tick runs
 * timerCall, which redraws text and circular progress once per elapsed whole second and calls
 * close when the remaining time reaches zero. close() shows the end phase, fires the Callback and
 * posts "ProgressTimeEnd" once per start. An optional Window.Callback wrapper watches touches so
 * that text and progress redraws pause while a finger is down.
 */
package com.seltarel.land.ui.iteration.control;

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

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.control.util.ItemData;
import com.seltarel.land.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

/**
 * Text and progress controls are not held directly; each update looks them up through FactoryUI by
 * a configured base name, with a suffix added when a view mode key is set.
 */
public class CountDownProgressView extends UIPageBaseView
{
    //定时器
    protected UITimer m_pTimerTool = null;
    //修改文字时候,改用上
    protected String progressText;
    //回调
    protected Callback m_pCallback = null;
    //时间
    protected int countTime;
    protected String beganText;
    protected String unitText;
    protected String endText;
    /**
     * When false, setWarnText does nothing, so the text stays at beganText for the whole count and
     * changes only at close.
     */
    protected boolean isChangeText;
    /**
     * The activity window's own callback, saved by touchMessage before it installs its wrapper;
     * non-null also tells touchMessage the wrapper is already in place.
     */
    protected Window.Callback m_pTouchCallBack = null;
    //当前时间
    protected long currentTime = 0;
    //开始时间
    protected long beganTime = 0;

    /**
     * Base name of the circular progress control; null or empty turns off setProgress.
     */
    protected String progressViewName;
    /**
     * Base name of the text control; null or empty turns off setProgressText and setProgressColor.
     */
    protected String progressTextName;


    protected MessageManager m_pMessageManager = null;
    protected int lineWidth;
    protected String beganLineColor;
    protected String countLineColor;
    protected String endLineColor;

    protected String beganTextColor;
    protected String countTextColor;
    protected String endTextColor;

    protected String beganBgColor;
    protected String countBgColor;
    protected String endBgColor;

    protected String beganBgImage;
    protected String countBgImage;
    protected String endBgImage;
    /**
     * 1 formats the remaining seconds as a clock via hourTimeToString; any other value shows the
     * plain number followed by unitText.
     */
    protected int textType = 1;

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    /**
     * Cleared on touch down and set on touch up by dispatchMessage; while false, text and progress
     * redraws are skipped whenever mode data is present.
     */
    protected boolean isCanUpdateText = true;

    /**
     * True from start() until close(); close uses it to post the end message only once per run,
     * and updatePageAttr reads it to decide whether to restart.
     */
    protected boolean isStart = false;

    public boolean getStart()
    {
        return isStart;
    }

    public int getLineWidth()
    {
        return lineWidth;
    }

    public String getBeganLineColor()
    {
        return beganLineColor;
    }

    public String getCountLineColor()
    {
        return countLineColor;
    }

    public String getEndLineColor()
    {
        return endLineColor;
    }

    public String getBeganTextColor()
    {
        return beganTextColor;
    }

    public String getCountTextColor()
    {
        return countTextColor;
    }

    public String getEndTextColor()
    {
        return endTextColor;
    }

    public String getBeganBgColor()
    {
        return beganBgColor;
    }

    public String getCountBgColor()
    {
        return countBgColor;
    }

    public String getEndBgColor()
    {
        return endBgColor;
    }

    public String getBeganBgImage()
    {
        return beganBgImage;
    }

    public String getCountBgImage()
    {
        return countBgImage;
    }

    public String getEndBgImage()
    {
        return endBgImage;
    }


    /**
     * A width of zero is stored but not applied, so the width already on screen stays.
     */
    public void setLineWidth(int lineWidth)
    {
        this.lineWidth = lineWidth;
        if (lineWidth != 0)
        {
            setBgColorLineWidth(lineWidth);
        }
    }

    /**
     * Every phase style setter follows this pattern: store the value, then apply it only if it is
     * non-empty, so null or "" keeps whatever is currently drawn.
     */
    public void setBeganLineColor(String beganLineColor)
    {
        this.beganLineColor = beganLineColor;
        if (beganLineColor != null && beganLineColor.length() != 0)
        {
            setBgColorLineColor(beganLineColor);
        }
    }

    public void setCountLineColor(String countLineColor)
    {
        this.countLineColor = countLineColor;
        if (countLineColor != null && countLineColor.length() != 0)
        {
            setBgColorLineColor(countLineColor);
        }
    }

    public void setEndLineColor(String endLineColor)
    {
        this.endLineColor = endLineColor;
        if (endLineColor != null && endLineColor.length() != 0)
        {
            setBgColorLineColor(endLineColor);
        }
    }

    public void setBeganTextColor(String beganTextColor)
    {
        this.beganTextColor = beganTextColor;
        if (beganTextColor != null && beganTextColor.length() != 0)
        {
            setProgressColor(beganTextColor);
        }
    }

    public void setCountTextColor(String countTextColor)
    {
        this.countTextColor = countTextColor;
        if (countTextColor != null && countTextColor.length() != 0)
        {
            setProgressColor(countTextColor);
        }
    }

    public void setEndTextColor(String endTextColor)
    {
        this.endTextColor = endTextColor;
        if (endTextColor != null && endTextColor.length() != 0)
        {
            setProgressColor(endTextColor);
        }
    }

    public void setBeganBgColor(String beganBgColor)
    {
        this.beganBgColor = beganBgColor;
        if (beganBgColor != null && beganBgColor.length() != 0)
        {
            setBgColor(beganBgColor);
        }
    }

    public void setCountBgColor(String countBgColor)
    {
        this.countBgColor = countBgColor;
        if (countBgColor != null && countBgColor.length() != 0)
        {
            setBgColor(countBgColor);
        }
    }

    public void setEndBgColor(String endBgColor)
    {
        this.endBgColor = endBgColor;
        if (endBgColor != null && endBgColor.length() != 0)
        {
            setBgColor(endBgColor);
        }
    }

    public void setBeganBgImage(String beganBgImage)
    {
        this.beganBgImage = beganBgImage;
        if (beganBgImage != null && beganBgImage.length() != 0)
        {
            setBgImage(beganBgImage);
        }
    }

    public void setCountBgImage(String countBgImage)
    {
        this.countBgImage = countBgImage;
        if (countBgImage != null && countBgImage.length() != 0)
        {
            setBgImage(countBgImage);
        }
    }

    public void setEndBgImage(String endBgImage)
    {
        this.endBgImage = endBgImage;
        if (endBgImage != null && endBgImage.length() != 0)
        {
            setBgImage(endBgImage);
        }
    }

    public String getProgressText()
    {
        return progressText;
    }

    public CountDownProgressView()
    {
        // The message manager is taken once here and used by start() and close() for the begin and
        // end messages.
        m_pMessageManager =
                Factoray.getInstance().getMsgObject();
    }


    //设置回调
    public void setCallBack(Callback pCallback)
    {
        m_pCallback = pCallback;
    }


    /******************************************************************
     * 启动定时器
     ******************************************************************/
    public boolean start()
    {
        // start() may be called while already running: the old timer is closed and a fresh one
        // built, so the countdown restarts from the full countTime.
        isStart = true;
        this.beganTime = System.currentTimeMillis();
        // Reset so the first tick at zero elapsed seconds matches and redraws nothing; the initial
        // value is drawn directly by setWarnText(countTime) below instead.
        this.iLastTime = 0;
        if (this.m_pTimerTool != null)
        {
            this.m_pTimerTool.closeTimer();
            this.m_pTimerTool = null;
        }
        this.m_pTimerTool = new UITimer();
        this.m_pTimerTool.setDelyTime(0);
        // Ticks come several times per second, but timerCall only redraws when the elapsed whole
        // second changes, so the display still steps once per second.
        this.m_pTimerTool.setSpaceTime(200);
        final CountDownProgressView that = this;
        this.m_pTimerTool.setCallBack(new UITimer.Callback()
        {
            @Override
            public void onTimer(String androidKey, int iTimerCount)
            {
                that.timerCall();
            }
        });
        this.m_pTimerTool.setRunCount(0);
        this.m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" + UIKeyDefine.CountDownProgressView);
        this.m_pTimerTool.openTimer();
        // The count phase sets no text, because the number written next replaces it; with
        // countTime 90 and textType 1 the text becomes "01:30".
        setCountState();
        this.setWarnText(countTime);
        //倒计时开始消息
        this.m_pMessageManager.sendMessage(
                "ProgressTimeBegan",
                this.getModeKey(),
                this.getType(),
                this);
        return true;
    }

    /******************************************************************
     * 关闭定时器
     ******************************************************************/
    public boolean close()
    {
        // close() runs both on natural expiry (from endTimer) and from closeWindow, and also works
        // when never started: the end style, end text and onClose callback are still applied.
        if (this.m_pTimerTool != null)
        {
            this.m_pTimerTool.closeTimer();
            this.m_pTimerTool = null;
        }

        // With no endText the last counted value stays on screen.
        if (this.endText != null)
        {
            this.setProgressText(this.endText);
        }
        this.setEndState();

        //回调
        if (m_pCallback != null)
        {
            this.m_pCallback.onClose();
        }

        // Guarded so a second close, for example endTimer followed by closeWindow, does not post
        // "ProgressTimeEnd" twice.
        if (isStart == true)
        {
            //倒计时结束消息
            this.m_pMessageManager.sendMessage(
                    "ProgressTimeEnd",
                    this.getModeKey(),
                    this.getType(),
                    this);
            isStart = false;
        }
        this.m_pTimerTool = null;
        return true;
    }


    protected void setBeganState()
    {
        // Re-applies the stored began styles and writes beganText to the control; the init
        // overloads that take a UIBaseView call this after super.init.
        this.setBeganBgImage(beganBgImage);
        this.setBeganBgColor(beganBgColor);
        this.setBeganTextColor(beganTextColor);
        this.setBeganLineColor(beganLineColor);
        this.setBeganText(this.beganText);
    }

    protected void setCountState()
    {
        this.setCountBgImage(countBgImage);
        this.setCountBgColor(countBgColor);
        this.setCountTextColor(countTextColor);
        this.setCountLineColor(countLineColor);
    }

    protected void setEndState()
    {
        this.setEndBgImage(endBgImage);
        this.setEndBgColor(endBgColor);
        this.setEndTextColor(endTextColor);
        this.setEndLineColor(endLineColor);
        this.setEndText(this.endText);
    }

    /**
     * Reads the configuration keys; the style setters also draw each non-empty value immediately.
     */
    public boolean init(JSONObject pJSONData)
    {
        super.init(pJSONData);
        JsonTool pJSONTool = new JsonTool();
        this.setProgressViewName(pJSONTool.getString(pJSONData, "progressViewName"));
        this.setProgressTextName(pJSONTool.getString(pJSONData, "progressTextName"));
        this.setBeganText(pJSONTool.getString(pJSONData, "beganText"));
        this.setEndText(pJSONTool.getString(pJSONData, "endText"));
        String textIsChange = pJSONTool.getString(pJSONData, "isChangeText");
        // Only the strings "true" and "1" turn on changing text; any other value turns it off.
        if (textIsChange.equals("true") || textIsChange.equals("1"))
        {
            this.setIsChangeText(true);
        }
        else
        {
            this.setIsChangeText(false);
        }
        this.setUnitText(pJSONTool.getString(pJSONData, "unitText"));
        this.setCountTime(pJSONTool.getInt(pJSONData, "countTime"));
        this.setLineWidth(pJSONTool.getInt(pJSONData, "lineWidth"));
        // Each attribute is set in count, end, began order, so the began value is the one left
        // drawn, which matches the phase the view shows before start().
        this.setCountLineColor(pJSONTool.getString(pJSONData, "countLineColor"));
        this.setEndLineColor(pJSONTool.getString(pJSONData, "endLineColor"));
        this.setBeganLineColor(pJSONTool.getString(pJSONData, "beganLineColor"));
        this.setCountTextColor(pJSONTool.getString(pJSONData, "countTextColor"));
        this.setEndTextColor(pJSONTool.getString(pJSONData, "endTextColor"));
        this.setBeganTextColor(pJSONTool.getString(pJSONData, "beganTextColor"));
        this.setCountBgColor(pJSONTool.getString(pJSONData, "countBgColor"));
        this.setEndBgColor(pJSONTool.getString(pJSONData, "endBgColor"));
        this.setBeganBgColor(pJSONTool.getString(pJSONData, "beganBgColor"));
        this.setCountBgImage(pJSONTool.getString(pJSONData, "countBgImage"));
        this.setEndBgImage(pJSONTool.getString(pJSONData, "endBgImage"));
        this.setBeganBgImage(pJSONTool.getString(pJSONData, "beganBgImage"));
        return true;
    }

    public boolean init(UIBaseView pModelObject,String sKey)
    {
        // The view mode key becomes the suffix appended to control names in setProgressText,
        // setProgressColor and setProgress.
        this.setViewModeKey(sKey);
        this.setModeKey(pModelObject.getKey());
        super.init(pModelObject,sKey);
        this.setBeganState();
        return true;
    }

    public boolean init(UIBaseView pModelObject, String sKey, boolean bNoLine)
    {
        this.setViewModeKey(sKey);
        this.setModeKey(pModelObject.getKey());
        super.init(pModelObject,sKey,bNoLine);
        this.setBeganState();
        return true;
    }

    public boolean init(UIBaseView pModelObject)
    {
        // This overload sets no view mode key, so control names are used without a suffix unless
        // one was set earlier.
        this.setModeKey(pModelObject.getKey());
        super.init(pModelObject);
        this.setBeganState();
        return true;
    }

    public boolean initAttr()
    {
        // Without a view there is nothing to style, so the method reports false and changes
        // nothing.
        if (m_pView == null)
        {
            return false;
        }
        // Cloning from itself re-runs every setter with the current values, which redraws all
        // stored styles and texts on the view.
        this.cloneAttr(this);
        return true;
    }

    /**
     * pTarget must be a CountDownProgressView, since every field is read through a cast; any other
     * view type throws ClassCastException.
     */
    public boolean cloneAttr(UIBaseView pTarget)
    {
        super.cloneAttr(pTarget);
        this.setProgressViewName(((CountDownProgressView) pTarget).getProgressViewName());
        this.setProgressTextName(((CountDownProgressView) pTarget).getProgressTextName());
        this.setBeganText(((CountDownProgressView) pTarget).getBeganText());
        this.setEndText(((CountDownProgressView) pTarget).getEndText());
        this.setUnitText(((CountDownProgressView) pTarget).getUnitText());
        this.setIsChangeText(((CountDownProgressView) pTarget).getIsChangeText());
        this.setCountTime(((CountDownProgressView) pTarget).getCountTime());
        this.setLineWidth(((CountDownProgressView) pTarget).getLineWidth());
        this.setCountLineColor(((CountDownProgressView) pTarget).getCountLineColor());
        this.setEndLineColor(((CountDownProgressView) pTarget).getEndLineColor());
        this.setBeganLineColor(((CountDownProgressView) pTarget).getBeganLineColor());
        this.setCountTextColor(((CountDownProgressView) pTarget).getCountTextColor());
        this.setEndTextColor(((CountDownProgressView) pTarget).getEndTextColor());
        this.setBeganTextColor(((CountDownProgressView) pTarget).getBeganTextColor());
        this.setCountBgColor(((CountDownProgressView) pTarget).getCountBgColor());
        this.setEndBgColor(((CountDownProgressView) pTarget).getEndBgColor());
        this.setBeganBgColor(((CountDownProgressView) pTarget).getBeganBgColor());
        this.setCountBgImage(((CountDownProgressView) pTarget).getCountBgImage());
        this.setEndBgImage(((CountDownProgressView) pTarget).getEndBgImage());
        this.setBeganBgImage(((CountDownProgressView) pTarget).getBeganBgImage());
        return true;
    }


    public void setCountTime(int countTime)
    {
        this.countTime = countTime;
    }

    public void setProgressViewName(String progressViewName)
    {
        this.progressViewName = progressViewName;
    }

    public void setProgressTextName(String progressTextName)
    {
        this.progressTextName = progressTextName;
    }

    public void setBeganText(String beganText)
    {
        this.beganText = beganText;
        // Setting the began text also writes it to the control, so a view configured by init shows
        // beganText before start().
        this.setProgressText(beganText);
    }

    public void setEndText(String endText)
    {
        // Only stored; close() is what writes it to the control.
        this.endText = endText;
    }

    public void setUnitText(String unitText)
    {
        this.unitText = unitText;
    }

    public void setIsChangeText(boolean isChangeText)
    {
        this.isChangeText = isChangeText;
    }

    public int getCountTime()
    {
        return countTime;
    }

    public String getProgressViewName()
    {
        return progressViewName;
    }

    public String getProgressTextName()
    {
        return progressTextName;
    }

    public String getBeganText()
    {
        return beganText;
    }

    public String getEndText()
    {
        return endText;
    }

    public String getUnitText()
    {
        return unitText;
    }

    public boolean getIsChangeText()
    {
        return isChangeText;
    }

    public boolean updatePageAttr(UIBaseView pUIBaseView)
    {
        super.updatePageAttr(pUIBaseView);
        this.setProgressViewName(((CountDownProgressView) pUIBaseView).getProgressViewName());
        this.setProgressTextName(((CountDownProgressView) pUIBaseView).getProgressTextName());
        this.setBeganText(((CountDownProgressView) pUIBaseView).getBeganText());
        this.setEndText(((CountDownProgressView) pUIBaseView).getEndText());
        this.setUnitText(((CountDownProgressView) pUIBaseView).getUnitText());
        this.setIsChangeText(((CountDownProgressView) pUIBaseView).getIsChangeText());
        this.setCountTime(((CountDownProgressView) pUIBaseView).getCountTime());
        this.setLineWidth(((CountDownProgressView) pUIBaseView).getLineWidth());
        this.setCountLineColor(((CountDownProgressView) pUIBaseView).getCountLineColor());
        this.setEndLineColor(((CountDownProgressView) pUIBaseView).getEndLineColor());
        this.setBeganLineColor(((CountDownProgressView) pUIBaseView).getBeganLineColor());
        this.setCountTextColor(((CountDownProgressView) pUIBaseView).getCountTextColor());
        this.setEndTextColor(((CountDownProgressView) pUIBaseView).getEndTextColor());
        this.setBeganTextColor(((CountDownProgressView) pUIBaseView).getBeganTextColor());
        this.setCountBgColor(((CountDownProgressView) pUIBaseView).getCountBgColor());
        this.setEndBgColor(((CountDownProgressView) pUIBaseView).getEndBgColor());
        this.setBeganBgColor(((CountDownProgressView) pUIBaseView).getBeganBgColor());
        this.setCountBgImage(((CountDownProgressView) pUIBaseView).getCountBgImage());
        this.setEndBgImage(((CountDownProgressView) pUIBaseView).getEndBgImage());
        this.setBeganBgImage(((CountDownProgressView) pUIBaseView).getBeganBgImage());
        // When the source view was running, this view starts its own full countdown from now; the
        // source's beganTime is not copied, so elapsed time is not carried over.
        if (((CountDownProgressView) pUIBaseView).getStart() == true)
        {
            this.start();
        }
        return true;
    }

    protected void setProgressColor(String sColor)
    {
        // Colors are written to the text control whatever isCanUpdateText or the item's scrolling
        // state is.
        if (this.progressTextName == null || this.progressTextName.equals(""))
        {
            return;
        }
        Object pObject = this.getModeData();
        String sName = this.progressTextName;
        if (this.getViewModeKey() != null && !this.getViewModeKey().equals(""))
        {
            // The suffix here is the ItemData mode object key, unlike setProgressText, which
            // appends the view mode key itself; with a view mode key set, the mode data must be an
            // ItemData.
            sName += "_" + ((ItemData) pObject).getModeObjKey();
        }
        if (m_pView != null)
        {
            UITextView pTextView = ((UITextView) FactoryUI.getInstance().getControl(
                    sName,
                    UIKeyDefine.TextView));
            pTextView.setFontColor(sColor);
        }
    }

    public void setProgressText(String sText)
    {
        // Stored before any early return so getProgressText reports the requested text even when
        // nothing is drawn.
        this.progressText = sText;
        if (this.progressTextName == null || this.progressTextName.equals(""))
        {
            return;
        }
        Object pObject = this.getModeData();
        String sName = this.progressTextName;
        if (this.getViewModeKey() != null && !this.getViewModeKey().equals(""))
        {
            sName += "_" + this.getViewModeKey();
        }
        if (m_pView != null)
        {
            UITextView pTextView = ((UITextView) FactoryUI.getInstance().getControl(sName, UIKeyDefine.TextView));
            if (pObject != null)
            {
                // The touch pause and scrolling checks apply only when mode data exists; without
                // it the text is always written.
                if (!isCanUpdateText)
                {
                    return;
                }
                if (((ItemData) pObject).isScrolling())
                {
                    //正在跟随是不修改数值
                }
                else
                {
                    pTextView.setText(sText);
                }
            }
            else
            {
                pTextView.setText(sText);
            }
        }
    }

    protected void setProgress(int progress)
    {
        // progress is a percentage of elapsed time, 0 at start and 100 at expiry, set by
        // setWarnProgress.
        if (this.progressViewName == null || this.progressViewName.equals(""))
        {
            return;
        }
        Object pObject = this.getModeData();
        String sName = this.progressViewName;
        if (this.getViewModeKey() != null && !this.getViewModeKey().equals(""))
        {
            // Same suffix rule as setProgressColor: the ItemData mode object key, not the view
            // mode key.
            sName += "_" + ((ItemData) pObject).getModeObjKey();
        }
        if (m_pView != null)
        {
            UICircleProgressView pTextView =
                    ((UICircleProgressView) FactoryUI.getInstance().getControl(
                            sName,
                            UIKeyDefine.CircleProgressView));
            if (pObject != null)
            {
                if (!isCanUpdateText)
                {
                    return;
                }
                if (((ItemData) pObject).isScrolling())
                {
                    //正在跟随是不修改数值
                }
                else
                {
                    pTextView.setProgess(progress);
                }
            }
            else
            {
                pTextView.setProgess(progress);
            }
        }
    }

    public void setWarnText(int currentTime)
    {
        // The parameter is the remaining seconds and shadows the currentTime field.
        if (isChangeText)
        {
            // Plain form, used when textType is not 1: with currentTime 5 and unitText "s" this
            // yields "5s"; a null unitText leaves just "5".
            String sText = currentTime + "";
            if (this.unitText != null)
            {
                sText += this.unitText;
            }
            if (getTextType() == 1) {
                setProgressText(hourTimeToString(currentTime));
            } else {
                setProgressText(sText);
            }
        }
    }

    /**
     * Formats seconds as [d:][HH:]MM:SS: 90 gives "01:30", 3725 gives "01:02:05", 90061 gives 1
     * day plus 3661 seconds, so "1:01:01:01".
     */
    protected static String hourTimeToString(long time) {
        String day = "";
        String second = "";
        String minute = "";
        String hour = "";
        long secondsPerDay = 86400;
        long dd = time / secondsPerDay;
        if (dd > 0) {
            day = dd + ":";  //天
            time = time % secondsPerDay;
        }

        long lSecond = time % 60;
        long lMinute = time / 60 % 60;
        // time now holds whole hours after days were removed; minutes and seconds were taken from
        // it beforehand.
        time = time / 3600;
        if (time < 10) {
            hour = day + "0" + time + ":";
        } else {
            hour = day + time + ":";
        }
        // With zero hours the hour part is dropped entirely, and the day prefix with it, since day
        // was only stored inside hour; 86430 gives "00:30".
        if (time == 0) {
            hour = "";
        }
        //分
        if (lMinute < 10) {
            minute = "0" + lMinute + ":";
        } else {
            minute = lMinute + ":";
        }
        //秒
        if (lSecond < 10) {
            second = "0" + lSecond;
        } else {
            second = lSecond + "";
        }
        return hour + minute + second;
    }

    /******************************************************************
     * 定时器返回
     ******************************************************************/
    protected void timerCall()
    {
        // Elapsed time comes from the wall clock, not from tick counts, so late or skipped ticks
        // do not make the display drift.
        this.currentTime = System.currentTimeMillis();
        // Whole seconds, truncated: 2999 ms since start counts as 2.
        long time = (currentTime - beganTime) / 1000;

        // Once nothing remains the timer is stopped right away so no more ticks arrive; this tick
        // still runs the redraw and endTimer below when its second is new.
        if (this.countTime - (int) time <= 0)
        {
            if (this.m_pTimerTool != null)
            {
                this.m_pTimerTool.closeTimer();
                this.m_pTimerTool = null;
            }
        }
        //一秒种进一次
        if (time != iLastTime) {
            //刷新时间
            this.setWarnText(this.countTime - (int) time);
            // Progress tracks elapsed seconds and rises toward 100, while the text shows the
            // seconds remaining.
            setWarnProgress((int) time);
            //关闭计时器
            this.endTimer(this.countTime - (int) time);
            iLastTime = (int) time;
        }
    }
    /**
     * Last elapsed second that was drawn; start() resets it to 0.
     */
    protected int iLastTime = 0;
    //计算进度
    protected void setWarnProgress(int warnTime) {
        // Integer division truncates: 7 s into a 30 s countdown gives 700 / 30 = 23.
        setProgress(warnTime * 100 / countTime);
    }

    /******************************************************************
     * 倒计时结束时关闭
     ******************************************************************/
    protected void endTimer(int time)
    {
        // time is the remaining seconds; at zero or below the start time is cleared and the end
        // phase shown through close().
        if (time <= 0 == true)
        {
            this.beganTime = 0;
            this.close();
        }
    }

    public boolean closeWindow()
    {
        // Stops any countdown, which fires the end message and callback if running, then puts back
        // the window's own callback before the base class closes the window.
        this.close();
        this.closeTouchMsg();
        return super.closeWindow();
    }

    /******************************************************************
     * 关闭绑定
     ******************************************************************/
    protected void closeTouchMsg()
    {
        // Restores the callback saved by touchMessage, so the activity's window gets its events
        // directly again.
        Activity pActivity = EnvironmentTool.getInstance().getActivity();
        if (m_pTouchCallBack != null)
        {
            pActivity.getWindow().setCallback(m_pTouchCallBack);
        }
    }

    protected void touchMessage()
    {
        // Already wrapped; wrapping again would save the wrapper itself as the callback to forward
        // to.
        if (m_pTouchCallBack != null)
        {
            return;
        }
        Activity pActivity = EnvironmentTool.getInstance().getActivity();
        if (pActivity == null)
        {
            return;
        }
        ViewGroup mContentView = (ViewGroup) pActivity.getWindow().getDecorView();
        // Saved before replacement so every event can still reach the activity's own handling
        // through the wrapper.
        m_pTouchCallBack = pActivity.getWindow().getCallback();
        final CountDownProgressView that = this;
        // Forwards every Window.Callback method to the saved callback; with none saved, dispatch
        // methods report the event as handled, and the others return null or false.
        Window.Callback pCallback = new Window.Callback()
        {
            public boolean dispatchKeyEvent(KeyEvent event)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchKeyEvent(event);
                }
                return true;
            }

            public boolean dispatchKeyShortcutEvent(KeyEvent event)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchKeyShortcutEvent(event);
                }
                return true;
            }

            public boolean dispatchTouchEvent(MotionEvent event)
            {
                // Called before forwarding, so the redraw pause flag changes even when the
                // original callback consumes the event.
                that.dispatchMessage(event);
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchTouchEvent(event);
                }
                return true;
            }

            public boolean dispatchTrackballEvent(MotionEvent event)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchTrackballEvent(event);
                }
                return true;
            }

            public boolean dispatchGenericMotionEvent(MotionEvent event)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchGenericMotionEvent(event);
                }
                return true;
            }

            public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.dispatchPopulateAccessibilityEvent(event);
                }
                return true;
            }

            public View onCreatePanelView(int featureId)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onCreatePanelView(featureId);
                }
                return null;
            }

            public boolean onCreatePanelMenu(int featureId, Menu menu)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onCreatePanelMenu(featureId, menu);
                }
                return false;
            }

            public boolean onPreparePanel(int featureId, View v, Menu menu)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onPreparePanel(featureId, v, menu);
                }
                return false;
            }

            public boolean onMenuOpened(int featureId, Menu menu)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onMenuOpened(featureId, menu);
                }
                return false;

            }

            public boolean onMenuItemSelected(int featureId, MenuItem item)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onMenuItemSelected(featureId, item);
                }
                return false;

            }

            public void onWindowAttributesChanged(WindowManager.LayoutParams attrs)
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onWindowAttributesChanged(attrs);
                }
            }

            public void onContentChanged()
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onContentChanged();
                }
            }

            public void onWindowFocusChanged(boolean hasFocus)
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onWindowFocusChanged(hasFocus);
                }
            }

            public void onAttachedToWindow()
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onAttachedToWindow();
                }
            }

            public void onDetachedFromWindow()
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onDetachedFromWindow();
                }
            }

            public void onPanelClosed(int featureId, Menu menu)
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onPanelClosed(featureId, menu);
                }
            }

            public boolean onSearchRequested()
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onSearchRequested();
                }
                return false;
            }

            public boolean onSearchRequested(SearchEvent searchEvent)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onSearchRequested(searchEvent);
                }
                return false;
            }

            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onWindowStartingActionMode(callback);
                }
                return null;
            }

            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type)
            {
                if (m_pTouchCallBack != null)
                {
                    return m_pTouchCallBack.onWindowStartingActionMode(callback, type);
                }
                return null;

            }

            public void onActionModeStarted(ActionMode mode)
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onActionModeStarted(mode);
                }
            }

            public void onActionModeFinished(ActionMode mode)
            {
                if (m_pTouchCallBack != null)
                {
                    m_pTouchCallBack.onActionModeFinished(mode);
                }
            }
        };
        // From here on every event for the activity's window passes through this wrapper until
        // closeTouchMsg restores the saved callback.
        pActivity.getWindow().setCallback(pCallback);
    }

    protected boolean dispatchMessage(MotionEvent ev)
    {
        // Only ACTION_DOWN and ACTION_UP change the flag; every other action, ACTION_CANCEL
        // included, leaves it as it is. The return value is not used by the wrapper.
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            {
                isCanUpdateText = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                isCanUpdateText = true;
                break;
            }
            default:
                break;
        }
        return false;
    }

    /******************************************************************
     * 回调接口
     ******************************************************************/
    public interface Callback
    {
        /**
         * Called from close() on every close, whether or not the countdown was running.
         */
        public void onClose();
    }
}
