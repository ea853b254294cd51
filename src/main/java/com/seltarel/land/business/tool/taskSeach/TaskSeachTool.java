/*
 * Searches a held task list for tasks matching a query and hands the matches to a listener.
 * seachTask passes the query to an Android Filter, which runs performFiltering on a worker thread,
 * testing each task's source key and fuzzy keys against the rule, and then runs publishResults on
 * the UI thread, which forwards the list. The task list must be set with setTaskObjList before
 * searching, because the filter reads whatever list the field holds when it runs.
 */
package com.seltarel.land.business.tool.taskSeach;

import android.widget.Filter;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class TaskSeachTool extends ToolsObjectBase {
    public static final String objKey="TaskSeachTool";
    /**
     * Tasks searched by the filter; it starts empty, so a search before setTaskObjList yields no
     * matches, and the setter replaces the reference rather than adding to it.
     */
    protected ArrayList<TaskBase> taskObjList=new ArrayList<>();
    private onSeachListener onSeachListener;
    /**
     * The default rule is a case-insensitive substring test on the source key only.
     */
    private IFuzzySearchRule mIFuzzySearchRule=new DefaultFuzzySearchRule();
    private FuzzySearchFilter filter=new FuzzySearchFilter();

    //===================【public】===================
    public void seachTask(String param){
        // Returns at once; the result arrives later, on the UI thread, through onSeachListener.
        filter.filter(param);
    }

    //===================【get|set】===================
    public onSeachListener getOnSeachListener() {
        return onSeachListener;
    }

    public void setOnSeachListener(TaskSeachTool.onSeachListener onSeachListener) {
        this.onSeachListener = onSeachListener;
    }

    public ArrayList<TaskBase> getTaskObjList() {
        return taskObjList;
    }

    public void setTaskObjList(ArrayList<TaskBase> taskBases) {
        this.taskObjList=taskBases;
    }

    //===================【interface】===================
    /*模糊搜索回调*/
    public interface onSeachListener {
        void onSeachResult(ArrayList<TaskBase> taskObjList);
    }

    //===================【class】===================
    private class FuzzySearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<TaskBase> resultTasks = new ArrayList<>();
            // An empty query matches nothing rather than everything, so the listener gets an empty
            // list. Example: the query "map" keeps a task whose source key is "RoadMap", since
            // "roadmap" contains "map".
            if (!SystemTool.isEmpty(constraint.toString()))
                for (TaskBase taskObj : taskObjList) {
                    if (mIFuzzySearchRule.accept(constraint, taskObj.getSourceKey(), taskObj.getFuzzyKey())) {
                        resultTasks.add(taskObj);
                    }
                }
            filterResults.values = resultTasks;
            filterResults.count = resultTasks.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // With no listener set, the computed results are dropped.
            if (onSeachListener != null) {
                ArrayList<TaskBase> results = (ArrayList<TaskBase>) filterResults.values;
                onSeachListener.onSeachResult(results);
            }
        }
    }
}
