/*
 * Registers the six message-handling components that make up the card-pack business controller by
 * appending them to componentObjList, and registers no state machine. The components cover the
 * reminder pop page, advance-card checks, card detection and related flows.
 */
package com.seltarel.land.business.controller.cardPack.helper;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.cardPack.helper.component.CardBagReminderPopHandle;
import com.seltarel.land.business.controller.cardPack.helper.component.CardDetectionHandle;
import com.seltarel.land.business.controller.cardPack.helper.component.CheckAdvanceIsCanOpen;
import com.seltarel.land.business.controller.cardPack.helper.component.DetectsCardAvailableUse;
import com.seltarel.land.business.controller.cardPack.helper.component.GetCardCompleteTipPopHandle;
import com.seltarel.land.business.controller.cardPack.helper.component.StartTaskBeForeCheckTool;

public class CardPackBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // Components are appended in this order: reminder pop, advance-card check, card
        // availability, start-task check, detection, completion tip.
        componentObjList.add(new CardBagReminderPopHandle());
        componentObjList.add(new CheckAdvanceIsCanOpen());
        componentObjList.add(new DetectsCardAvailableUse());
        componentObjList.add(new StartTaskBeForeCheckTool());
        componentObjList.add(new CardDetectionHandle());
        componentObjList.add(new GetCardCompleteTipPopHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
