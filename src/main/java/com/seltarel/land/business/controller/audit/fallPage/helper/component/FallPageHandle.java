/*
 * Handles the shell of the task detail page. On page open it switches to the fall-page view mode.
 * If no task is recorded it closes the page with a short toast; for audit tasks it hides the
 * strategy button. A back-button click closes the page. receiveMsg tries the open handler first,
 * then the back handler.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cpaFallPage.FallPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

public class FallPageHandle extends ComponentBase {
    protected FallPageManage pageManage;

    public FallPageHandle(){
        bzViewManage = pageManage = new FallPageManage();
        init();
    }

    @Override
    public boolean receiveMsg(String uiCodeKey,String action,Object data) {
        boolean iSuccess = pageOpenMsgHandle(uiCodeKey,action,data);
        if (!iSuccess){
            iSuccess = backButtonMsgHandle(uiCodeKey,action,data);
        }
        return iSuccess;
    }

    protected boolean pageOpenMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        // Matching goes through isInCodeKey against the registered page code key rather than a
        // literal comparison.
        if (isInCodeKey(uiCodeKey,pageManage.pageUICodeKey) && action.equals("PAGE_OPEN")){
            bzViewManage.setUseModeKey(PageKey.FallPageMode);
            TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            // A missing task is reported as handled after closing. Otherwise the method returns
            // false even when it acted, so receiveMsg still passes the message on to the
            // back-button handler.
            if (taskFallPageOpenRecords.getTaskBase() == null){
                closePage();
                Toast.makeText(EnvironmentTool.getInstance().getActivity(),"任务不存在",Toast.LENGTH_SHORT).show();
                isInvoke = true;
                return isInvoke;
            }
            if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
                pageManage.hideStrategyButton();
            }
        }
        return isInvoke;
    }

    protected boolean backButtonMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        if (isInCodeKey(uiCodeKey,pageManage.backButtonUiCodeKey) && action.equals("MSG_CLICK")){
            closePage();
            isInvoke = true;
        }
        return isInvoke;
    }


    protected void closePage(){
        pageManage.closePage();
    }

    @Override
    protected boolean initControlCode() {
        // Registers the page, back-button and strategy-button layers under the same FallPageMode
        // key that pageOpenMsgHandle activates.
        bzViewManage.registerCode(PageKey.FallPageMode,pageManage.pageUICodeKey, "51星球SDK详情页");
        bzViewManage.registerCode(PageKey.FallPageMode,pageManage.backButtonUiCodeKey, "51星球SDK详情页-返回按钮");
        bzViewManage.registerCode(PageKey.FallPageMode,pageManage.strategyClickUiCodeKey, "51星球SDK详情页-任务攻略按钮");
        return true;
    }

    /**
     * Holds the mode key shared by registration and setUseModeKey, so both always use one string.
     */
    public final static class PageKey{
        public final static String FallPageMode = "fallPage";
    }
}
