/*
 * Controls the withdrawal-record page by reacting to page, list, button and sync messages. When
 * the page opens, it asks for the total-order sync and loads an interstitial ad page. When the
 * sync succeeds, it clears the list, resets the day index to 0 and starts the record display tool.
 * When it fails, it hides the list. A list click stores the clicked record on
 * WithdrawalRecordDataManage and asks for the detail page. The back button stops the display tool
 * and closes the page.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.tool.WithdrawalRecordTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ItemData;

/**
 * 提现记录页控制器
 */
public class WithdrawalRecordBzHandle extends ComponentBase{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The || chain stops at the first handler that returns true. pageOpenDeal and
        // seeDetailButtonClickMsgDeal always return false, so their messages are still offered to
        // the handlers after them.
        return pageOpenDeal(id,msg,parameter)||
                seeDetailButtonClickMsgDeal(id,msg,parameter)||
                backButtonClickMsgDeal(id,msg,parameter)||
                sycTxTotalSucDeal(id,msg,parameter)||
                sycTxTotalFailDeal(id,msg,parameter)||
                sycTxAllSucDeal(id,msg,parameter)||
                sycTxAllFailDeal(id,msg,parameter);
    }

    /**
     * 页面打开事件处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean pageOpenDeal(String id,String msg,Object parameter){
        if(msg.equals("PAGE_OPEN")&&id.equals(WithdrawalRecordView.TX_RECORD_PAGE_CODE)){
            // SyncTxTotalOrder handles this message; its outcome comes back as the total-order
            // success or fail message handled below.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_MSG,"","","");
            openInterstitialAd();
        }
        return false;
    }

    /**
     * 查看详情按钮事件
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean seeDetailButtonClickMsgDeal(String id,String msg,Object parameter){
        if(msg.equals("LIST_CLICK_ITEM")&&id.equals(WithdrawalRecordView.TX_RECORD_BACK_LIST_CODE)){
            SystemTool.LogWarn("提现记录iten点击了");
            WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(
                    BzDefine.WithdrawalRecordDataManage);
            // The parameter must be the clicked ItemData, and that item's data a
            // WithdrawalRecordData.
            ItemData itemData=(ItemData)parameter;
            WithdrawalRecordData withdrawalRecordData=(WithdrawalRecordData)itemData.getData();
            SystemTool.LogWarn("提现记录iten点击了"+withdrawalRecordData.getObjKey());
            // The current record is stored before the open message is sent, so it is already in
            // place when that message is handled.
            withdrawalRecordDataManage.setCurRecord(withdrawalRecordData);
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_RECORD_DETAIL_PAGE,"","","");
        }
        return false;
    }

    /**
     * 返回按钮点击事件处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean backButtonClickMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;

        if(msg.equals("MSG_CLICK")&&id.equals(WithdrawalRecordView.TX_RECORD_BACK_BUTTON_CODE)){
            ret=true;
            SystemTool.LogWarn("返回提现页");
            WithdrawalRecordTool withdrawalRecordTool=(WithdrawalRecordTool)Factoray.getInstance().getTool(BzDefine.WithdrawalRecordTool);
            // The display tool is stopped before the page closes.
            withdrawalRecordTool.stopShowRecord();
            WithdrawalRecordView withdrawalRecordView=(WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalRecordView);
            withdrawalRecordView.closePage();
        }
        return ret;
    }

    /**
     * 同步提现总订单成功
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean sycTxTotalSucDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_SUC_MSG)){
            ret=true;
            WithdrawalRecordView withdrawalRecordView=(WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalRecordView);
            WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(
                    BzDefine.WithdrawalRecordDataManage);
            int size=withdrawalRecordDataManage.getSize();
            SystemTool.LogWarn("记录条数"+size);
            // An empty result hides the list, but clearing and restarting the display still runs
            // below.
            if(size==0) {
                withdrawalRecordView.hidelist();
            }
            // Old items are removed and the day index is reset before the tool starts, so the
            // display starts over from day index 0 instead of adding to the old items.
            withdrawalRecordView.removeAlllist();
            withdrawalRecordDataManage.setCurDayIndex(0);
            WithdrawalRecordTool withdrawalRecordTool=(WithdrawalRecordTool)Factoray.getInstance().getTool(BzDefine.WithdrawalRecordTool);
            withdrawalRecordTool.startShowRecord();
        }
        return ret;
    }

    /**
     * 同步提现总订单失败
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean sycTxTotalFailDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_FAIL_MSG)){
            ret=true;
            WithdrawalRecordView withdrawalRecordView=(WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine.WithdrawalRecordView);
            // On failure the list is only hidden; its existing items are not removed.
            withdrawalRecordView.hidelist();
        }
        return ret;
    }

    /**
     * 同步指定日期订单成功
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean sycTxAllSucDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_SUC_MSG)){
            // The date-sync outcome is claimed here so it stops at this controller, but no other
            // action is taken.
            ret=true;
        }
        return ret;
    }

    /**
     * 同步指定日期订单失败
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean sycTxAllFailDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_FAIL_MSG)){
            ret=true;
        }
        return ret;
    }
    /**
     * Uses loadPage with a fixed page code, not the openPage call used elsewhere to show the
     * withdrawal page.
     */
    private void openInterstitialAd(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.loadPage("提现记录插屏广告");
    }
}
