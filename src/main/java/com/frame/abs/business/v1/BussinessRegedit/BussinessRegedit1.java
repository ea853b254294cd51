/*
 * Builds new tool, model and view objects from string keys for the registry chain rooted in
 * BussinessRegedit, with one factory method per object kind. Each method tests the key against
 * BzDefine constants and a few literals in an if/else chain and creates the first match with new.
 * If nothing matches, it hands the same key to the parent method of the same kind, so keys unknown
 * here still resolve there. Model creation first reduces the incoming object key with
 * modelObjKeyAnalysis, matches on the reduced key, and finally stamps the full object key onto the
 * model it got. The business, frame and monitor methods register nothing here and only forward.
 */
package com.frame.abs.business.v1.BussinessRegedit;

import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.NoUserLoginData;
import com.frame.abs.business.model.UserData;
import com.frame.abs.business.model.UserLoginData;
import com.frame.abs.business.model.UserTokenLoginData;
import com.frame.abs.business.v1.startModule.modul.VersionTypeData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.AdResultUploadData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.TodayRightAnserData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnsweRightCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnswerReward;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.LianPaiCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.TopicManageModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalNoticeDataManage.WithdrawalNoticeDataManage;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerBoardTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerResultTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.UserInfoTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.UserWithdrawWarnTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.WithdrawSucBoardTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerCountView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.BoardSucWithdrawView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.ButtomBarView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.LDCountView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserInfoView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserWithdrawInfoView;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.modul.EmploymentAgreementData;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.view.EmploymentAgreementPageView;
import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view.RewardVedioPageView;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskManageModul;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskRewardModul;
import com.frame.abs.business.v1.tuiguang.answer.task.tool.TaskListTool;
import com.frame.abs.business.v1.tuiguang.answer.task.tool.TaskPageTool;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskListView;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.tool.OrderDetailPageTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.UserWithdrawalApply;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.WithdrawalGoldManageModul;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.tool.WithdrawalPageTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.view.WithdrawalPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDayManage;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.tool.WithdrawalRecordTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode.RealNameAuthData;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.tool.RealNameAuthTool;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.view.RealNameAuthPage;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul.RewardGoldData;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.tool.RewardGoldPageTool;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.view.RewardGoldPageView;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.view.RewardPageView;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.tool.SetPageTool;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.view.SetPageView;
import com.frame.abs.business.v1.tuiguang.weixinLogin.modul.WeixinLoginData;
import com.frame.abs.business.v1.tuiguang.weixinLogin.tool.PhoneInfo;
import com.frame.abs.business.v1.tuiguang.weixinLogin.view.WeiXinLoginView;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.CodeFactory;

/// 注册管理类
public class BussinessRegedit1 extends BussinessRegedit {


    /// 注册（根据key建立）ToolObject的实体类
    @Override
    public ToolsObjectBase registrationToolsObject(String key) {

        // Stays null until a branch below matches; null is the signal to fall back to the parent
        // registry.
        ToolsObjectBase pToolsObjectBase = null;

        // 注册的工具类 （进行判断）
        if (key.equals(BzDefine.AnswerTool)) {
            // Branches are tested top to bottom with case-sensitive String.equals, and the first
            // match wins. A null key throws NullPointerException at this first equals call. Each
            // hit builds a fresh object, so two calls with the same key give two distinct
            // instances.
            pToolsObjectBase = new AnswerTool();
        }else if (key.equals(BzDefine.AnswerResultTool)){
            pToolsObjectBase = new AnswerResultTool();
        }else if (key.equals(BzDefine.UserInfoTool)){
            pToolsObjectBase = new UserInfoTool();
        }else if (key.equals(BzDefine.UserWithdrawWarnTool)){
            pToolsObjectBase = new UserWithdrawWarnTool();
        }else if (key.equals(BzDefine.WithdrawSucBoardTool)){
            pToolsObjectBase = new WithdrawSucBoardTool();
        }else if (key.equals(BzDefine.AnswerBoardTool)){
            pToolsObjectBase = new AnswerBoardTool();
        }else if (key.equals(BzDefine.TaskListTool)){
            pToolsObjectBase = new TaskListTool();
        }else if (key.equals(BzDefine.TaskPageTool)){
            pToolsObjectBase = new TaskPageTool();
        }else if (key.equals(BzDefine.SetPageTool)){
            pToolsObjectBase = new SetPageTool();
        }else if (key.equals(BzDefine.WithdrawalPageTool)){
            pToolsObjectBase = new WithdrawalPageTool();
        }else if (key.equals("PhoneInfo")){
            // Matched against a literal rather than a BzDefine constant, so callers must pass
            // exactly "PhoneInfo".
            pToolsObjectBase = new PhoneInfo();
        }else if (key.equals(BzDefine.RealNameAuthTool)){
            pToolsObjectBase = new RealNameAuthTool();
        }else if (key.equals(BzDefine.WithdrawalRecordTool)){
            pToolsObjectBase = new WithdrawalRecordTool();
        }else if (key.equals(BzDefine.OrderDetailPageTool)){
            pToolsObjectBase = new OrderDetailPageTool();
        }else if (key.equals(BzDefine.RewardGoldPageTool)){
            pToolsObjectBase = new RewardGoldPageTool();
        }


        //  父类注册
        if (pToolsObjectBase == null){

            // Reached only when no branch above matched, for example a key registered only in
            // BussinessRegedit; whatever the parent returns is handed back unchanged.
            pToolsObjectBase = super.registrationToolsObject(key);
        }

        // The result is either an instance created above or the parent's result; nothing is
        // cached, so every lookup constructs anew.
        return pToolsObjectBase;
    }


    /// 注册（根据key建立）BussinessObject的实体类
    @Override
    public BussinessObjectBase registrationBussinessObject(String key) {

        // Nothing assigns this before the check below, so that check is always true and every key
        // goes to the parent; this level registers no business objects.
        BussinessObjectBase pBussinessObjectBase = null;

        //  父类注册
        if (pBussinessObjectBase == null){

            pBussinessObjectBase = super.registrationBussinessObject(key);
        }

        return pBussinessObjectBase;

    }

    /// 注册（根据key建立）ModleBase的实体类
    @Override
    public BusinessModelBase registrationModleObject(String objKey) {
        //根据传入的key生成的对象key，截取出由为注册使用的原key
        BusinessModelBase businessModelBase = null;
        // Every branch test below uses this reduced key, not objKey. The unreduced objKey is used
        // only at the end, when it is set on the created model.
        String key = modelObjKeyAnalysis(objKey);


        // 注册modleBase的类 （进行判断）
        if (key.equals(BzDefine.Topic)){
            // Same ordered, first-match, case-sensitive chain as the tool method, applied to the
            // reduced key.
            businessModelBase = new Topic();
        }else if (key.equals(BzDefine.AnswerReward)){
            businessModelBase = new AnswerReward();
        }else if (key.equals(BzDefine.AnsweRightCount)){
            businessModelBase = new AnsweRightCount();
        }else if(key.equals(BzDefine.LianPaiCount)){
            businessModelBase = new LianPaiCount();
        }else if(key.equals(BzDefine.WithdrawalWarnData)){
            businessModelBase = new WithdrawalWarnData();
        }else if(key.equals(BzDefine.WithdrawalNoticeDataManage)){
            businessModelBase = new WithdrawalNoticeDataManage();
        }else if(key.equals(BzDefine.AdResultUploadData)){
            businessModelBase = new AdResultUploadData();
        }else if(key.equals(BzDefine.IsShowAdDataModul)){
            businessModelBase = new IsShowAdDataModul();
        }else if(key.equals(BzDefine.UnclaimedTaskCountModel)){
            businessModelBase = new UnclaimedTaskCountModel();
        }else if(key.equals(BzDefine.TaskManageModul)){
            businessModelBase = new TaskManageModul();
        }else if(key.equals(BzDefine.TaskRewardModul)){
            businessModelBase = new TaskRewardModul();
        }else if(key.equals(BzDefine.WithdrawalGoldManageModul)){
            businessModelBase = new WithdrawalGoldManageModul();
        }else if(key.equals("adStateManageModul")){
            // Literal key starting with a lowercase letter, not a BzDefine constant; it builds an
            // AdStateManage, whose class name differs from the key.
            businessModelBase = new AdStateManage();
        }else if(key.equals(BzDefine.TopicManageModul)){
            businessModelBase = new TopicManageModul();
        }else if(key.equals(BzDefine.UserLoginData)){
            businessModelBase = new UserLoginData();
        }else if(key.equals(BzDefine.UserData)){
            businessModelBase = new UserData();
        }else if(key.equals(BzDefine.RealNameAuthData)){
            businessModelBase = new RealNameAuthData();
        }else if(key.equals(BzDefine.WeixinLoginData)){
            businessModelBase = new WeixinLoginData();
        }else if(key.equals(BzDefine.EmploymentAgreementData)){
            businessModelBase = new EmploymentAgreementData();
        }
        else if(key.equals(BzDefine.WithdrawalRecordDayManage)){
            businessModelBase = new WithdrawalRecordDayManage();
        }
        else if(key.equals(BzDefine.WithdrawalRecordDataManage)){
            businessModelBase = new WithdrawalRecordDataManage();
        }else if(key.equals(BzDefine.ReApplyAuthData)){
            businessModelBase = new ReApplyAuthData();
        }else if(key.equals(BzDefine.UserTokenLoginData)){
            businessModelBase = new UserTokenLoginData();
        }
        else if(key.equals(BzDefine.UserWithdrawalApply)){
            businessModelBase = new UserWithdrawalApply();
        }else if(key.equals("CodeFactory")){
            // Literal key, not taken from BzDefine; it must match exactly, including case.
            businessModelBase = new CodeFactory();
        }else if(key.equals(BzDefine.RewardGoldData)){
            businessModelBase = new RewardGoldData();
        }else if(key.equals(BzDefine.NoUserLoginData)){
            businessModelBase = new NoUserLoginData();
        }else if(key.equals(BzDefine.VersionTypeData)){
            businessModelBase = new VersionTypeData();
        }else if(key.equals(TodayRightAnserData.TodayRightAnserData_Key)){
            // This key comes from the model class itself, not from BzDefine.
            businessModelBase = new TodayRightAnserData();
        }
        //  父类注册
        if (businessModelBase == null){

            // The parent receives the reduced key rather than objKey. Any object key it assigns is
            // replaced by the setObjKey call below, which runs last and uses objKey. That call has
            // no null check, so a key no level of the chain can build ends in a
            // NullPointerException there.
            businessModelBase = super.registrationModleObject(key);
        }

        // 对新建的Model设置ObjKey
        businessModelBase.setObjKey(objKey);

        // Whichever class in the chain created the model, it leaves here carrying the objKey
        // passed to this method.
        return businessModelBase;
    }


    // 注册(根据key建立） ViewObject的对象
    @Override
    public BussinessObjectBase registerViewObj(String key) {

        BussinessObjectBase bussinessObjectBase = null;

        // 注册 的视图对象 （进行判断）
        if (key.equals(BzDefine.AnswerPageView)){
            // Same first-match, case-sensitive test order as the other methods; a null key fails
            // on this first equals.
            bussinessObjectBase = new AnswerPageView();
        }else if (key.equals(BzDefine.ButtomBarView)){
            bussinessObjectBase = new ButtomBarView();
        }else if (key.equals(BzDefine.AnswerCountView)){
            bussinessObjectBase = new AnswerCountView();
        }else if (key.equals(BzDefine.LDCountView)){
            bussinessObjectBase = new LDCountView();
        }else if (key.equals(BzDefine.BoardSucWithdrawView)){
            bussinessObjectBase = new BoardSucWithdrawView();
        }else if (key.equals(BzDefine.UserInfoView)){
            bussinessObjectBase = new UserInfoView();
        }else if (key.equals(BzDefine.UserWithdrawInfoView)){
            bussinessObjectBase = new UserWithdrawInfoView();
        }else if (key.equals(BzDefine.RewardVedioPageView)){
            bussinessObjectBase = new RewardVedioPageView();
        }else if (key.equals(BzDefine.TaskListView)){
            bussinessObjectBase = new TaskListView();
        }else if (key.equals(BzDefine.TaskPageView)){
            bussinessObjectBase = new TaskPageView();
        }else if (key.equals(BzDefine.SetPageView)){
            bussinessObjectBase = new SetPageView();
        }else if (key.equals(BzDefine.RewardPageView)){
            bussinessObjectBase = new RewardPageView();
        }else if (key.equals(BzDefine.WithdrawalPageView)){
            bussinessObjectBase = new WithdrawalPageView();
        }else if (key.equals(BzDefine.RealNameAuthPage)){
            bussinessObjectBase = new RealNameAuthPage();
        }else if (key.equals(BzDefine.EmploymentAgreementPageView)){
            bussinessObjectBase = new EmploymentAgreementPageView();
        }else if (key.equals(BzDefine.WithdrawalRecordView)){
            bussinessObjectBase = new WithdrawalRecordView();
        }else if (key.equals(BzDefine.OrderDetailPageView)){
            bussinessObjectBase = new OrderDetailPageView();
        }else if (key.equals(BzDefine.RewardGoldPageView)){
            bussinessObjectBase = new RewardGoldPageView();
        }else if (key.equals(BzDefine.WeiXinLoginView)){
            bussinessObjectBase = new WeiXinLoginView();
        }


        //  父类注册
        if (bussinessObjectBase == null){

            // Views not listed above, such as those registered only by the parent, are resolved
            // here.
            bussinessObjectBase = super.registerViewObj(key);
        }

        return bussinessObjectBase;
    }


    // 注册(根据key建立） FrameObject的对象
    @Override
    public BussinessObjectBase registerFrameObj(String key) {

        // The switch below has no cases, but switching on a String calls hashCode on it, so a null
        // key throws NullPointerException before delegating. The parent call then overwrites this
        // local for every other key, with no null guard as in the other methods.
        BussinessObjectBase pBussinessObjectBase = null;

        // 注册 的框架对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        pBussinessObjectBase = super.registerFrameObj(key);


        return pBussinessObjectBase;
    }



    // 注册(根据key建立） 监听器的对象
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {

        // As in registerFrameObj, the empty switch only rejects a null key, and every other key is
        // resolved by the parent registerMonitorObj.
        BussinessObjectBase pBussinessObjectBase = null;

        // 注册 的监听器对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        pBussinessObjectBase = super.registerMonitorObj(key);

        return pBussinessObjectBase;
    }


}
