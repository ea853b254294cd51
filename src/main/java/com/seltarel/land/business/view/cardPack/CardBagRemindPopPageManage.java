/*
 * Drives a card-reminder popup by looking up its page and controls by fixed string keys through
 * the factory's UI object, then setting their text and show mode. openPop and closePop manage the
 * page itself, and the setters fill in titles, amounts, the countdown and the button labels.
 * initPick and iniUse switch between two layouts: one with the claim button and stamp layer, and
 * one with the use button. Every method fetches its controls afresh on each call, so this object
 * holds no state beyond the key strings.
 */
package com.seltarel.land.business.view.cardPack;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class CardBagRemindPopPageManage extends ToolsObjectBase{
    public static final String objKey="cardBagRemindPopPageManage";
    /**
     * Keys for the popup page and its controls. Every lookup goes through these strings, so they
     * must match the names under which the controls are registered.
     */
    protected String PopupWindowCard="发卡时机弹窗";
    protected String MarkupCard="发卡时机弹窗-内容层-加价卡";
    protected String CashWithdrawalCard="发卡时机弹窗-内容层-提现卡";
    protected String title="发卡时机弹窗-内容层-标题";
    protected String des="发卡时机弹窗-内容层-描述";
    protected String MarkupStamp="发卡时机弹窗-内容层-加价印章";
    protected String WithdrawalStamp="发卡时机弹窗-内容层-提现印章";
    protected String oldMoney="发卡时机弹窗-内容层-加价层-原金额";
    protected String amountMarkup="发卡时机弹窗-内容层-加价层-加价后金额";
    protected String riseIcon="发卡时机弹窗-内容层-加价层-上升图标";
    protected String UseNowButton="发卡时机弹窗-内容层-按钮层-立即使用按钮";
    protected String CollectNowButton="发卡时机弹窗-内容层-按钮层-立即领取按钮";
    protected String wxIcon="发卡时机弹窗-内容层-微信弹泡层-微信图标";
    protected String SecondAccountText="发卡时机弹窗-内容层-微信弹泡层-秒到账文本";
    protected String countDown="发卡时机弹窗-内容层-倒计时";
    protected String closeButton="发卡时机弹窗-关闭按钮";
    protected String videoDes="发卡时机弹窗-内容层-观看视频描述";

    public void openPop(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // The page is closed before it is opened, so each call ends with the popup just opened,
        // whether or not it was already showing.
        uiManager.closePage(this.PopupWindowCard);
        uiManager.openPage(this.PopupWindowCard);
    }

    public void closePop(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(this.PopupWindowCard);
    }

    public void setContentDes(String des){
        // The text goes into the control keyed by title, not the one keyed by des, and that
        // control is made visible.
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.title);
        control.setShowMode(UIBaseView.SH_SHOW);
        control.setText(des);
    }

    public void setUseDes(String des){
        // Writes into the control keyed by des and shows it. This is the control that
        // setContentDes does not touch.
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.des);
        control.setShowMode(UIBaseView.SH_SHOW);
        control.setText(des);
    }

    public void setTag(String tagCode){
        // Only the two codes are matched. Any other value makes no calls, and a null code throws
        // because equals is called on it.
        if(tagCode.equals("advance")){
            this.showAdvanceTag();
            this.hideWithdrawalTag();
        }else if(tagCode.equals("withdrawal")){
            this.showWithdrawalTag();
            this.hideAdvanceTag();
        }
    }

    public void setVideoDes(String des){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.videoDes);
        // When SystemTool.isEmpty reports no text, the control is closed rather than shown blank.
        // Otherwise the text is set before the control is shown.
        if(SystemTool.isEmpty(des)){
            control.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            control.setText(des);
            control.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    public void setButtonDes(int now,int all){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.UseNowButton);
        UITextView control2=(UITextView)Factoray.getInstance().getUiObject().getControl(this.CollectNowButton);
        // Both labels are updated whichever button is visible. For example, now=1 and all=3 gives
        // the use label ending in "(1/3)", while all of 0 or less drops the counter.
        if(all>0){
            control.setText("立即使用 ("+now+"/"+all+")");
            control2.setText("立即领取 ("+now+"/"+all+")");
        }else{
            control.setText("立即使用");
            control2.setText("立即领取");
        }
    }

    public void setBigMoneyDes(String money){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.amountMarkup);
        control.setShowMode(UIBaseView.SH_SHOW);
        // The amount is passed in already formatted. Only the currency suffix is appended.
        control.setText(money+"元");
    }

    public void setOldMoneyDes(String money){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.oldMoney);
        control.setShowMode(UIBaseView.SH_SHOW);
        control.setText(money+"元");
    }

    public void setCountdown(String c){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.countDown);
        control.setShowMode(UIBaseView.SH_SHOW);
        // The caller formats the remaining time in c, and a fixed suffix is appended to it.
        control.setText(c+"后失效");
    }

    public void hideCountdown(){
        UITextView control=(UITextView)Factoray.getInstance().getUiObject().getControl(this.countDown);
        // This uses SH_HIDE, while most other hide paths in this class use SH_CLOSE.
        control.setShowMode(UIBaseView.SH_HIDE);
    }

    public void setControlParam(ControlMsgParam controlMsgParam){
        // The same parameter object is attached to both buttons, so either button carries the same
        // message.
        Factoray.getInstance().getUiObject().getControl(this.UseNowButton).setControlMsgObj(controlMsgParam);
        Factoray.getInstance().getUiObject().getControl(this.CollectNowButton).setControlMsgObj(controlMsgParam);
    }

    public void initPick(){
        // Claim layout: the amount layer is closed, the stamp layer is shown, the bubble layer is
        // closed, the claim button is shown, the use button is closed and the countdown is hidden.
        hideMoneyCe();
        Factoray.getInstance().getUiObject().getControl("发卡时机弹窗-内容层-印章层").setShowMode(UIBaseView.SH_SHOW);
        setWithdrawShow(false);
        showClaimButtonDisplayed();
        hideUesButtonDisplayed();
        hideCountdown();
    }

    public void setWithdrawShow(boolean flag){
        // true shows the bubble layer; false closes it.
        Factoray.getInstance().getUiObject().getControl("发卡时机弹窗-内容层-微信弹泡层").setShowMode(flag?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
    }

    public void setSeal(String sealPathKey){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl(this.MarkupStamp);
        UIBaseView control2=Factoray.getInstance().getUiObject().getControl(this.WithdrawalStamp);
        // With no key, both stamps are closed.
        if(SystemTool.isEmpty(sealPathKey)){
            control2.setShowMode(UIBaseView.SH_CLOSE);
            control.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            // This is a substring test, so several digits can match. For example, "12" shows both
            // stamps, "1" shows only the WithdrawalStamp control, and "2" shows only the
            // MarkupStamp control.
            if(sealPathKey.indexOf("1")>=0){
                control2.setShowMode(UIBaseView.SH_SHOW);
            }else{
                control2.setShowMode(UIBaseView.SH_CLOSE);
            }
            if(sealPathKey.indexOf("2")>=0){
                control.setShowMode(UIBaseView.SH_SHOW);
            }else{
                control.setShowMode(UIBaseView.SH_CLOSE);
            }
        }
    }

    public void iniUse(){
        // Use layout. The amount layer, bubble layer and countdown are not touched, so they keep
        // whatever state earlier calls gave them.
        showUesButtonDisplayed();
        hideClaimButtonDisplayed();
        Factoray.getInstance().getUiObject().getControl("发卡时机弹窗-内容层-印章层").setShowMode(UIBaseView.SH_CLOSE);
    }

    public void hideMoneyCe(){
        Factoray.getInstance().getUiObject().getControl("发卡时机弹窗-内容层-加价层").setShowMode(UIBaseView.SH_CLOSE);
    }

    public void showClaimButtonDisplayed(){
        Factoray.getInstance().getUiObject().getControl(this.CollectNowButton).setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideClaimButtonDisplayed(){
        Factoray.getInstance().getUiObject().getControl(this.CollectNowButton).setShowMode(UIBaseView.SH_CLOSE);
    }

    public void showUesButtonDisplayed(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl(this.UseNowButton);
        control.setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideUesButtonDisplayed(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl(this.UseNowButton);
        control.setShowMode(UIBaseView.SH_CLOSE);
    }

    public void hideCloseButton(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl(this.closeButton);
        control.setShowMode(UIBaseView.SH_CLOSE);
    }

    public void showCloseButton(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl(this.closeButton);
        control.setShowMode(UIBaseView.SH_SHOW);
    }

    private void hideAdvanceTag(){
    }

    private void hideWithdrawalTag(){
    }

    private void showAdvanceTag(){
    }

    private void showWithdrawalTag(){
    }



}
