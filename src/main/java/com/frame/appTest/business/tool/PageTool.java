/*
 * Shows a popup tip on the UI thread. It opens a named template through UIManager and fills that
 * template's PopWarnView with a fixed title, the caller's text and a confirm label. The popup's
 * user data is the caller's key plus a suffix that differs between the two methods, so whatever
 * later handles the popup's message can tell which caller and which template it came from.
 */
package com.frame.appTest.business.tool;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;

public class PageTool extends ToolsObjectBase
{

    public void openSureTips(String szKey, String szContent)
    {
        // runOnUiThread may queue the Runnable, so this call can return before the popup exists.
        // szKey and szContent are captured by the Runnable.
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            public void run()
            {
                UIManager uiManagerObj = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
                uiManagerObj.openToastWindow("确定提示弹窗模板");
                PopWarnView popWarnObj = (PopWarnView) FactoryUI.getInstance().getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
                // For szKey "update" this stores "update_SurePoPMsg"; openCancelTips would give
                // "update_CancelPoPMsg".
                popWarnObj.setUserData(szKey + "_SurePoPMsg");
                popWarnObj.setTitle("温馨提示");
                popWarnObj.setDescription(szContent);
                popWarnObj.setSureText("确定");
            }
        });
    }

    public void openCancelTips(String szKey,String szContent)
    {
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            public void run()
            {
                UIManager uiManagerObj = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
                uiManagerObj.openToastWindow("确定取消提示弹窗模板");
                PopWarnView popWarnObj = (PopWarnView) FactoryUI.getInstance().getControl("确定取消提示弹窗模板", UIKeyDefine.PopWarnView);
                popWarnObj.setUserData(szKey+"_CancelPoPMsg");
                popWarnObj.setTitle("温馨提示");
                popWarnObj.setDescription(szContent);
                popWarnObj.setSureText("确定");
            }
        });

    }

}
