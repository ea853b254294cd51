/*
 * Handles the popup that takes users from a ticket task to the challenge list. receiveMsg offers
 * each message to three handlers in turn and stops at the first that claims it. An open request
 * first fires the task-complete callback and then shows the popup. The close button hides the
 * popup. The go-now button ends the current activity, opens the challenge list page and hides the
 * popup. All popup and navigation work goes through one DoTaskGetTicketPopupTool shared by the
 * handlers.
 */
package com.seltarel.land.business.controller.v10.challengeGame.popup.component;

import android.app.Activity;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.tool.v10.challengeGame.popup.DoTaskGetTicketPopupTool;
import com.seltarel.land.business.view.PageTool;
import com.seltarel.land.business.view.v10.challengeGame.popup.DoTaskGetTicketPopupView;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class DoTaskGetTicketPopupComponent extends ComponentBase {

    public static String idCard = "DoTaskGetTicketPopupComponent";
    /**
     * Looked up from Factoray once, when the component is constructed, so the tool must already be
     * obtainable there by then; later changes in Factoray do not reach this field.
     */
    private final DoTaskGetTicketPopupTool toolObj = getTool("DoTaskGetTicketPopupTool");

    @Override
    public boolean receiveMsg(String idCard, String msgName, Object value) {
        boolean ret = false;

        // Each handler returns false unless its message name (and, for the buttons, its view id)
        // matches, so the first true result ends the chain and is returned to the caller.
        ret = openPopupMsgHandle(idCard, msgName, value);
        if (!ret) {
            ret = closeBtnClickMsg(idCard, msgName, value);
        }

        if (!ret) {
            ret = goNowBtnClickMsg(idCard, msgName, value);
        }

        return ret;
    }

    /**
     * 打开弹窗消息处理
     *
     * @param idCard
     * @param msgName
     * @param value
     * @return
     */
    protected boolean openPopupMsgHandle(String idCard, String msgName, Object value) {
        boolean ret = false;

        // Matched on message name only, so an open request is accepted whatever idCard it carries.
        if (!msgName.equals("OpenDoTaskGetTicketPopupMsg")) {
            return false;
        }

        // The callback goes out before the popup opens; value must be a ControlMsgParam carrying a
        // HashMap, or the casts in sendTaskCompleteCallBackMsg throw and the popup is never
        // opened.
        sendTaskCompleteCallBackMsg(value);

        //打开弹窗
        toolObj.openPopup();

        ret = true;
        return ret;
    }

    /**
     * 关闭按钮点击消息处理
     *
     * @param idCard
     * @param msgName
     * @param value
     * @return
     */
    protected boolean closeBtnClickMsg(String idCard, String msgName, Object value) {
        boolean ret = false;

        // Both the close button's view id and the click message name must match; any other message
        // from that view is left for later handlers.
        if (!idCard.equals(DoTaskGetTicketPopupView.closeBtn)) {
            return false;
        }

        if (!msgName.equals("MSG_CLICK")) {
            return false;
        }

        //关闭弹窗
        toolObj.closePopup();

        ret = true;
        return ret;
    }

    /**
     * 立即前往按钮点击消息处理
     *
     * @param idCard
     * @param msgName
     * @param value
     */
    protected boolean goNowBtnClickMsg(String idCard, String msgName, Object value) {
        boolean ret = false;

        if (!idCard.equals(DoTaskGetTicketPopupView.goNowBtn)) {
            return false;
        }

        if (!msgName.equals("MSG_CLICK")) {
            return false;
        }

        //关闭当前页面
        Activity activity = EnvironmentTool.getInstance().getActivity();
        // The activity may be null or already destroyed; in either case finishing is skipped, but
        // the navigation and popup closing below still run.
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
        //前往挑战赛页面
        toolObj.openChallengeGameListPageMsg();

        //关闭弹窗
        toolObj.closePopup();

        ret = true;
        return ret;
    }

    /**
     * 发任务完成回调消息
     * 
     * @param value
     */
    protected void sendTaskCompleteCallBackMsg(Object value) {
        // Expects value to be a ControlMsgParam whose param is a map holding a String under
        // msgParam; if that key is missing, null is passed on to the tool.
        ControlMsgParam controlMsgParam = (ControlMsgParam) value;
        HashMap<String, Object> msgParam = (HashMap<String, Object>) controlMsgParam.getParam();
        String param = (String) msgParam.get("msgParam");
        toolObj.sendTaskCompleteCallBackMsg(param);
    }

    @Override
    protected void loaddingShow(String tips) {
        // The tip text is set before the loading page is shown, so the page appears with this
        // text.
        PageTool pageTool = (PageTool) this.getBusiness("PageTool");
        pageTool.setLoaddingTipContent(tips);
        pageTool.showLoaddingPage();
    }

    @Override
    protected void loaddingClose() {
        PageTool pageTool = (PageTool) this.getBusiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    protected Factoray getFactoray() {
        return Factoray.getInstance();
    }

    protected FactoryUI getUiObject() {
        FactoryUI ret = getFactoray().getUiObject();
        return ret;
    }

    protected <T extends ToolsObjectBase> T getTool(String tool) {
        T ret = getFactoray().getTool(tool);
        return ret;
    }

    protected <T extends BusinessModelBase> T getModel(String model) {
        T ret = getFactoray().getModel(model);
        return ret;
    }

    public BussinessObjectBase getBusiness(String business) {
        // Unlike the other lookups this calls Factoray.getInstance directly, so overriding
        // getFactoray does not change where businesses come from.
        Factoray factoray = Factoray.getInstance();
        BussinessObjectBase ret = factoray.getBussiness(business);
        return ret;
    }
}
