/*
 * Sets up the user-deletion page controller by registering two components, one that uploads the
 * deletion request and one that drives the page and its popups; no state machine is defined.
 */
package com.frame.abs.business.v1.sd.mypage.userClear.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.sd.mypage.userClear.control.componet.SyncUserDeleteDataHandle;
import com.frame.abs.business.v1.sd.mypage.userClear.control.componet.UserDataBzHandle;

public class UserDeletePageControl extends BusinessControlFactoryBase
{

    @Override
    protected void register()
    {
        componentObjList.add(new SyncUserDeleteDataHandle());
        componentObjList.add(new UserDataBzHandle());
    }

    @Override
    protected void registerStateMachine() {
      
    }

}
