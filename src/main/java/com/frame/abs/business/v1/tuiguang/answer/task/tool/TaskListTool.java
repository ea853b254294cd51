/*
 * Drives the task list screen: it pages tasks from the TaskManageModul model into the TaskListView
 * a few at a time and reorders the list after a reward is claimed. showList resets the paging
 * index, shows the first eight tasks and registers a scroll listener. That listener adds two more
 * tasks whenever the list is scrolled to the bottom or stops scrolling. Every paging step goes
 * through addTask, which advances the model's curTaskModulIndex and closes the loading page opened
 * by showLoading.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.tool;

import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskManageModul;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskModul;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskListView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIListView;

import java.util.List;

public class TaskListTool extends ToolsObjectBase {
    /**
     * Batch size used by addTaskItem.
     */
    private int iAddCount = 2;
    /**
     * Number of tasks shown when the list is first opened.
     */
    int iAdDTaskCount = 8;

    public void showList(){
        TaskListView taskListView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
        taskListView.clearTaskView();
        TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
        taskManageModul.setCurTaskModulIndex(0);
        addTask(iAdDTaskCount);

        taskListView.getList().addListener(new UIListView.ScorllListener() {
            @Override
            public void scorllToTop() {

            }

            @Override
            public void scrollToButton() {
                // The bottom-reached callback switches to the UI thread before touching the view.
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addTask(2);
                    }
                });
            }

            @Override
            public void scrollStop() {
                addTask(2);
            }
        });
    }

    /**
     * Takes the claimed task out of its slot and appends it at the end, marked "received".
     * Example: five tasks with three shown (index 3) and task 1 claimed. The view drops task 1,
     * the list shrinks to four and the tasks from 1 on are renumbered. The claimed task returns as
     * index 4, and the index drops to 2 because only positions 0 and 1 are still shown. addTask(1)
     * then shows the task now at position 2.
     */
    public void reciveRewardSuc(){
        TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
        TaskModul taskModul = taskManageModul.getCurReciveTaskMoudl();
        int iIndex = taskModul.getiIndex();

        TaskListView taskListView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
        taskListView.removeTask(taskModul);

        taskManageModul.removeTaskModul(iIndex);
        List<TaskModul> taskModulList = taskManageModul.getTaskList();
        for (int i = iIndex; i < taskModulList.size(); i++) {
            taskModulList.get(i).setiIndex(i);
        }
        // Its new index is the list size before re-adding, which equals the position it lands at.
        taskModul.setiIndex(taskManageModul.getTaskList().size());
        taskModul.setState("received");
        taskManageModul.addTaskMoudul(taskModul);

        taskManageModul.setCurTaskModulIndex(taskManageModul.getCurTaskModulIndex()-1);
        addTask(1);
    }

    /**
     * Shows tasks from curTaskModulIndex up to, but not including, curTaskModulIndex plus iCount,
     * capped at the list size. Example: with ten tasks, index 8 and iCount 2, it shows tasks 8 and
     * 9 and leaves the index at 10; a further call finds nothing to add.
     */
    public void addTask(int iCount){
        TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
        List<TaskModul> taskModulList = taskManageModul.getTaskList();
        int iLen = taskManageModul.getCurTaskModulIndex() + iCount;
        if (iLen > taskModulList.size())
            iLen = taskModulList.size();

        if (taskManageModul.getCurTaskModulIndex() > taskModulList.size())
            return;

        TaskListView taskListView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
        for (int i = taskManageModul.getCurTaskModulIndex(); i < iLen ; i++){
            TaskModul taskModul = taskModulList.get(i);
            taskListView.addTask(taskModul);

            taskManageModul.setCurTaskModulIndex(i + 1);
        }
        // This runs even when the loop added nothing, so the loading page closes after each paging
        // attempt that passes the range check.
        this.closeLoading();
    }

    /**
     * Sets the tip text and shows the loading page; addTask is the step that closes it.
     */
    public void showLoading(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");
        pageTool.showLoaddingPage();
    }

    public void closeLoading(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    // 当前添加的任务索引
    protected void addTaskItem(int iIndex){
        // On the UI thread, adds up to iAddCount tasks starting at iIndex, stopping early at the
        // end of the list; unlike addTask, it leaves curTaskModulIndex unchanged.
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
                List<TaskModul> taskModulList = taskManageModul.getTaskList();

                TaskListView taskListView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
                for (int i = iIndex; i < iIndex + iAddCount && i < taskModulList.size(); i++){
                    TaskModul taskModul = taskModulList.get(i);
                    taskListView.addTask(taskModul);
                }
            }
        });
    }

    public void refreshTask(TaskModul taskModul){
        TaskListView taskListView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
    }
}
