/*
 * Shows the experience progress popup with a task icon, a progress description and a continue
 * button whose click message the caller binds. The field values are used directly as control
 * codes. The popup opens by code and closes with backPage.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class ProgressPopManage extends ToolsObjectBase {

    //对象唯一标识
    public static final String objKey = "ProgressPopManage";

    //体验进度弹窗
    protected String popCode = "体验进度弹窗";

    //继续体验按钮
    protected String clickUiCode = "体验进度弹窗-继续体验按钮";

    //描述
    protected String desUiCodeKey = "体验进度弹窗-当前进度描述";

    //任务图标
    protected String taskIconUiCode = "体验进度弹窗-任务图标";

    //设置任务图标
    public void setTaskIcon(String onlinePath){
        UIImageView view = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode);
        // The path is passed as given, with no empty check like the one InstallTipsShowManage
        // applies to its texts.
        view.setImagePath(onlinePath);
    }

    //绑定事件
    public void setControlParm(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getUiObject().getControl(clickUiCode).setControlMsgObj(controlMsgParam);
    }

    //设置文本
    public void setProgressDes(String des){
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(desUiCodeKey);
        view.setText(des);
    }

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(popCode);
    }

    /**
     * Going back one page closes this popup only when it is the top page.
     */
    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
    }


}
