/*
 * Registers the topic-list sync handler and then the detail page handler as this control's
 * components; no state machine is registered.
 */
package com.frame.abs.business.v1.sd.topicModul.topicDetail.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class TopicDetailPageControl
    extends BusinessControlFactoryBase
{
    protected void register()
    {
    	componentObjList.add(new SyncTopicListHandle1());
    	 
        componentObjList.add(new TopicDetailPageHandle());
    }

    protected void registerStateMachine()
    {

    }
}
