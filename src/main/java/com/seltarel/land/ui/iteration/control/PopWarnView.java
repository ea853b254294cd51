/*
 * Builds a confirm/cancel popup on top of a page view. Four control-name prefixes locate the
 * title, description, sure and cancel text controls through FactoryUI, and the matching text
 * fields are pushed into those controls. Configuration comes from JSON, from another PopWarnView,
 * or from the view itself, and each of these paths sets names before texts because a text setter
 * needs its name to find its control. After the base init, the two buttons are wired so that a
 * click closes the window, broadcasts POPWIND_SURE or POPWIND_CANCEL through the MessageManager,
 * and then notifies the optional WarnCallback.
 */
package com.seltarel.land.ui.iteration.control;

import android.view.View;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;

import org.json.JSONObject;

/**
 * 弹出提示框控件
 */
public class PopWarnView extends UIPageBaseView {

    /**
     * Notified after the close attempt and the broadcast; the listener reads the callback field at
     * click time, so a callback set after wiring still receives clicks.
     */
    public interface WarnCallback {
        void onSureClick();
        void onCancelClick();
    }

    /**
     * Name prefixes of the four text controls; the lookup key is the prefix alone or prefix + "_"
     * + object key, e.g. "btnSure" with object key "3" becomes "btnSure_3". A null or empty name
     * disables that control's text update and click wiring.
     */
    protected String sureName = null;
    protected String cancelName = null;
    protected String titleName = null;
    protected String descriptionName = null;

    protected String title = null;
    protected String description = null;

    /**
     * Stored even when no control name is set, so a later cloneAttr or updatePageAttr can still
     * copy them.
     */
    protected String sureText = null;
    protected String cancelText = null;

    protected WarnCallback m_pWarnCallback = null;
    /**
     * Fetched once from the frame factory and used to broadcast the button messages.
     */
    protected MessageManager m_pMessageManager = null;
    public PopWarnView() {
        super();
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }

    public void setCallBack(WarnCallback pWarnCallback) {
        m_pWarnCallback = pWarnCallback;
    }

    @Override
    public boolean init(JSONObject setJson) {
        super.init(setJson);
        JsonTool jsonTool = new JsonTool();
        // Names are read before texts because each text setter only writes to a control when its
        // name is already known.
        setSureName(jsonTool.getString(setJson, "sureName"));
        setCancelName(jsonTool.getString(setJson, "cancelName"));
        setTitleName(jsonTool.getString(setJson, "titleName"));
        setDescriptionName(jsonTool.getString(setJson, "descriptionName"));
        setTitle(jsonTool.getString(setJson, "title"));
        setDescription(jsonTool.getString(setJson, "description"));
        setSureText(jsonTool.getString(setJson, "sureText"));
        setCancelText(jsonTool.getString(setJson, "cancelText"));

        return true;
    }

    public boolean init(UIBaseView pView) {
        super.init(pView);
        return true;
    }

    public boolean init(UIBaseView pView,String viewModeKey,boolean bCreateWindow) {
        // The mode key comes from the parent view's key and is set before the base init; every
        // POPWIND_ message later carries it.
        setViewModeKey(viewModeKey);
        setModeKey(pView.getKey());
        super.init(pView,viewModeKey,bCreateWindow);
        // Wiring runs after the base init; a button whose control has no view yet is skipped, so a
        // later init or clone wires it again.
        dealCancelClick();
        dealSureClick();
        return true;
    }

    public boolean init(UIBaseView pView,String viewModeKey) {
        setViewModeKey(viewModeKey);
        setModeKey(pView.getKey());
        super.init(pView,viewModeKey);
        dealCancelClick();
        dealSureClick();
        return true;
    }

    public boolean updatePageAttr(UIBaseView pView) {
        super.updatePageAttr(pView);

        // The cast requires pView to be a PopWarnView. Names are copied first so the text setters
        // can reach their controls, and then the buttons are rewired under the new names.
        PopWarnView pPopView = (PopWarnView)pView;
        setSureName(pPopView.getSureName());
        setCancelName(pPopView.getCancelName());
        setTitleName(pPopView.getTitleName());
        setDescriptionName(pPopView.getDescriptionName());
        setTitle(pPopView.getTitle());
        setDescription(pPopView.getDescription());

        setSureText(pPopView.getSureText());
        setCancelText(pPopView.getCancelText());

        dealCancelClick();
        dealSureClick();
        return true;
    }

    @Override
    public boolean initAttr() {

        // Returns false without touching any control when the page has no view.
        if(m_pView  == null)
            return false;

        // Cloning from itself pushes the stored texts back into the controls and rewires both
        // buttons.
        this.cloneAttr(this);
        return true;
    }

    public boolean cloneAttr(UIBaseView  pView) {
        super.cloneAttr(pView);

        PopWarnView pPopView = (PopWarnView)pView;
        setSureName(pPopView.getSureName());
        setCancelName(pPopView.getCancelName());
        setTitleName(pPopView.getTitleName());
        setDescriptionName(pPopView.getDescriptionName());
        setTitle(pPopView.getTitle());
        setDescription(pPopView.getDescription());

        setSureText(pPopView.getSureText());
        setCancelText(pPopView.getCancelText());

        dealCancelClick();
        dealSureClick();
        return true;
    }

    public String getSureName() {return sureName;}
    public String getCancelName() {return cancelName;}
    public String getTitleName() {return titleName;}
    public String getDescriptionName() {return descriptionName;}

    public String getTitle() {return title;}
    public String getDescription() {return description;}

    public String getSureText() {return sureText;}
    public String getCancelText() {return cancelText;}

    public void setSureName(String setValue) {sureName = setValue;}
    public void setCancelName(String setValue) {cancelName = setValue;}
    public void setTitleName(String setValue) {titleName = setValue;}
    public void setDescriptionName(String setValue) {descriptionName = setValue;}

    /**
     * Always stores the value, but writes it to the control only when a name is set and the value
     * is non-empty; null or "" leaves the control's current text untouched.
     */
    public void setTitle(String setValue) {
        title = setValue;
        if(titleName == null || titleName.equals(""))
            return;

        String titleKey = titleName;
        if(getObjKey() != null)
            titleKey += "_" + getObjKey();

        UITextView pTitle = (UITextView)FactoryUI.getInstance().getControl(titleKey, UIKeyDefine.TextView);
        if(setValue != null && setValue.length() != 0)
            pTitle.setText(setValue);
    }
    /**
     * Same key lookup and write rules as setTitle, applied to the description control.
     */
    public void setDescription(String setValue) {
        description = setValue;
        if(descriptionName == null || descriptionName.equals(""))
            return;

        String descriptionKey = descriptionName;
        if(getObjKey() != null)
            descriptionKey += "_" + getObjKey();

        UITextView pDiscription = (UITextView)FactoryUI.getInstance().getControl(descriptionKey, UIKeyDefine.TextView);
        if(setValue != null && setValue.length() != 0)
            pDiscription.setText(setValue);
    }

    /**
     * Same rules as setTitle, applied to the sure button's text control.
     */
    public void setSureText(String setValue) {
        sureText = setValue;
        if(sureName == null || sureName.equals(""))
            return;

        String sureKey = sureName;
        if(getObjKey() != null)
            sureKey += "_" + getObjKey();

        UITextView pSure = (UITextView)FactoryUI.getInstance().getControl(sureKey, UIKeyDefine.TextView);
        if(setValue != null && setValue.length() != 0)
            pSure.setText(setValue);
    }

    /**
     * Same rules as setTitle, applied to the cancel button's text control.
     */
    public void setCancelText(String setValue) {
        cancelText = setValue;
        if(cancelName == null || cancelName.equals(""))
            return;

        String cancelKey = cancelName;
        if(getObjKey() != null)
            cancelKey += "_" + getObjKey();

        UITextView pCancel = (UITextView)FactoryUI.getInstance().getControl(cancelKey, UIKeyDefine.TextView);
        if(setValue != null && setValue.length() != 0)
            pCancel.setText(setValue);
    }

    protected void dealSureClick() {

        // With no name there is no control to wire, so sure clicks produce no message or callback.
        if(sureName == null || sureName.equals(""))
            return;

        String sureKey = sureName;
        if(getObjKey() != null)
            sureKey += "_" + getObjKey();

        UITextView pSure = (UITextView)FactoryUI.getInstance().getControl(sureKey, UIKeyDefine.TextView);
        // Re-applies sureText because setSureText skips the control whenever it ran before
        // sureName was set.
        if(sureText != null && sureText.length() != 0)
            pSure.setText(sureText);

        if(pSure.getView() == null)
            return;

        // that keeps the view reachable inside the anonymous listener; setOnClickListener replaces
        // any earlier listener, so repeated wiring does not stack clicks.
        final  PopWarnView that = this;
        pSure.getView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Closes first, then broadcasts with this view as payload, then calls back;
                // closeWindow's false result on failure is not checked.
                that.closeWindow();

                that.m_pMessageManager.sendMessage("POPWIND_SURE", that.getModeKey(), that.getType(), that);

                if(m_pWarnCallback != null)
                    that.m_pWarnCallback.onSureClick();
            }
        });
    }

    protected void dealCancelClick() {

        if(cancelName == null || cancelName.equals(""))
            return;

        String cancelKey = cancelName;
        if(getObjKey() != null)
            cancelKey += "_" + getObjKey();

        // Unlike dealSureClick, no text is written here, so the cancel text reaches the control
        // only through setCancelText.
        UITextView pCancel = (UITextView)FactoryUI.getInstance().getControl(cancelKey, UIKeyDefine.TextView);

        if(pCancel.getView() == null)
            return;

        final  PopWarnView that = this;
        pCancel.getView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                that.closeWindow();

                that.m_pMessageManager.sendMessage("POPWIND_CANCEL", that.getModeKey(), that.getType(), that);

                if(m_pWarnCallback != null)
                    that.m_pWarnCallback.onCancelClick();
            }
        });
    }

    public boolean closeWindow() {
        // Runs the base close and then removeView; an exception is logged under this view's key,
        // and the method returns false instead of throwing.
        super.closeWindow();

        try {
            removeView();
            return true;
        } catch (Exception pEx) {

            UILogManagement uiLog = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            uiLog.LogPrintln("PopWarnView", "closeWindow", getKey(), "1", pEx.toString());
        }
        return false;
    }


    public boolean removeView() {
        // Base removal runs first, then child windows are closed, then this view's own window.
        super.removeView();

        closeChildWindow();
        closeMyWindow();
        return true;
    }
}
