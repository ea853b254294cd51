/*
 * Empties the detail scroll layer and puts in one detail template, whose key FloatTipManageSzKey
 * the other managers append to their UI codes.
 */
package com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class CPAPageManage extends ToolsObjectBase {


    String taskDetailExpandPageUiCode="天类详情浮窗-展开层-内容滚动层";
    String cpaDetailPageUiCode="天类详情浮窗模板";
    public void  showCPATaskDetailPage() {
        // 清空内容滚动层后再放入详情模板
        UIPageBaseView pageView= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(taskDetailExpandPageUiCode, UIKeyDefine.Page);
        pageView.removeAll();
        // Index 0 makes the template the first child of the scroll layer.
        pageView.addChild(cpaDetailPageUiCode, "FloatTipManageSzKey", UIKeyDefine.Page,0);
    }
}
