/*
 * Sets up the topic home page controller with two message components, the enter-list sync handler
 * and then the home page handler, and defines no state machine transitions.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.control.c;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.sd.topicModul.topic.control.componet.SyncEnterListHander;
import com.frame.abs.business.v1.sd.topicModul.topic.control.componet.TopicHompageHandle;

public class TopicHomePageControl extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new SyncEnterListHander());
        componentObjList.add(new TopicHompageHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
