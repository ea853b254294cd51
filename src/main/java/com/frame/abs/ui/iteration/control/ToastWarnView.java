/*
 * Shows a timed warning toast whose text goes into a text control that FactoryUI finds by warnName
 * plus the object key. Each init with a key starts a 500 ms timer whose ticks call closeWindow,
 * and closeWindow refuses to close until closeTime seconds have passed since the timer started.
 * Once that time has passed, removeView and close stop the timer, close the base window, call the
 * optional ToastCallback's onToastHidden and send a ToastWindClose message.
 */
package com.frame.abs.ui.iteration.control;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.util.UITimer;

import org.json.JSONObject;

public class ToastWarnView extends UIPageBaseView
{

    public interface ToastCallback
    {
        void onToastShown();
        void onToastHidden();
    }

    /**
     * Optional; only onToastHidden is called in this class, from close().
     */
    protected ToastCallback m_pToastCallback = null;

    public  ToastWarnView(){
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }

    public void setCallBack(ToastCallback pcallBack)
    {
        m_pToastCallback = pcallBack;
    }


        protected MessageManager m_pMessageManager =null;

        protected  String warnText;
        protected  String warnName;
        protected  int startTime = 0;
        protected  int curTime = 0;
        /**
         * Defaults to 3 seconds and is replaced by the closeTime value from JSON or from a copied
         * view.
         */
        protected int closeTime = 3;
        @Override
        public boolean init(JSONObject pJsonObj)
        {
                super.init(pJsonObj);
                JsonTool pJsonTool = new JsonTool();
                String bTemp;
                 // warnText is read before warnName, so on this call setWarnText still sees the
                 // previous warnName and may only store the text.
                 bTemp = pJsonTool.getString(pJsonObj, "warnText");
                setWarnText(bTemp);

                bTemp = pJsonTool.getString(pJsonObj, "warnName");
                setWarnName(bTemp);

                int iCloseTime = pJsonTool.getInt(pJsonObj,"closeTime");
                setCloseTime(iCloseTime);
                return  true;
        }
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey,boolean isCreateUI)
    {
            setViewModeKey(szKey);
            super.init(pUIBaseView,szKey,isCreateUI);
        // Starting the timer here means every init with a key restarts the countdown.
        downCloseWindow();
        return  true;
    }
        @Override
        public boolean init(UIBaseView pUIBaseView,String szKey)
        {
                setViewModeKey(szKey);
                super.init(pUIBaseView,szKey);
             downCloseWindow();
                return  true;
        }
        @Override
        public boolean initAttr()
        {
            if(m_pView == null)
            {
                return false;
            }

            cloneAttr(this);
            return true;
        }

        @Override
        public boolean init(UIBaseView pUIBaseView)
       {
           // The mode key is taken from the source view's key before the base init runs.
           setModeKey(pUIBaseView.getKey());
           super.init(pUIBaseView);
           return  true;
        }
        @Override
        public boolean updatePageAttr(UIBaseView pBaseConfig)
        {
                super.updatePageAttr(pBaseConfig);
                ToastWarnView pToastWarnView = (ToastWarnView)pBaseConfig;
                // Name before text, so setWarnText can find the control from the new name.
                setWarnName(pToastWarnView.getWarnName());
                setWarnText(pToastWarnView.getWarnText());
                setCloseTime(pToastWarnView.getCloseTime());
                return true;
        }
        @Override
        public boolean cloneAttr(UIBaseView pBaseConfig)
        {
                super.cloneAttr(pBaseConfig);
                ToastWarnView pToastWarnView = (ToastWarnView)pBaseConfig;
                setWarnName(pToastWarnView.getWarnName());
                setWarnText(pToastWarnView.getWarnText());
                setCloseTime(pToastWarnView.getCloseTime());
                return true;
        }

        public  String getWarnText()
        {
            return  warnText;
        }

        public String getWarnName()
        {
                return  warnName;
        }

        public int getCloseTime()
        {
                return closeTime;
        }

        public void setWarnText(String warnText)
        {
                this.warnText = warnText;
            if(warnName == null || warnName.equals(""))
            {
                return;
            }

            String szKey = warnName;
            if(getObjKey() != null)
            {
                szKey = szKey + "_" + getObjKey();
            }
            UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
            // Unlike the popup setters, a null or empty text is passed to the control as well.
            pTextView.setText(warnText);
        }

        public void  setWarnName(String warnName)
        {
                this.warnName = warnName;
        }

        public void setCloseTime(int closeTime)
        {
                this.closeTime = closeTime;
        }

    protected UITimer m_pTimerTool = null;

    protected void downCloseWindow()
    {
        // Stops a previous timer first, so only one timer closes this toast.
        if(m_pTimerTool != null)
        {
            m_pTimerTool.closeTimer();
            m_pTimerTool = null;
        }
        m_pTimerTool = new UITimer();
        m_pTimerTool.setSpaceTime(500);
        // Whole seconds since the epoch; closeWindow measures against this value.
        startTime = (int)(SystemTool.currentTimeMillis()/1000);
        final ToastWarnView view = this;
        m_pTimerTool.setCallBack(new UITimer.Callback() {
            @Override
            public void onTimer(String key, int iCount) {
                view.closeWindow();
            }
        });
        // Every toast's timer uses this same key.
        m_pTimerTool.setKey(FrameKeyDefine.TimerTool + "_" + UIKeyDefine.ToastWarnViewTimerKey);
        m_pTimerTool.openTimer();
    }

        @Override
        public boolean closeWindow()
        {
            curTime = (int)(SystemTool.currentTimeMillis()/1000);
            // Example: with startTime 100 and closeTime 3, a tick at 102 gives 2 and returns
            // false, and a tick at 103 gives 3 and the toast closes.
            long time = curTime - startTime;
            // keep the toast shown for at least closeTime seconds
            if(time<closeTime)
            {
                return false;
            }
            try
            {
                if(m_pTimerTool != null)
                {
                        m_pTimerTool.closeTimer();
                        m_pTimerTool = null;
                }
                // The timer is stopped before removal, so no further tick calls closeWindow.
                removeView();
                return true;
            }
            catch (Exception ex)
            {
                UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance()
                        .getBussiness(UIKeyDefine.UILogManagement);
                logManagement.LogPrintln("ToastWarnView","closeWindow",getKey(),"1",ex.toString());
            }
            return false;
        }

         @Override
        public  boolean removeView()
        {
            super.removeView();
            // close() also stops the timer, so removeView alone shuts the toast down even before
            // closeTime has passed.
            close();
            return true;
        };

        protected void close()
        {
            if(m_pTimerTool != null)
            {
                    m_pTimerTool.closeTimer();
                    m_pTimerTool = null;
            }
            // Calls the base closeWindow directly and skips this class's time check, so removing
            // the view does not depend on elapsed time.
            super.closeWindow();

           if(m_pToastCallback != null)
           {
                   m_pToastCallback.onToastHidden();
           }
           // Sent last, after the callback, and carries the mode key and type.
           m_pMessageManager.sendMessage("ToastWindClose",getModeKey(),getType(),this);
        }
}
