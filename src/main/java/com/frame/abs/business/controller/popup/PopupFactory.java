/*
 * Registers the popup group's components with the business control base. Seven components, from
 * the abnormal popup to the withdrawal-failure change popup, are added to the inherited
 * componentObjList, and registerStateMachine adds nothing.
 */
package com.frame.abs.business.controller.popup;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.popup.component.AbnormalPopupComponent;
import com.frame.abs.business.controller.popup.component.ActivityTaskCheckHandle;
import com.frame.abs.business.controller.popup.component.CanWithdrawPopComponent;
import com.frame.abs.business.controller.popup.component.InstallGuidePopComponent;
import com.frame.abs.business.controller.popup.component.NewPeoPleTaskTipsHandle;
import com.frame.abs.business.controller.popup.component.RegisterTipsPopComponent;
import com.frame.abs.business.controller.popup.component.WithdrawFailChangePopComponent;

public class PopupFactory extends BusinessControlFactoryBase {
    
    @Override
    protected void register() {
        // Each component is created once here; a new popup component takes effect only once it is
        // added to this list.
        componentObjList.add(new AbnormalPopupComponent());
        componentObjList.add(new CanWithdrawPopComponent());
        componentObjList.add(new ActivityTaskCheckHandle());
        componentObjList.add(new InstallGuidePopComponent());
        componentObjList.add(new RegisterTipsPopComponent());
        componentObjList.add(new NewPeoPleTaskTipsHandle());
        componentObjList.add(new WithdrawFailChangePopComponent());
    }

    @Override
    protected void registerStateMachine() {
        //状态机不存在
        
    }
    
}
