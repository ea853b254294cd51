/*
 * Shows a toast page whose warnText goes into a text view keyed by warnName, plus "_" and objKey
 * when set. The two- and three-argument page inits start a UITimer with interval 500, and each
 * tick calls closeWindow. closeWindow does nothing until closeTime whole seconds have passed since
 * startTime, then stops the timer and removes the view. Removing the view closes the base window,
 * calls onToastHidden and sends ToastWindClose.
 */
package com.frame.appTest.ui.iteration.control;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

public class ToastWarnView extends UIPageBaseView {

    //*************************内部接口 begin*************************/
    public interface ToastCallback {
        void onToastShown();
        /**
         * Called from close after the timer is released and the base window is closed, before
         * ToastWindClose is sent.
         */
        void onToastHidden();
    }
    //*************************内部接口 end*************************/

    //*************************成员变量 begin*************************/
    protected int startTime = 0;
    protected int curTime = 0;
    protected ToastCallback m_pToastCallback = null;
    protected MessageManager m_pMessageManager = null;
    protected UITimer m_pTimerTool = null;
    protected String warnText;
    protected String warnName;
    /**
     * Seconds the toast stays before a tick may close it; defaults to 3 and init(JSON) replaces it
     * with the closeTime value.
     */
    protected int closeTime = 3;
    //*************************成员变量 end*************************/

    //*************************外部接口 begin*************************/
    public ToastWarnView(){
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }
    public void setCallBack(ToastCallback cb){
        m_pToastCallback = cb;
    }
    /**
     * warnText is set before warnName here, so setWarnText only updates a view if a warnName was
     * set earlier; the text itself is always stored.
     */
    public boolean init(JSONObject json){
        super.init(json);
        JsonTool jt = new JsonTool();
        setWarnText(jt.getString(json, "warnText"));
        setWarnName(jt.getString(json, "warnName"));
        setCloseTime(jt.getInt(json, "closeTime"));
        return true;
    }
    /**
     * The auto-close timer is started only after the base init has run.
     */
    public boolean init(UIBaseView page, String viewKey, boolean isScript){
        setViewModeKey(viewKey);
        super.init(page, viewKey, isScript);
        downCloseWindow();
        return true;
    }
    public boolean init(UIBaseView page, String viewKey){
        setViewModeKey(viewKey);
        super.init(page, viewKey);
        downCloseWindow();
        return true;
    }
    /**
     * Sets the mode key but starts no timer, so this overload alone gives no auto close.
     */
    public boolean init(UIBaseView page){
        setModeKey(page.getKey());
        super.init(page);
        return true;
    }

    @Override
    public boolean updatePageAttr(UIBaseView clone){
        // The clone must be a ToastWarnView; unlike PopWarnView, the name is copied before the
        // text here.
        super.updatePageAttr(clone);
        ToastWarnView temp = (ToastWarnView)clone;
        setWarnName(temp.getWarnName());
        setWarnText(temp.getWarnText());
        setCloseTime(temp.getCloseTime());
        return true;
    }
    public boolean cloneAttr(UIBaseView clone){
        super.cloneAttr(clone);
        ToastWarnView temp = (ToastWarnView)clone;
        setWarnName(temp.getWarnName());
        setWarnText(temp.getWarnText());
        setCloseTime(temp.getCloseTime());
        return true;
    }
    public String getWarnText(){
        return warnText;
    }
    public String getWarnName(){
        return warnName;
    }
    public int getCloseTime(){
        return closeTime;
    }
    /**
     * Passes the text to the view as given, including null or empty, unlike the PopWarnView
     * setters.
     */
    public void setWarnText(String text){
        warnText = text;
        if(null != warnName && !warnName.equals("")){
            String tempWarnName = warnName;
            if(null != getObjKey()){
                tempWarnName = tempWarnName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempWarnName, UIKeyDefine.TextView);
            tv.setText(text);
        }
    }
    public void setWarnName(String name){
        warnName = name;
    }
    public void setCloseTime(int time){
        closeTime = time;
    }
    //*************************外部接口 end*************************/

    //*************************内部接口 begin*************************/
    protected void downCloseWindow(){
        //释放原来的timer
        if(null != m_pTimerTool){
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }//if

        //申请新的timer
        m_pTimerTool = new UITimer();
        // Each tick tries to close, so the toast disappears on the first tick at which the elapsed
        // whole seconds reach closeTime.
        m_pTimerTool.setSpaceTime(500);
        startTime = (int)(SystemTool.currentTimeMillis() / 1000L);

        final ToastWarnView that = this;
        m_pTimerTool.setCallBack(new UITimer.Callback() {
            @Override
            public void onTimer(String tag, int count) {
                that.closeWindow();
            }
        });
        // The same key is used by every ToastWarnView instance.
        m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" + UIKeyDefine.ToastWarnViewTimerKey);
        m_pTimerTool.openTimer();
    }
    //*************************内部接口 end*************************/

    //*************************重载接口 begin*************************/
    @Override
    public boolean closeWindow(){
        // With startTime 100 and closeTime 3, curTime 102 gives 2 < 3 and returns false; curTime
        // 103 goes on to close.
        curTime = (int)(SystemTool.currentTimeMillis() / 1000L);
        if((curTime - startTime) < closeTime){
            return false;
        }
        try {
            // The timer is released before removeView; close checks for null again, so it is not
            // closed twice.
            if(null != m_pTimerTool){
                m_pTimerTool.closeTimer();
                m_pTimerTool = null;
            }
            removeView();
            return true;
        }catch(Exception e){
            SystemTool.LogException(e);
            return false;
        }
    }//closeWindow
    @Override
    public boolean removeView(){
        // Skips the elapsed-time check, so calling removeView directly closes the toast at once.
        super.removeView();
        close();
        return true;
    }//removeView
    protected void close(){
        if(null != m_pTimerTool){
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }//if
        super.closeWindow();
        if(null != m_pToastCallback){
            m_pToastCallback.onToastHidden();
        }//if
        // Sent last, after the callback has run.
        m_pMessageManager.sendMessage("ToastWindClose", getModeKey(), getType(), this);

    }//of close
    //*************************重载接口 end*************************/
}//ToastWarnView类
