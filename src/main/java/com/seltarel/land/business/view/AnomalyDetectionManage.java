/*
 * Drives the error popup through UI codes. openPop and closePop go through the UIManager. setDes
 * writes the error text, and setMode picks which of its two buttons is visible. Controls are
 * looked up by code on each call rather than held in fields.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class AnomalyDetectionManage extends ToolsObjectBase {
    public static final String objKey = "AnomalyDetectionManage";

    protected String popUiCode = "异常弹窗";
    protected String errorDesUiCode = "异常弹窗-内容层-异常描述";
    protected String retryUiCode = "异常弹窗-失败按钮层-立即重试";
    protected String closeUiCode = "异常弹窗-失败按钮层-我知道了";

    public void openPop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.openPage(popUiCode);
    }

    public void closePop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.closePage(popUiCode);
    }

    /**
     * Mode 0 shows only the close button and mode 1 only the retry button; any other value leaves
     * both as they were.
     */
    public void setMode(int mode){
        UIBaseView retryView = Factoray.getInstance().getUiObject().getControl(retryUiCode);
        UIBaseView closeView = Factoray.getInstance().getUiObject().getControl(closeUiCode);
        // show mode 1 shows the control, 3 hides it
        switch (mode){
            case 0:
                retryView.setShowMode(UIBaseView.SH_CLOSE);
                closeView.setShowMode(UIBaseView.SH_SHOW);
                break;
            case 1:
                retryView.setShowMode(UIBaseView.SH_SHOW);
                closeView.setShowMode(UIBaseView.SH_CLOSE);
                break;
            default:
                break;
        }
        return;
    }

    public void setDes(String des){
        // The cast assumes the description control is a UITextView; any other control type throws
        // ClassCastException.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(errorDesUiCode);
        textView.setText(des);
        return;
    }

}
