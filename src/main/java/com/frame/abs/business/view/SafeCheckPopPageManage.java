/*
 * Opens and closes the safety-check popup and attaches user data to a separate safety-check page.
 * Both ids are fixed in the constructor, and the UIManager is fetched again on every call.
 */
package com.frame.abs.business.view;

import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

//安全验证弹窗管理类
public class SafeCheckPopPageManage extends BusinessViewBase {
    private final String safeCheckPopPageId;
    private final String safeCheckPageId;

    public SafeCheckPopPageManage(){
        safeCheckPopPageId = "安全验证弹窗";
        safeCheckPageId = "安全验证页";
    }

    /**
     * 显示安全验证页面
     */
    public void displaySafeCheckPopPage(){
        UIManager uiManage = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        uiManage.openPage(safeCheckPopPageId);
    }

    /**
     * 关闭安全验证页面
     */
    public void closeSafeCheckPopPage(){
        UIManager uiManage = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
        uiManage.closePage(safeCheckPopPageId);
    }

    /**
     * 设置用户的信息
     * @param userData 需要设置用户
     */
    public void setUserDataToPage(String userData){
        // The lookup uses the page id, not the popup id, with UIKeyDefine.Page as the type key,
        // and the control is cast to UIPageBaseView.
        UIPageBaseView pageBaseView = (UIPageBaseView)uiFactoryObj.getControl(safeCheckPageId, UIKeyDefine.Page);
        pageBaseView.setUserData(userData);
    }

}
