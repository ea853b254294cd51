/*
 * Handles the "APP_RESTORE_MSG" message for every package version type except "ordinary". It first
 * broadcasts "AppRestoreRefreshStartWorkMsg" so that resume monitors start work again. It then
 * loads the "恢复插屏广告" page when at least one minute has passed since the login time stored in
 * PersonInfoRecord. appRestoreMsg returns false in every branch, so the message is never reported
 * as consumed.
 */
package com.frame.abs.business.controller.preRequest.appRestoreFactory;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMSplashAdTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class RestoreAppAdFactory extends ComponentBase {
     //身份卡
    public String idCard="RestoreAppAdFactory";
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = appRestoreMsg(id,msg,parameter);
        return isHandle;
    }

    /**
     * @description 应用恢复事件监听处理
     **/
    protected boolean appRestoreMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if(msg.equals("APP_RESTORE_MSG") ){
            PackageInfo packageInfo= (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
            // An "ordinary" version type skips the restore flow entirely; any other value runs it.
            if(packageInfo.getVersionType().equals("ordinary")){
                isHandle = false;
            }else{
                appRestoreMsgHandleV2();
            }
        }
        return isHandle;
    }

    /**
     * Only a GMSplashAdTool is shown; any other AdBaseTool subtype, or null, does nothing.
     */
    protected void showAd(AdBaseTool adBaseTool) {
        if(adBaseTool instanceof GMSplashAdTool){
            GMSplashAdTool gmSplashAdTool= (GMSplashAdTool) adBaseTool;
            gmSplashAdTool.showSplashAd();
        }
    }

    protected void appRestoreMsgHandleV2() {
        // The restart message is sent before the ad check, so monitors restart whether or not the
        // ad page opens.
        sendAppRestoreRefreshStartWorkMsg();
        //判断插屏广告条件
        boolean needShow=judgeLogOnTime();
        if(needShow){
            //展视插屏
            UIManager pUIManger = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            pUIManger.loadPage("恢复插屏广告");
        }
    }

    /**
     * 通知重新工作消息
     */
    protected void sendAppRestoreRefreshStartWorkMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("AppRestoreRefreshStartWorkMsg","","","");
    }

    /**
     * 当前时间-上一次登录时间的差值判断
     * @return
     */
    protected boolean judgeLogOnTime(){
        boolean result=false;
        //获取用户信息
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        long time = personInfoObj.getLoginTime();
        // A login time of 0 means no login is recorded, so the ad is not shown.
        if (time != 0) {
            long currentTime = SystemTool.currentTimeMillis();
            //与现在的时间差一分钟,展视插屏
            long twoMinute = 60 * 1000;
            // Example: login at 1,000,000 ms and now 1,060,000 ms gives a difference of 60,000,
            // which is at least 60,000, so the result is true; at 1,059,999 ms it stays false.
            if (currentTime - time >= twoMinute) {
                result=true;
            }
        }
        return result;
    }

}
