/*
 * Registers the calendar page's single message handler, CalendarPageBzHandle; registerStateMachine
 * is left empty, so no state machine is set up.
 */
package com.frame.abs.business.v1.sd.calendar.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class CalendarPageControl extends BusinessControlFactoryBase {

    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {

        this.componentObjList.add(new CalendarPageBzHandle());
    }
}
