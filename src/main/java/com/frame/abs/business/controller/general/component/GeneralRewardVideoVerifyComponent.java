/*
 * Plays a reward video for an ad code on request and reports back once enough ad slots have ended.
 * A start message resets the counters and stores the caller's idCard and adCode. It then works out
 * how many outcomes to wait for and asks AdRequestTool for the ad. The listener callbacks count
 * rewards and failures. Once at least one reward has come and every expected slot has either
 * rewarded or failed, they send a completion message carrying idCard, and isSendComplete keeps it
 * to a single send per run.
 */
package com.frame.abs.business.controller.general.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;

import java.util.HashMap;

public class GeneralRewardVideoVerifyComponent extends ComponentBase {
    protected String idCard = "";
    protected String adCode = "";
    protected int finishNum = 0; // 完成数量
    protected int failNum = 0; //失败数量
    /**
     * Set by initNeedNum: 1 in bidding mode, otherwise the size of the ad list, and 0 when no
     * request manager exists for the ad code.
     */
    protected int needFinishNum = 0; // 需要完成数量
    /**
     * Guards sendWatchCompleteMsg so the completion message goes out once per start message, even
     * though both failure callbacks and adClose can each reach it.
     */
    protected boolean isSendComplete = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle) isHandle=startWatchAdMsgHandle(id, msg, parameter);
        return isHandle;
    }

    //    参数：idCard id 广告代码adCode
    // 开始看广告消息处理
    protected boolean  startWatchAdMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        // Only the message name is checked and the id is ignored; parameter must be a
        // HashMap<String,String> or the cast fails.
        if (msg.equals("StartGeneralWatchRewardVideoMsg")){
            // Reset before reading the map so counts left from an earlier run cannot satisfy
            // isFinish for this one.
            initData();
            HashMap<String,String> map=(HashMap<String,String>)parameter;
            idCard=map.get("idCard");
            adCode=map.get("adCode");
            openVideoPage();
            isHandle=true;
        }
        return isHandle;
    }

    protected void initData(){
        adCode="";
        idCard="";
        finishNum=0;
        needFinishNum=0;
        failNum=0;
        isSendComplete=false;
    }

    protected void openVideoPage() {
        // 查看当前请求需要完成任务数量
        initNeedNum();
        loaddingShow("加载中...");
        // needFinishNum has already been set by this point, and every callback below compares
        // against it.
        AdRequestTool.requestAd(adCode, new OnAdListener() {
            @Override
            public void adLoadSuccess(AdBase adBase) {
            }

            @Override
            public void adLoadFailed(AdBase ad, String errStr) {
                loaddingClose();
                // A failed load counts toward the total. With 2 slots, 1 reward and this first
                // failure, 1+1 reaches 2 and the completion message is sent from here.
                failNum++;
                allFailHandle();
                if (isFinish() && !isSendComplete)
                    sendWatchCompleteMsg();
            }

            @Override
            public void adShowSuccess(AdBase adBase) {
                // Only hides the loading indicator; completion is decided on close or on failure.
                loaddingClose();
            }

            @Override
            public void adShowFailed(AdBase adBase, String errStr) {
                loaddingClose();
                failNum++;
                allFailHandle();
                if (isFinish() && !isSendComplete)
                    sendWatchCompleteMsg();
            }

            @Override
            public void adClose(AdBase adBase) {
                //广告关闭，如果完成了任务，但是还没发送消息，则进行消息的发送
                if (isFinish() && !isSendComplete){
                    sendWatchCompleteMsg();
                }
            }

            @Override
            public void adClick(AdBase adBase) {
            }

            @Override
            public void reward(AdBase adBase) {
                // A reward only raises the count; the completion check for a rewarded ad happens
                // in adClose, after the ad is dismissed.
                finishNum++;
            }
        });
    }

    private boolean isFinish(){
        // At least one reward is required. With needFinishNum 3, finishNum 1 and failNum 2 this
        // returns true, but 0 rewards and 3 failures return false, so a run in which every slot
        // fails never sends completion.
        return finishNum>0 && needFinishNum<=(finishNum+failNum);
    }
    // 当所有广告都加载失败后提示一次
    private void allFailHandle(){
        // With needFinishNum 0 any single failure shows the toast. With 2 slots it first shows
        // when failNum reaches 2, and again on each later failure.
        if (needFinishNum<=failNum)
            toastTips("广告加载失败，请稍后重试！");
    }

    // 初始化完成任务需要数量
    private void initNeedNum(){
        AdRequestManageBase adRequestManageBase = AdRequestTool.getAdRequestManage(adCode);
        if (adRequestManageBase==null)
            needFinishNum = 0;
        else{
            // Bidding mode waits for one outcome, whatever the size of the ad list.
            if (adRequestManageBase.getRequestMode()==AdRequestManageBase.REQUEST_MODE_BIDDING)
                needFinishNum=1;
            else
                needFinishNum=adRequestManageBase.getAdList().size();
        }
    }

    protected void sendWatchCompleteMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("GeneralWatchRewardVideoCompleteMsg",idCard,"","");
        // Set after sending so the guards in the callbacks skip any further sends for this run.
        isSendComplete=true;
    }
}
