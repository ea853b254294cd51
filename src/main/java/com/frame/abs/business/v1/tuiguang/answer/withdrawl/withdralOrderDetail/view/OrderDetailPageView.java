/*
 * Drives the withdrawal record detail page: opening and leaving it through the UIManager, and
 * filling its controls one at a time. Each method looks up its control by name through Factoray's
 * UI object at call time and casts it to the expected view type, so nothing is cached and the
 * setters can be called in any order once the page's controls exist. The order number control also
 * serves as storage, because getOrderNumber reads back whatever setOrderNumber last wrote.
 * Visibility is changed only for the failure note, the resubmit button and the modify button.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 提现记录详情
 *
 */
public class OrderDetailPageView extends BusinessViewBase {

    /**
     * Each constant below is a control name passed to getControl, and the setter that uses it
     * casts the result to a fixed view type, so the control must be built as that type or the cast
     * throws ClassCastException.
     */
    public static String ORDER_DETAIL_BACK_BUTTON_CODE="提现记录详情页-标题层-返回";//返回按钮
    public static String ORDER_DETAIL_STATE_CODE="提现记录详情页-内容层-状态层-状态文本";//状态文本
    public static String ORDER_DETAIL_RESUBMIT_BUTTON_CODE="提现记录详情页-内容层-状态层-重新提交按钮";//重新提交按钮
    public static String ORDER_DETAIL_TOTAL_GOLD_CODE="提现记录详情页-内容层-奖励信息层-提现金额";//提现金
    public static String ORDER_DETAIL_INFO_SOURCES_CODE="提现记录详情页-内容层-2层-信息层-来源";//来源
    public static String ORDER_DETAIL_ORDER_DAY_CODE="提现记录详情页-内容层-2层-信息层-日期";//日期
    public static String ORDER_DETAIL_ORDER_NO_CODE="提现记录详情页-内容层-3层-订单号";   //订单号
    public static String ORDER_DETAIL_COPY_BUTTON_CODE="提现记录详情页-内容层-3层-订单号层-复制";    //复制按钮
    public static String ORDER_DETAIL_APPLY_TIME_CODE="提现记录详情页-内容层-3层-申请日期";    //申请时间
    public static String ORDER_DETAIL_AUDIT_TIME="提现记录详情页-内容层-3层-审核日期";    //审核时间
    public static String ORDER_DETAIL_PAY_TIME="提现记录详情页-内容层-3层-付款日期";    //付款时间
    public static String ORDER_DETAIL_PAGE_CODE="提现记录详情页";//提现记录详情页
    /**
     * Holds the same string as ORDER_DETAIL_TOTAL_GOLD_CODE, so setGold and setTotalGold write to
     * the same text view.
     */
    public static String ORDER_DETAIL_GOLD_CODE="提现记录详情页-内容层-奖励信息层-提现金额";//提现数值
    public static String ORDER_DETAIL_TITLE_CODE="提现记录详情页-内容层-奖励信息层-标题";//提现页面标题

    public static String ORDER_DETAIL_Fail_CODE="提现记录详情页-失败提示说明层";//失败提示说明层


    public static String ORDER_DETAIL_EXCHANE_CODE="提现记录详情页-内容层-状态层-去修改按钮";//去修改按钮



    public OrderDetailPageView(){

    }



    /**
     * Uses backPage and passes no page code, unlike openPage, which opens ORDER_DETAIL_PAGE_CODE
     * by name.
     */
    public void closePage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.backPage();

    }

    public void openPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(ORDER_DETAIL_PAGE_CODE);
    }

    public void setTxTitle(String state){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_TITLE_CODE);
        uiTextView.setText(state);
    }

    // 去修改按钮始终隐藏，参数不起作用
    public void setExchangeState(boolean isHide) {
        UIButtonView uiButtonView= (UIButtonView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_EXCHANE_CODE);
        uiButtonView.setShowMode(UIBaseView.SH_CLOSE);

    }

    public void setTxState(String state){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_STATE_CODE);
        uiTextView.setText(state);
    }
    public void setFailText(String state){
        UITextView uiTextView= (UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_Fail_CODE);
          uiTextView.setText(state);
        SystemTool.LogWarn("statestate = "+state);
        // The note shows only for real text: null, "" and the literal string "null" all hide it,
        // while a value such as "insufficient balance" shows it. The text is written before this
        // check, so a hidden note still holds the last value passed in.
        if(state!=null&&!state.equals("")&&!state.equals("null")){

           uiTextView.setShowMode(UIBaseView.SH_SHOW);
        }else {
           uiTextView.setShowMode(UIBaseView.SH_CLOSE);
        }
    }



    public void setResouce(String resouce){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_INFO_SOURCES_CODE);
        uiTextView.setText(resouce);
    }

    public void setOrderTime(String time){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_DAY_CODE);
        uiTextView.setText(time);
    }
    
    public void setOrderNumber(String orderNumber){
        SystemTool.LogWarn("OrderId="+orderNumber);
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_NO_CODE);
        uiTextView.setText(orderNumber);
    }
    /**
     * Reads the text straight back from the order number control, so it returns what
     * setOrderNumber last wrote, or whatever the control held before that.
     */
    public String getOrderNumber(){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_NO_CODE);
        return uiTextView.getText();
    }
    public void setApplyTime(String time){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_APPLY_TIME_CODE);
        uiTextView.setText(time);
    }
    public void setIcon(String time){
        // The time argument is passed to setOnlinePath as the image source, and this control name
        // is written inline instead of as a constant.
        UIImageView uiImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl("提现记录详情页-内容层-2层-图标");
        uiImageView.setOnlinePath(time);
    }

    public void setAuthTime(String time){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_AUDIT_TIME);
        uiTextView.setText(time);
    }

    public void setPayTime(String time){
        SystemTool.LogWarn("付款时间 = "+time);
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_PAY_TIME);
        uiTextView.setText(time);
    }

    public void setTotalGold(String gold){
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_TOTAL_GOLD_CODE);
        uiTextView.setText(gold);
    }

    public void setShButtonState(boolean flag){
        UIButtonView uiButtonView= (UIButtonView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_RESUBMIT_BUTTON_CODE);
        // true shows the resubmit button and false hides it, and the chosen mode stays until the
        // next call.
        if(true==flag){
            uiButtonView.setShowMode(UIBaseView.SH_SHOW);
        }else {
            uiButtonView.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    public void setGold(String gold) {
        UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_GOLD_CODE);
        uiTextView.setText(gold);
    }
}
