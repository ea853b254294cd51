/*
 * Replaces the contents of the detail window's scrolling content page with the strategy template.
 * It looks that page up through Factoray's UI object and clears its children. It then adds the
 * strategy template as a Page child under the fixed key TaskStrategyPage, at position 0.
 */
package com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

/**
 * 详情界面管理类
 ===================================
 */
public class TaskStrategyPageManage extends ToolsObjectBase {

    public static final String TaskStrategyPage = "TaskStrategyPage";

    String taskStrategyPageUiCode = "浮窗任务攻略模板";
    String taskDetailConentPageUiCode = "天类详情浮窗-展开层-内容滚动层";
    /**
     * 将详情模板设置为全部图文模式
     */
    public void showTaskStrategyPage(){
        UIPageBaseView taskDetailPg = (UIPageBaseView) Factoray.getInstance().getUiObject()
                .getControl(taskDetailConentPageUiCode, UIKeyDefine.Page);
        taskDetailPg.removeAll();
        taskDetailPg.addChild(taskStrategyPageUiCode,TaskStrategyPage, UIKeyDefine.Page,0);
    }
}
