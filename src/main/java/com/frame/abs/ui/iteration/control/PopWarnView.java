/*
 * Drives a confirmation popup with a title, a description and sure and cancel buttons, each shown
 * in a text control that FactoryUI finds by a configured control name. Configuration arrives as
 * JSON or is copied from another PopWarnView, and both paths set the control names before the
 * texts, because each text setter needs its name to find the control. Click listeners are attached
 * to the sure and cancel controls after init, cloneAttr and updatePageAttr. A click closes the
 * popup, sends POPWIND_SURE or POPWIND_CANCEL with the mode key and type, then calls the optional
 * WarnCallback.
 */
package com.frame.abs.ui.iteration.control;

import android.view.View;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;

import org.json.JSONObject;

public class PopWarnView extends UIPageBaseView
{
    /**
     * Invoked only after closeWindow has run and the message has been sent.
     */
    public interface WarnCallback
    {
        void onSureClick();
        void onCancelClick();
    }

    /**
     * Optional; when null, clicks still close the popup and send their message.
     */
    protected WarnCallback m_pWarnCallback = null;
    protected MessageManager m_pMessageManager =null;

    /**
     * Names of the text controls for each part, combined with the object key to look up the
     * control.
     */
    protected String sureName ;
    protected String cancelName;
    protected String titleName;
    protected String descriptionName;

    /**
     * Texts shown in those controls; a null or empty text leaves the control's current text as it
     * is.
     */
    protected String title;
    protected String description;
    protected String sureText;
    protected String cancelText;


    public  PopWarnView()
    {
        // Fetches the shared message manager that sends the sure and cancel messages.
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }
    public void setCallBack(WarnCallback pcallBack)
    {
        m_pWarnCallback = pcallBack;
    }
    @Override
    public boolean init(JSONObject pJsonObj)
    {

        super.init(pJsonObj);
        JsonTool pJsonTool = new JsonTool();
        String bTemp;
        // The four control names are read first, so the text setters below can find their
        // controls.
        bTemp = pJsonTool.getString(pJsonObj, "sureName");
        setSureName(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "cancelName");
        setCancelName(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "titleName");
        setTitleName(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "descriptionName");
        setDescriptionName(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "title");
        setTitle(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "description");
        setDescription(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "sureText");
        setSureText(bTemp);

        bTemp = pJsonTool.getString(pJsonObj, "cancelText");
        setCancelText(bTemp);
        return  true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView)
    {
        super.init(pUIBaseView);
        return  true;
    }
    @Override
    public boolean init(UIBaseView pUIBaseView,String szKey)
    {

        // Mode keys are set before super.init so the base init already has them; the click
        // messages later carry getModeKey().
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        super.init(pUIBaseView,szKey);
        dealCancelClick();
        dealSureClick();
        return  true;
    }
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI)
    {
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        super.init(pUIBaseView,szKey,isCreateUI);
        dealCancelClick();
        dealSureClick();
        return  true;
    }
    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig)
    {
        super.updatePageAttr(pBaseConfig);
        // The cast requires pBaseConfig to be a PopWarnView; any other view type throws
        // ClassCastException.
        PopWarnView pToastWarnView = (PopWarnView)pBaseConfig;
        setSureName(pToastWarnView.getSureName());
        setCancelName(pToastWarnView.getCancelName());
        setTitleName(pToastWarnView.getTitleName());
        setDescriptionName(pToastWarnView.getDescriptionName());

        setTitle(pToastWarnView.getTitle());
        setDescription(pToastWarnView.getDescription());
        setSureText(pToastWarnView.getSureText());
        setCancelText(pToastWarnView.getCancelText());
        // Listeners are attached again because the control names may have changed above.
        dealCancelClick();
        dealSureClick();
        return true;
    }
    @Override
    public boolean initAttr()
    {
        if(m_pView == null)
        {
            return false;
        }

        // Copies from itself, which applies every text to its control again and reattaches the
        // click listeners.
        cloneAttr(this);
        return true;
    }
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig)
    {
        super.cloneAttr(pBaseConfig);
        PopWarnView pToastWarnView = (PopWarnView)pBaseConfig;
        setSureName(pToastWarnView.getSureName());
        setCancelName(pToastWarnView.getCancelName());
        setTitleName(pToastWarnView.getTitleName());
        setDescriptionName(pToastWarnView.getDescriptionName());
        setTitle(pToastWarnView.getTitle());
        setDescription(pToastWarnView.getDescription());
        setSureText(pToastWarnView.getSureText());
        setCancelText(pToastWarnView.getCancelText());
        dealCancelClick();
        dealSureClick();
        return true;
    }

    public String getSureName(){
        return sureName  ;
    }

    public String getCancelName(){
        return cancelName  ;
    }

    public String getTitleName(){
        return titleName  ;
    }

    public String getDescriptionName(){
        return descriptionName  ;
    }

    public String getTitle(){
        return title  ;
    }

    public String getDescription(){
        return description  ;
    }

    public String getSureText(){
        return sureText  ;
    }

    public String getCancelText(){
        return cancelText  ;
    }

    public void setSureName(String sureName) {
        this.sureName = sureName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public void setTitle(String title) {
        this.title = title;
        // Without a control name the text is only stored.
        if(titleName == null || titleName.equals(""))
        {
            return;
        }

        String szKey = titleName;
        if(getObjKey() != null)
        {
            // Example: titleName "warnTitle" and object key "5" give the control key
            // "warnTitle_5"; a null object key leaves "warnTitle".
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        // The control is looked up before this check, but an empty title leaves it unchanged.
        if(title == null ||title.length() ==0)
        {
            return;
        }
        pTextView.setText(title);
    }

    public void setDescription(String description) {
        this.description = description;

        if(descriptionName == null || descriptionName.equals(""))
        {
            return;
        }
        String szKey = descriptionName;
        if(getObjKey() != null)
        {
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        if(description == null ||description.length() ==0)
        {
            return;
        }
        pTextView.setText(description);
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
        if(sureName == null || sureName.equals(""))
        {
            return;
        }
        String szKey = sureName;
        if(getObjKey() != null)
        {
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        if(sureText == null ||sureText.length() ==0)
        {
            return;
        }
        pTextView.setText(sureText);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if(cancelName == null || cancelName.equals(""))
        {
            return;
        }
        String szKey = cancelName;
        if(getObjKey() != null)
        {
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        if(cancelText == null ||cancelText.length() ==0)
        {
            return;
        }
        pTextView.setText(cancelText);
    }

    protected void dealSureClick()
    {
        if(sureName == null || sureName.equals(""))
        {
            return;
        }
        String szKey = sureName;
        if(getObjKey() != null)
        {
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        // Empty branch: with no sure text the control keeps its existing text, while the listener
        // below is still attached.
        if(sureText == null ||sureText.length() ==0)
        {

        }
        else
        {
            pTextView.setText(sureText);
        }
        // The listener is only attached when the control has a view; setOnClickListener replaces
        // any earlier listener, so repeated calls do not stack handlers.
        if(pTextView.getView() != null)
        {
            final PopWarnView view = this;
            pTextView.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // Closes before sending the message and calling back, so receivers see the
                    // popup already closed.
                    closeWindow();
                    m_pMessageManager.sendMessage("POPWIND_SURE",view.getModeKey(),view.getType(),view);
                    if(m_pWarnCallback != null)
                    {
                        view.m_pWarnCallback.onSureClick();
                    }
                }

            });
        }
    }

    protected void dealCancelClick()
    {
        if(cancelName == null || cancelName.equals(""))
        {
            return;
        }
        String szKey = cancelName;
        if(getObjKey() != null)
        {
            szKey = szKey + "_" + getObjKey();
        }
        UITextView pTextView = (UITextView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.TextView);
        // Same key rule and listener replacement as dealSureClick, but the cancel text is not
        // applied here; setCancelText does that.
        if(pTextView.getView() != null)
        {
            final PopWarnView view = this;
            pTextView.getView().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view1) {
                    closeWindow();
                    m_pMessageManager.sendMessage("POPWIND_CANCEL",view.getModeKey(),view.getType(),view);
                    if(m_pWarnCallback != null)
                    {
                        view.m_pWarnCallback.onCancelClick();
                    }
                }

            });
        }
    }

    @Override
    public  boolean closeWindow()
    {
        super.closeWindow();
        try
        {
            // Runs after the base close; an exception from the removal is logged with this view's
            // key and false is returned.
            removeView();
            return  true;
        }
        catch (Exception ex)
        {
            UILogManagement logManagement = (UILogManagement)FactoryUI.getInstance()
                    .getBussiness(UIKeyDefine.UILogManagement);
            logManagement.LogPrintln("PopWarnView","closeWindow",getKey(),"1",ex.toString());
        }

        return false;
    }
    @Override
    public  boolean removeView()
    {
        super.removeView();
        // Child windows are closed before this popup's own window.
        closeChildWindow();
        closeMyWindow();
        return  true;
    }
}
