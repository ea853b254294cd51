/*
 * Registers the five payment-module components in this order: real-name popup, flexible employment
 * agreement, Alipay account, WeChat binding and account verification popup. No state machine is
 * registered.
 */
package com.frame.abs.business.controller.payModule;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.payModule.component.AccountVerifyPopComponent;
import com.frame.abs.business.controller.payModule.component.AliPayAccountComponent;
import com.frame.abs.business.controller.payModule.component.FlexibleEmpAgreementComponent;
import com.frame.abs.business.controller.payModule.component.RealNamePopComponent;
import com.frame.abs.business.controller.payModule.component.WechatBindComponent;

public class PayModuleBzFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        this.componentObjList.add(new RealNamePopComponent());
        this.componentObjList.add(new FlexibleEmpAgreementComponent());
        this.componentObjList.add(new AliPayAccountComponent());
        this.componentObjList.add(new WechatBindComponent());
        this.componentObjList.add(new AccountVerifyPopComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
