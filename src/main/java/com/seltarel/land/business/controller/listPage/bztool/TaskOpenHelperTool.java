/*
 * Opens the detail page for a task picked from a list. Both overloads first clear the card task
 * record. They then register the task with TaskFallPageOpenRecords and stop if that call returns
 * false. Next they record the task as the last one opened, run three type helpers, of which at
 * most one matches the task's type, and queue the task for a list update. Each helper picks a page
 * name and either reopens it through UIManager when PlanetLandActivity is current, or starts that
 * activity with the name in the "pageCode" extra.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import android.content.Intent;

import com.seltarel.land.PlanetLandActivity;
import com.seltarel.land.business.controller.audit.fallPage.bztool.CardTaskRecord;
import com.seltarel.land.business.model.LastTaskOpenRecord;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

public class TaskOpenHelperTool extends ToolsObjectBase {
    public static final String objKey = "TaskOpenHelperTool";

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    protected CardTaskRecord cardTaskRecord = (CardTaskRecord) Factoray.getInstance().getModel("CardTaskRecord");

    public void openDetailPage(TaskBase base) {
        //顺带初始化一遍卡片任务页信息
        cardTaskRecord.setTaskBase(null);
        //设置任务
        if (!taskFallPageOpenRecords.setTaskBase(base)) {
            return;
        }

        //记录最后一次点击的SDK任务
        LastTaskOpenRecord record = (LastTaskOpenRecord) Factoray.getInstance().getModel("LastTaskOpenRecord");
        record.setSdkPage(base);

        //审核任务处理
        auditTaskHelper(base);

        //应用推广任务处理
        appprogramTaskHelper(base);

        //游戏推广任务处理
        gameTaskHelper(base);

        NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
        needUpdateTaskListTool.addUpdateTask(base);
    }

    public void openDetailPage(String objKey) {
        //顺带初始化一遍卡片任务页信息
        cardTaskRecord.setTaskBase(null);
        //设置任务
        if (!taskFallPageOpenRecords.setTaskBase(objKey)) {
            return;
        }

        // This overload works with the task that the records tool resolved from the key, not with
        // a task passed in.
        TaskBase base = taskFallPageOpenRecords.getTaskBase();
        //记录最后一次点击的SDK任务
        LastTaskOpenRecord record = (LastTaskOpenRecord) Factoray.getInstance().getModel("LastTaskOpenRecord");
        record.setSdkPage(base);

        //审核任务处理
        auditTaskHelper(base);

        //应用推广任务处理
        appprogramTaskHelper(base);

        //游戏推广任务处理
        gameTaskHelper(base);

        NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
        needUpdateTaskListTool.addUpdateTask(base);
    }

    //1.审核任务处理
    protected void auditTaskHelper(TaskBase base) {
        if (!base.getObjTypeKey().equals("audit")) {
            return;
        }

        String pageName;
        // aggType "3" selects the h5 page; every other value selects the SDK detail page.
        if (base.getAggType().equals("3")) {
            pageName = "任务h5页";
        } else {
            pageName = "51星球SDK详情页";
        }

        if (isSDKActivityShow()) {
            // Any open instance of the page is closed before it is opened again inside the running
            // activity.
            uiManager.closePage(pageName);
            uiManager.openPage(pageName);
        } else {
            openActivity(pageName);
        }
    }

    //2.应用推广任务处理
    protected void appprogramTaskHelper(TaskBase base) {
        if (!base.getObjTypeKey().equals("appprogram")) {
            return;
        }


        String pageName;
        // Reads the billing type from the task the records tool holds: "1" selects the CPL page,
        // and "0" or any other value selects the SDK page.
        if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("0")) {
            pageName = "51星球SDK详情页";
        } else if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")) {
            pageName = "51星球CPL详情页";
        } else {
            pageName = "51星球SDK详情页";
        }

        if (isSDKActivityShow()) {
            uiManager.closePage(pageName);
            uiManager.openPage(pageName);
        } else {
            openActivity(pageName);
        }
    }

    //3.游戏推广任务处理
    protected void gameTaskHelper(TaskBase base) {
        if (!base.getObjTypeKey().equals("game")) {
            return;
        }


        String pageName;
        // Same billing-type choice as for appprogram tasks.
        if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("0")) {
            pageName = "51星球SDK详情页";
        } else if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")) {
            pageName = "51星球CPL详情页";
        } else {
            pageName = "51星球SDK详情页";
        }

        if (isSDKActivityShow()) {
            uiManager.closePage(pageName);
            uiManager.openPage(pageName);
        } else {
            openActivity(pageName);
        }
    }

    protected void openActivity(String pageName) {
        Intent intent = new Intent(EnvironmentTool.getInstance().getApplicationContext(), PlanetLandActivity.class);
        // The start comes from the application context, not an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageCode", pageName);
        EnvironmentTool.getInstance().getApplicationContext().startActivity(intent);
    }

    protected boolean isSDKActivityShow() {
        // Returns false when there is no current activity or it is finishing. Otherwise it matches
        // the activity's toString text against the class name.
        if (EnvironmentTool.getInstance().getActivity() == null) {
            return false;
        }

        if (EnvironmentTool.getInstance().getActivity().isFinishing()) {
            return false;
        }

        return EnvironmentTool.getInstance().getActivity().toString().indexOf("PlanetLandActivity") >= 0;
    }
}
