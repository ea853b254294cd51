/*
 * Extends the shared broadcast process with this module's page controllers.
 * registerBusinessControlFactory adds one control object per page to
 * businessControlFactoryObjList, which the base class holds: topic home, calendar, idiom list and
 * detail, my page, user agreement, topic result popup and user deletion. Each control, as
 * CalendarPageControl shows, lists in turn the handler components that receive messages.
 */
package com.frame.abs.business.v1.sd;

import com.frame.abs.business.controller.base.frame.ServiceBroadcastProcess;
import com.frame.abs.business.v1.sd.calendar.control.CalendarPageControl;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.control.IcdiomPageControl;
import com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.control.IcdiomDetailPageControl;
import com.frame.abs.business.v1.sd.mypage.my.control.MyPageControl;
import com.frame.abs.business.v1.sd.mypage.userAgree.control.AgreePageControl;
import com.frame.abs.business.v1.sd.mypage.userClear.control.UserDeletePageControl;
import com.frame.abs.business.v1.sd.poppage.topicResult.control.TopicResultPopControl;
import com.frame.abs.business.v1.sd.topicModul.topic.control.c.TopicHomePageControl;

public class SdServiceBroadcastProcess extends ServiceBroadcastProcess {

	
	@Override
	protected void registerBusinessControlFactory() {
		// Runs the base registration first, so the factories it adds stay in the list ahead of
		// this module's eight.
		super.registerBusinessControlFactory();

        this.businessControlFactoryObjList.add(new TopicHomePageControl());

        this.businessControlFactoryObjList.add(new CalendarPageControl());

        this.businessControlFactoryObjList.add(new IcdiomPageControl());

		this.businessControlFactoryObjList.add(new IcdiomDetailPageControl());

		this.businessControlFactoryObjList.add(new MyPageControl());

		this.businessControlFactoryObjList.add(new AgreePageControl());

		this.businessControlFactoryObjList.add(new TopicResultPopControl());

		this.businessControlFactoryObjList.add(new UserDeletePageControl());
		

	}

}
