/*
 * Fills the user-information part of the CPL detail page's step area. It sets the account-ID text,
 * device number and VIP code, and switches between two step-area parts so that only one of them is
 * shown at a time. Controls are looked up by string code through Factoray's UI object, and no
 * other state is kept.
 */
package com.seltarel.land.business.view.cplFallPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 详情页-用户信息层
 */
public class CPLDetailUserInfoShowManage extends ToolsObjectBase {
    public static final String objKey = "CplDetailUserInfoShowManage";
    /**
     * Codes are lookup keys for getControl; the VIP container code is written inline in
     * setVipCode, not stored here.
     */
    protected String userInfoText = "51星球CPL详情页-步骤层-数据返回-任务账号ID文本";//任务账号ID
    protected String deviceID = "51星球CPL详情页-步骤层-第4部分-设备号";
    protected String stepPageUiCode = "51星球CPL详情页-步骤层-第2部分";
    protected String userInfoPageUiCode = "51星球CPL详情页-步骤层-第3部分";
    protected String vipCodeUiCode = "51星球CPL详情页-步骤层-第5部分-VIP号";

    public void setUserInfo(String info) {
        UITextView userInfoTextObj = (UITextView) Factoray.getInstance().getUiObject().getControl(userInfoText);
        // The text is set as given, with no check for an empty value, unlike setVipCode.
        userInfoTextObj.setText(info);
    }

    public void setDeviceID(String id) {
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(deviceID);
        textView.setText(id);
    }

    //设置用户信息框显示
    public void setUserPageShow() {
        // Shows the third part and closes the second; setStepInfoPageShow does the reverse, so
        // calling either leaves exactly one part visible.
        Factoray.getInstance().getUiObject().getControl(userInfoPageUiCode).setShowMode(UIBaseView.SH_SHOW);
        Factoray.getInstance().getUiObject().getControl(stepPageUiCode).setShowMode(UIBaseView.SH_CLOSE);
    }

    //设置步骤介绍框显示
    public void setStepInfoPageShow() {
        Factoray.getInstance().getUiObject().getControl(userInfoPageUiCode).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(stepPageUiCode).setShowMode(UIBaseView.SH_SHOW);
    }

    public void setVipCode(String code) {
        UIBaseView vipView = Factoray.getInstance().getUiObject().getControl("51星球CPL详情页-步骤层-第5部分");
        // An empty code closes the whole VIP container and leaves the VIP text as it was; a
        // non-empty code reopens the container and replaces the text.
        if (SystemTool.isEmpty(code)) {//码层隐藏
            vipView.setShowMode(UIBaseView.SH_CLOSE);
        } else {
            vipView.setShowMode(UIBaseView.SH_SHOW);
            UITextView vipTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(vipCodeUiCode);
            vipTextView.setText(code);
        }
    }
}
