/*
 * Page helper, with objKey "PageTool", that opens or closes a loading page and can close every
 * page, all through a UIManager. The page and control ids and the manager are set in init, which
 * the base constructor calls.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 页面的工具类
 */
public class PageTool extends BusinessViewBase {
    public final static String objKey = "PageTool";
    private String loaddingPageId;
    private String loaddingTipContentControlsId;

    private String frameAnimationCrontrlId;

    private UIManager uiManageObj;
    private String loaddingTipContent="";

    @Override
    public void init() {
        loaddingPageId = "loding页";
        loaddingTipContentControlsId = "loding页-加载更多文本";
        frameAnimationCrontrlId = "loading帧动画控件";

        // The manager is assigned during the base constructor, so every other method depends on
        // init having run. It uses uiFactoryObj, which the base class assigns before it calls
        // init.
        uiManageObj = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
    }

    /**
     * 显示loadding界面
     */
    public void showLoaddingPage(){
        openLoaddingPage();
    }

    public void closeLoaddingPage(){
        uiManageObj.closePage(loaddingPageId);
    }


    /**
     * 关闭所有的界面
     */
    public void shutAllPage(){
        uiManageObj.closeAll();
    }

    /**
     * 显示加载中界面
     */
    protected void openLoaddingPage(){
        SystemTool.LogWarn(loaddingPageId);
        // showLoaddingPage delegates here; the page is opened with openPageNotRemove rather than
        // openPage.
        uiManageObj.openPageNotRemove(loaddingPageId);
    }

    /**
     * 设置加载提示语
     */
    protected void setLoaddingTipsContent(){
        if(!loaddingTipContent.equals("")) {
        }
    }

    /**
     * 启动帧动画
     */
    protected void frameAnimationStart(){
    }

    public String getLoaddingTipContent() {
        return loaddingTipContent;
    }

    public void setLoaddingTipContent(String loaddingTipContent) {
        this.loaddingTipContent = loaddingTipContent;
    }


}
