/*
 * Fills the task-information section of a CPL detail page: every method looks up a control by its
 * string code through Factoray's UI object, then sets its text, image path or show mode. The
 * methods are independent of each other and keep no state besides the control-code fields, so
 * callers may invoke them in any order and as often as the data changes.
 */
package com.seltarel.land.business.view.cplFallPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 任务详情页-任务对象层
 */
public class CPLDetailTaskInfoShowManage extends ToolsObjectBase {
    public static final String objKey = "CplDetailTaskInfoShowManage";
    /**
     * Each code is the lookup key passed to getControl; the fields are protected, not final, so a
     * subclass can point the same methods at other controls.
     */
    protected String taskIconUiCode = "51星球CPL详情页-任务对象层-任务图标";//任务图标
    protected String taskNameUiCode = "51星球CPL详情页-任务对象内容层-标题描叙层-任务名称";//任务名称
    protected String taskFlagUiCode = "51星球CPL详情页-任务对象内容层-标题描叙层-任务标识";//任务标识
    protected String awardMoneyUiCode = "51星球CPL详情页-任务对象层-任务奖励层-奖励内容-奖励金额";//奖励金额
    protected String totalAwardTxt = "51星球CPL详情页-任务对象层-任务奖励层-奖励内容-总奖文本";//总奖文本
    protected String awardUnitUiCode = "51星球CPL详情页-任务对象层-任务奖励层-奖励内容-奖励单位";//奖励单位
    protected String taskDesUiCode = "51星球CPL详情页-任务对象内容层-标题描叙层-任务描述";//任务描述
    protected String kfQQUiCode = "51星球CPL详情页-步骤层-第1排-联系客服";//客服
    protected String timeUiCode = "51星球CPL详情页-任务对象内容层-任务期限层-剩余时间";//剩余时间
    protected String downUiCode = "51星球CPL详情页-任务对象内容层-任务期限层-截止日期";//下线日期
    protected String periodsUiCode = "51星球CPL详情页-任务对象内容层-标题描叙层-期数";//期数
    protected String loaddingUiCode = "51星球CPL详情页-阶段层-loading层";//Loadding层

    public void isShowLoadding(boolean isShow) {
        // true maps to SH_SHOW and false to SH_CLOSE; no other show mode is used here.
        Factoray.getInstance().getUiObject().getControl(loaddingUiCode).setShowMode(isShow ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
    }

    public void setIcon(String iconPath) {
        // The cast requires the code to name an image control; any other control type throws
        // ClassCastException here.
        UIImageView view = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode);
        view.setOnlinePath(iconPath);
    }

    public void setPeriods(String periods) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(periodsUiCode);
        // An empty period number closes the label instead of showing an empty prefix and suffix;
        // otherwise "3" is shown as "第3期".
        if (SystemTool.isEmpty(periods)) {
            view.setShowMode(UIBaseView.SH_CLOSE);
        } else {
            view.setShowMode(UIBaseView.SH_SHOW);
            view.setText("第" + periods + "期");
        }
    }

    public void setDate(String date) {
        // Both the remaining-time label and the offline-date label are driven by the same date and
        // are shown or closed together.
        UITextView timeView = (UITextView) Factoray.getInstance().getUiObject().getControl(timeUiCode);
        UITextView downView = (UITextView) Factoray.getInstance().getUiObject().getControl(downUiCode);
        if (SystemTool.isEmpty(date)) {
            timeView.setShowMode(UIBaseView.SH_CLOSE);
            downView.setShowMode(UIBaseView.SH_CLOSE);
        } else {
            timeView.setShowMode(UIBaseView.SH_SHOW);
            downView.setShowMode(UIBaseView.SH_SHOW);
            // Dividing by 1000 gives the current time in seconds, the unit the subtraction below
            // assumes for dateTime.
            long noTime = SystemTool.currentTimeMillis() / 1000;
            // The incoming date must match "yyyy-MM-dd HH:mm:ss"; the offline label then shows it
            // shortened to "MM-dd HH:mm".
            long dateTime = SystemTool.stringToTimeSecend(date, "yyyy-MM-dd HH:mm:ss");
            String down = SystemTool.timeSecendToString(dateTime, "MM-dd HH:mm");
            long s = dateTime - noTime;
            if (s > 0) {
                // Whole days are truncated: 216000 seconds left (2.5 days) gives 216000 / 86400 =
                // 2, so "剩余2天"; anything under one day shows 0 days.
                timeView.setText("剩余" + (int) (s / (3600 * 24)) + "天");
            } else {
                // A deadline equal to or before now counts as expired.
                timeView.setText("已到期");
            }
            // The offline date is still shown after expiry, next to the expired text.
            downView.setText(down + "下线");
        }
    }

    public void setFlags(String flags) {

    }

    public void setName(String name) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCode);
        view.setText(name);
    }

    public void setMoney(String money) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(awardMoneyUiCode);
        view.setText(money);
    }

    public void setTotalAwardTxt(String txt) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(totalAwardTxt);
        view.setText(txt);
    }

    public void setUnit(String unit) {//奖励单位
    }

    public void setTaskDes(String des) {//任务描述
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(taskDesUiCode);
        view.setText(des);
    }

    public void showAddQQ() {
        // Shows the contact-service control; hideAddQQ below closes the same control.
        Factoray.getInstance().getUiObject().getControl(kfQQUiCode).setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideAddQQ() {
        Factoray.getInstance().getUiObject().getControl(kfQQUiCode).setShowMode(UIBaseView.SH_CLOSE);
    }
}
