/*
 * Holds references to the lock models, a merged task list and a saving flag. The constructor
 * clears the new, already empty list and then calls generatesGlobalTaskKeyQueueObj, whose body is
 * empty, so a new instance keeps an empty list.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.business.model.taskLock.UserLockRecord;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class GetTaskTool extends ToolsObjectBase {
    public static final String objKey = "TaskLockTool";
    protected TaskLockingConfigMange taskLockingConfigMange;
    protected UserLockRecord userLockRecord;
    /*
    * 全局下一个领取的任务
    * */
    protected ArrayList<TaskLockingConfig> globallyRecommendableTaskList = new ArrayList<>();
    /*
    * 领取保存状态
    * */
    protected boolean isCheckIng = false;
    public GetTaskTool() {
        super();
        globallyRecommendableTaskList.clear();
        generatesGlobalTaskKeyQueueObj();
    }

    private void generatesGlobalTaskKeyQueueObj() {
    }

    private void getMaxNum() {
    }
}
