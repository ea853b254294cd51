/*
 * Variant of the app-program type that keeps every visible task in sorted order. Unlike the
 * parent, it neither drops stopped tasks nor moves replayable ones to the end; the verify tool's
 * show check is its only filter.
 */
package com.seltarel.land.business.tool.typeBase;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.Collections;

public class AppprogramTypeV2 extends AppprogramType {

    @Override
    protected void creatData() {
        taskInfoObjList.clear();

        Collections.sort(appprogramTaskManage.getTaskObjList());

        ArrayList<TaskBase> tempList=appprogramTaskManage.getTaskObjList();

        for (int i = 0; i <tempList.size() ; i++) {
            TaskBase taskBase=tempList.get(i);

            if(!gainTaskVerifyRequestTool.isCanShow(taskBase)){
                continue;
            }

            taskInfoObjList.add(taskBase);
        }
    }
}
