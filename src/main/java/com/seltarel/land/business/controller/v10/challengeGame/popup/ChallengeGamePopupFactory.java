/*
 * Registers the one business component that handles the ticket-task popup messages; the
 * state-machine hook is empty, so only component registration happens here.
 */
package com.seltarel.land.business.controller.v10.challengeGame.popup;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.v10.challengeGame.popup.component.DoTaskGetTicketPopupComponent;

public class ChallengeGamePopupFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new DoTaskGetTicketPopupComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
