/*
 * Replaces whatever the task-detail float's content scroll page holds with the network-error
 * result template.
 */
package com.seltarel.land.business.view.serviceProcess.networkExceptionResultManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class NetworkExceptionResultPageManage extends ToolsObjectBase {
    public static final String NetworkExceptionResultPageManage = "TaskStrategyPage";


    String networkAnomalyPageUiCode = "网络异常结果模板";
    String  taskDetailConentPageUiCode = "天类详情浮窗-展开层-内容滚动层";


    /**
     * 展示网络异常
     */
    public void showNetworkAnomaly(){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailConentPageUiCode, UIKeyDefine.Page);
        // Clearing first leaves the error template as the only child; addChild inserts it at index
        // 0 and passes this class's key constant, whose value is "TaskStrategyPage".
        page.removeAll();
        page.addChild(networkAnomalyPageUiCode, NetworkExceptionResultPageManage, UIKeyDefine.Page, 0);

    }


}
