/*
 * Routes each incoming message through four ordered groups of statistics handlers and stops at the
 * first handler that reports it handled the message. The constructor creates the four lists and
 * then calls initialize, which fills them through protected register methods that a subclass can
 * override to change or drop handlers. receiveMessage asks base, widget, functionality and task
 * handlers in that order, and returns true only when one of them claims the message.
 */
package com.seltarel.land.business.controller.statisticalFactory;

import com.seltarel.land.business.controller.statisticalFactory.component.base.ActiveInformationStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.base.BaseStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.base.InstallationInformationStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.CancelTaskStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.DownloadSucStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.FunctionalityStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.ListClickStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.ListShowStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.OpenAppStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.StartDownloadStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.function.StartTaskStatistics;
import com.seltarel.land.business.controller.statisticalFactory.component.taskStatistics.TaskStatisticsSyncHandle;
import com.seltarel.land.business.controller.statisticalFactory.component.widgetBehavior.WidgetBehaviorStatistics;
import com.seltarel.land.frame.base.BussinessObjectBase;

import java.util.ArrayList;

/**
 * Holds the statistics components and hands each message to them group by group.
 */
public class StatisticFactory extends BussinessObjectBase {

    /**
     * Each list is one dispatch group, and a handler's position in its list is the order in which
     * it is asked.
     */
    protected ArrayList<BaseStatistics> baseStatisticsList;

    protected ArrayList<WidgetBehaviorStatistics> widgetBehaviorStatisticsList;

    protected ArrayList<FunctionalityStatistics> functionalityStatisticsList;

    protected ArrayList<TaskStatisticsSyncHandle> taskStatisticsList;

    public StatisticFactory() {
        // The lists must exist before initialize runs, because every register method adds to them.
        baseStatisticsList = new ArrayList<>();
        widgetBehaviorStatisticsList = new ArrayList<>();
        functionalityStatisticsList = new ArrayList<>();
        taskStatisticsList = new ArrayList<>();
        // initialize is overridable and is called from this constructor, so an override runs
        // before any subclass constructor body or field initializer.
        initialize();
    }




    /**
     * Registration order sets dispatch priority: base, widget, functionality, then task
     * statistics.
     */
    protected void initialize() {
        registerBaseStatisticsList();
        registerWidgetBehaviorStatisticsList();
        registerFunctionalityStatisticsList();
        registerTaskStatistics();
    }

    // 安装信息，激活信息
    protected void registerBaseStatisticsList() {
        baseStatisticsList.add(new InstallationInformationStatistics());
        baseStatisticsList.add(new ActiveInformationStatistics());
    }

    /**
     * Registers nothing, so this group is skipped during dispatch.
     */
    protected void registerWidgetBehaviorStatisticsList() {

    }

    /**
     * Within this group the first handler that returns true wins: if ListShowStatistics claims a
     * message, the other six are never asked.
     */
    protected void registerFunctionalityStatisticsList() {
        functionalityStatisticsList.add(new ListShowStatistics());
        functionalityStatisticsList.add(new ListClickStatistics());
        functionalityStatisticsList.add(new StartTaskStatistics());
        functionalityStatisticsList.add(new CancelTaskStatistics());
        functionalityStatisticsList.add(new StartDownloadStatistics());
        functionalityStatisticsList.add(new DownloadSucStatistics());
        functionalityStatisticsList.add(new OpenAppStatistics());
    }

    // 任务行为统计
    protected void registerTaskStatistics() {
        // A single task handler, asked only when no earlier group claimed the message.
        taskStatisticsList.add(new TaskStatisticsSyncHandle());
    }

    /**
     * Returns whether any handler claimed the message; each handler is called at most once per
     * message.
     */
    @Override
    public boolean receiveMessage(String objID, String msgKey, Object msgParam) {
        // Starts false, so if all four lists are empty or null the method returns false.
        boolean backBool = false;
        // Null and empty checks let a subclass leave any group unset without breaking dispatch.
        if (baseStatisticsList != null && !baseStatisticsList.isEmpty()) {
            for (BaseStatistics base : baseStatisticsList) {
                // Each call overwrites backBool, so after a full pass with no claim it holds false
                // and the later groups still run.
                backBool = base.receiveMsg(objID, msgKey, msgParam);
                if (backBool) {
                    break;
                }
            }
        }

        // The !backBool test carries earlier results forward, so a claimed message skips this
        // group.
        if (widgetBehaviorStatisticsList != null && !widgetBehaviorStatisticsList.isEmpty() && !backBool) {
            for (WidgetBehaviorStatistics widget : widgetBehaviorStatisticsList) {
                backBool = widget.receiveMsg(objID, msgKey, msgParam);
                if (backBool) {
                    break;
                }
            }
        }

        // For example, a message no base handler claims leaves backBool false, skips the empty
        // widget group and reaches these seven handlers.
        if (functionalityStatisticsList != null && !functionalityStatisticsList.isEmpty() && !backBool) {
            for (FunctionalityStatistics functionalityStatistics : functionalityStatisticsList) {
                backBool = functionalityStatistics.receiveMsg(objID, msgKey, msgParam);
                if (backBool) {
                    break;
                }
            }
        }

        if (taskStatisticsList != null && !taskStatisticsList.isEmpty() && !backBool) {
            for (TaskStatisticsSyncHandle taskStatistics : taskStatisticsList) {
                // This group is asked last, so its answer is the returned result whenever no
                // earlier group claimed the message.
                backBool = taskStatistics.receiveMsg(objID, msgKey, msgParam);
                if (backBool) {
                    break;
                }
            }
        }
        // True means the break in some group fired; false means every registered handler was asked
        // and declined.
        return backBool;
    }
}
