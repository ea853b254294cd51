/*
 * Registers the five message-handling components of the "my played" task flow into the inherited
 * component list. Three of them start the app, game and audit data syncs. One turns the shared
 * state machine's result into callback calls. One hands the synced task list to the caller.
 */
package com.seltarel.land.business.controller.myPlayTask;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.myPlayTask.helper.component.AppMyPlayDataSyncHandle;
import com.seltarel.land.business.controller.myPlayTask.helper.component.AuditMyPlayDataSyncHandle;
import com.seltarel.land.business.controller.myPlayTask.helper.component.GameMyPlayDataSyncHandle;
import com.seltarel.land.business.controller.myPlayTask.helper.component.MyPlayStateMachineResultHandle;
import com.seltarel.land.business.controller.myPlayTask.helper.component.RePlayGetHandle;

/**
 *
 * 我玩过任务处理类
 */

public class MyPlayTaskBzHandle extends BusinessControlFactoryBase {



    @Override
    protected void register() {
        // Converts the state machine's completion or failure messages into calls on the caller's
        // MyPlayTaskCallBack.
        componentObjList.add(new MyPlayStateMachineResultHandle());

        //我玩过APP数据同步处理类
        componentObjList.add(new AppMyPlayDataSyncHandle());

        //我玩过游戏数据同步处理类
        componentObjList.add(new GameMyPlayDataSyncHandle());

        //我玩过审核数据同步处理类
        componentObjList.add(new AuditMyPlayDataSyncHandle());

        //再玩一次数据获取处理类
        componentObjList.add(new RePlayGetHandle());

    }

    /**
     * Registers nothing here; each component instead fetches the shared MyPlayStateMachine from
     * Factoray by its key when MyPlayInitMsg arrives.
     */
    @Override
    protected void registerStateMachine() {

    }


}
