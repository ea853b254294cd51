/*
 * Registers the three sign-in guide pop components under one controller. SignInGuidePopComponent
 * drives the pop view. The home and tourist components fill that pop with data and react to its
 * clicks through messages. No state machine is registered.
 */
package com.frame.abs.business.controller.signInGuidePop;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.signInGuidePop.component.HomeSignInGuidePopComponent;
import com.frame.abs.business.controller.signInGuidePop.component.SignInGuidePopComponent;
import com.frame.abs.business.controller.signInGuidePop.component.TouristSignInGuideComponent;

/**
 * 弹窗签到 业务控制层组件
 *  {@link com.frame.abs.business.controller.signInGuidePop.component.SignInGuidePopComponent}
 */
public class SignInGuidePopBzFactory extends BusinessControlFactoryBase {




    /**
     组件注册方法  注册组件到componentObjList中
     */
    @Override
    protected void register() {
        // This component owns the pop view, and the next two address it only by message.
        componentObjList.add(new SignInGuidePopComponent());
        componentObjList.add(new TouristSignInGuideComponent());
        componentObjList.add(new HomeSignInGuidePopComponent());
    }

    /**
     状态机注册
     */
    @Override
    protected void registerStateMachine() {

    }

}
