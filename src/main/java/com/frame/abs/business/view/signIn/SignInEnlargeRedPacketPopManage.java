/*
 * Drives the enlarged red packet sign-in popup: methods open and close the page, write the amount
 * texts, and switch which buttons, status text and original-amount layers are visible. setRedMoney
 * saves the amount it shows in odlAmount, and setUpdateData later reuses that saved text as the
 * "original" line before writing a new total computed by SignInAmplificationTool. For that reason
 * setRedMoney should run before setUpdateData, which otherwise uses the field's initial value.
 * setBeforeButtonType shows only the enlarge button, while setLaterButtonType shows
 * continue-earning or go-sign-in depending on today's record from checkSign.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

//签到放大红包(签到领奖弹窗)从写一套界面图(弹窗)
public class SignInEnlargeRedPacketPopManage extends ToolsObjectBase {
    public final static String objKey="SignInEnlargeRedPacketPopManage";
    //签到放大红包弹窗
    protected String signInMagnifiedRedEnvelopePop ="签到放大红包弹窗";
    //金额
    protected String redEnvelopeAmount="签到放大红包弹窗-居中层-红包层-金额";
    //原红包金额
    protected String originalRedEnvelopeAmount="签到放大红包弹窗-居中层-原红包金额";
    //变大红包按钮
    protected String bigBut="签到放大红包弹窗-居中层-变大红包按钮";
    //继续赚钱按钮
    protected String resume="签到放大红包弹窗-居中层-继续赚钱按钮";
    //去签到按钮
    protected String goToSign="签到放大红包弹窗-居中层-去签到按钮";
    //金额状态
    protected String moneySta="签到放大红包弹窗-居中层-金额状态";
    //原红包底
    protected String oldMoneyCe="签到放大红包弹窗-居中层-原红包层";
    //原红包划线
    protected String yunRedLine="签到放大红包弹窗-居中层-原红包画线层";
    //原红包金额
    protected String odlAmount="";

    //打开弹窗
    public void openPop(){
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(signInMagnifiedRedEnvelopePop);
    }
    //关闭弹窗
    public void closePop(){
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(signInMagnifiedRedEnvelopePop);
    }
    //改变红包金额
    public void setRedMoney(String data,String oldData){
        //金额
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(redEnvelopeAmount);
        //原红包金额
        float oldMoney = Float.parseFloat(oldData);
        //变大红包金额
        float newMoney = Float.parseFloat(data);

        // The headline is the sum of both amounts. For example, oldData "1.5" and data "0.5" give
        // 2.0, which is then formatted by BzSystemTool.floatConvertInteger. Text that is not
        // numeric makes Float.parseFloat throw before anything is shown.
        float sum = oldMoney + newMoney;

        String s= BzSystemTool.floatConvertInteger(sum);
        uiTextView.setShowMode(UIBaseView.SH_SHOW);
        uiTextView.setText(s);
        // The amount is read back from the control after it is set, and setUpdateData later reuses
        // it as the original amount.
        odlAmount=uiTextView.getText();
    }

    //原红包金额
    public void setOldRedMoney(String data,String oldData){
        //原红包金额
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(originalRedEnvelopeAmount);
        //如果没有变大红包描述员红包金额
        if(data.equals("0")||oldData.equals("0")){
            // Only the exact string "0" in either argument hides the line. A value such as "0.0"
            // goes to the else branch, where it is parsed and shown.
            uiTextView.setShowMode(UIBaseView.SH_CLOSE);
        }else {
            //原红包金额
            float oldMoney = Float.parseFloat(oldData);
            //变大红包金额
            float newMoney = Float.parseFloat(data);

            // Uses the same sum as setRedMoney, wrapped as 原…元. For example, "1.5" and "0.5"
            // display 原, the formatted 2.0, then 元.
            float sum = oldMoney + newMoney;

            String s= BzSystemTool.floatConvertInteger(sum);
            uiTextView.setShowMode(UIBaseView.SH_SHOW);
            uiTextView.setText("原"+s+"元");
        }


    }

    //重赚了 改变所有数据
    public void setUpdateData(){

        //金额
        UITextView odlBig=(UITextView) Factoray.getInstance().getUiObject().getControl(redEnvelopeAmount);
        odlBig.setShowMode(UIBaseView.SH_SHOW);

        //原红包金额
        UITextView updateData=(UITextView) Factoray.getInstance().getUiObject().getControl(originalRedEnvelopeAmount);
        // The original-amount line is shown again even if setOldRedMoney or setHideOldRedMoney hid
        // it earlier, and it is filled from the amount saved by setRedMoney.
        updateData.setShowMode(UIBaseView.SH_SHOW);
        updateData.setText("原"+odlAmount+"元");


        // The same canBonusDays string drives both lookups, so the extra reward and the base
        // amount refer to the same set of days.
        SignInAmplificationTool tool =(SignInAmplificationTool) Factoray.getInstance().getTool("SignInAmplificationTool");
        //能领的天数
        String canBonusDays = tool.getCanBonusDays();

        //可以得到的奖励金额
        String afterTax = tool.getSignInExtraBonusRewards(canBonusDays);
        //原本应该得到的总金额
        String odlMoney = tool.getOdlMoney(canBonusDays);
        // The new headline is the extra reward plus the base amount. Float.parseFloat throws if
        // either string returned by the tool is not numeric.
        float sum=Float.parseFloat(afterTax)+Float.parseFloat(odlMoney);
        String s = BzSystemTool.floatConvertInteger(sum);

        //金额
        odlBig.setText(s);

    }
    //不展示原红包描述
    public void setHideOldRedMoney(){
        //原红包金额
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(originalRedEnvelopeAmount);
        //隐藏
        uiTextView.setShowMode(UIBaseView.SH_CLOSE);
    }
    //判断了是否签到完毕后改变下按钮
    public void setLaterButtonType(){
        //变大按钮
        UITextView bigButView=(UITextView) Factoray.getInstance().getUiObject().getControl(bigBut);
        // Starts from the completed state: enlarge is hidden and continue-earning is shown. When
        // checkSign returns null, the go-sign-in button is left exactly as it was.
        bigButView.setShowMode(UIBaseView.SH_CLOSE);
        //继续赚钱按钮
        UITextView resumeView=(UITextView) Factoray.getInstance().getUiObject().getControl(resume);
        resumeView.setShowMode(UIBaseView.SH_SHOW);

        //判断签到成没成功
        SignInData inData=checkSign();

        if(inData!=null){
            if(inData.isSignInCompleted()){
                //去签到
                UITextView goToSignView=(UITextView) Factoray.getInstance().getUiObject().getControl(goToSign);
                goToSignView.setShowMode(UIBaseView.SH_CLOSE);
            }else{
                //去签到
                UITextView goToSignView=(UITextView) Factoray.getInstance().getUiObject().getControl(goToSign);
                // If today's sign-in is not completed, go-sign-in replaces continue-earning, so
                // only one of the two is visible.
                goToSignView.setShowMode(UIBaseView.SH_SHOW);

                //继续赚钱
                UITextView resumeViewAgain=(UITextView) Factoray.getInstance().getUiObject().getControl(resume);
                resumeViewAgain.setShowMode(UIBaseView.SH_CLOSE);
            }
        }
    }

    //有签到任务的意思
    public static SignInData checkSign(){
        // Static, so it can run without an instance. It takes today's date from the tool and
        // returns the record that the static isCheckInList gives for that date.
        SignInAmplificationTool tool =(SignInAmplificationTool) Factoray.getInstance().getTool("SignInAmplificationTool");
        //当前日期
        String nowDate = tool.getNowDate();
        return SignInAmplificationTool.isCheckInList(nowDate);
    }


    //改变按钮为变大之前的样式
    public void setBeforeButtonType(){
        //变大按钮
        UITextView bigButView=(UITextView) Factoray.getInstance().getUiObject().getControl(bigBut);
        // The opposite of setLaterButtonType: only the enlarge button is visible. All three
        // controls are set, so a button left over from an earlier state is cleared.
        bigButView.setShowMode(UIBaseView.SH_SHOW);
        //继续赚钱按钮
        UITextView resumeView=(UITextView) Factoray.getInstance().getUiObject().getControl(resume);
        resumeView.setShowMode(UIBaseView.SH_CLOSE);

        //去签到
        UITextView goToSignView=(UITextView) Factoray.getInstance().getUiObject().getControl(goToSign);
        goToSignView.setShowMode(UIBaseView.SH_CLOSE);
    }

    //金额状态已变大
    public void setUpdateRedTi(){
        // This method and setUpdateRedDi write to the same status control and differ only in its
        // text.
        UITextView moneyStaView=(UITextView) Factoray.getInstance().getUiObject().getControl(moneySta);
        moneyStaView.setShowMode(UIBaseView.SH_SHOW);
        moneyStaView.setText("已变大");
    }
    //金额状态待变大
    public void setUpdateRedDi(){
        UITextView moneyStaView=(UITextView) Factoray.getInstance().getUiObject().getControl(moneySta);
        moneyStaView.setShowMode(UIBaseView.SH_SHOW);
        moneyStaView.setText("待变大");
    }


    //藏原钱底 和划线
    public void setHideLine(){
        //原红包层
        UIBaseView baseView=Factoray.getInstance().getUiObject().getControl(oldMoneyCe);
        // Only the original-amount base layer is hidden here; no other layer is touched.
        baseView.setShowMode(UIBaseView.SH_CLOSE);
    }

    //展示原钱底
    public void setShowLine(){
        //原红包层
        UIBaseView baseView=Factoray.getInstance().getUiObject().getControl(oldMoneyCe);
        baseView.setShowMode(UIBaseView.SH_SHOW);
    }


}
