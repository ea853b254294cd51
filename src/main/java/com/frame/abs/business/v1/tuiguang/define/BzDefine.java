/*
 * Defines string keys for pages, data caches, tools and handlers as public static fields, so other
 * code can name them through a field rather than writing the text. Nearly every value repeats its
 * field name exactly, which lets a key be read straight from the code that uses it; two fields in
 * the data group hold a customer-service address and an account id instead. No field is final, so
 * any code can reassign a value and every later reader sees the change.
 */
package com.frame.abs.business.v1.tuiguang.define;

/**
 * Declares no constructor or methods, so Java supplies a public no-argument constructor; the
 * fields are static and need no instance.
 */
public class BzDefine {
    //页面
    public static String SignInPopView = "SignInPopView";//签到主页面
    public static String SignInSdkView = "SignInSdkView";//签到sdk页面
    public static String LoginView = "LoginView";//登录页面

    //数据
    public static String VersionTypeData = "VersionTypeData";
    /**
     * Sits in the data group although it ends in PageView; the value keeps the spelling Recive, so
     * any literal compared against it must use that same spelling.
     */
    public static String NewReciveRewardPageView ="NewReciveRewardPageView";
    public static String NewReciveRewardData = "NewReciveRewardData";
    public static String ReApplyAuthData = "ReApplyAuthData";//重新认证数据
    public static String WithdrawalRecordDataManage = "WithdrawalRecordDataManage";
    public static String WithdrawalRecordDayManage = "WithdrawalRecordDayManage";
    public static String WeixinLoginData = "WeixinLoginData";//微信登录
    public static String RewardGoldPageView = "RewardGoldPageView";
    public static String RealNameAuthPage = "RealNameAuthPage";
    /**
     * Unlike nearly every other field, its value is a web address rather than a copy of the field
     * name, and the field below likewise holds an account id.
     */
    public static String wxCustomerService = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";// 企业微信客服
    public static String wxEnterpriseAccount = "YOUR_CORP_ID";//客服企业号原始id
    public static String RewardGoldData = "RewardGoldData";//提现记录
    public static String UserData = "UserData";// 用户数据
    public static String UserLoginData = "UserLoginData";//登录数据
    public static String UserTokenLoginData = "UserTokenLoginData";//Token登录数据
    public static String NoUserLoginData = "NoUserLoginData";//新用户登录
    public static String TopicManageModul = "TopicManageModul";//题库缓存
    public static String EmploymentAgreementData = "EmploymentAgreementData";//雇佣协议内容缓存
    public static String Topic = "Topic";//上传题目缓存
    public static String AnswerReward = "AnswerReward";//答题奖励缓存
    public static String AnsweRightCount = "AnsweRightCount";//答对数量缓存
    public static String LianPaiCount = "LianPaiCount";//连击
    public static String WithdrawalWarnData = "WithdrawalWarnData";
    public static String WithdrawalNoticeDataManage = "WithdrawalNoticeDataManage";
    public static String AdResultUploadData = "AdResultUploadData";//结果
    public static String IsShowAdDataModul = "IsShowAdDataModul";//是否显示广告
    public static String UnclaimedTaskCountModel = "UnclaimedTaskCountModel";

    /**
     * Starts a run that mixes model, withdrawal and real-name keys with the view names that follow
     * from WithdrawalRecordView onward.
     */
    public static String TaskManageModul = "TaskManageModul";//任务列表缓存缓存
    public static String TaskRewardModul = "TaskRewardModul";
    public static String WithdrawalGoldManageModul = "WithdrawalGoldManageModul";//金额轮播管理模型
    public static String UserWithdrawalApply = "UserWithdrawalApply";//提现
    public static String RealNameAuthData = "RealNameAuthData";//实名认证
    public static String BaseConfigData = "BaseConfigData";
    public static String WithdrawalRecordView="WithdrawalRecordView";
    public static String AnswerPageView="AnswerPageView";
    public static String ButtomBarView = "ButtomBarView";
    public static String WeiXinLoginView = "WeiXinLoginView";
    public static String AnswerBroadcastView = "AnswerBroadcastView";
    public static String AnswerCountView = "AnswerCountView";
    public static String LDCountView = "LDCountView";
    public static String BoardSucWithdrawView = "BoardSucWithdrawView";
    public static String UserInfoView = "UserInfoView";
    public static String UserWithdrawInfoView = "UserWithdrawInfoView";
    public static String RewardVedioPageView = "RewardVedioPageView";
    public static String TaskPageView = "TaskPageView";
    public static String TaskListView = "TaskListView";
    public static String SetPageView = "SetPageView";
    public static String RewardPageView = "RewardPageView";
    public static String NewPeoplePageView = "NewPeoplePageView";
    public static String WithdrawalPageView = "WithdrawalPageView";
    public static String EmploymentAgreementPageView = "EmploymentAgreementPageView";



    /**
     * Keys ending in Tool; several share a stem with a View key, such as RewardGoldPageTool and
     * RewardGoldPageView, but they are separate strings and nothing here links them.
     */
    public static String RewardGoldPageTool = "RewardGoldPageTool";

    public static String OrderDetailPageView = "OrderDetailPageView";
    public static String WithdrawalRecordTool = "WithdrawalRecordTool";
    public static String OrderDetailPageTool = "OrderDetailPageTool";
    public static String RealNameAuthTool = "RealNameAuthTool";
    public static String AnswerTool = "AnswerTool";
    public static String AnswerResultTool = "AnswerResultTool";
    public static String UserInfoTool = "UserInfoTool";
    public static String UserWithdrawWarnTool = "UserWithdrawWarnTool";
    public static String WithdrawSucBoardTool = "WithdrawSucBoardTool";
    public static String AnswerBoardTool = "AnswerBoardTool";
    public static String TaskListTool = "TaskListTool";
    public static String TaskPageTool = "TaskPageTool";
    public static String SetPageTool = "SetPageTool";
    public static String WithdrawalPageTool = "WithdrawalPageTool";


    //Control
    public static String SyncAdResultHandle = "SyncAdResultHandle";//异步答题广告结果
    public static String SyncIsShowAdHandle = "SyncIsShowAdHandle";//异步是否显示广告
    public static String SyncTopicHandle = "SyncTopicHandle";//异步缓存题目
    public static String SyncTopicRewardHandle = "SyncTopicRewardHandle";//异步缓存题目奖励

    public static String TopicPageHandle= "TopicPageHandle";
    public static String TopicPageControl= "TopicPageControl";

    /**
     * Shares the TxBoard stem with the SYNC_TX_BOARD message keys, but its text differs, so the
     * handler name and those message keys remain distinct strings.
     */
    public static String SyncTxBoardHandle= "SyncTxBoardHandle";

}
