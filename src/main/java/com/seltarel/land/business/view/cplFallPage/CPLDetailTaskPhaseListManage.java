/*
 * Builds and refreshes the list of award phases on the CPL detail page. setListData creates one
 * row per item from a template and fills it, while updateDate refills rows that already exist.
 * Child controls in a row are found by the template control code plus "_" plus the row's objKey.
 * Each row shows either a ticket count or a money amount (raised by the card add-on when allowed),
 * and switches between a normal page and a finished page. The CardInfo model, fetched once when
 * the object is created, is read again on every fill.
 */
package com.seltarel.land.business.view.cplFallPage;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;

public class CPLDetailTaskPhaseListManage extends ToolsObjectBase {
    public static final String objKey = "CplDetailTaskPhaseListManage";
    /**
     * Fetched once at construction; getAddMoney and getCardType are read fresh on each row fill,
     * so card changes show up on the next setListData or updateDate.
     */
    protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
    protected String listUiCodeKey = "51星球CPL详情页-阶段层-任务内容列表层";
    protected String modeUiCodeKey = "CPL类奖励列表模板";//模板
    protected String normalStatePageUiCodeKey = "CPL类奖励列表模板-默认状态";//默认状态
    protected String finishStatePageUiCodeKey = "CPL类奖励列表模板-完成状态";//完成状态
    protected String normalTitleUiCodeKey = "CPL类奖励列表模板-模态-标题";//模态标题
    protected String normalStateUiCodeKey = "CPL类奖励列表模板-模态-状态";//模态状态
    protected String finishTitleUiCodeKey = "CPL类奖励列表模板-已完成-标题";//完成标题
    protected String finishStateUiCodeKey = "CPL类奖励列表模板-已完成-状态";//完成状态
    protected String normalAwardMoneyUiCodeKey = "CPL类奖励列表模板-模态-奖励金额";//模态奖励金额
    protected String finishAwardMoneyUiCodeKey = "CPL类奖励列表模板-已完成-奖励金额";//完成奖励金额
    protected String tipsUiCodeKey = "CPL类奖励列表模板-模态-奖";//奖励类型提示
    protected String jinpai = "CPL类奖励列表模板-模态-金牌";//默认的金牌
    protected String jinpaiComplete = "CPL类奖励列表模板-已完成-金牌";//完成的金牌
    protected String miaoTi = "CPL类奖励列表模板-秒提现";//秒提
    protected String addMoneyTextUiCode = "CPL类奖励列表模板-默认状态-已加价提示层-已加价金额";
    protected String addMoneyPage = "CPL类奖励列表模板-默认状态-已加价提示层";
    protected String secondWithdraw = "CPL类奖励列表模板-默认状态-秒提层";


    public void setListData(ArrayList<CPLTaskPhaseShowData> list) {
        for (int i = 0; i < list.size(); i++) {
            CPLTaskPhaseShowData data = list.get(i);
            // addChild must run before setItemData, because setItemData finds the new row's
            // controls through the suffix data.getObjKey(); the loop index sets the row's
            // position.
            getListObj().addChild(modeUiCodeKey, data.getObjKey(), UIKeyDefine.FragmentView, i);
            setItemData(data.getObjKey(), data);
        }
    }

    protected UIPageBaseView getListObj() {
        return (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(listUiCodeKey);
    }

    public void removeAll() {
        getListObj().removeAll();
    }

    public void updateDate(ArrayList<CPLTaskPhaseShowData> list) {
        // Only refills rows; each item's objKey must match a row already created by setListData,
        // or the control lookups in setItemData find nothing.
        for (int i = 0; i < list.size(); i++) {
            CPLTaskPhaseShowData data = list.get(i);
            setItemData(data.getObjKey(), data);
        }
    }

    protected void setItemData(String key, CPLTaskPhaseShowData data) {
        // A phase that converts to tickets shows its ticket number in place of money, and the card
        // add-on is not applied to it.
        if (judgePhaseTicketIsShow(data)) {
            setTicketShow(key, data.getTicketNum());
        } else {
            String money = data.getAwardMoney();
            if (data.isCanUseCard()) {
                // The sum is only shown, so data keeps the base award. The award money must parse
                // as a float or this throws NumberFormatException.
                money = String.valueOf(BzSystemTool.numAdd(Float.parseFloat(data.getAwardMoney()), cardInfo.getAddMoney()));
            }
            setMoney(key, money);
        }
        // These setters write both the normal and the finished variant of each control, so a later
        // state change shows the same title, flags and amounts.
        setState(key, data.getState());
        setTitle(key, data.getAwardTitle());
        setTipsData(key, data);
        setMiaoTi(key, data.isMiaoTi());
        setAddMoney(key, data);
    }

    private String getTaskTypeDes(TaskBase base) {
        // The type descriptor is derived from the task's billing type, its cpd flag and its object
        // type key.
        return ((TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool")).getTaskTypeDes(base.getBillingType(), base.isCpd(), base.getObjTypeKey());
    }

    //任务是否有转换池子
    private boolean judgeTicketIsShow(String type) {
        return ((TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool")).getTaskChangeTicket(type);
    }

    //这个阶段是否划入池子，如果不是，就查看是不是有使用功能卡
    private boolean judgePhaseTicketIsShow(CPLTaskPhaseShowData data) {
        // The task base is the same for every row, so only the row's phaseFlags changes the
        // result; this check runs twice per row, here and in setAddMoney.
        String type = getTaskTypeDes(((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase());
        if (judgeTicketIsShow(type)) {//这个任务有转换池子
            // The task type allows a ticket pool, so whether this phase converts depends on its
            // phase flags.
            return ((TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool")).getPhaseChangeTicket(data.getPhaseFlags());
        } else {
            return false;
        }
    }

    private void setMiaoTi(String key, boolean isMiaoTi) {
        // The per-row badge is shown only when the phase is flagged as miaoTi, and closed
        // otherwise, so a reused row never keeps a stale badge.
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(miaoTi + "_" + key);
        if (isMiaoTi) {
            view.setShowMode(UIBaseView.SH_SHOW);
        } else {
            view.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    private void setAddMoney(String key, CPLTaskPhaseShowData data) {
        UIBaseView pageView = Factoray.getInstance().getUiObject().getControl(addMoneyPage + "_" + key);
        // Closing first means every early return below leaves the add-money layer hidden.
        pageView.setShowMode(UIBaseView.SH_CLOSE);
        if (judgePhaseTicketIsShow(data)) {
            return;
        }
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(addMoneyTextUiCode + "_" + key);
        // Without card use the layer stays closed even though the text control was fetched.
        if (!data.isCanUseCard()) {
            return;
        }
        int cardType = cardInfo.getCardType();
        // Only these two card types show the layer; with an add-on of 0 or less the layer is shown
        // but its text is left as it was.
        if (cardType == CardInfo.CardType.AddMoenyWithdraw || cardType == CardInfo.CardType.AddMoney) {
            pageView.setShowMode(UIBaseView.SH_SHOW);
            if (cardInfo.getAddMoney() > 0) {
                uiTextView.setText(String.valueOf(cardInfo.getAddMoney()));
            }
        }
    }

    //任务金牌
    protected void setTipsData(String key, CPLTaskPhaseShowData data) {
        UITextView jp = (UITextView) Factoray.getInstance().getUiObject().getControl(jinpai + "_" + key);
        UITextView cp = (UITextView) Factoray.getInstance().getUiObject().getControl(jinpaiComplete + "_" + key);
        // An empty flag hides both badges with SH_HIDE rather than SH_CLOSE; a non-empty flag is
        // written to both the normal and the finished badge.
        if (SystemTool.isEmpty(data.getPhaseFlags())) {//没标识
            jp.setShowMode(UIBaseView.SH_HIDE);
            cp.setShowMode(UIBaseView.SH_HIDE);
        } else {
            jp.setText(data.getPhaseFlags());
            jp.setShowMode(UIBaseView.SH_SHOW);
            cp.setText(data.getPhaseFlags());
            cp.setShowMode(UIBaseView.SH_SHOW);
        }

        //任务奖励类型状态
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(tipsUiCodeKey + "_" + key);
        // Any stair type key containing "chongzhitask" shows "返", others show "奖"; a null key
        // throws NullPointerException.
        if (data.getStairTypeKey().indexOf("chongzhitask") >= 0) {
            uiTextView.setText("返");
        } else {
            uiTextView.setText("奖");
        }
    }

    //设置标题
    protected void setTitle(String key, String title) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(normalTitleUiCodeKey + "_" + key);
        uiTextView.setText(title);

        uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(finishTitleUiCodeKey + "_" + key);
        uiTextView.setText(title);
    }

    protected void setState(String key, int state) {
        // Only FINISH switches to the finished page; CAN and every other value fall back to the
        // normal page.
        if (state == CPLTaskPhaseShowData.PhaseState.CAN) {//默认
            setNormalStateShow(key);
        } else if (state == CPLTaskPhaseShowData.PhaseState.FINISH) {//完成
            setFinishStateShow(key);
        } else {
            setNormalStateShow(key);
        }
    }

    //设置奖励费额
    protected void setMoney(String key, String money) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(normalAwardMoneyUiCodeKey + "_" + key);
        // The same amount with a "元" suffix goes to both the normal and the finished label, e.g.
        // "6.5" becomes "6.5元".
        uiTextView.setText(money + "元");

        uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(finishAwardMoneyUiCodeKey + "_" + key);
        uiTextView.setText(money + "元");
    }

    protected void setTicketShow(String key, String money) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(normalAwardMoneyUiCodeKey + "_" + key);
        // Same two labels as setMoney, with the ticket suffix in place of "元".
        uiTextView.setText(money + "劵");

        uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(finishAwardMoneyUiCodeKey + "_" + key);
        uiTextView.setText(money + "劵");
    }

    //设置完成状态显示
    protected void setFinishStateShow(String key) {
        // The normal and finished pages are exclusive: exactly one is shown after each call.
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(normalStatePageUiCodeKey + "_" + key);
        view.setShowMode(UIBaseView.SH_CLOSE);
        view = Factoray.getInstance().getUiObject().getControl(finishStatePageUiCodeKey + "_" + key);
        view.setShowMode(UIBaseView.SH_SHOW);
    }

    //设置默认状态显示
    protected void setNormalStateShow(String key) {
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(normalStatePageUiCodeKey + "_" + key);
        view.setShowMode(UIBaseView.SH_SHOW);
        view = Factoray.getInstance().getUiObject().getControl(finishStatePageUiCodeKey + "_" + key);
        view.setShowMode(UIBaseView.SH_CLOSE);
    }


}
