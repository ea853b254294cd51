/*
 * Controls the reward popup. openPop and closePop go through the UIManager. isNeedCalendar
 * switches between two description layouts, and setSelectCheck sets the reminder checkbox. Both
 * flags are kept in fields so callers can read them back without querying the controls.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;

public class AwardPopV2 extends ToolsObjectBase {

    public static final String objKey = "AwardPopV2";

    protected String popUiCode = "奖励获取弹窗";
    /**描述文字**/
    protected String desUiCode = "奖励获取弹窗-描述1";
    protected String desUiCode2 = "奖励获取弹窗-描述2";
    /**签到提示**/
    protected String tipsUiCode = "奖励获取弹窗-正常状态-提醒层";

    protected String selectUiCode = "奖励获取弹窗-正常状态-提醒层-未选中";

    /**
     * Stays false until isNeedCalendar is called.
     */
    protected boolean isCalendar = false;

    /**
     * Defaults to true. setSelectCheck updates it together with the button.
     */
    protected boolean isSelectCheck = true;

    public void openPop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.openPage(popUiCode);
        return;
    }

    public void closePop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.closePage(popUiCode);
        return;
    }

    public void isNeedCalendar(boolean isCalendar){
        this.isCalendar = isCalendar;
        UIBaseView des1 = Factoray.getInstance().getUiObject().getControl(desUiCode);
        UIBaseView des2 = Factoray.getInstance().getUiObject().getControl(desUiCode2);
        UIBaseView tipsView = Factoray.getInstance().getUiObject().getControl(tipsUiCode);
        // show mode 1 shows the control, 3 hides it
        des1.setShowMode(isCalendar? UIBaseView.SH_SHOW: UIBaseView.SH_CLOSE);
        tipsView.setShowMode(isCalendar? UIBaseView.SH_SHOW: UIBaseView.SH_CLOSE);
        des2.setShowMode(isCalendar? UIBaseView.SH_CLOSE: UIBaseView.SH_SHOW);
    }

    public void setSelectCheck(boolean isCheck){
        // The field is updated before the control, so the stored value changes even if the lookup
        // or cast below fails.
        isSelectCheck = isCheck;
        UIButtonView buttonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(selectUiCode);
        buttonView.setSelect(isCheck);
    }

    /**
     * Returns the value last passed to setSelectCheck, or true if it was never called, without
     * reading the button.
     */
    public boolean isSelectCheck() {
        return isSelectCheck;
    }

    public boolean isCalendar() {
        return isCalendar;
    }
}
