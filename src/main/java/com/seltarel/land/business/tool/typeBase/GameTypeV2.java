/*
 * Variant of the game type that lists every game task passing the show check, in sorted order.
 * Unlike the parent, it keeps stopped tasks and leaves replayable ones in place instead of moving
 * them to a closed group.
 */
package com.seltarel.land.business.tool.typeBase;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.Collections;

public class GameTypeV2 extends GameType{

    @Override
    protected void creatData() {
        this.taskInfoObjList.clear();

        Collections.sort(this.gameTaskManage.getTaskObjList());

        ArrayList<TaskBase> tempList= this.gameTaskManage.getTaskObjList();

        for (int i = 0; i <tempList.size() ; i++) {
            TaskBase taskBase=tempList.get(i);

            if(!gainTaskVerifyRequestTool.isCanShow(taskBase)){
                continue;
            }

            this.taskInfoObjList.add(taskBase);
        }
    }
}
