/*
 * Drives a saved popup page that reports whether a gold credit succeeded or failed. It shows one
 * of two state sub-pages, hides the other, and fills in the amount text, the detail-button message
 * and the task icon. Every method looks up its control again through the Factoray singleton's UI
 * object by a fixed name string, so these constants must match the names the page defines.
 * openPopWinSuc and openPopWinFail open the same saved page and differ only in which state page
 * they show, while closePage closes it.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 到账提示弹窗类
 */
public class AccountWarnPopWinManage {
    /**
     * Name of the saved page that is opened and closed; the two constants below name state
     * sub-pages inside it whose visibility is toggled.
     */
    public static String ACCOUNT_WARN_POPWIN = "到账提示弹窗";
    public static String ACCOUNT_WARN_POPWIN_SUC = "到账提示弹窗-成功状态";
    public static String ACCOUNT_WARN_POPWIN_FAIL = "到账提示弹窗-失败状态";

    //成功状态的金额
    public static String ACCOUNT_WARN_POPWIN_GOLD = "到账提示弹窗-成功状态-描述";
    //失败状态的金额
    public static String ACCOUNT_WARN_POPWIN_GOLD_ERR = "到账提示弹窗-失败状态-描述";

    public static String ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC = "到账提示弹窗-成功状态-查看详情";
    public static String ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL = "到账提示弹窗-失败状态-查看详情";


    public static String ACCOUNT_WARN_POPWIN_CLOSE_BUTTON = "到账提示弹窗-失败状态-查看详情";

    //图标
    public static String  ACCOUNT_WARN_TASK_ICON= "到账提示弹窗-成功状态-任务图标";

    //查看详情按钮的控件消息
    protected ControlMsgParam contrlMsg;

    /**
     * The same message object is bound to the detail buttons of both states, so a click behaves
     * the same whichever state is shown.
     */
    public void setContrlMsg(ControlMsgParam msg){
        contrlMsg = msg;
        // The detail buttons are looked up and cast as text views, so a change to their control
        // type must also change these casts.
        UITextView controlClass = (UITextView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL, UIKeyDefine.TextView);

        controlClass.setControlMsgObj(contrlMsg);
        controlClass = (UITextView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC, UIKeyDefine.TextView);
        controlClass.setControlMsgObj(contrlMsg);

    }
    public ControlMsgParam getContrlMsg(){
        return contrlMsg;
    }

    /**
     * 弹出金币到账成功的弹窗
     * @return true:成功，false：失败
     */
    public boolean openPopWinSuc(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // The page is opened first, and only then are its state sub-pages toggled.
        uiManager.openSavePage(ACCOUNT_WARN_POPWIN);

        // Both state pages are set explicitly, so the result does not depend on which state was
        // shown last time.
        UIPageBaseView ui = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_SUC, UIKeyDefine.Page);
        ui.setShowMode(UIBaseView.SH_SHOW);

        ui = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_FAIL, UIKeyDefine.Page);
        // Hiding the fail page leaves only the success page visible.
        ui.setShowMode(UIBaseView.SH_CLOSE);

        return true;
    }

    /**
     * 弹出金币到账失败的弹窗
     * @return true:成功，false：失败
     */
    public boolean openPopWinFail(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openSavePage(ACCOUNT_WARN_POPWIN);

        // The mirror of openPopWinSuc, where success is hidden and fail is shown.
        UIPageBaseView ui = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_SUC, UIKeyDefine.Page);
        ui.setShowMode(UIBaseView.SH_CLOSE);

        ui = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_FAIL, UIKeyDefine.Page);
        ui.setShowMode(UIBaseView.SH_SHOW);
        return true;
    }

    /**
     * 关闭
     * @return true:成功，false：失败
     */
    public boolean closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closeSavePage(ACCOUNT_WARN_POPWIN);
        // Returns true without looking at any result from UIManager.
        return true;
    }


    /**
     * 设置当前获取金币的信息
     * @param money 金币的值
     * @return true:成功:false:失败
     */
    public boolean setGold(String money){
        UITextView ui = (UITextView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_GOLD,UIKeyDefine.TextView);
        // The same text goes to the descriptions of both states; for example, setGold("0.30")
        // shows 0.30 whichever state page is visible.
        ui.setText(money);

        ui = (UITextView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_GOLD_ERR,UIKeyDefine.TextView);
        ui.setText(money);
        return true;
    }


    /**
     * An empty path falls back to the bundled img_task_cashcardout.png; otherwise the image is
     * loaded from the online path.
     */
    public void setIcon(String path){
        UIImageView imageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_TASK_ICON,UIKeyDefine.ImageView);
        // The icon is made visible before either branch, so an empty path still shows the bundled
        // image rather than hiding the icon.
        imageView.setShowMode(UIBaseView.SH_SHOW);
        if(SystemTool.isEmpty(path)){
            imageView.setImagePath("img_task_cashcardout.png");
        }else {
            imageView.setOnlinePath(path);
        }
    }

}
