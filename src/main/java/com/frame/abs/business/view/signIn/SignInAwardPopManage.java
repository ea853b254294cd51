/*
 * Drives a sign-in reward popup: it opens and closes the page through UIManager and fills the
 * count, amount, video-progress text and instant-arrival badge. needNum is shared state that
 * setCount shows and that setVideoText uses as both the cap and the denominator. setNeedNum
 * therefore has to run before those setters for the popup to show the intended target. day is only
 * stored and returned here.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

//7.0弹窗
public class SignInAwardPopManage extends ToolsObjectBase {
    public final static String objKey="SignInAwardPopManage";

    protected String popUiCode="7.0签到领奖弹窗";
    //次数
    protected String countUiCode="7.0签到领奖弹窗-内容层-次数";

    //金额
    protected String moneyUiCode="7.0签到领奖弹窗-内容层-金额";

    //文本
    protected String videoUiCode="7.0签到领奖弹窗-内容层-视频文本";

    //秒到账标识
    protected String secondUiCode="7.0签到领奖弹窗-内容顶层-秒到账标识";

    /**
     * Starts at 0, so until setNeedNum runs the count shows "0" and the progress shows a zero
     * target.
     */
    protected int needNum=0;

    protected int day=1;



    //打开弹窗
    public void openPop(){
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
    }

    //关闭弹窗
    public void closePop(){
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    //设置次数
    public void setCount(){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(countUiCode);
        // The int is turned into text by concatenating it with an empty string.
        uiTextView.setText(""+needNum);
    }

    //设置任务金额
    public void setMoney(String money){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        uiTextView.setText(money);
    }

    //设置文本描述
    public void setVideoText(){
        // The watched count comes from the SignInVideoRecord model, which is fetched from the
        // factory by its name.
        SignInVideoRecord record=(SignInVideoRecord)Factoray.getInstance().getModel("SignInVideoRecord");
        int value=record.getWatchNum();
        // The displayed progress never exceeds the target. For example, 5 watches with needNum 3
        // shows "(3/3)", and 2 watches shows "(2/3)".
        if(value>needNum){
            value=needNum;
        }
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(videoUiCode);
        uiTextView.setText("观看视频领取奖励  ("+value+"/"+needNum+")");
    }

    //设置秒到账标识
    public void setSecondWithdraw(boolean isSecond){
        UIBaseView uiBaseView= Factoray.getInstance().getUiObject().getControl(secondUiCode);
        // True shows the badge and false hides it. The control is not toggled, so calling the
        // method twice with the same value is harmless.
        if(isSecond){
            //显示
            uiBaseView.setShowMode(UIBaseView.SH_SHOW);
        }else{
            //隐藏
            uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
