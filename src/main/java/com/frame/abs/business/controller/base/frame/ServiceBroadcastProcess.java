/*
 * Dispatch center that owns the list of business factories and hands each broadcast message to
 * them. The constructor creates every factory eagerly, so each factory's register and
 * registerStateMachine run while this object is built. receiveMsg turns a null id or msg into an
 * empty string, then offers the message to the factories in registration order and stops at the
 * first one that reports it handled. Within that factory, every component still sees the message.
 * The order in registerBusinessControlFactory therefore decides which factory wins when more than
 * one accepts the same message.
 */
package com.frame.abs.business.controller.base.frame;

import com.frame.abs.business.controller.BusinessControllerBase;
import com.frame.abs.business.controller.adConfig.AdConfigFactory;
import com.frame.abs.business.controller.base.AdBussiness.AdBussiness;
import com.frame.abs.business.controller.baseConfig.BaseConfigFactory;
import com.frame.abs.business.controller.general.GeneralBzFactory;
import com.frame.abs.business.controller.noTimely.NoTimelyConfigBzHandle;
import com.frame.abs.business.controller.payModule.PayModuleBzFactory;
import com.frame.abs.business.controller.planetland.PlanetLandSDKBzHandle;
import com.frame.abs.business.controller.popup.PopupFactory;
import com.frame.abs.business.controller.preRequest.appRestoreFactory.RestoreAppAdFactoryBzHandle;
import com.frame.abs.business.controller.preRequest.appResume.AppResumePreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.homePagePop.HomePagePreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.startModuleComplete.StartModuleRequestBzHandle;
import com.frame.abs.business.controller.preRequest.taskPagePop.TaskPagePopPreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.uploadOrder.UploadOrderPreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.withdraw.WithdrawPreRequestBzHandle;
import com.frame.abs.business.controller.signInGuidePop.SignInGuidePopBzFactory;
import com.frame.abs.business.controller.signInPage.V7SignInPageBzHandle;
import com.frame.abs.business.controller.startModule.StartModuleFactory;
import com.frame.abs.business.controller.taskCanPlay.TaskCanPlayBzHandle;
import com.frame.abs.business.controller.taskPage.TaskPageBzHandle;
import com.frame.abs.business.controller.tourist.TouristModeBzHandle;
import com.frame.abs.business.controller.userData.UserDataFactory;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.control.TopicDetailPageControl;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.TopicPageControl;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.c.EmploymentAgreementControl;
import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.control.RewardVedioPageControl;
import com.frame.abs.business.v1.tuiguang.answer.task.control.TaskPageControl;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.c.OrderDetatilPageControl;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.control.WithdrawalPageControl;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.control.WithdrawalRecordControl;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.control.RealNameAuthControl;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.control.c.RewardGoldPageControl;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.control.RewardPageControl;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.control.SetPageControl;
import com.frame.abs.business.v1.tuiguang.weixinLogin.control.WeixinLoginControl;

import java.util.ArrayList;

/**
 * 广播业务派发中心
 * 
 */
public class ServiceBroadcastProcess extends BusinessControllerBase {
	/**
	 * Filled once in the constructor; its order is the dispatch priority.
	 */
	protected ArrayList<BusinessControlFactoryBase> businessControlFactoryObjList;

	public ServiceBroadcastProcess() {
		// The list must exist before registerBusinessControlFactory runs, because that method adds
		// to it.
		businessControlFactoryObjList = new ArrayList<BusinessControlFactoryBase>();
		registerBusinessControlFactory();
	}

	@Override
	protected void receiveMsg(String id,String msg, Object parameter) {
		// Factories always receive non-null id and msg strings, while parameter is passed through
		// unchanged and may be null.
		if( id ==null) id="";
		if( msg ==null) msg ="";
        if (businessControlFactoryObjList.size() >0) {
            for (int i = 0; i <businessControlFactoryObjList.size(); i++) {
                // The first factory that returns true ends the loop, so later factories never see
                // this message. If none returns true, every factory is tried and nothing further
                // happens.
                if ( businessControlFactoryObjList.get(i).receiveMsg(id,msg, parameter)){
					break;
				}
            }
        }
	}

	/** 注册业务控制器 */
	protected void registerBusinessControlFactory() {
		// AdBussiness is first, so it can claim any message before the page controllers below.
		businessControlFactoryObjList.add(new AdBussiness());
		businessControlFactoryObjList.add(new TopicPageControl());
        businessControlFactoryObjList.add(new TaskPageControl());
        businessControlFactoryObjList.add(new RewardVedioPageControl());
        businessControlFactoryObjList.add(new SetPageControl());
        businessControlFactoryObjList.add(new RewardPageControl());
        businessControlFactoryObjList.add(new WithdrawalRecordControl());
        businessControlFactoryObjList.add(new WithdrawalPageControl());
        businessControlFactoryObjList.add(new WeixinLoginControl());
        businessControlFactoryObjList.add(new RealNameAuthControl());
        businessControlFactoryObjList.add(new EmploymentAgreementControl());
        businessControlFactoryObjList.add(new OrderDetatilPageControl());
		businessControlFactoryObjList.add(new TopicDetailPageControl());
		businessControlFactoryObjList.add(new RewardGoldPageControl());
		businessControlFactoryObjList.add(new PlanetLandSDKBzHandle());
		businessControlFactoryObjList.add(new NoTimelyConfigBzHandle());

		// These four factories come after the page controllers and SDK handlers above, so a
		// message one of those accepts never reaches them.
		businessControlFactoryObjList.add(new BaseConfigFactory());
		businessControlFactoryObjList.add(new StartModuleFactory());
		businessControlFactoryObjList.add(new AdConfigFactory());
		businessControlFactoryObjList.add(new UserDataFactory());

		// Placed after the config, start and user-data factories, so any of those takes precedence
		// over it for a shared message.
		businessControlFactoryObjList.add(new TouristModeBzHandle());

		businessControlFactoryObjList.add(new SignInGuidePopBzFactory());
		businessControlFactoryObjList.add(new V7SignInPageBzHandle());
		businessControlFactoryObjList.add(new PopupFactory());
		businessControlFactoryObjList.add(new TaskPageBzHandle());
		businessControlFactoryObjList.add(new PayModuleBzFactory());

		// This handler and the pre-request handlers below follow the page and pay factories, so
		// they only see messages that none of those handled.
		businessControlFactoryObjList.add(new RestoreAppAdFactoryBzHandle());

		businessControlFactoryObjList.add(new AppResumePreRequestBzHandle());
		businessControlFactoryObjList.add(new HomePagePreRequestBzHandle());
		//启动流程完成
		businessControlFactoryObjList.add(new StartModuleRequestBzHandle());
		//提现
		businessControlFactoryObjList.add(new WithdrawPreRequestBzHandle());

		businessControlFactoryObjList.add(new TaskPagePopPreRequestBzHandle());
		businessControlFactoryObjList.add(new UploadOrderPreRequestBzHandle());
		businessControlFactoryObjList.add(new TaskCanPlayBzHandle());

		// GeneralBzFactory is registered last and only receives messages that no earlier factory
		// claimed.
		businessControlFactoryObjList.add(new GeneralBzFactory());
	}

}
