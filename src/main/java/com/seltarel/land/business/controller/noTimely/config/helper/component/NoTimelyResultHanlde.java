/*
 * Resets the shared NoTimelyStateMachine when the no-timely start message arrives: it fetches the
 * machine from Factoray, calls initAllStatus and reports the message as handled. Every other
 * message is ignored.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;

public class NoTimelyResultHanlde extends ComponentBase {
    protected NoTimelyStateMachine noTimelyStateMachine;

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        return this.startDownloadMsgHandle(msgKey, msgType, msgData);
    }

    protected boolean startDownloadMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyId") && msgType.equals("NoTimelyStartMsg")) {
            // The machine is looked up on each start message, so each run resets whatever instance
            // Factoray holds at that moment.
            this.noTimelyStateMachine = ((NoTimelyStateMachine)Factoray.getInstance().getTool("NoTimelyStateMachine"));
            this.noTimelyStateMachine.initAllStatus();
            return true;
        } else {
            return false;
        }
    }
}
