/*
 * Opens a popup that asks for the floating window permission, fills it with an app icon and name,
 * and binds the click message to its hint image. The field values are used directly as control
 * codes. Opening goes by code, closing by going back one page.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class OpenFloatingWindowPermissionPopManage extends ToolsObjectBase {

    //对象唯一标识
    public static final String objKey = "OpenFloatingWindowPermissionPopManage";

    //弹窗
    protected String popCode = "开启悬浮窗权限弹窗";

    //提示图
    protected String clickUiCode = "开启悬浮窗权限弹窗-提示图";

    //图标
    protected String iconClickUiCode = "开启悬浮窗权限弹窗-内容层-应用图标";

    //名称
    protected String appNameUiCode = "开启悬浮窗权限弹窗-内容层-应用名称";

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(popCode);
    }

    /**
     * Closing uses backPage, so the popup must be the top page at that moment.
     */
    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();


    }

    /**
     * Icon and name are set together and both controls are looked up on each call, so callers pass
     * both values every time.
     */
    public void setAppInfo(String iconPath,String appName){
        //图标
        UIImageView iconImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(iconClickUiCode);
        iconImageView.setImagePath(iconPath);

        //名称
        UITextView nameTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(appNameUiCode);
        nameTextView.setText(appName);
    }

    public void setContrlParamObj(ControlMsgParam controlMsgParam){
        // The message is attached to the hint image rather than a button, so a tap on that image
        // triggers it.
        Factoray.getInstance().getUiObject().getControl(clickUiCode).setControlMsgObj(controlMsgParam);


    }
}
