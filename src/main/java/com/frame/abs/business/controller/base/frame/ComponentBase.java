/*
 * Base for a component that answers messages, looks up control code keys and modes through its
 * view object, and opens loading pages and tip popups. The constructor runs init, which calls
 * initControlCode and then initModeCode, so subclasses register their codes there; these hooks run
 * before subclass field initializers. The popup helpers fetch PageTool or TipsManage by name from
 * Factoray, fill in the popup, show it and then call clearPopupInfo.
 */
package com.frame.abs.business.controller.base.frame;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 *  业务控制类组件的基类
 * */

public abstract class ComponentBase {

    /**
     * 控制类所管理的UV的class
     * */
    protected BusinessViewBase bzViewManage;

    public ComponentBase() {
        init();
    }

    /**
     * 初始化
     * */
    public void init(){
        initControlCode();
        initModeCode();
    }

    /**
     * 根据控件code获取控件自定义code、
     * */
    public String findCodeKey( String szCode){
        // bzViewManage stays null until a subclass sets it; until then lookups return an empty
        // string instead of failing.
        if (bzViewManage ==null) return "";
        return bzViewManage.findCodeKey(szCode);
    }

    /**
     * 子类需要继承这个类进行控件注册
     * */
    protected boolean initControlCode(){
        return true;
    }

    /**
     * 子类需要继承这个类进行codeKey与modeCode注册
     * */
    protected boolean initModeCode(){
        return true;
    }



    /**
     * Returns true when this component handled the message; the owning factory ORs these results
     * together.
     */
    public abstract boolean receiveMsg(String id, String msg, Object parameter);

    /**
     * 查看某个控件是否是某种自定义类型
     * */
    protected boolean isInCodeKey( String szControlId, String szCodeKey){
        boolean result =false;
        // 查找模式
        String tmp = findModeCode(szControlId);
        // A control counts as the given type only when it has a non-empty mode. The mode is set on
        // the view first, and only then is the control's key fetched and compared. With no view,
        // findModeCode yields an empty string, so the result is false.
        if (tmp !=null && !tmp.isEmpty()) {
            // 设置模式
            resetVModeKey(tmp);
            // 查找key
            tmp =findCodeKey(szControlId);
            if (tmp.equals(szCodeKey)) result =true;
        }
        return result;
    }

    /**
     * 查找某个控件所支持的模式
     * */
    protected String findModeCode(String code){
        if (bzViewManage ==null) return "";
        return bzViewManage.findModeKey(code);
    }

    /**
     * 设置控件的当前模式Key
     * */
    protected boolean resetVModeKey( String szModeKey){
        boolean result =false;
        if (bzViewManage ==null) return result;
        bzViewManage.setUseModeKey(szModeKey);
        result =true;
        return result;
    }

    /**
     * 显示加载框
     * @param content
     */
    protected void loaddingShow(String content){
        PageTool pageTool= (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.showLoaddingPage();
    }

    /**
     * 关闭加载框
     */
    protected void loaddingClose(){
        PageTool pageTool= (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    protected void showLoadding(){
        PageTool pageTool= (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.showLoaddingPage();
    }

    protected void closeLoadding(){
        PageTool pageTool= (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    protected void showErrTips(String customFlag,String content){
        // For example, a flag of pay gives the user data pay_commmon_error, whereas netWorkErrTips
        // passes its flag unchanged.
        String customMsg = customFlag+"_commmon_error";
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(content);
        tipsManage.setSureText("确定");
        tipsManage.setUserData(customMsg);
        tipsManage.showSureTipsPage();
        // clearPopupInfo follows the show call, so the text and user data set above are cleared
        // once the popup is requested; netWorkErrTips and toastTips end the same way.
        tipsManage.clearPopupInfo();
    }

    protected void netWorkErrTips(String customFlag){
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        String content="网络异常，请点击重试！";
        tipsManage.setTipsInfo(content);
        tipsManage.setSureText("重试");
        tipsManage.setUserData(customFlag);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    /**
     * 显示提示框
     * @param text
     */
    protected void toastTips(String text){
        // Does nothing when SystemTool.isEmpty reports the text empty; otherwise it shows a toast
        // with a countdown of 2.
        if(!SystemTool.isEmpty(text)){
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setCountDown(2);
            tipsManage.setTipsInfo(text);
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        }
    }
}
