/*
 * Runs a confirm popup page with a title, a description, a sure button and a cancel button, each
 * shown in a text view found through FactoryUI. The lookup key is the configured name plus "_" and
 * objKey when objKey is set. The JSON config and the attribute copies set the four view names
 * before the four texts, because each text setter only updates a view when its name is already
 * known. The two-argument and three-argument page inits, updatePageAttr and cloneAttr attach click
 * listeners to the sure and cancel views. A click closes the popup, sends POPWIND_SURE or
 * POPWIND_CANCEL through the MessageManager, then calls the optional WarnCallback.
 */
package com.frame.appTest.ui.iteration.control;

import android.view.View;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;

import org.json.JSONObject;

public class PopWarnView extends UIPageBaseView{

    //*************************内部接口 begin*************************/
    public interface WarnCallback {
        /**
         * Runs after the popup has closed and POPWIND_SURE has been sent.
         */
        void onSureClick();
        /**
         * Runs after the popup has closed and POPWIND_CANCEL has been sent.
         */
        void onCancelClick();
    }//WarnCallback
    //*************************内部接口 end*************************/

    //*************************成员变量 begin*************************/
    protected WarnCallback m_pWarnCallback = null;
    /**
     * Taken from Factoray in the constructor; the click handlers send the sure and cancel messages
     * through it.
     */
    protected MessageManager m_pMessageManager = null;
    /**
     * Base key of the sure text view; with objKey "3", a name of "btnOk" is looked up as
     * "btnOk_3".
     */
    protected String sureName;
    protected String cancelName;
    protected String titleName;
    protected String descriptionName;
    /**
     * Keeps the last text given to setTitle even when no view was updated, so updatePageAttr and
     * cloneAttr can copy it onto another popup.
     */
    protected String title;
    protected String description;
    protected String sureText;
    protected String cancelText;
    //*************************成员变量 end*************************/

    //*************************外部接口 begin*************************/
    public PopWarnView(){
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }
    public void setCallBack(WarnCallback cb){
        m_pWarnCallback = cb;
    }
    /**
     * Keys missing from the JSON get whatever JsonTool returns for them; the names are read before
     * the texts so each text setter can find its view.
     */
    public boolean init(JSONObject json){
        super.init(json);
        JsonTool jt = new JsonTool();
        setSureName(jt.getString(json, "sureName"));
        setCancelName(jt.getString(json, "cancelName"));
        setTitleName(jt.getString(json, "titleName"));
        setDescriptionName(jt.getString(json, "descriptionName"));
        setTitle(jt.getString(json, "title"));
        setDescription(jt.getString(json, "description"));
        setSureText(jt.getString(json, "sureText"));
        setCancelText(jt.getString(json, "cancelText"));
        return true;
    }
    /**
     * Neither sets the mode key nor attaches click listeners, so a popup set up only through this
     * overload has no sure or cancel handling from this class.
     */
    public boolean init(UIBaseView page){
        super.init((page));
        return true;
    }
    /**
     * The mode key is taken from the page before super.init, so later click messages carry the
     * page key; listeners are attached only after the base init has run.
     */
    public boolean init(UIBaseView page, String viewKey){
        setViewModeKey(viewKey);
        setModeKey(page.getKey());
        super.init(page, viewKey);
        dealCancelClick();
        dealSureClick();
        return true;
    }
    public boolean init(UIBaseView page, String viewKey, boolean isScript){
        setViewModeKey(viewKey);
        setModeKey(page.getKey());
        super.init(page, viewKey, isScript);
        dealCancelClick();
        dealSureClick();
        return true;
    }

    /**
     * The clone must be a PopWarnView or the cast throws ClassCastException; names are copied
     * before texts, then both listeners are attached again.
     */
    @Override
    public boolean updatePageAttr(UIBaseView clone){
        super.updatePageAttr(clone);
        PopWarnView temp = (PopWarnView)clone;
        setSureName(temp.getSureName());
        setCancelName(temp.getCancelName());
        setTitleName(temp.getTitleName());
        setDescriptionName(temp.getDescriptionName());
        setTitle(temp.getTitle());
        setDescription(temp.getDescription());
        setSureText(temp.getSureText());
        setCancelText(temp.getCancelText());
        dealCancelClick();
        dealSureClick();
        return true;
    }
    /**
     * Same copy order and listener wiring as updatePageAttr.
     */
    public boolean cloneAttr(UIBaseView clone){
        super.cloneAttr(clone);
        PopWarnView temp = (PopWarnView)clone;
        setSureName(temp.getSureName());
        setCancelName(temp.getCancelName());
        setTitleName(temp.getTitleName());
        setDescriptionName(temp.getDescriptionName());
        setTitle(temp.getTitle());
        setDescription(temp.getDescription());
        setSureText(temp.getSureText());
        setCancelText(temp.getCancelText());
        dealCancelClick();
        dealSureClick();
        return true;
    }
    public String getSureName(){
        return sureName;
    }
    public String getCancelName(){
        return cancelName;
    }
    public String getTitleName(){
        return titleName;
    }
    public String getDescriptionName(){
        return descriptionName;
    }
    public String getTitle(){
        return title;
    }
    public String getDescription(){
        return description;
    }
    public String getSureText(){
        return sureText;
    }
    public String getCancelText(){
        return cancelText;
    }
    public void setSureName(String name){
        sureName = name;
    }
    public void setCancelName(String name){
        cancelName = name;
    }
    public void setTitleName(String name){
        titleName = name;
    }
    public void setDescriptionName(String name){
        descriptionName = name;
    }
    /**
     * A null or empty text still replaces the stored title but leaves the view's current text
     * unchanged; nothing is looked up while titleName is null or empty.
     */
    public void setTitle(String text){
        title = text;
        if(null != titleName && !titleName.equals("")){
            String tempTitleName = titleName;
            if(null != getObjKey()){
                tempTitleName = tempTitleName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempTitleName, UIKeyDefine.TextView);
            if(null != text && text.length() != 0) {
                tv.setText(text);
            }
        }
    }
    public void setDescription(String text){
        description = text;
        if(null != descriptionName && !descriptionName.equals("")){
            String tempDescriptionName = descriptionName;
            if(null != getObjKey()){
                tempDescriptionName = tempDescriptionName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempDescriptionName, UIKeyDefine.TextView);
            if(null != text && text.length() != 0) {
                tv.setText(text);
            }
        }
    }
    public void setSureText(String text){
        sureText = text;
        if(null != sureName && !sureName.equals("")){
            String tempSureName = sureName;
            if(null != getObjKey()){
                tempSureName = tempSureName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempSureName, UIKeyDefine.TextView);
            if(null != text && text.length() != 0) {
                tv.setText(text);
            }
        }
    }
    public void setCancelText(String text){
        cancelText = text;
        if(null != cancelName && !cancelName.equals("")){
            String tempCancelName = cancelName;
            if(null != getObjKey()){
                tempCancelName = tempCancelName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempCancelName, UIKeyDefine.TextView);
            if(null != text && text.length() != 0) {
                tv.setText(text);
            }
        }
    }
    //*************************外部接口 end*************************/

    //*************************内部接口 begin*************************/
    protected void dealSureClick(){
        // Besides the listener, writes the stored sureText into the sure view again when it is not
        // empty.
        if(null != sureName && !sureName.equals("")){
            String tempSureName = sureName;
            if(null != getObjKey()){
                tempSureName = tempSureName + "_" + getObjKey();
            }
            // A final reference lets the anonymous listener reach this popup.
            final PopWarnView that = this;
            final UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempSureName, UIKeyDefine.TextView);
            if(null != sureText && sureText.length() != 0) {
                tv.setText(sureText);
            }
            // The listener is attached only when the control has an Android view; otherwise clicks
            // on it are not handled here.
            if(null != tv.getView()){
                tv.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing comes first, so message receivers and the callback run with the
                        // popup already closed.
                        that.closeWindow();
                        that.m_pMessageManager.sendMessage("POPWIND_SURE", that.getModeKey(), that.getType(), that);
                        // The callback field is read at click time, so a setCallBack made after
                        // the wiring still takes effect.
                        if (null != m_pWarnCallback) {
                            that.m_pWarnCallback.onSureClick();
                        }
                    }//onClick
                });//setOnClickListener
            }//if
        }//if
    }//dealSureClick
    protected void dealCancelClick(){
        // Unlike dealSureClick, this does not write cancelText into the view again.
        if(null != cancelName && !cancelName.equals("")){
            String tempCancelName = cancelName;
            if(null != getObjKey()){
                tempCancelName = tempCancelName + "_" + getObjKey();
            }
            UITextView tv = (UITextView)FactoryUI.getInstance().getControl(tempCancelName, UIKeyDefine.TextView);

            final PopWarnView that = this;
            if(null != tv.getView()) {
                tv.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        that.closeWindow();
                        that.m_pMessageManager.sendMessage("POPWIND_CANCEL", that.getModeKey(), that.getType(), that);
                        if (null != m_pWarnCallback) {
                            that.m_pWarnCallback.onCancelClick();
                        }
                    }//onClick
                });//setOnClickListener
            }//if
        }//if
    }
    //*************************内部接口 end*************************/

    //*************************重载接口 begin*************************/
    @Override
    public boolean closeWindow(){
        // The base closeWindow runs outside the try, so only exceptions from removeView are logged
        // and turned into false.
        super.closeWindow();
        try {
            removeView();
            return true;
        }catch(Exception e){
            SystemTool.LogException(e);
            return false;
        }
    }//closeWindow
    @Override
    public boolean removeView(){
        // Also closes child windows and then this popup's own window after the base removal.
        super.removeView();
        closeChildWindow();
        closeMyWindow();
        return true;
    }//removeView
    //*************************重载接口 end*************************/

}//PopWarnView类
