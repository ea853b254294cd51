/*
 * Opens and closes the login page through UIManager, and switches the agreement checkbox between
 * its two images. The control codes are public static strings, so other code can refer to the same
 * controls.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;

/**
 * 微信登录界面
 */
public class WeiXinLoginView extends BusinessViewBase {
    /**
     * These statics are not final, so reassigning one changes the code used by every caller from
     * then on.
     */
    public static String LOGIN_PAGE_CODE = "登录页";
    public static String LOGIN_PAGE_BACK_CODE = "登录页-标题层-返回";

    public static String WEIXIN_LOGIN_BUTTON_CODE = "登录页-内容层-微信登录按钮";

    //同意勾选控件
    public static String ACCEPT_BUTTON_CLICK_CODE = "登录页-内容层-同意层-勾选";

    public void openPage(){

        UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(LOGIN_PAGE_CODE);
    }


    public void closePage(){
        UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage(LOGIN_PAGE_CODE);
    }


    //设置用户同意状态
    public void setSelectState(boolean isOkSelect){
        UIImageView imageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(ACCEPT_BUTTON_CLICK_CODE);
        // Resource index 0 must hold the unchecked image and index 1 the checked one.
        // setSelectState(true) shows resource 1 and false shows resource 0.
        String noSelect = imageView.getResource(0);
        String select = imageView.getResource(1);
        if(isOkSelect){

            imageView.setImagePath(select);
        }else{
            imageView.setImagePath(noSelect);
        }
    }

}
