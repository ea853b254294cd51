/*
 * Replaces whatever the task detail scroll area holds with one audit float template page, added at
 * position 0 under the key FloatTipManageSzKey; the other managers here reach controls inside it
 * by appending "_FloatTipManageSzKey".
 */
package com.seltarel.land.business.view.serviceProcess.auditDetailPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class AuditCPAPageManage extends ToolsObjectBase {

    String taskDetailExpandPageUiCode = "天类详情浮窗-展开层-内容滚动层";

    String cpaDetailPageUiCode = "审核浮窗模板";

    public void showCPATaskDetailPage(){
        UIPageBaseView rlPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(taskDetailExpandPageUiCode, UIKeyDefine.Page);
        rlPage.removeAll();
        rlPage.addChild(cpaDetailPageUiCode, "FloatTipManageSzKey", UIKeyDefine.Page, 0);
    }
}
