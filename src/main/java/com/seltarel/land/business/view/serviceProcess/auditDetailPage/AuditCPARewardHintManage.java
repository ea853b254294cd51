/*
 * Controls two pieces of the audit float window: whether the strategy button is visible, and the
 * reward amount text. The button is addressed per item key, while the amount label is fixed to the
 * FloatTipManageSzKey page.
 */
package com.seltarel.land.business.view.serviceProcess.auditDetailPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class AuditCPARewardHintManage extends ToolsObjectBase {

    public static final String objKey = "AuditCpaRewardHintManage";

    protected String taskRewardInfoUnfinishRightOnePageUiCode = "审核浮窗模板-展开层-结果反馈模态层-金额";

    protected String strategyUiCode ="审核浮窗模板-展开层-攻略及刷新层-攻略按钮";


    public void setStrategyButton(String itemkey,boolean isTrue){
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(strategyUiCode + "_" + itemkey);
        if(isTrue){
            view.setShowMode(UIBaseView.SH_SHOW);
        }else{
            view.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    /**
     * Formats the amount with a leading plus and the yuan sign, so "12.5" becomes "+12.5元". The
     * value is concatenated as given, so a null shows as "null".
     */
    public void seTawardMoney(String taward) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishRightOnePageUiCode + "_FloatTipManageSzKey", UIKeyDefine.TextView);
        view.setText("+" + taward+"元");
    }
}
