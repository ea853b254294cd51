/*
 * Component that passes every message it receives straight to the shared task detection tool and
 * returns that tool's answer as its own.
 */
package com.seltarel.land.business.controller.taskDetection.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.frame.base.Factoray;

public class TaskDetectionHandle extends ComponentBase {
    protected TaskDetectionFactory taskDetectionFactory;
    public TaskDetectionHandle(){
        super();
        // The tool is looked up once, when the component is built, under the key
        // TaskDetectionTool, and all later messages go to that same instance.
        taskDetectionFactory = (TaskDetectionFactory)Factoray.getInstance().getTool("TaskDetectionTool");
    }

    @Override
    public boolean receiveMsg(String objectName, String msgName, Object data) {
        return taskDetectionFactory.receiveMsg(objectName, msgName, data);
    }
}
