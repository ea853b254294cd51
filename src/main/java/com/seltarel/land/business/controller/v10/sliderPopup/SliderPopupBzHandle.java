/*
 * Registers one slider-popup component with the business factory base, which handles opening,
 * closing and verification success. No state-machine entries are registered.
 */
package com.seltarel.land.business.controller.v10.sliderPopup;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.v10.sliderPopup.component.SliderPopupHandle;

/**
 * @Description : 安全验证
 */
public class SliderPopupBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new SliderPopupHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
