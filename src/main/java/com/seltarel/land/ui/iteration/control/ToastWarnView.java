/*
 * Shows a timed message page that closes itself. After init a UITimer ticks and calls closeWindow,
 * which refuses to close until closeTime seconds have passed since the timer started. Once the
 * time is due, the timer is stopped and removeView runs, which calls the base close directly,
 * fires ToastCallback.onToastHidden and broadcasts ToastWindClose through the MessageManager. The
 * warning text reaches its control through a name plus object-key lookup in FactoryUI.
 */
package com.seltarel.land.ui.iteration.control;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

public class ToastWarnView extends UIPageBaseView {

    public interface ToastCallback {

        void onToastShown();

        void onToastHidden();
    }

    /**
     * warnName is the control-name prefix; warnText is kept even when no control can be found.
     */
    protected String warnName = null;
    protected String warnText = null;

    /**
     * Whole seconds truncated from SystemTool.currentTimeMillis() / 1000; startTime is taken when
     * the timer opens, and curTime on each close attempt.
     */
    protected int startTime = 0;
    protected int curTime = 0;

    protected ToastCallback m_pToastCallback = null;
    protected MessageManager m_pMessageManager = null;
    public ToastWarnView() {
        super();
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }

    protected UITimer m_pTimerTool = null;

    //关闭时间
    protected int closeTime = 3;

    public void setCallBack(ToastCallback pToastCallback) {
        m_pToastCallback = pToastCallback;
    }

    @Override
    public boolean init(JSONObject setJson) {
        super.init(setJson);
        JsonTool jsonTool = new JsonTool();
        // warnText is set before warnName here, so on a fresh view the text is only stored; it
        // reaches the control when cloneAttr or updatePageAttr set the name first.
        setWarnText(jsonTool.getString(setJson, "warnText"));
        setWarnName(jsonTool.getString(setJson, "warnName"));

        setCloseTime(jsonTool.getInt(setJson, "closeTime"));
        return true;
    }

    public boolean init(UIBaseView pView,String viewModeKey,boolean bCreateWindow) {
        setViewModeKey(viewModeKey);
        // The countdown starts after the base init, so every init with a mode key restarts it;
        // this overload does not set the mode key.
        super.init(pView,viewModeKey,bCreateWindow);
        downCloseWindow();
        return true;
    }

    public boolean init(UIBaseView pView,String viewModeKey) {
        setViewModeKey(viewModeKey);
        super.init(pView,viewModeKey);
        downCloseWindow();
        return true;
    }

    @Override
    public boolean initAttr() {

        if(m_pView  == null)
            return false;

        this.cloneAttr(this);
        return true;
    }

    public boolean init(UIBaseView pView) {
        // Only this overload copies the parent key into the mode key, which the close message
        // carries.
        setModeKey(pView.getKey());
        super.init(pView);
        return true;
    }

    public boolean updatePageAttr(UIBaseView pView) {
        super.updatePageAttr(pView);

        ToastWarnView pWarnView = (ToastWarnView)pView;
        setWarnName(pWarnView.getWarnName());
        setWarnText(pWarnView.getWarnText());
        setCloseTime(pWarnView.getCloseTime());
        return true;
    }

    public boolean cloneAttr(UIBaseView  pView) {
        super.cloneAttr(pView);

        ToastWarnView pWarnView = (ToastWarnView)pView;
        setWarnName(pWarnView.getWarnName());
        setWarnText(pWarnView.getWarnText());
        setCloseTime(pWarnView.getCloseTime());
        return true;
    }

    public String getWarnText() {return warnText;}
    public String getWarnName() {return warnName;}
    public int getCloseTime() {return closeTime;}

    public void setWarnText(String setValue) {
        warnText = setValue;
        if(warnName == null || warnName.equals(""))
            return;

        String warnKey = warnName;
        if(getObjKey() != null)
            warnKey += "_" + getObjKey();

        UITextView pWarn = (UITextView)FactoryUI.getInstance().getControl(warnKey, UIKeyDefine.TextView);
        // Unlike the confirm popup's setters, null or empty text is written to the control too.
        pWarn.setText(setValue);
    }
    public void setWarnName(String setValue) {warnName = setValue;}
    public void setCloseTime(int setValue) {closeTime = setValue;}

    //定时关闭窗体
    protected void downCloseWindow(){
        // Stops any running timer first, so a repeated init never leaves two timers calling
        // closeWindow.
        if(m_pTimerTool != null) {

            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }

        m_pTimerTool = new UITimer();
        m_pTimerTool.setSpaceTime(500);

        // The countdown is measured from here, not from the first tick.
        startTime = (int)(SystemTool.currentTimeMillis() / 1000);
        final ToastWarnView that = this;
        m_pTimerTool.setCallBack(new UITimer.Callback() {
            @Override
            public void onTimer(String key, int time) {
                // Each tick tries to close; early ticks return false and the timer keeps running.
                that.closeWindow();
            }
        });

        m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" + UIKeyDefine.ToastWarnViewTimerKey);
        m_pTimerTool.openTimer();
    }

    @Override
    public boolean closeWindow() {

        curTime = (int)(SystemTool.currentTimeMillis() / 1000);

        // Example: opening at 100.9 s gives startTime 100. With closeTime 3, a tick at 102.5 s
        // gives 2 and stays open, while one at 103.0 s gives 3 and closes after about 2.1 s, so
        // truncation can shorten the wait by up to a second.
        if((curTime - startTime) < closeTime)
            return false;

        try {

            // The timer is stopped before removal so that no further tick re-enters closeWindow.
            if(m_pTimerTool != null)
            {
                m_pTimerTool.closeTimer();
                m_pTimerTool = null;
            }
            removeView();
            return true;
        } catch (Exception pEx) {

            // Failures are logged under this view's key and reported as false.
            UILogManagement uiLog = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            uiLog.LogPrintln("ToastWarnView", "closeWindow", getKey(), "1", pEx.toString());
        }
        return false;
    }

    @Override
    public boolean removeView() {
        super.removeView();
        close();
        return true;
    }

    protected void close() {

        // Stops the timer again behind the null check, since removeView is public and can be
        // reached without going through closeWindow.
        if(m_pTimerTool != null)
        {
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }

        super.closeWindow();//避免递归

        // The hidden callback runs before the ToastWindClose broadcast.
        if(m_pToastCallback != null) {
            m_pToastCallback.onToastHidden();
        }
        m_pMessageManager.sendMessage("ToastWindClose", getModeKey(), getType(), this);
    }
}
