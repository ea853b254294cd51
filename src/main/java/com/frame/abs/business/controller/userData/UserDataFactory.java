/*
 * Builds the user data controller by registering five components: a result handler that resets the
 * shared user data state machine, three sync handlers that each start one sync and report its
 * outcome to that machine, and an account money request handler. The order of this list decides
 * which component sees a message first.
 */
package com.frame.abs.business.controller.userData;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.userData.helper.component.AccountMoneyRequestHandle;
import com.frame.abs.business.controller.userData.helper.component.TaskShowConfigSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.TopicListSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.UserDataResultHandle;
import com.frame.abs.business.controller.userData.helper.component.UserInfoSyncHandle;

/**
 * <h1>描述: </h1><br>
 *      用户数据处理
 */
public class UserDataFactory extends BusinessControlFactoryBase{
    @Override
    protected void register() {
        // Listed first so the state machine reset on UserDataInitMsg sits ahead of the sync
        // handlers that react to the same message.
        componentObjList.add(new UserDataResultHandle());
        componentObjList.add(new TopicListSyncHandle());
        componentObjList.add(new UserInfoSyncHandle());
        componentObjList.add(new TaskShowConfigSyncHandle());
        componentObjList.add(new AccountMoneyRequestHandle());
    }




    @Override
    protected void registerStateMachine() {

    }
}
