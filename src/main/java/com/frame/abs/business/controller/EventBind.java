/*
 * Builds one in-memory dispatch table that turns an incoming event string into the business object
 * and the "Object.method" function that should handle it, and turns a function back into one event
 * string. The constructor calls init, init calls register, and register runs eighteen grouping
 * methods in a fixed order. Every binding in those methods goes through setAllMap, which writes
 * the three HashMaps together so they stay in step. Event strings are exact keys made of an
 * event-type prefix such as "MSG_CLICK_", "LIST_LOAD_ITEM_", "ProgressTimeEnd_", "PAGE_RESUME_" or
 * "DataSynchronizerDowload_" followed by a control, page or request tag. Later groups win wherever
 * an event key or a function key repeats.
 */
package com.frame.abs.business.controller;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.HashMap;

/**
 * Routing table for UI and network events. Each event key maps to the business object that handles
 * it and to that object's function key. The reverse map goes from function key back to event key.
 * The constructor fills all three maps, and only register() writes to them afterwards.
 */
public class EventBind extends ToolsObjectBase {

    /**
     * Event key to business object key. In every binding here, this value is the part of the
     * function key before the dot.
     */
    private HashMap<String,String> businessObjKeyMap = new HashMap<>();
    /**
     * Event key to function key, in the form "Object.method", e.g.
     * "PersonModuleManage.setDefaultAccountAlipay".
     */
    private HashMap<String,String> functionKeyMap = new HashMap<>();
    /**
     * Function key back to event key. Many events share one function key, so this map keeps only
     * the event registered last for each function.
     */
    private HashMap<String,String> eventKeyMap = new HashMap<>();

    /**
     * The three maps are assigned by their field initializers before this body runs, so register()
     * always finds them non-null. init() is public and several register methods are protected, so
     * a subclass override of them runs here, before that subclass's own fields are initialized.
     */
    public EventBind(){
        // The maps are filled here, so a new instance is ready to use at once. No separate setup
        // call is needed before getBusinessObjKey, getFunctionKey or getEventKey return bindings.
        init();
    }
    /**
     * An unknown event, including null, yields "" rather than null, so callers can compare or
     * concatenate the result without a null check.
     */
    public String getBusinessObjKey(String eventKey){
        // HashMap.get accepts null, so a null eventKey is looked up as an ordinary key. No binding
        // in this class uses a null key, so that lookup returns null and falls into the
        // empty-string branch below.
        String result = businessObjKeyMap.get(eventKey);
        // A missing key and an unknown event are treated the same way. Every stored value is a
        // non-empty business object name, so "" can only mean that no binding exists.
        if(result == null){
            result =  "";
        }
        return result;
    }

    /**
     * Unlike getBusinessObjKey, this returns null for an unknown event.
     */
    public String getFunctionKey(String eventKey){
        // Returns the function string exactly as it was passed to setAllMap. For example,
        // "MSG_CLICK_设置-退出按钮" gives "PersonModuleManage.quitLogin". The text before the dot is the
        // same object key that getBusinessObjKey returns for that event.
        return functionKeyMap.get(eventKey);
    }

    /**
     * Returns null for an unknown function key. For a shared function key it returns the event
     * bound last in register() order. For example, "TaskCenterModuleManage.taskHallInit" is bound
     * in many places, and the last one is in moneyBagEventBind, so this returns
     * "MSG_CLICK_钱包页-去赚更多金币按钮控件".
     */
    public String getEventKey(String functionKey){
        // The match is on the whole "Object.method" string and is case-sensitive. A bare method
        // name such as "taskHallInit" finds nothing, and neither does a key with a different
        // object prefix, so both return null.
        return eventKeyMap.get(functionKey);
    }

    /**
     * Calling this again repeats every put in the same order, so the maps end in the same state as
     * after construction.
     */
    public void init(){
        // Nothing is cleared first. Each put only adds an entry or replaces one with the same key,
        // so entries already in the maps stay unless a register call writes that same key again.
        register();
    }
    /**
     * The call order matters. A later method replaces any earlier binding of the same event key,
     * and it also decides which event getEventKey returns for a shared function key. Reordering
     * these calls can change both results.
     */
    private void register(){

        // Runs first, so any event key it binds can be overwritten by a later group. For
        // taskHallInit and disolayPersonCenterMainPage its bindings are the earliest of many, so
        // getEventKey never returns one of its keys for those two functions.
        setRegsiterSY();
        setRegsiterStartModel();
        setRegsiterChallengePageModel();
        // Has to stay after setRegsiterChallengePageModel. Both groups bind LoginModule.initLogin,
        // and whichever runs later decides the reverse entry.
        setRegsiterWeixinLoginModel();
        setRegsiterPhoneNumberLoginModel();
        setRegsiterTaskHallModel();
        // Runs before withdrawalHomeEventBind and moneyBagEventBind, which bind BindWechatGetCode,
        // openBindWechatPage, disolayPersonCenterMainPage and taskHallInit again. Those later
        // groups therefore hold the reverse entries for these functions.
        setRegsiterPersonCenterModel();
        setRegsiterUserInfoSynModule();
        bindDefaultAccount();
        // Binds withdrawalRecordModelManage.withdrawalRecordPageInit three times.
        // moneyBagEventBind, which runs next, binds it once more, so getEventKey for it returns
        // "MSG_CLICK_钱包页-当前金币个人提现按钮".
        withdrawalHomeEventBind();
        withdrawalRecordEventBind();
        withdrawalRecordExchangeEventBind();
        moneyBagEventBind();
        // The generic popup template keys start with "POPWIND_". The many "..._PopProcess" keys
        // that other groups bind are separate exact strings, so these bindings do not collide with
        // them.
        PopEventBind();
        systemModule();
        resumeModule();
        safeCheckModule();
        // Runs last, but none of its event or function keys appear in any earlier group. Its
        // position therefore changes no lookup result, and it could move without effect unless a
        // shared key is added later.
        timeUpdateModule();

    }

    /**
     * Protected and called from the constructor, so an override takes effect during construction.
     */
    protected void bindDefaultAccount(){
        //通知绑定支付宝默认账号_绑定默认账号
        String selalipay = "通知绑定支付宝默认账号_绑定默认账号";
        // These two keys have no event-type prefix. They are plain message strings that end in
        // "_绑定默认账号", and each one selects a different account setter on PersonModuleManage.
        setAllMap(selalipay,"PersonModuleManage","PersonModuleManage.setDefaultAccountAlipay");
        //通知绑定微信默认账号_绑定默认账号
        String selwechat = "通知绑定微信默认账号_绑定默认账号";
        setAllMap(selwechat,"PersonModuleManage","PersonModuleManage.setDefaultAccountWeChat");
        //POP窗体提现账户绑定界面显示
        String bindPageShow = "提现账户绑定界面显示_提现账户绑定";
        // The three click bindings that follow all use control names under "选择默认提现账户弹窗-" and also
        // route to PersonModuleManage.
        setAllMap(bindPageShow,"PersonModuleManage","PersonModuleManage.showDefaultAccountPopup");
        //微信Item单选点击
        String wechatSel = "MSG_CLICK_选择默认提现账户弹窗-微信单选未选中";
        // Only a click event that carries this exact control name, including its "单选未选中" ending,
        // reaches wechatItemSelectHandle. The Alipay item below is bound the same way to its own
        // handler.
        setAllMap(wechatSel,"PersonModuleManage","PersonModuleManage.wechatItemSelectHandle");
        //支付宝Item单选点击
        String alipaySel = "MSG_CLICK_选择默认提现账户弹窗-支付宝单选未选中";
        setAllMap(alipaySel,"PersonModuleManage","PersonModuleManage.alipayItemSelectHandle");
        //绑定按钮点击
        String setBindAccount = "MSG_CLICK_选择默认提现账户弹窗-提现按钮";
        // The popup's withdraw button has a handler of its own, separate from the two item-select
        // handlers above. Each of these three functions is bound only once, so getEventKey maps
        // each back to its single key.
        setAllMap(setBindAccount,"PersonModuleManage","PersonModuleManage.bindBtnClickHandle");

    }

    /**
     * Each data download here has three bindings built from one tag: "DataSynchronizerDowload_" +
     * tag for success, "DataSynchronizerDowloadFail_" + tag for failure, and tag +
     * "_网络重试_确定消息_PopProcess" for the retry confirm. Keep the prefix spelling "Dowload" exactly as
     * written, or the key will never match.
     */
    private void timeUpdateModule(){
        //启动模块_日期更新
        String startKeySuccess = "DataSynchronizerDowload_启动模块_日期更新";
        // With the tag "启动模块_日期更新", a success event resolves to
        // StartModule.startModuleDateUpdateSuccess, and getBusinessObjKey on the same key gives
        // "StartModule".
        setAllMap(startKeySuccess,"StartModule","StartModule.startModuleDateUpdateSuccess");
        String startKeyFailed = "DataSynchronizerDowloadFail_启动模块_日期更新";
        setAllMap(startKeyFailed,"StartModule","StartModule.startModuleDateUpdateFailed");
        String startKeyRetry = "启动模块_日期更新_网络重试_确定消息_PopProcess";
        // These retry keys are tag + "_网络重试_确定消息_PopProcess". Other groups build their retry
        // confirms as tag + "_确定消息_PopProcess" or as a fixed string, so both the format and the
        // exact text must match what the popup sends.
        setAllMap(startKeyRetry,"StartModule","StartModule.startModuleDateUpdateRetry");
        //登录模块_日期更新
        String loginKeySuccess = "DataSynchronizerDowload_登录模块_日期更新";
        // Same triple layout as above. The only difference is the "登录模块" tag, which sends all
        // three outcomes to LoginModule.
        setAllMap(loginKeySuccess,"LoginModule","LoginModule.loginModuleDateUpdateSuccess");
        String loginKeyFailed = "DataSynchronizerDowloadFail_登录模块_日期更新";
        setAllMap(loginKeyFailed,"LoginModule","LoginModule.loginModuleDateUpdateFailed");
        String loginKeyRetry = "登录模块_日期更新_网络重试_确定消息_PopProcess";
        setAllMap(loginKeyRetry,"LoginModule","LoginModule.loginModuleDateUpdateRetry");
        //任务模块_日期更新_任务列表
        String taskTemplateLoadHandle = "TaskConfigDownLoadComplete_errorTaskTemplateNotFoundHandle";
        // This key does not follow the three-part pattern. It has no DataSynchronizer prefix and
        // no fail or retry partner, and it is the only binding for
        // TaskCenterModuleManage.taskTemplateLoadHandle.
        setAllMap(taskTemplateLoadHandle,"TaskCenterModuleManage","TaskCenterModuleManage.taskTemplateLoadHandle");
        String taskKeyTaskListSuccess = "DataSynchronizerDowload_任务模块_日期更新_任务列表";
        // Task list downloads go to TaskCenterModuleManage. The task activation triple below
        // shares the "任务模块_日期更新_" tag prefix but goes to ResumeModuleManage, so the receiver
        // depends on the full tag and not on its start.
        setAllMap(taskKeyTaskListSuccess,"TaskCenterModuleManage","TaskCenterModuleManage.taskModuleDateUpdateSuccessTaskList");
        String taskKeyTaskListFailed = "DataSynchronizerDowloadFail_任务模块_日期更新_任务列表";
        setAllMap(taskKeyTaskListFailed,"TaskCenterModuleManage","TaskCenterModuleManage.taskModuleDateUpdateFailedTaskList");
        String taskKeyTaskListRetry = "任务模块_日期更新_任务列表_网络重试_确定消息_PopProcess";
        setAllMap(taskKeyTaskListRetry,"TaskCenterModuleManage","TaskCenterModuleManage.taskModuleDateUpdateRetryTaskList");
        //任务模块_日期更新_任务激活
        String taskKeyTaskResumeSuccess = "DataSynchronizerDowload_任务模块_日期更新_任务激活";
        // The receiver is ResumeModuleManage even though the tag begins like the task list tag.
        // Only the ending "_任务激活" separates the two triples.
        setAllMap(taskKeyTaskResumeSuccess,"ResumeModuleManage","ResumeModuleManage.taskModuleDateUpdateSuccessTaskResume");
        String taskKeyTaskResumeFailed = "DataSynchronizerDowloadFail_任务模块_日期更新_任务激活";
        setAllMap(taskKeyTaskResumeFailed,"ResumeModuleManage","ResumeModuleManage.taskModuleDateUpdateFailedTaskResume");
        String taskKeyTaskResumeRetry = "任务模块_日期更新_任务激活_网络重试_确定消息_PopProcess";
        setAllMap(taskKeyTaskResumeRetry,"ResumeModuleManage","ResumeModuleManage.taskModuleDateUpdateRetryTaskResume");
        //钱包记录_日期更新
        String walletKeySuccess = "DataSynchronizerDowload_钱包记录模块_日期更新";
        // Wallet record downloads route to PersonModuleManage. Its business object key is written
        // with uppercase P, unlike the lowercase withdrawal record keys below.
        setAllMap(walletKeySuccess,"PersonModuleManage","PersonModuleManage.walletModuleDateUpdateSuccess");
        String walletKeyFailed = "DataSynchronizerDowloadFail_钱包记录模块_日期更新";
        setAllMap(walletKeyFailed,"PersonModuleManage","PersonModuleManage.walletModuleDateUpdateFailed");
        String walletKeyRetry = "钱包记录模块_日期更新_网络重试_确定消息_PopProcess";
        setAllMap(walletKeyRetry,"PersonModuleManage","PersonModuleManage.walletModuleDateUpdateRetry");
        //提现记录_日期更新
        String withDrawSuccessKey = "DataSynchronizerDowload_提现记录模块_日期更新";
        // String keys are case-sensitive. This business object key starts with a lowercase letter
        // and must stay that way.
        setAllMap(withDrawSuccessKey,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateSuccess");
        String withDrawFailedKey = "DataSynchronizerDowloadFail_提现记录模块_日期更新";
        setAllMap(withDrawFailedKey,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateFailed");
        String withDrawPopKey = "提现记录模块_日期更新_网络重试_确定消息_PopProcess";
        setAllMap(withDrawPopKey,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateRetry");
        //提现记录_日期更新_Table
        String withDrawTableKeySuccess = "DataSynchronizerDowload_提现记录模块_日期更新_Table";
        // Appending "_Table" to the tag creates a second, independent triple for the same module.
        // Keys are compared as whole strings, so an event for one tag never triggers the other
        // tag's handlers.
        setAllMap(withDrawTableKeySuccess,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateInTableSuccess");
        String withDrawTableKeyFailed = "DataSynchronizerDowloadFail_提现记录模块_日期更新_Table";
        setAllMap(withDrawTableKeyFailed,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateInTableFailed");
        String withDrawTableKeyRetry = "提现记录模块_日期更新_Table_网络重试_确定消息_PopProcess";
        setAllMap(withDrawTableKeyRetry,"withdrawalRecordModelManage","withdrawalRecordModelManage.withDrawModuleDateUpdateInTableRetry");
    }

    /**
     * Protected, so a subclass may override it, and the override runs during construction. Each of
     * the three download tags has only a success key and a fail key. Unlike timeUpdateModule,
     * there is no retry key per tag; one confirm message and one cancel message cover all three.
     */
    protected void setRegsiterUserInfoSynModule(){
        //用户初始化处理_用户数据更新
        //用户金币总额
        String userGoldSumInit = "DataSynchronizerDowload_UserInfoSynModuleManage_userGoldSumInit";
        // Tags here follow the form "UserInfoSynModuleManage_" + data name. For example,
        // "UserInfoSynModuleManage_userGoldSumInit" gives the success key
        // "DataSynchronizerDowload_UserInfoSynModuleManage_userGoldSumInit" and the matching
        // "DataSynchronizerDowloadFail_" key.
        setAllMap(userGoldSumInit,"UserInfoSynModuleManage","UserInfoSynModuleManage.processUserGoldSumInit");
        String userGoldSumInitFail = "DataSynchronizerDowloadFail_UserInfoSynModuleManage_userGoldSumInit";
        setAllMap(userGoldSumInitFail,"UserInfoSynModuleManage","UserInfoSynModuleManage.processFailUserGoldSumInit");
        //任务执行记录
        String taskTemplateExeRecordInit = "DataSynchronizerDowload_UserInfoSynModuleManage_taskTemplateExeRecordInit";
        setAllMap(taskTemplateExeRecordInit,"UserInfoSynModuleManage","UserInfoSynModuleManage.processTaskTemplateExeRecord");
        String taskTemplateExeRecordInitFail = "DataSynchronizerDowloadFail_UserInfoSynModuleManage_taskTemplateExeRecordInit";
        setAllMap(taskTemplateExeRecordInitFail,"UserInfoSynModuleManage","UserInfoSynModuleManage.processFailTaskTemplateExeRecord");
        //提现数据
        String withdrawalValidDataInit = "DataSynchronizerDowload_UserInfoSynModuleManage_withdrawalValidDataInit";
        // Withdrawal data is the third download in this group. Like the other two, its success and
        // failure go to separate UserInfoSynModuleManage methods.
        setAllMap(withdrawalValidDataInit,"UserInfoSynModuleManage","UserInfoSynModuleManage.processWithdrawalValidData");
        String withdrawalValidDataInitFail = "DataSynchronizerDowloadFail_UserInfoSynModuleManage_withdrawalValidDataInit";
        setAllMap(withdrawalValidDataInitFail,"UserInfoSynModuleManage","UserInfoSynModuleManage.processFailWithdrawalValidData");
        //确定消息
        String POPWIND_SURE_UserInfoSyn = "用户初始化处理_确定消息_PopProcess";
        // A single confirm handler, userInitNetFailProcess, serves any of the three downloads
        // above. The key carries no data tag, so the handler cannot tell from the key which
        // download failed.
        setAllMap(POPWIND_SURE_UserInfoSyn,"UserInfoSynModuleManage","UserInfoSynModuleManage.userInitNetFailProcess");
        //取消消息
        String POPWIND_CANCEL_UserInfoSyn = "用户初始化处理_取消消息_PopProcess";
        // Cancel on the same popup goes to a separate handler, so confirm and cancel can lead to
        // different outcomes.
        setAllMap(POPWIND_CANCEL_UserInfoSyn,"UserInfoSynModuleManage","UserInfoSynModuleManage.userInitCancelProcess");


    }
    /**
     * Protected, so it is overridable and runs during construction. Each navigation destination is
     * bound under several page prefixes ("1.0首页", "首页", "任务中心", "个人中心"), as a Tab button and as a
     * layer, and all variants for one destination share one handler. A control with any other name
     * gets no binding, and getFunctionKey returns null for it.
     */
    protected void setRegsiterSY(){
        //各页面导航按钮点击
        String taskBtnClick10 = "MSG_CLICK_1.0首页-Tab-任务按钮";
        // Each home-page variant of the task button binds the same function. These duplicates add
        // event keys, and each one also overwrites the reverse entry for taskHallInit.
        setAllMap(taskBtnClick10,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String taskBtnClick101 = "MSG_CLICK_1.0首页-task按钮层";
        setAllMap(taskBtnClick101,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String personBtnClick10 = "MSG_CLICK_1.0首页-Tab-个人中心按钮";
        setAllMap(personBtnClick10,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String personBtnClick110 = "MSG_CLICK_1.0首页-个人中心按钮层";
        setAllMap(personBtnClick110,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String personRWBtnClick10 = "MSG_CLICK_1.0首页-Tab-娱乐按钮";
        setAllMap(personRWBtnClick10,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");

        String personRWBtnClick110 = "MSG_CLICK_1.0首页-娱乐按钮层";
        setAllMap(personRWBtnClick110,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");

        // The plain "首页-" keys are different strings from the "1.0首页-" keys above. Lookup never
        // strips or normalizes a prefix, so both page variants must be bound separately.
        String taskBtnClick = "MSG_CLICK_首页-Tab-任务按钮";
        setAllMap(taskBtnClick,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String taskBtnClick1 = "MSG_CLICK_首页-task按钮层";
        setAllMap(taskBtnClick1,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String personBtnClick = "MSG_CLICK_首页-Tab-个人中心按钮";
        setAllMap(personBtnClick,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String personBtnClick1 = "MSG_CLICK_首页-个人中心按钮层";
        setAllMap(personBtnClick1,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        // On the task center page only the person center and entertainment buttons are bound. No
        // task button key exists for that page.
        String SYBtnClick = "MSG_CLICK_任务中心-Tab-个人中心按钮";
        setAllMap(SYBtnClick,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String SYBtnClick1 = "MSG_CLICK_任务中心-个人中心按钮层";
        setAllMap(SYBtnClick1,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String personGameBtnClick = "MSG_CLICK_任务中心-娱乐按钮层";
        setAllMap(personGameBtnClick,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");
        String personGameBtnClick1 = "MSG_CLICK_任务中心-Tab-娱乐按钮";
        setAllMap(personGameBtnClick1,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");

        // On the person center page the task and entertainment buttons are bound, but the person
        // center button is not.
        String taskRWBtnClick = "MSG_CLICK_个人中心-Tab-任务按钮";
        setAllMap(taskRWBtnClick,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String taskRWBtnClick1 = "MSG_CLICK_个人中心-task按钮层";
        setAllMap(taskRWBtnClick1,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String personGameBtnClick2 = "MSG_CLICK_个人中心-娱乐按钮层";
        setAllMap(personGameBtnClick2,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");
        String personGameBtnClick3 = "MSG_CLICK_个人中心-Tab-娱乐按钮";
        // This is the last challengeGameInit binding in the whole register order, so
        // getEventKey("ChallengeGameModuleManage.challengeGameInit") returns
        // "MSG_CLICK_个人中心-Tab-娱乐按钮".
        setAllMap(personGameBtnClick3,"ChallengeGameModuleManage","ChallengeGameModuleManage.challengeGameInit");

    }
    /**
     * Combines startup lifecycle messages (page start, base UI json load, image downloads, privacy
     * choice, user init, token check, device id, IP address) with clicks on the splash screen.
     * Every binding here routes to StartModule.
     */
    private void setRegsiterStartModel(){
        // Events for the startup flow. All of them go to StartModule.
        String START_MODULE_START = "startPageStart_StartModule";
        // An internal message rather than a UI event. Its key is "startPageStart_" followed by the
        // receiving module's name.
        setAllMap(START_MODULE_START,"StartModule","StartModule.startPage");

        // Load failure and load success are separate keys: "loadBaseUIjsonFail_LoadUIjson" and
        // "loadBaseUIjson_LoadUIjson". They share the "_LoadUIjson" ending but not the whole
        // string, so each reaches only its own handler.
        String START_MODULE_LOAD_UI_FIAL = "loadBaseUIjsonFail_LoadUIjson";
        setAllMap(START_MODULE_LOAD_UI_FIAL,"StartModule","StartModule.loadUIjsonFail");

        // The success and failure of the rank avatar download are separate messages that share the
        // suffix "_排行榜头像下载". The video image download below uses the same pair layout.
        String START_MODULE_RANK_HEAD_SUC = "排行榜头像下载成功消息_排行榜头像下载";
        setAllMap(START_MODULE_RANK_HEAD_SUC,"StartModule","StartModule.rankHeadDownSuc");
        String START_MODULE_RANK_HEAD_FAIL = "排行榜头像下载失败消息_排行榜头像下载";
        setAllMap(START_MODULE_RANK_HEAD_FAIL,"StartModule","StartModule.rankHeadDownFail");

        String START_MODULE_VIDEO_IMAGE_SUC = "视频攻略图片下载成功消息_视频攻略头像下载";
        setAllMap(START_MODULE_VIDEO_IMAGE_SUC,"StartModule","StartModule.videoImageDownSuc");
        String START_MODULE_VIDEO_IMAGE_FAIL = "视频攻略图片下载失败消息_视频攻略头像下载";
        setAllMap(START_MODULE_VIDEO_IMAGE_FAIL,"StartModule","StartModule.videoImageDownFail");

        String START_MODULE_LOAD_UI_OK = "loadBaseUIjson_LoadUIjson";
        setAllMap(START_MODULE_LOAD_UI_OK,"StartModule","StartModule.loadUIjsonComplete");

        String START_MODULE_AGREE_OK = "MSG_CLICK_隐私协议弹窗-确定按钮";
        // Accepting the privacy popup goes to agreeToPrivacy. Rejecting it is bound further down
        // to refusePrivacyAgree, so the two buttons never share a handler.
        setAllMap(START_MODULE_AGREE_OK,"StartModule","StartModule.agreeToPrivacy");
        // The same control name can fire different events depending on the prefix.
        // "ProgressTimeEnd_" (countdown ran out) goes to advertArriveOnTime, while a click on the
        // same control (the binding below) goes to skip.
        String START_MODULE_AD_TIME_END = "ProgressTimeEnd_闪屏-倒计时跳过按钮";
        setAllMap(START_MODULE_AD_TIME_END,"StartModule","StartModule.advertArriveOnTime");
        String START_MODULE_AD_SKIP = "MSG_CLICK_闪屏-跳过按钮";
        setAllMap(START_MODULE_AD_SKIP,"StartModule","StartModule.skip");
        // Bound with a literal instead of a local variable. Both this click and the 跳过按钮 click
        // above reach skip. This is the later binding, so getEventKey("StartModule.skip") returns
        // "MSG_CLICK_闪屏-倒计时跳过按钮".
        setAllMap("MSG_CLICK_闪屏-倒计时跳过按钮","StartModule","StartModule.skip");

        // The key is matched as a whole string, not as a prefix. Only an event whose complete key
        // equals this string reaches clickAdvert, not every "MSG_CLICK_" event.
        String START_MODULE_AD_CLICK = "MSG_CLICK_";
        setAllMap(START_MODULE_AD_CLICK,"StartModule","StartModule.clickAdvert");

        // Confirm and cancel on the startup popup go to separate StartModule handlers.
        String START_MODULE_POP_SURE_MSG = "启动模块确定消息_PopProcess";
        setAllMap(START_MODULE_POP_SURE_MSG,"StartModule","StartModule.popSureProcess");
        String START_MODULE_POP_CANCEL_MSG = "启动模块取消消息_PopProcess";
        setAllMap(START_MODULE_POP_CANCEL_MSG,"StartModule","StartModule.popCancelProcess");

        // The message "用户信息数据初始化完成消息_" appears with three endings in this class: 启动模块, 登录模块 and
        // 提现成功. Each ending goes to a different module's handler, so the ending chooses the
        // receiver.
        String START_MODULE_USER_INFO_INIT_COMPLETE = "用户信息数据初始化完成消息_启动模块";
        setAllMap(START_MODULE_USER_INFO_INIT_COMPLETE,"StartModule","StartModule.userInitMessageComplete");

        // The token check result arrives as one message, and tokenValidResultProcess handles both
        // valid and invalid outcomes, because no separate failure key is bound.
        String START_MODULE_USER_INFO_TOKEN_VALID = "用户token验证完成消息_开始模块用户token验证";
        setAllMap(START_MODULE_USER_INFO_TOKEN_VALID,"StartModule","StartModule.tokenValidResultProcess");

        String START_MODULE_REFUSE_AGREE_PRIVACY = "MSG_CLICK_隐私协议弹窗-取消按钮";
        setAllMap(START_MODULE_REFUSE_AGREE_PRIVACY,"StartModule","StartModule.refusePrivacyAgree");

        String START_MODULE_IMEI_GET_MSG = "IMEI获取消息_IMEI获取请求处理";
        // Device id and IP address results are separate internal messages. Both reach StartModule
        // as the last two startup bindings.
        setAllMap(START_MODULE_IMEI_GET_MSG,"StartModule","StartModule.imeiGetMessageProcess");

        String START_MODULE_IPADDRESS_GET_MSG = "ip地址获取完成_IpAddressManage";
        // The function key here starts with an uppercase "Ip". Function keys are compared exactly,
        // so the case must match the string that getFunctionKey callers expect.
        setAllMap(START_MODULE_IPADDRESS_GET_MSG,"StartModule","StartModule.IpAddressGetMessageProcess");

    }
    /**
     * A short group of three bindings: the new-user popup, closing the home tips layer, and the
     * per-row loader for the home mini-game list.
     */
    private void setRegsiterChallengePageModel(){
        // LoginModule.initLogin is bound again in setRegsiterWeixinLoginModel, which runs later.
        // So getEventKey for initLogin returns "weChatLoginMessage_LoginModule", not this key.
        String HOME_NEW_GAY_RED_PACKET = "MSG_CLICK_新人福利弹窗首页版-背景层";
        setAllMap(HOME_NEW_GAY_RED_PACKET,"LoginModule","LoginModule.initLogin");

        String TIPS_INFO_MODULE_CLOSE = "MSG_CLICK_首页-提示层-关闭按钮";
        // Closing the tips layer is the only binding of closeTips, so getEventKey maps that
        // function back to this key.
        setAllMap(TIPS_INFO_MODULE_CLOSE,"ChallengeGameModuleManage","ChallengeGameModuleManage.closeTips");

        String START_GAME_LIST_RETURN = "LIST_LOAD_ITEM_首页-小游戏列表";
        // Rows of the home mini-game list go to ChallengeGameModuleManage.processListItem. The
        // task list binds TaskCenterModuleManage.processListItem, and because the object prefixes
        // differ, the two reverse entries do not collide.
        setAllMap(START_GAME_LIST_RETURN,"ChallengeGameModuleManage","ChallengeGameModuleManage.processListItem");

    }

    /**
     * Covers the WeChat login page: entering login, the privacy checkbox, the SDK login button and
     * its result, the server login request triple, and the two agreement links.
     */
    private void setRegsiterWeixinLoginModel(){
        String WECHAT_LOGIN_MESSAGE = "weChatLoginMessage_LoginModule";
        setAllMap(WECHAT_LOGIN_MESSAGE,"LoginModule","LoginModule.initLogin");

        // Tapping the agreement text and tapping the checkbox both go through one handler, so both
        // toggle the same state.
        String WECHAT_LOGIN_PRIVATE_SELECT_TEXT_CLICK = "MSG_CLICK_微信登录-阅读并同意文本";
        setAllMap(WECHAT_LOGIN_PRIVATE_SELECT_TEXT_CLICK,"LoginModule","LoginModule.selectPrivacyBoxProcess");

        String WECHAT_LOGIN_PRIVATE_SELECT_BOX_CLICK = "MSG_CLICK_微信登录-隐私复选框";
        // Bound after the text key, so getEventKey("LoginModule.selectPrivacyBoxProcess") returns
        // this checkbox key.
        setAllMap(WECHAT_LOGIN_PRIVATE_SELECT_BOX_CLICK,"LoginModule","LoginModule.selectPrivacyBoxProcess");

        String WECHAT_ONE_CLICK_LOGIN = "MSG_CLICK_微信登录-微信登录按钮";
        // The button click, the WEIXIN_LOGON_AUTHO_ result and the DataSynchronizerDowload_ result
        // are three separate keys, each with its own LoginModule handler.
        setAllMap(WECHAT_ONE_CLICK_LOGIN,"LoginModule","LoginModule.weChatSdkLogin");

        // The text after "WEIXIN_LOGON_AUTHO_" separates the login authorization result from the
        // bind authorization result ("绑定微信去授权"). Each reaches its own module.
        String WECHAT_RETURN_MESSAGE = "WEIXIN_LOGON_AUTHO_微信登录";
        setAllMap(WECHAT_RETURN_MESSAGE,"LoginModule","LoginModule.weChatSdkProcess");

        // The WeChat login request has a success/fail/retry triple under the tag
        // "weChat_LoginModule".
        String WECHAT_LOGIN_RETURN_RESULT = "DataSynchronizerDowload_weChat_LoginModule";
        setAllMap(WECHAT_LOGIN_RETURN_RESULT,"LoginModule","LoginModule.weChatLoginProcess");

        String WECHAT_LOGIN_OPEN_PRIVACY_AGREE = "MSG_CLICK_微信登录-51小游戏用户协议文本";
        setAllMap(WECHAT_LOGIN_OPEN_PRIVACY_AGREE,"LoginModule","LoginModule.openPrivacyAgreeProcess");

        String WECHAT_LOGIN_OPEN_USER_AGREE = "MSG_CLICK_微信登录-隐私协议文本";
        setAllMap(WECHAT_LOGIN_OPEN_USER_AGREE,"LoginModule","LoginModule.openUserAgreeProcess");

        String WECHAT_LOGIN_RESULT_RROCESS_FAIL = "DataSynchronizerDowloadFail_weChat_LoginModule";
        // The fail partner of the download key above, with the same "weChat_LoginModule" tag.
        // Success and failure reach different handlers.
        setAllMap(WECHAT_LOGIN_RESULT_RROCESS_FAIL,"LoginModule","LoginModule.weChatLoginProcessFail");

        String WECHAT_LOGIN_RESULT_RROCESS_TRY_AGAIN = "微信登录_确定消息_PopProcess";
        // This retry key is the fixed string "微信登录_确定消息_PopProcess" and is not built from the
        // request tag, unlike the timeUpdateModule retries.
        setAllMap(WECHAT_LOGIN_RESULT_RROCESS_TRY_AGAIN,"LoginModule","LoginModule.weChatLoginTryAgain");
    }
    /**
     * Covers the phone captcha login page: switching to it, the privacy checkbox, sending the
     * captcha and its countdown, the login request triple, agreement links, and the user init
     * complete message for login.
     */
    private void setRegsiterPhoneNumberLoginModel(){
        String PHONE_LOGIN_PAGE_INIT = "MSG_CLICK_微信登录-使用手机登录提示";
        // This click comes from a control on the WeChat login page ("微信登录-"), but it leads to
        // phone captcha login, so it is grouped by where it leads.
        setAllMap(PHONE_LOGIN_PAGE_INIT,"LoginModule","LoginModule.changePhoneCaptchaLogin");

        // The text and the checkbox on the phone login page share one handler, as on the WeChat
        // login page.
        String WECHAT_LOGIN_PRIVATE_SELECT_TEXT_CLICK = "MSG_CLICK_手机号登录-阅读并同意文本";
        setAllMap(WECHAT_LOGIN_PRIVATE_SELECT_TEXT_CLICK,"LoginModule","LoginModule.phoneSelectPrivacyBoxProcess");

        String PHONE_LOGIN_PRIVATE_SELECT_TEXT_CLICK = "MSG_CLICK_手机号登录-隐私复选框";
        // Registered after the text key, so
        // getEventKey("LoginModule.phoneSelectPrivacyBoxProcess") returns "MSG_CLICK_手机号登录-隐私复选框".
        setAllMap(PHONE_LOGIN_PRIVATE_SELECT_TEXT_CLICK,"LoginModule","LoginModule.phoneSelectPrivacyBoxProcess");

        String PHONE_SEND_CAPTCHA = "MSG_CLICK_手机号登录-发送验证码";
        // The send click and its result are separate keys. The result arrives as the internal
        // message below, which is named after a result-handling control rather than a MSG_CLICK_
        // event.
        setAllMap(PHONE_SEND_CAPTCHA,"LoginModule","LoginModule.sendCaptcha");

        String PHONE_SEND_CAPTCHA_RETURN_RESULT_PROCESS = "手机验证码发送结果处理消息_手机发送验证码结果处理控件";
        setAllMap(PHONE_SEND_CAPTCHA_RETURN_RESULT_PROCESS,"LoginModule","LoginModule.sendCaptchaProcess");

        // The countdown end on the send-captcha control is a different event from a click on it,
        // and goes to its own handler.
        String PHONE_SEND_CAPTCHA_TIME_END = "ProgressTimeEnd_手机号登录-发送验证码";
        setAllMap(PHONE_SEND_CAPTCHA_TIME_END,"LoginModule","LoginModule.phoneSendCaptchaTimeEnd");

        String PHONE_TO_WECHAT_LOGIN = "MSG_CLICK_手机号登录-微信登录按钮";
        // Switching back to WeChat login from the phone page has its own handler, separate from
        // changePhoneCaptchaLogin, which goes the other way.
        setAllMap(PHONE_TO_WECHAT_LOGIN,"LoginModule","LoginModule.changeWechatLoginPage");

        String PHONE_TO_RETURN_LAST_PAGE = "MSG_CLICK_手机号登录-返回按钮";
        // The back button on the phone page has a dedicated handler, phoneLoginReturnLastPage. It
        // does not share the settings or withdrawal return handlers.
        setAllMap(PHONE_TO_RETURN_LAST_PAGE,"LoginModule","LoginModule.phoneLoginReturnLastPage");

        String PHONE_LOGIN_BUTTON = "MSG_CLICK_手机号登录-手机号登录按钮";
        setAllMap(PHONE_LOGIN_BUTTON,"LoginModule","LoginModule.phoneLoginConfirm");

        // The phone login request has a success/fail/retry triple under the tag
        // "phone_LoginModule".
        String PHONE_LOGIN_RESULT_RROCESS = "DataSynchronizerDowload_phone_LoginModule";
        setAllMap(PHONE_LOGIN_RESULT_RROCESS,"LoginModule","LoginModule.phoneLoginProcess");

        String PHONE_LOGIN_RESULT_RROCESS_FAIL = "DataSynchronizerDowloadFail_phone_LoginModule";
        setAllMap(PHONE_LOGIN_RESULT_RROCESS_FAIL,"LoginModule","LoginModule.phoneLoginProcessFail");

        String PHONE_LOGIN_RESULT_RROCESS_TRY_AGAIN = "手机登录_确定消息_PopProcess";
        // This retry key is the fixed string "手机登录_确定消息_PopProcess", the same layout as the WeChat
        // retry confirm.
        setAllMap(PHONE_LOGIN_RESULT_RROCESS_TRY_AGAIN,"LoginModule","LoginModule.phoneLoginTryAgain");

        String PHONE_LOGIN_OPEN_PRIVACY_AGREE = "MSG_CLICK_手机号登录-隐私协议文本";
        // On this page the privacy text goes to phoneLoginOpenPrivacyAgree and the user agreement
        // text goes to phoneLoginOpenUserAgree. Each function has exactly one binding.
        setAllMap(PHONE_LOGIN_OPEN_PRIVACY_AGREE,"LoginModule","LoginModule.phoneLoginOpenPrivacyAgree");

        String PHONE_LOGIN_OPEN_USER_AGREE = "MSG_CLICK_手机号登录-51小游戏用户协议文本";
        setAllMap(PHONE_LOGIN_OPEN_USER_AGREE,"LoginModule","LoginModule.phoneLoginOpenUserAgree");

        String PHONE_LOGIN_MODULE_USER_INFO_INIT_COMPLETE = "用户信息数据初始化完成消息_登录模块";
        // The 登录模块 ending sends this shared message to LoginModule. The 启动模块 variant goes to
        // StartModule instead.
        setAllMap(PHONE_LOGIN_MODULE_USER_INFO_INIT_COMPLETE,"LoginModule","LoginModule.loginModuleUserInitComplete");
    }

    /**
     * Holds the task list row loader, the countdown flow with its request triple, and the large
     * withdrawal task page, including two entries that lead back to the task hall.
     */
    private void setRegsiterTaskHallModel(){
        // "LIST_LOAD_ITEM_" fires for each list row as it is built, and the handler fills that
        // row.
        String TASK_LIST_RETURN = "LIST_LOAD_ITEM_任务中心-任务列表";
        // The only binding for task list rows. A list control with any other name gets no row
        // handler.
        setAllMap(TASK_LIST_RETURN,"TaskCenterModuleManage","TaskCenterModuleManage.processListItem");

        // Three countdown controls from different list templates all end up in timeRequest.
        String POP_COUNTDOWN_BUTTON = "ProgressTimeEnd_任务中心-倒计时按钮";
        setAllMap(POP_COUNTDOWN_BUTTON,"TaskCenterModuleManage","TaskCenterModuleManage.timeRequest");
        String POP_COUNTDOWN_BUTTON1 = "ProgressTimeEnd_任务列表模板3.0-模板1-倒计时按钮";
        setAllMap(POP_COUNTDOWN_BUTTON1,"TaskCenterModuleManage","TaskCenterModuleManage.timeRequest");
        String POP_COUNTDOWN_BUTTON2 = "ProgressTimeEnd_任务列表模板3.0-模板2-倒计时按钮";
        // This is the last of the three countdown keys, so
        // getEventKey("TaskCenterModuleManage.timeRequest") returns
        // "ProgressTimeEnd_任务列表模板3.0-模板2-倒计时按钮".
        setAllMap(POP_COUNTDOWN_BUTTON2,"TaskCenterModuleManage","TaskCenterModuleManage.timeRequest");


        // The countdown-finished request has its own success/fail/retry triple, bound to three
        // different handlers.
        String  POP_COUNTDOWN_BUTTON_PROCESS = "DataSynchronizerDowload_任务模块_日期更新_任务点击按钮倒计时结束";
        // The tag "任务模块_日期更新_任务点击按钮倒计时结束" uses the same layout as timeUpdateModule: a success key,
        // a fail key, and a "_网络重试_确定消息_PopProcess" retry. It is registered in this group instead.
        setAllMap(POP_COUNTDOWN_BUTTON_PROCESS,"TaskCenterModuleManage","TaskCenterModuleManage.timeToOver");

        String POP_COUNTDOWN_BUTTON_PROCESS_FAILED = "DataSynchronizerDowloadFail_任务模块_日期更新_任务点击按钮倒计时结束";
        setAllMap(POP_COUNTDOWN_BUTTON_PROCESS_FAILED,"TaskCenterModuleManage","TaskCenterModuleManage.timeToOverNetErr");

        String  POP_COUNTDOWN_BUTTON_PROCESS_RETRY = "任务模块_日期更新_任务点击按钮倒计时结束_网络重试_确定消息_PopProcess";
        setAllMap(POP_COUNTDOWN_BUTTON_PROCESS_RETRY,"TaskCenterModuleManage","TaskCenterModuleManage.timeToOverReTry");



        String LARGE_WITHDRAWAL_TASKMODULE_HOME_INIT = "大额提现页面初始化_largeWithdrawalTaskModuleManage";
        // The business object key begins with a lowercase letter. Keys are case-sensitive, so
        // "LargeWithdrawalTaskModuleManage" would not match.
        setAllMap(LARGE_WITHDRAWAL_TASKMODULE_HOME_INIT,"largeWithdrawalTaskModuleManage","largeWithdrawalTaskModuleManage.largeWithdrawalTaskInit");

        // Both this button and the tips confirm below open the task hall through taskHallInit.
        String LARGE_WITHDRAWAL_GO_SAVE_MONEY_BUTTON ="MSG_CLICK_大额提现任务页-去赚钱按钮";
        setAllMap(LARGE_WITHDRAWAL_GO_SAVE_MONEY_BUTTON,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");

        String LARGE_WITHDRAWAL_CLICK_CALENDAR = "LIST_CLICK_ITEM_大额提现任务页-日历页-日历列表控件";
        // "LIST_CLICK_ITEM_" is a different prefix from "LIST_LOAD_ITEM_". Only clicks on the
        // calendar list are bound here, and loading its rows has no binding in this class.
        setAllMap(LARGE_WITHDRAWAL_CLICK_CALENDAR,"largeWithdrawalTaskModuleManage","largeWithdrawalTaskModuleManage.clickCalendarEvent");

        String LARGE_WITHDRAWAL_CLICK_100 = "MSG_CLICK_大额提现任务页-去提现100元按钮";
        // The 100 yuan button goes to goWithdrawalMoney in the task module. The internal message
        // below then moves control to PersonModuleManage.openWithdrawalHomel.
        setAllMap(LARGE_WITHDRAWAL_CLICK_100,"largeWithdrawalTaskModuleManage","largeWithdrawalTaskModuleManage.goWithdrawalMoney");

        String LARGE_WITHDRAWAL_RETURN_LAST_PAGE = "MSG_CLICK_大额提现任务页-返回按钮";
        setAllMap(LARGE_WITHDRAWAL_RETURN_LAST_PAGE,"largeWithdrawalTaskModuleManage","largeWithdrawalTaskModuleManage.returnLastPage");

        String LARGE_WITHDRAWAL_TO_WITHDRAWAL_PAGE = "大额提现转去提现页_大额提现去提现100元按钮";
        // The group a binding sits in has no effect on lookup. This entry routes to
        // PersonModuleManage even though it is registered among the task hall bindings.
        setAllMap(LARGE_WITHDRAWAL_TO_WITHDRAWAL_PAGE,"PersonModuleManage","PersonModuleManage.openWithdrawalHomel");

        String LARGE_WITHDRAWAL_GO_SAVE_MONEY_BUTTON_TIPS_PAGE ="MSG_CLICK_温馨提示-确定按钮";
        setAllMap(LARGE_WITHDRAWAL_GO_SAVE_MONEY_BUTTON_TIPS_PAGE,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
    }
    private void setV4RegsiterPersonCenterModel(){
        String PERSON_CENTER_Set = "MSG_CLICK_4.0我的页-设置图标-白";
        setAllMap(PERSON_CENTER_Set,"PersonModuleManage","PersonModuleManage.openSettingMainPage");

    }
    /**
     * The largest group. Many controls share one handler through icon, text and layer variants.
     * Request flows follow a chain: a button click, a DataSynchronizerUpload_ result, a
     * DataSynchronizerUploadFail_ timeout, a "重新请求_确定消息_PopProcess" confirm, and then a "_请求超时控件"
     * key that leads back to the button handler.
     */
    private void setRegsiterPersonCenterModel(){
        // An internal event rather than a click. It goes to the same handler as the home tab
        // buttons.
        String PERSON_CENTER_MAIN_PAGE = "显示个人中心首页_PersonModuleManage";
        setAllMap(PERSON_CENTER_MAIN_PAGE,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");

        String PERSON_CENTER_MAIN_Coin = "MSG_CLICK_个人中心-去赚金币按钮";
        // The button for earning coins on the person center page opens the task hall. It routes to
        // TaskCenterModuleManage, not to PersonModuleManage.
        setAllMap(PERSON_CENTER_MAIN_Coin,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String PERSON_CENTER_HEAD_IMAGE_PROCESS_MSG = "头像下载处理消息_PersonModuleManage";
        setAllMap(PERSON_CENTER_HEAD_IMAGE_PROCESS_MSG,"PersonModuleManage","PersonModuleManage.headImageDownloadProcess");

        String PERSON_CENTER_Set = "MSG_CLICK_个人中心-设置图标";
        setAllMap(PERSON_CENTER_Set,"PersonModuleManage","PersonModuleManage.openSettingMainPage");
        String PERSON_CENTER_Set1 = "MSG_CLICK_个人中心-设置文本";
        setAllMap(PERSON_CENTER_Set1,"PersonModuleManage","PersonModuleManage.openSettingMainPage");
        String PERSON_CENTER_Set2 = "MSG_CLICK_个人中心-进入设置图标";
        setAllMap(PERSON_CENTER_Set2,"PersonModuleManage","PersonModuleManage.openSettingMainPage");
        String PERSON_CENTER_Set3 = "MSG_CLICK_个人中心-设置文本层";
        // The last of four settings entries, so
        // getEventKey("PersonModuleManage.openSettingMainPage") returns "MSG_CLICK_个人中心-设置文本层".
        setAllMap(PERSON_CENTER_Set3,"PersonModuleManage","PersonModuleManage.openSettingMainPage");
        String PERSON_CENTER_SetFH = "MSG_CLICK_设置-返回按钮";
        // settingReturnLastPage is shared by the back buttons on the settings page, both agreement
        // pages, the bind phone page and the profile page. The profile page back, registered last,
        // holds the reverse entry.
        setAllMap(PERSON_CENTER_SetFH,"PersonModuleManage","PersonModuleManage.settingReturnLastPage");

        String PERSON_CENTER_EnterWX = "MSG_CLICK_设置-进入下一步绑定微信图标";
        setAllMap(PERSON_CENTER_EnterWX,"PersonModuleManage","PersonModuleManage.openBindWechatPage");
        String PERSON_CENTER_EnterWX_Text = "MSG_CLICK_设置-微信立即绑定文本";
        setAllMap(PERSON_CENTER_EnterWX_Text,"PersonModuleManage","PersonModuleManage.openBindWechatPage");
        String PERSON_CENTER_EnterWX_Text1 = "MSG_CLICK_设置-绑定微信层";
        setAllMap(PERSON_CENTER_EnterWX_Text1,"PersonModuleManage","PersonModuleManage.openBindWechatPage");
        String PERSON_CENTER_EnterWX_Text2 = "MSG_CLICK_设置-绑定微信文本";
        setAllMap(PERSON_CENTER_EnterWX_Text2,"PersonModuleManage","PersonModuleManage.openBindWechatPage");
        String PERSON_CENTER_EnterWX_Text3 = "MSG_CLICK_设置-绑定微信图标";
        setAllMap(PERSON_CENTER_EnterWX_Text3,"PersonModuleManage","PersonModuleManage.openBindWechatPage");
        String PERSON_CENTER_EnterWX_Text4 = "MSG_CLICK_设置-微信已绑定文本";
        // The "already bound" text opens the same bind page as the unbound entries. The popup
        // confirm "绑定微信_确定消息_PopProcess", registered in withdrawalHomeEventBind, is the last
        // binding of openBindWechatPage.
        setAllMap(PERSON_CENTER_EnterWX_Text4,"PersonModuleManage","PersonModuleManage.openBindWechatPage");

        String PERSON_CENTER_EnterYS = "MSG_CLICK_设置-进入隐私协议页";
        setAllMap(PERSON_CENTER_EnterYS,"PersonModuleManage","PersonModuleManage.openPrivacyAgree");
        String PERSON_CENTER_EnterYS1 = "MSG_CLICK_设置-隐私协议层";
        // The later of the two privacy entries, so
        // getEventKey("PersonModuleManage.openPrivacyAgree") returns "MSG_CLICK_设置-隐私协议层".
        setAllMap(PERSON_CENTER_EnterYS1,"PersonModuleManage","PersonModuleManage.openPrivacyAgree");

        String PERSON_CENTER_EnterYSFH = "MSG_CLICK_通用隐私协议页-返回按钮";
        setAllMap(PERSON_CENTER_EnterYSFH,"PersonModuleManage","PersonModuleManage.settingReturnLastPage");
        String PERSON_CENTER_EnterYSFH1 = "MSG_CLICK_用户协议页-返回按钮";
        setAllMap(PERSON_CENTER_EnterYSFH1,"PersonModuleManage","PersonModuleManage.settingReturnLastPage");

        String PERSON_CENTER_Enter_USER_AGREE = "MSG_CLICK_设置-用户协议层";
        setAllMap(PERSON_CENTER_Enter_USER_AGREE,"PersonModuleManage","PersonModuleManage.openUserAgreePage");
        String PERSON_CENTER_Enter_USER_AGREE1 = "MSG_CLICK_设置-进入用户协议页";
        setAllMap(PERSON_CENTER_Enter_USER_AGREE1,"PersonModuleManage","PersonModuleManage.openUserAgreePage");
        String PERSON_CENTER_Enter_USER_AGREE2 = "MSG_CLICK_设置-用户协议文本";
        // The last of three user agreement entries, so getEventKey for openUserAgreePage returns
        // "MSG_CLICK_设置-用户协议文本".
        setAllMap(PERSON_CENTER_Enter_USER_AGREE2,"PersonModuleManage","PersonModuleManage.openUserAgreePage");


        String PERSON_CENTER_TC = "MSG_CLICK_设置-退出按钮";
        // The only binding of quitLogin, so the logout button is its single entry point through
        // this table.
        setAllMap(PERSON_CENTER_TC,"PersonModuleManage","PersonModuleManage.quitLogin");

        String PERSON_CENTER_EnterEdit = "MSG_CLICK_设置-进入个人信息编辑";
        setAllMap(PERSON_CENTER_EnterEdit,"PersonModuleManage","PersonModuleManage.openSettingUserDataPage");
        String PERSON_CENTER_EnterEdit1 = "MSG_CLICK_设置-编辑个人资料文本";
        setAllMap(PERSON_CENTER_EnterEdit1,"PersonModuleManage","PersonModuleManage.openSettingUserDataPage");
        String PERSON_CENTER_EnterHeadImage = "MSG_CLICK_个人中心-用户头像";
        // Tapping the avatar on the person center page opens the profile editing page, the same as
        // the two settings entries above.
        setAllMap(PERSON_CENTER_EnterHeadImage,"PersonModuleManage","PersonModuleManage.openSettingUserDataPage");
        String PERSON_CENTER_EnterHeadImage1 = "MSG_CLICK_设置-头像图片";
        // The last openSettingUserDataPage binding, so getEventKey for it returns
        // "MSG_CLICK_设置-头像图片".
        setAllMap(PERSON_CENTER_EnterHeadImage1,"PersonModuleManage","PersonModuleManage.openSettingUserDataPage");

        String PERSON_CENTER_EnterSJ = "MSG_CLICK_设置-进入下一步绑定图标";
        setAllMap(PERSON_CENTER_EnterSJ,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJWb = "MSG_CLICK_设置-立即绑定文本";
        setAllMap(PERSON_CENTER_EnterSJWb,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJWb1 = "MSG_CLICK_设置-绑定手机层";
        setAllMap(PERSON_CENTER_EnterSJWb1,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJWb2 = "MSG_CLICK_设置-绑定手机文本";
        setAllMap(PERSON_CENTER_EnterSJWb2,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJWb3 = "MSG_CLICK_设置-手机已绑定文本";
        setAllMap(PERSON_CENTER_EnterSJWb3,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJWb4 = "MSG_CLICK_设置-绑定手机图标";
        // The last openBindPhonePage binding, so getEventKey for it returns "MSG_CLICK_设置-绑定手机图标".
        // The withdrawal tips button is bound to a different function, openBindPhonePageByTips.
        setAllMap(PERSON_CENTER_EnterSJWb4,"PersonModuleManage","PersonModuleManage.openBindPhonePage");
        String PERSON_CENTER_EnterSJFH = "MSG_CLICK_绑定手机号-返回按钮";
        setAllMap(PERSON_CENTER_EnterSJFH,"PersonModuleManage","PersonModuleManage.settingReturnLastPage");

        String PERSON_CENTER_EnterSJBD = "MSG_CLICK_绑定手机号-绑定按钮";
        setAllMap(PERSON_CENTER_EnterSJBD,"PersonModuleManage","PersonModuleManage.BindPhoneButtonClick");

        String PERSON_CENTER_EnterSJYZ = "MSG_CLICK_绑定手机号-发送验证码";
        // The captcha send click, its result message and the countdown end each have their own
        // handler. The countdown end is a ProgressTimeEnd_ event on the same control.
        setAllMap(PERSON_CENTER_EnterSJYZ,"PersonModuleManage","PersonModuleManage.settingPageSendCaptcha");

        String PERSON_CENTER_CAPTCHA_RESULT_PROCESS = "绑定手机验证码发送结果处理消息_绑定手机发送验证码结果处理控件";
        setAllMap(PERSON_CENTER_CAPTCHA_RESULT_PROCESS,"PersonModuleManage","PersonModuleManage.sendCaptchaResultProcess");

        // The text after "DataSynchronizerUpload_" is the request tag. The matching
        // "DataSynchronizerUploadFail_" key with the same tag goes to the timeout handler further
        // down.
        String PERSON_CENTER_PROCESS_BIND_PHONE = "DataSynchronizerUpload_PersonModuleManage.userBindPhoneRequest";
        setAllMap(PERSON_CENTER_PROCESS_BIND_PHONE,"PersonModuleManage","PersonModuleManage.saveUserBindPhoneRequestProcess");

        String PERSON_CENTER_SEND_CAPTCHA_TIME_END = "ProgressTimeEnd_绑定手机号-发送验证码";
        setAllMap(PERSON_CENTER_SEND_CAPTCHA_TIME_END,"PersonModuleManage","PersonModuleManage.settingPageSendCaptchaCountdown");

        String PERSON_CENTER_PROCESS_BIND_WECHAT = "DataSynchronizerUpload_PersonModuleManage.bindWechatRequest";
        // The tag after "DataSynchronizerUpload_" is "PersonModuleManage.bindWechatRequest". The
        // fail key and retry flow below reuse this exact tag.
        setAllMap(PERSON_CENTER_PROCESS_BIND_WECHAT,"PersonModuleManage","PersonModuleManage.BindWechatRequestProcess");

        String PERSON_CENTER_BIND_WECHAT_BIND_BUTTON = "MSG_CLICK_绑定微信-保存按钮";
        // The WeChat bind page's save button goes to BindRealNameButtonClick. The real-name
        // request result comes back under the "bindWechatRealNameRequest" tag bound next.
        setAllMap(PERSON_CENTER_BIND_WECHAT_BIND_BUTTON,"PersonModuleManage","PersonModuleManage.BindRealNameButtonClick");

        String PERSON_CENTER_PROCESS_BIND_WECHAT_REALNAME = "DataSynchronizerUpload_PersonModuleManage.bindWechatRealNameRequest";
        setAllMap(PERSON_CENTER_PROCESS_BIND_WECHAT_REALNAME,"PersonModuleManage","PersonModuleManage.bindWechatRealNameResultProcess");

        String PERSON_CENTER_PROCESS_COPY_INVITE_CODE = "MSG_CLICK_个人中心-用户ID复制按钮";
        setAllMap(PERSON_CENTER_PROCESS_COPY_INVITE_CODE,"PersonModuleManage","PersonModuleManage.copyInviteCode");
        String PERSON_CENTER_PROCESS_COPY_INVITE_CODE1 = "MSG_CLICK_个人中心-用户ID";
        setAllMap(PERSON_CENTER_PROCESS_COPY_INVITE_CODE1,"PersonModuleManage","PersonModuleManage.copyInviteCode");
        String PERSON_CENTER_PROCESS_COPY_INVITE_CODE2 = "MSG_CLICK_个人中心-用户ID层";
        // The last of three copy entries, so getEventKey("PersonModuleManage.copyInviteCode")
        // returns "MSG_CLICK_个人中心-用户ID层".
        setAllMap(PERSON_CENTER_PROCESS_COPY_INVITE_CODE2,"PersonModuleManage","PersonModuleManage.copyInviteCode");

        // An upload failure shows a retry popup. Its confirm key, two lines down, leads to the
        // "_请求超时控件" event, which runs the original button handler again.
        String PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE = "DataSynchronizerUploadFail_PersonModuleManage.userBindPhoneRequest";
        setAllMap(PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE,"PersonModuleManage","PersonModuleManage.saveBindPhoneNumberOutTime");

        String PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE_AGAIN = "绑定手机号重新请求_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE_AGAIN,"PersonModuleManage","PersonModuleManage.saveBindPhoneNumberOutTimeAgain");

        // This event is bound to the same handler as the bind button above. Because it is
        // registered later, getEventKey("PersonModuleManage.BindPhoneButtonClick") returns this
        // key, not the button's key.
        String PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS = "重新绑定手机号_请求超时控件";
        setAllMap(PERSON_CENTER_BIND_PHONE_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS,"PersonModuleManage","PersonModuleManage.BindPhoneButtonClick");

        String PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE = "DataSynchronizerUploadFail_PersonModuleManage.bindWechatRequest";
        // The WeChat bind request chain follows the same timeout, confirm and re-entry layout as
        // the phone bind chain above.
        setAllMap(PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE,"PersonModuleManage","PersonModuleManage.saveWechatOutTime");

        String PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE_AGAIN = "绑定微信重新请求_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE_AGAIN,"PersonModuleManage","PersonModuleManage.saveWechatOutTimeAgain");

        // BindWechatGetCode is also bound twice in withdrawalHomeEventBind, which runs later. So
        // getEventKey for it returns "MSG_CLICK_绑定微信-微信绑定层".
        String PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS = "重新绑定微信_请求超时控件";
        setAllMap(PERSON_CENTER_BIND_WECHAT_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS,"PersonModuleManage","PersonModuleManage.BindWechatGetCode");

        String PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE = "DataSynchronizerUploadFail_PersonModuleManage.bindWechatRealNameRequest";
        // The real-name request has its own timeout handler, separate from the plain WeChat bind
        // timeout.
        setAllMap(PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE,"PersonModuleManage","PersonModuleManage.saveWechatRealNameOutTime");

        String PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE_AGAIN = "绑定微信真实姓名重新请求_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE_AGAIN,"PersonModuleManage","PersonModuleManage.saveWechatRealNameOutTimeAgain");

        // Runs the same handler as the WeChat save button, so the retry repeats the original save.
        String PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS = "重新绑定微信真实姓名_请求超时控件";
        setAllMap(PERSON_CENTER_BIND_WECHAT_REAL_NAME_REQUEST_OUT_TIME_MESSAGE_AGAIN_PROCESS,"PersonModuleManage","PersonModuleManage.BindRealNameButtonClick");

        String PERSON_CENTER_DataSave = "MSG_CLICK_个人资料页-保存按钮";
        setAllMap(PERSON_CENTER_DataSave,"PersonModuleManage","PersonModuleManage.saveUserDataButtonClick");

        String PERSON_CENTER_PROCESS_DATA = "DataSynchronizerUpload_PersonModuleManage.userDataRequest";
        // The profile save chain: this upload result, the fail key below, a retry confirm, and
        // re-entry to saveUserDataButtonClick.
        setAllMap(PERSON_CENTER_PROCESS_DATA,"PersonModuleManage","PersonModuleManage.saveUserDataRequestProcess");

        String PERSON_CENTER_DATA_REQUEST_MESSAGE = "DataSynchronizerUploadFail_PersonModuleManage.userDataRequest";
        setAllMap(PERSON_CENTER_DATA_REQUEST_MESSAGE,"PersonModuleManage","PersonModuleManage.savePersonInfoOutTime");

        String PERSON_CENTER_DATA_REQUEST_MESSAGE_AGAIN_SUER = "保存个人资料重新请求_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_DATA_REQUEST_MESSAGE_AGAIN_SUER,"PersonModuleManage","PersonModuleManage.savePersonInfoOutTimeAgain");

        // Runs the same handler as the profile save button, so the retry repeats the original
        // save.
        String PERSON_CENTER_DATA_REQUEST_MESSAGE_AGAIN_SUER_PROCESS = "重新保存个人资料_请求超时控件";
        setAllMap(PERSON_CENTER_DATA_REQUEST_MESSAGE_AGAIN_SUER_PROCESS,"PersonModuleManage","PersonModuleManage.saveUserDataButtonClick");

        String PERSON_CENTER_DataFH = "MSG_CLICK_个人资料页-返回按钮";
        setAllMap(PERSON_CENTER_DataFH,"PersonModuleManage","PersonModuleManage.settingReturnLastPage");

        String PERSON_CENTER_EditTX = "MSG_CLICK_个人资料-头像设置按钮";
        // Four head image controls share ModifyHeadImageButtonClick. The last,
        // "MSG_CLICK_个人资料-头像图片", holds the reverse entry.
        setAllMap(PERSON_CENTER_EditTX,"PersonModuleManage","PersonModuleManage.ModifyHeadImageButtonClick");
        String PERSON_CENTER_EditTX1 = "MSG_CLICK_个人资料页-头像层";
        setAllMap(PERSON_CENTER_EditTX1,"PersonModuleManage","PersonModuleManage.ModifyHeadImageButtonClick");
        String PERSON_CENTER_EditTX2 = "MSG_CLICK_个人资料-头像文本";
        setAllMap(PERSON_CENTER_EditTX2,"PersonModuleManage","PersonModuleManage.ModifyHeadImageButtonClick");
        String PERSON_CENTER_EditTX3 = "MSG_CLICK_个人资料-头像图片";
        setAllMap(PERSON_CENTER_EditTX3,"PersonModuleManage","PersonModuleManage.ModifyHeadImageButtonClick");

        String PERSON_CENTER_EditName12 = "MSG_CLICK_个人资料页-昵称层";
        setAllMap(PERSON_CENTER_EditName12,"PersonModuleManage","PersonModuleManage.openModifyNickName");
        // "MSG_SELECT_" is a different event type from "MSG_CLICK_". The same control text under
        // the other prefix would not reach this handler.
        String PERSON_CENTER_EditName = "MSG_SELECT_个人资料-昵称设置按钮";
        setAllMap(PERSON_CENTER_EditName,"PersonModuleManage","PersonModuleManage.openModifyNickName");
        String PERSON_CENTER_EditName13 = "MSG_CLICK_个人资料页-昵称名字层";
        setAllMap(PERSON_CENTER_EditName13,"PersonModuleManage","PersonModuleManage.openModifyNickName");
        String PERSON_CENTER_EditName_TEXT = "MSG_CLICK_个人资料页-昵称文本";
        setAllMap(PERSON_CENTER_EditName_TEXT,"PersonModuleManage","PersonModuleManage.openModifyNickName");
        String PERSON_CENTER_EditName_TEXT1 = "MSG_CLICK_个人资料-昵称名称文本";
        // The last of five nickname entries, so getEventKey for openModifyNickName returns
        // "MSG_CLICK_个人资料-昵称名称文本".
        setAllMap(PERSON_CENTER_EditName_TEXT1,"PersonModuleManage","PersonModuleManage.openModifyNickName");
        String PERSON_CENTER_EditNameSure = "MSG_CLICK_确定提示-确定按钮";
        // The confirm on the 确定提示 popup is the only binding of ModifyNickNameButtonClick, and it
        // commits the nickname change.
        setAllMap(PERSON_CENTER_EditNameSure,"PersonModuleManage","PersonModuleManage.ModifyNickNameButtonClick");

        String PERSON_CENTER_EditYear = "MSG_CLICK_个人资料-年龄设置按钮";
        setAllMap(PERSON_CENTER_EditYear,"PersonModuleManage","PersonModuleManage.openModifyAge");
        String PERSON_CENTER_EditYear1 = "MSG_CLICK_个人资料页-年龄层";
        setAllMap(PERSON_CENTER_EditYear1,"PersonModuleManage","PersonModuleManage.openModifyAge");
        String PERSON_CENTER_EditYear_TEXT = "MSG_CLICK_个人资料-年龄内容文本";
        setAllMap(PERSON_CENTER_EditYear_TEXT,"PersonModuleManage","PersonModuleManage.openModifyAge");
        String PERSON_CENTER_EditYear_TEXT1 = "MSG_CLICK_个人资料页-年龄标题文本";
        // The last of four age entries, so getEventKey for openModifyAge returns
        // "MSG_CLICK_个人资料页-年龄标题文本".
        setAllMap(PERSON_CENTER_EditYear_TEXT1,"PersonModuleManage","PersonModuleManage.openModifyAge");

        String PERSON_CENTER_EditAGE_SURE_BUTTON = "MSG_CLICK_年龄提示-确定按钮";
        // The age confirm goes to openModifyAgeButtonClick, a function key separate from
        // openModifyAge even though the names share a prefix.
        setAllMap(PERSON_CENTER_EditAGE_SURE_BUTTON,"PersonModuleManage","PersonModuleManage.openModifyAgeButtonClick");


        String PERSON_CENTER_EditSexy = "MSG_CLICK_个人资料-性别设置按钮";
        setAllMap(PERSON_CENTER_EditSexy,"PersonModuleManage","PersonModuleManage.openModifySex");
        String PERSON_CENTER_EditSexy_TEXT = "MSG_CLICK_个人资料-性别内容文本";
        setAllMap(PERSON_CENTER_EditSexy_TEXT,"PersonModuleManage","PersonModuleManage.openModifySex");
        String PERSON_CENTER_EditSexy_TEXT1 = "MSG_CLICK_个人资料页-性别标题文本";
        setAllMap(PERSON_CENTER_EditSexy_TEXT1,"PersonModuleManage","PersonModuleManage.openModifySex");
        String SELECT_WOMAN1 = "MSG_CLICK_个人资料-性别层";
        // The last openModifySex binding, so getEventKey for it returns "MSG_CLICK_个人资料-性别层".
        setAllMap(SELECT_WOMAN1,"PersonModuleManage","PersonModuleManage.openModifySex");

        // "MSG_CLICK_性别设置页-女" is bound again below to womanButtonClick. The later put replaces
        // this one in the forward maps.
        String PERSON_CENTER_EditSexyW = "MSG_CLICK_性别设置页-女";
        setAllMap(PERSON_CENTER_EditSexyW,"PersonModuleManage","PersonModuleManage.ModifySexButtonClick");
        // "MSG_CLICK_性别设置页-男" is bound again below to manButtonClick. The later put replaces this
        // one in the forward maps.
        String PERSON_CENTER_EditSexyM = "MSG_CLICK_性别设置页-男";
        setAllMap(PERSON_CENTER_EditSexyM,"PersonModuleManage","PersonModuleManage.ModifySexButtonClick");
        String SELECT_MAN = "MSG_CLICK_性别设置页-设置性别男";
        // After this group runs, manButtonClick has three event keys. The re-bound
        // "MSG_CLICK_性别设置页-男" is the last of them, so getEventKey returns that key.
        setAllMap(SELECT_MAN,"PersonModuleManage","PersonModuleManage.manButtonClick");
        String SELECT_MAN1 = "MSG_CLICK_性别设置页-男层";
        setAllMap(SELECT_MAN1,"PersonModuleManage","PersonModuleManage.manButtonClick");
        // This re-binds a key used above. Moving it before that line would flip which handler
        // runs.
        String SELECT_MAN2 = "MSG_CLICK_性别设置页-男";
        setAllMap(SELECT_MAN2,"PersonModuleManage","PersonModuleManage.manButtonClick");
        String SELECT_WOMAN = "MSG_CLICK_性别设置页-设置性别女";
        // womanButtonClick likewise ends with "MSG_CLICK_性别设置页-女" as its reverse entry, because
        // that key is bound to it last.
        setAllMap(SELECT_WOMAN,"PersonModuleManage","PersonModuleManage.womanButtonClick");
        String SELECT_WOMAN2 = "MSG_CLICK_性别设置页-女层";
        setAllMap(SELECT_WOMAN2,"PersonModuleManage","PersonModuleManage.womanButtonClick");
        // This re-binds a key used above. Moving it before that line would flip which handler
        // runs.
        String SELECT_WOMAN3 = "MSG_CLICK_性别设置页-女";
        setAllMap(SELECT_WOMAN3,"PersonModuleManage","PersonModuleManage.womanButtonClick");
        String PERSON_CENTER_EditSexyFH = "MSG_CLICK_性别设置页-返回按钮";
        // The sex page back has its own handler, not the shared settingReturnLastPage.
        setAllMap(PERSON_CENTER_EditSexyFH,"PersonModuleManage","PersonModuleManage.sexPageReturnLastPage");

        // The trailing underscore is part of the key. Only the exact string matches, so no control
        // name after it is accepted.
        String MODIFY_HEAD_IMAGE_GET_PERMISSION_SUCCESS = "ALBUM_REQUEST_PERMISSION_SUCCESS_";
        setAllMap(MODIFY_HEAD_IMAGE_GET_PERMISSION_SUCCESS,"PersonModuleManage","PersonModuleManage.cameraPermissionSureProcess");
        String MODIFY_HEAD_IMAGE_GET_PERMISSION_FAIL = "ALBUM_REQUEST_PERMISSION_FAIL_";
        setAllMap(MODIFY_HEAD_IMAGE_GET_PERMISSION_FAIL,"PersonModuleManage","PersonModuleManage.cameraPermissionCancelProcess");

        // The album and crop results are system callbacks. Each success, fail or cancel outcome is
        // a separate exact key.
        String HEAD_IMAGE_SELECT_SUCCESS_PROCESS = "ALBUM_OPEN_SUC_";
        setAllMap(HEAD_IMAGE_SELECT_SUCCESS_PROCESS,"PersonModuleManage","PersonModuleManage.HeadImageResultProcess");

        String CUT_IMAGE_FAIL_PROCESS = "CROP_PICTURE_FAILED_";
        // Crop failure and crop cancel have separate handlers. Success goes to cutHeadImageProcess
        // further down, so each of the three crop outcomes reaches a different method.
        setAllMap(CUT_IMAGE_FAIL_PROCESS,"PersonModuleManage","PersonModuleManage.cutHeadImageFailProcess");

        String CUT_IMAGE_CANCEL_PROCESS = "CROP_PICTURE_CANCEL_";
        setAllMap(CUT_IMAGE_CANCEL_PROCESS,"PersonModuleManage","PersonModuleManage.cutHeadImageCancelProcess");

        String CUT_IMAGE_SUCCESS_PROCESS = "CROP_PICTURE_SUC_";
        setAllMap(CUT_IMAGE_SUCCESS_PROCESS,"PersonModuleManage","PersonModuleManage.cutHeadImageProcess");



        String PERSON_CENTER_WX = "MSG_CLICK_个人中心-微信客服图标";
        setAllMap(PERSON_CENTER_WX,"PersonModuleManage","PersonModuleManage.displayWechatCustomerMainPage");
        String PERSON_CENTER_WX1 = "MSG_CLICK_个人中心-微信客服文本";
        setAllMap(PERSON_CENTER_WX1,"PersonModuleManage","PersonModuleManage.displayWechatCustomerMainPage");
        String PERSON_CENTER_WX2 = "MSG_CLICK_个人中心-进入微信客服图标";
        setAllMap(PERSON_CENTER_WX2,"PersonModuleManage","PersonModuleManage.displayWechatCustomerMainPage");
        String PERSON_CENTER_WX3 = "MSG_CLICK_个人中心-微信客服文本层";
        // The last of four customer service entries, so getEventKey for
        // displayWechatCustomerMainPage returns "MSG_CLICK_个人中心-微信客服文本层".
        setAllMap(PERSON_CENTER_WX3,"PersonModuleManage","PersonModuleManage.displayWechatCustomerMainPage");
        String PERSON_CENTER_WXFH = "MSG_CLICK_微信客服页-返回按钮";
        setAllMap(PERSON_CENTER_WXFH,"PersonModuleManage","PersonModuleManage.customerReturnLastPage");
        String PERSON_CENTER_WXCustomer = "MSG_CLICK_微信客服页-联系客服按钮";
        // Contacting customer service from its page is the only binding of openWechatCustomer.
        setAllMap(PERSON_CENTER_WXCustomer,"PersonModuleManage","PersonModuleManage.openWechatCustomer");

        String PERSON_CENTER_YJ = "MSG_CLICK_个人中心-意见反馈文本";
        setAllMap(PERSON_CENTER_YJ,"PersonModuleManage","PersonModuleManage.displayFeedMainPage");
        String PERSON_CENTER_YJ1 = "MSG_CLICK_个人中心-意见反馈图标";
        setAllMap(PERSON_CENTER_YJ1,"PersonModuleManage","PersonModuleManage.displayFeedMainPage");
        String PERSON_CENTER_YJ2 = "MSG_CLICK_个人中心-进入意见反馈图标";
        setAllMap(PERSON_CENTER_YJ2,"PersonModuleManage","PersonModuleManage.displayFeedMainPage");
        String PERSON_CENTER_YJ3 = "MSG_CLICK_个人中心-意见反馈文本层";
        // The last of four feedback entries, so getEventKey for displayFeedMainPage returns
        // "MSG_CLICK_个人中心-意见反馈文本层".
        setAllMap(PERSON_CENTER_YJ3,"PersonModuleManage","PersonModuleManage.displayFeedMainPage");
        String PERSON_CENTER_WXCopy = "MSG_CLICK_意见反馈页-点击复制";
        setAllMap(PERSON_CENTER_WXCopy,"PersonModuleManage","PersonModuleManage.wechatCopy");
        String PERSON_CENTER_QQOline = "MSG_CLICK_意见反馈页-QQ在线客服文本";
        setAllMap(PERSON_CENTER_QQOline,"PersonModuleManage","PersonModuleManage.qqOnlineCustomer");
        String PERSON_CENTER_YJFH = "MSG_CLICK_意见反馈页-返回按钮";
        // The feedback page back shares customerReturnLastPage with the customer service page
        // back. This binding comes later, so it holds the reverse entry.
        setAllMap(PERSON_CENTER_YJFH,"PersonModuleManage","PersonModuleManage.customerReturnLastPage");


        String PERSON_CENTER_RW = "MSG_CLICK_个人中心-任务中心文本";
        setAllMap(PERSON_CENTER_RW,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String PERSON_CENTER_RW1 = "MSG_CLICK_个人中心-任务中心图标";
        setAllMap(PERSON_CENTER_RW1,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String PERSON_CENTER_RW2 = "MSG_CLICK_个人中心-进入任务中心图标";
        setAllMap(PERSON_CENTER_RW2,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        String PERSON_CENTER_RW3 = "MSG_CLICK_个人中心-任务中心文本层";
        // The last taskHallInit binding in this group. Later groups bind taskHallInit again, so
        // this key is not the one getEventKey returns.
        setAllMap(PERSON_CENTER_RW3,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
    }

    /**
     * Covers the withdrawal home page: entry from the person center, rules, Alipay and WeChat bind
     * flows, large withdrawal amounts and details, redeem, results, back, and popup confirms that
     * open the bind pages.
     */
    private void withdrawalHomeEventBind(){
        String PERSON_CENTER_TXZ = "MSG_CLICK_个人中心-提现图标";
        // The withdrawal icon on the person center page opens
        // withdrawalRecordModelManage.withdrawalRecordPageInit. Its object key is lowercase and
        // must be written that way.
        setAllMap(PERSON_CENTER_TXZ,"withdrawalRecordModelManage","withdrawalRecordModelManage.withdrawalRecordPageInit");
        String PERSON_CENTER_TXZ1 = "MSG_CLICK_个人中心-提现图标层";
        setAllMap(PERSON_CENTER_TXZ1,"withdrawalRecordModelManage","withdrawalRecordModelManage.withdrawalRecordPageInit");
        String PERSON_CENTER_TXZ2 = "MSG_CLICK_个人中心-提现文本";
        setAllMap(PERSON_CENTER_TXZ2,"withdrawalRecordModelManage","withdrawalRecordModelManage.withdrawalRecordPageInit");

        String PERSON_CENTER_TXRule = "MSG_CLICK_提现-提现规则文本";
        setAllMap(PERSON_CENTER_TXRule,"PersonModuleManage","PersonModuleManage.displayWithdrawalRulePage");
        String PERSON_CENTER_TXRuleFH = "MSG_CLICK_提现规则-返回按钮";
        // withdrawalReturnLastPage is shared by the back buttons on the rules, Alipay bind, WeChat
        // bind and withdrawal pages. "MSG_CLICK_提现-返回按钮", bound last, holds the reverse entry.
        setAllMap(PERSON_CENTER_TXRuleFH,"PersonModuleManage","PersonModuleManage.withdrawalReturnLastPage");

        String PERSON_CENTER_TXZFB = "MSG_CLICK_提现-支付宝提现方式";
        setAllMap(PERSON_CENTER_TXZFB,"PersonModuleManage","PersonModuleManage.withdrawalClickAlipay");
        String PERSON_CENTER_TXZFBNext = "MSG_CLICK_提现-去绑定进入下一步按钮";
        setAllMap(PERSON_CENTER_TXZFBNext,"PersonModuleManage","PersonModuleManage.displayAlipayBindPage");
        String PERSON_CENTER_TXZFBNext1 = "MSG_CLICK_提现-去绑定文本";
        setAllMap(PERSON_CENTER_TXZFBNext1,"PersonModuleManage","PersonModuleManage.displayAlipayBindPage");
        String PERSON_CENTER_TXZFBNext2 = "MSG_CLICK_提现-提现方式绑定层";
        // The last displayAlipayBindPage binding, so getEventKey for it returns
        // "MSG_CLICK_提现-提现方式绑定层".
        setAllMap(PERSON_CENTER_TXZFBNext2,"PersonModuleManage","PersonModuleManage.displayAlipayBindPage");

        String PERSON_CENTER_TXZFBSave = "MSG_CLICK_绑定支付宝-保存按钮";
        setAllMap(PERSON_CENTER_TXZFBSave,"PersonModuleManage","PersonModuleManage.alipayBindPlay");
        String PERSON_CENTER_TXZFBSave_Process = "DataSynchronizerUpload_PersonModuleManage.alipayBindRequest";
        // The save click goes to alipayBindPlay, and the upload result with tag
        // "PersonModuleManage.alipayBindRequest" goes to alipayBindPlayProcess.
        setAllMap(PERSON_CENTER_TXZFBSave_Process,"PersonModuleManage","PersonModuleManage.alipayBindPlayProcess");
        String PERSON_CENTER_TXZFBFH = "MSG_CLICK_绑定支付宝-返回按钮";
        setAllMap(PERSON_CENTER_TXZFBFH,"PersonModuleManage","PersonModuleManage.withdrawalReturnLastPage");

        String PERSON_CENTER_TXWX = "MSG_CLICK_提现-微信提现方式";
        setAllMap(PERSON_CENTER_TXWX,"PersonModuleManage","PersonModuleManage.withdrawalClickWechat");

        String PERSON_CENTER_TXWXSQNext = "MSG_CLICK_绑定微信-去绑定进入下一步按钮";
        setAllMap(PERSON_CENTER_TXWXSQNext,"PersonModuleManage","PersonModuleManage.BindWechatGetCode");
        String PERSON_CENTER_TXWXSQNext1 = "MSG_CLICK_绑定微信-微信绑定层";
        // This is the later of the two BindWechatGetCode bindings in this group and the last in
        // the whole order, which fixes the reverse entry for that function.
        setAllMap(PERSON_CENTER_TXWXSQNext1,"PersonModuleManage","PersonModuleManage.BindWechatGetCode");
        String PERSON_CENTER_TXWXSQNext_BIND = "WEIXIN_LOGON_AUTHO_绑定微信去授权";
        // The authorization result for binding carries the suffix "绑定微信去授权", while the login
        // authorization result carries "微信登录". Each suffix reaches a different module.
        setAllMap(PERSON_CENTER_TXWXSQNext_BIND,"PersonModuleManage","PersonModuleManage.BindWechatGetCodeProcess");
        String PERSON_CENTER_TXWXFH = "MSG_CLICK_绑定微信-返回按钮";
        setAllMap(PERSON_CENTER_TXWXFH,"PersonModuleManage","PersonModuleManage.withdrawalReturnLastPage");

        // Each large-withdrawal amount has its own handler, while all the progress detail layers
        // below share jumpToLargeWithdrawal.
        String PERSON_CENTER_TX100 = "MSG_CLICK_提现-大额提现-100元背景";
        setAllMap(PERSON_CENTER_TX100,"PersonModuleManage","PersonModuleManage.largeWithdrawalHundred");
        String PERSON_CENTER_TX50 = "MSG_CLICK_提现-大额提现-50元背景";
        setAllMap(PERSON_CENTER_TX50,"PersonModuleManage","PersonModuleManage.largeWithdrawalFifty");
        String PERSON_CENTER_TX2 = "MSG_CLICK_提现-大额提现-2元背景";
        setAllMap(PERSON_CENTER_TX2,"PersonModuleManage","PersonModuleManage.largeWithdrawalTwo");

        String PERSON_CENTER_TXDH = "MSG_CLICK_提现-底部操作-立即兑换按钮";
        // Redeem on the withdrawal page goes to withdrawalPageNowRedeem. The exchange page's own
        // redeem button is bound separately in withdrawalRecordExchangeEventBind.
        setAllMap(PERSON_CENTER_TXDH,"PersonModuleManage","PersonModuleManage.withdrawalPageNowRedeem");

        String PERSON_CENTER_TXSW_TASK_BUTTON_CLICK = "MSG_CLICK_提现-任务提现列表模板按钮";
        setAllMap(PERSON_CENTER_TXSW_TASK_BUTTON_CLICK,"PersonModuleManage","PersonModuleManage.taskWithdrawalListTemplateButtonClick");
        //提现结果处理
        String PERSON_CENTER_TXSW_PROCESS = "提现结果处理消息_提现请求处理";
        // The withdrawal result arrives as an internal message whose name ends in "_提现请求处理", not
        // as a DataSynchronizer key.
        setAllMap(PERSON_CENTER_TXSW_PROCESS,"PersonModuleManage","PersonModuleManage.withdrawalResultProcess");

        String PERSON_CENTER_TX_EnterSJWb = "MSG_CLICK_提现-绑定手机提示-绑定按钮";
        // The bind button on the withdrawal tips goes to openBindPhonePageByTips, a function key
        // separate from the settings openBindPhonePage.
        setAllMap(PERSON_CENTER_TX_EnterSJWb,"PersonModuleManage","PersonModuleManage.openBindPhonePageByTips");

        String PERSON_CENTER_TX_EnterSJWb1 = "LIST_CLICK_ITEM_提现成功页-日历页-日历列表控件";
        // Calendar clicks on the withdrawal success page and on the large withdrawal task page are
        // different keys with different handlers in different modules.
        setAllMap(PERSON_CENTER_TX_EnterSJWb1,"PersonModuleManage","PersonModuleManage.clickWithdrawalSuccessCalendar");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL1 = "MSG_CLICK_提现-100元提现进度详情层";
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL1,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL = "MSG_CLICK_提现-进入100元提现详情";
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL2 = "MSG_CLICK_提现-50元提现进度详情层";
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL2,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL3 = "MSG_CLICK_提现-进入50元提现详情";
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL3,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL4 = "MSG_CLICK_提现-2元提现进度详情层";
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL4,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL5 = "MSG_CLICK_提现-进入2元提现详情";
        // The last of six detail entries, so getEventKey for jumpToLargeWithdrawal returns
        // "MSG_CLICK_提现-进入2元提现详情".
        setAllMap(PERSON_CENTER_JUMP_TO_LARGE_WITHDRAWAL5,"PersonModuleManage","PersonModuleManage.jumpToLargeWithdrawal");

        String PERSON_CENTER_MODULE_USER_INFO_INIT_COMPLETE = "用户信息数据初始化完成消息_提现成功";
        // The 提现成功 variant of the shared user init complete message goes to
        // withdrawalSuccessProcess on PersonModuleManage.
        setAllMap(PERSON_CENTER_MODULE_USER_INFO_INIT_COMPLETE,"PersonModuleManage","PersonModuleManage.withdrawalSuccessProcess");

        String PERSON_CENTER_TXFH_RETURN = "MSG_CLICK_提现-返回按钮";
        setAllMap(PERSON_CENTER_TXFH_RETURN,"PersonModuleManage","PersonModuleManage.withdrawalReturnLastPage");

        // Popup confirms can open pages directly. This one goes to the same handler as the
        // settings WeChat bind entries.
        String PERSON_CENTER_TX_BIND_WECHAT = "绑定微信_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_TX_BIND_WECHAT,"PersonModuleManage","PersonModuleManage.openBindWechatPage");

        String PERSON_CENTER_TX_BIND_ALIPAY = "绑定支付宝_确定消息_PopProcess";
        // openAlipayBindPage is a different function key from displayAlipayBindPage above,
        // although both names suggest the same page.
        setAllMap(PERSON_CENTER_TX_BIND_ALIPAY,"PersonModuleManage","PersonModuleManage.openAlipayBindPage");

        // Alipay bind has an upload fail binding and a retry confirm. There is no "_请求超时控件"
        // re-entry binding for it.
        String PERSON_CENTER_BIND_ALIPAY_REQUEST_OUT_TIME_MESSAGE = "DataSynchronizerUploadFail_PersonModuleManage.alipayBindRequest";
        setAllMap(PERSON_CENTER_BIND_ALIPAY_REQUEST_OUT_TIME_MESSAGE,"PersonModuleManage","PersonModuleManage.alipayBindRequestOutTime");

        String PERSON_CENTER_BIND_ALIPAY_REQUEST_OUT_TIME_MESSAGE_AGAIN = "绑定支付宝重新请求_确定消息_PopProcess";
        setAllMap(PERSON_CENTER_BIND_ALIPAY_REQUEST_OUT_TIME_MESSAGE_AGAIN,"PersonModuleManage","PersonModuleManage.alipayBindRequestOutTimeAgain");

        String PERSON_CENTER_WITHDRAWAL_REQUEST_OUT_TIME_MESSAGE_AGAIN = "提现请求重新请求消息_PopProcess";
        // This key is "提现请求重新请求消息_PopProcess" and has no "_确定消息" segment, unlike the other retry
        // confirms. Only this exact string reaches withdrawalRequestOutTimeAgain.
        setAllMap(PERSON_CENTER_WITHDRAWAL_REQUEST_OUT_TIME_MESSAGE_AGAIN,"PersonModuleManage","PersonModuleManage.withdrawalRequestOutTimeAgain");


    }

    /**
     * Covers the withdrawal record list page and its details page: three tabs, each with a
     * pull-to-refresh, a download result, a failure handler and a retry confirm, followed by row
     * clicks into details.
     */
    private void withdrawalRecordEventBind(){
        //提现记录页，点击列表按钮,去往提现模块
        String WITHDRAWAL_RECORD_GOTO = "MSG_CLICK_提现记录-去提现";
        setAllMap(WITHDRAWAL_RECORD_GOTO,"withdrawalRecordModelManage","withdrawalRecordModelManage.gotoWithdrawalProcess");
        //提现记录-空状态-去提现按钮点击
        String WITHDRAWAL_RECORD_GOTO_NULL_STATE = "MSG_CLICK_提现记录-空状态-去提现按钮";
        // The empty-state button leads to the task hall instead of the withdrawal module, unlike
        // the list button above it.
        setAllMap(WITHDRAWAL_RECORD_GOTO_NULL_STATE,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");
        //提现记录-导航-待申请按钮点击
        String WITHDRAWAL_RECORD_TAB_APPLY = "MSG_CLICK_提现记录-导航-待申请按钮";
        setAllMap(WITHDRAWAL_RECORD_TAB_APPLY,"withdrawalRecordModelManage","withdrawalRecordModelManage.applyTabSelecteProcess");
        //提现记录-导航-正在处理按钮点击
        String WITHDRAWAL_RECORD_TAB_DEALING = "MSG_CLICK_提现记录-导航-正在处理按钮";
        setAllMap(WITHDRAWAL_RECORD_TAB_DEALING,"withdrawalRecordModelManage","withdrawalRecordModelManage.dealingTabSelecteProcess");
        //提现记录-导航-全部订单按钮点击
        String WITHDRAWAL_RECORD_TAB_ALL = "MSG_CLICK_提现记录-导航-全部订单按钮";
        // Each tab button has its own handler. The three tab lists are told apart only by the
        // control names in their keys.
        setAllMap(WITHDRAWAL_RECORD_TAB_ALL,"withdrawalRecordModelManage","withdrawalRecordModelManage.allTabSelecteProcess");

        // "BEGAN_LOAD_MORE_REFRESH_DATA_" + list layer fires on pull-to-refresh. Each of the three
        // tab lists has its own request handler.
        String WITHDRAWAL_RECORD_REFRESH_ALL = "BEGAN_LOAD_MORE_REFRESH_DATA_提现记录-全部订单列表层";
        setAllMap(WITHDRAWAL_RECORD_REFRESH_ALL,"withdrawalRecordModelManage","withdrawalRecordModelManage.allRefreshRequest");
        String WITHDRAWAL_RECORD_REFRESH_APPLY = "BEGAN_LOAD_MORE_REFRESH_DATA_提现记录-待申请列表层";
        setAllMap(WITHDRAWAL_RECORD_REFRESH_APPLY,"withdrawalRecordModelManage","withdrawalRecordModelManage.applyRefreshRequest");
        String WITHDRAWAL_RECORD_REFRESH_DEALING = "BEGAN_LOAD_MORE_REFRESH_DATA_提现记录-正在处理列表层";
        // Each pull-to-refresh key is "BEGAN_LOAD_MORE_REFRESH_DATA_" + the list layer name. The
        // wallet income list uses the same prefix with its own layer name.
        setAllMap(WITHDRAWAL_RECORD_REFRESH_DEALING,"withdrawalRecordModelManage","withdrawalRecordModelManage.dealingRefreshRequest");

        String WITHDRAWAL_RECORD_BACK = "MSG_CLICK_提现记录-返回按钮";
        setAllMap(WITHDRAWAL_RECORD_BACK,"withdrawalRecordModelManage","withdrawalRecordModelManage.pageReturnProcess");

        // The A and B suffixes make these distinct keys for the apply and dealing lists; the all list
        // has none. Changing a suffix here without changing the request tag breaks the match.
        String WITHDRAWAL_RECORD_RESULT_ALL = "DataSynchronizerDowload_用户流水数据获取_WithdrawalRecordCashFlowData";
        setAllMap(WITHDRAWAL_RECORD_RESULT_ALL,"withdrawalRecordModelManage","withdrawalRecordModelManage.allRefreshRequestResultProcess");
        String WITHDRAWAL_RECORD_RESULT_APPLY = "DataSynchronizerDowload_用户流水数据获取_WithdrawalRecordCashFlowDataA";
        setAllMap(WITHDRAWAL_RECORD_RESULT_APPLY,"withdrawalRecordModelManage","withdrawalRecordModelManage.applyRefreshRequestResultProcess");
        String WITHDRAWAL_RECORD_RESULT_DEALING = "DataSynchronizerDowload_用户流水数据获取_WithdrawalRecordCashFlowDataB";
        setAllMap(WITHDRAWAL_RECORD_RESULT_DEALING,"withdrawalRecordModelManage","withdrawalRecordModelManage.dealingRefreshRequestResultProcess");

        //提现-事件错误处理
        String WITHDRAWAL_RECORD_MONITOR_APPLY = "DataSynchronizerDowloadFail_用户流水数据获取_WithdrawalRecordCashFlowDataA";
        // The failure keys mirror the success keys above, with the same A, B and unsuffixed tags,
        // and each goes to its own monitorAbnormal handler.
        setAllMap(WITHDRAWAL_RECORD_MONITOR_APPLY,"withdrawalRecordModelManage","withdrawalRecordModelManage.monitorAbnormalApply");
        String WITHDRAWAL_RECORD_MONITOR_DEALING = "DataSynchronizerDowloadFail_用户流水数据获取_WithdrawalRecordCashFlowDataB";
        setAllMap(WITHDRAWAL_RECORD_MONITOR_DEALING,"withdrawalRecordModelManage","withdrawalRecordModelManage.monitorAbnormalDealing");
        String WITHDRAWAL_RECORD_MONITOR_ALL = "DataSynchronizerDowloadFail_用户流水数据获取_WithdrawalRecordCashFlowData";
        setAllMap(WITHDRAWAL_RECORD_MONITOR_ALL,"withdrawalRecordModelManage","withdrawalRecordModelManage.monitorAbnormalAll");

        // Retry confirms are keyed by the request tag plus "_确定消息_PopProcess", one for each flow
        // list.
        String WITHDRAWAL_RECORD_MONITOR_APPLY_PROCESS = "WithdrawalRecordCashFlowDataA_确定消息_PopProcess";
        setAllMap(WITHDRAWAL_RECORD_MONITOR_APPLY_PROCESS,"withdrawalRecordModelManage","withdrawalRecordModelManage.failedToRequestAgainApply");
        String WITHDRAWAL_RECORD_MONITOR_DEALING_PROCESS = "WithdrawalRecordCashFlowDataB_确定消息_PopProcess";
        setAllMap(WITHDRAWAL_RECORD_MONITOR_DEALING_PROCESS,"withdrawalRecordModelManage","withdrawalRecordModelManage.failedToRequestAgainDealing");
        String WITHDRAWAL_RECORD_MONITOR_ALL_PROCESS = "WithdrawalRecordCashFlowData_确定消息_PopProcess";
        setAllMap(WITHDRAWAL_RECORD_MONITOR_ALL_PROCESS,"withdrawalRecordModelManage","withdrawalRecordModelManage.failedToRequestAgainAll");

        //提现记录详情
        String WITHDRAWAL_DETAILS_APPLY = "LIST_CLICK_ITEM_提现记录-待申请列表";
        setAllMap(WITHDRAWAL_DETAILS_APPLY,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.displayWithdrawalDetailsPage");
        String WITHDRAWAL_DETAILS_DEALING = "LIST_CLICK_ITEM_提现记录-正在处理列表";
        setAllMap(WITHDRAWAL_DETAILS_DEALING,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.displayWithdrawalDetailsPage");
        String WITHDRAWAL_DETAILS_ALL = "LIST_CLICK_ITEM_提现记录-全部订单列表";
        // All three lists open the same details handler. The all-orders list is bound last, so
        // getEventKey for displayWithdrawalDetailsPage returns "LIST_CLICK_ITEM_提现记录-全部订单列表".
        setAllMap(WITHDRAWAL_DETAILS_ALL,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.displayWithdrawalDetailsPage");
        //提现订单详情返回按钮
        String WITHDRAWAL_DETAILS_RETURN = "MSG_CLICK_提现订单详情-返回按钮";
        setAllMap(WITHDRAWAL_DETAILS_RETURN,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.returnLastPage");

        // This uses "MSG_SELECT_", not "MSG_CLICK_", and must match that event type.
        String WITHDRAWAL_DETAILS_GOTOCASHH = "MSG_SELECT_提现订单详情-去提现按钮";
        setAllMap(WITHDRAWAL_DETAILS_GOTOCASHH,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.gotoCashConversion");

        String WITHDRAWAL_DETAILS_COPY = "MSG_CLICK_提现订单详情-订单号复制按钮";
        // Copying the order number is the only binding of copyOrderNumber.
        setAllMap(WITHDRAWAL_DETAILS_COPY,"withdrawalDetailsModelManage","withdrawalDetailsModelManage.copyOrderNumber");

    }

    /**
     * Covers the exchange page: its open message, bind entries, back, the choice of payment
     * method, the amount buttons, and the redeem button. All of them go to
     * WithdrawalConversionModelManage.
     */
    private void withdrawalRecordExchangeEventBind(){
        //提现记录-待处理页打开,去提现
        String WITHDRAWAL_EXCHANGE_OPEN_PAGE = "提现记录立即兑换页面打开消息_去提现";
        // An internal message opens the page. Its ending "_去提现" separates it from the click events
        // bound below.
        setAllMap(WITHDRAWAL_EXCHANGE_OPEN_PAGE,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.displayWithdrawalExchangePage");
        //兑换-去绑定
        String WITHDRAWAL_EXCHANGE_GO_BIND_TEXT = "MSG_CLICK_提现兑换页-去绑定文本";
        setAllMap(WITHDRAWAL_EXCHANGE_GO_BIND_TEXT,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.gotoBind");

        String WITHDRAWAL_EXCHANGE_GO_BIND = "MSG_CLICK_提现兑换页-绑定入口";
        // The later gotoBind entry, so getEventKey for it returns "MSG_CLICK_提现兑换页-绑定入口".
        setAllMap(WITHDRAWAL_EXCHANGE_GO_BIND,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.gotoBind");
        //兑换页-返回按钮点击
        String WITHDRAWAL_EXCHANGE_RETURN_LAST_PAGE = "MSG_CLICK_提现兑换页-返回按钮";
        setAllMap(WITHDRAWAL_EXCHANGE_RETURN_LAST_PAGE,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.returnLastPage");
        //兑换页-支付宝方式点击
        String WITHDRAWAL_EXCHANGE_CHOOSE_ALIPAY = "MSG_CLICK_提现兑换页-支付宝方式";
        setAllMap(WITHDRAWAL_EXCHANGE_CHOOSE_ALIPAY,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.chooseAliPay");
        //兑换页-微信方式点击
        String WITHDRAWAL_EXCHANGE_CHOOSE_WECHAT = "MSG_CLICK_提现兑换页-微信方式";
        // The function key is spelled "chooseWeCheat" and must be used exactly as written for
        // lookups by function.
        setAllMap(WITHDRAWAL_EXCHANGE_CHOOSE_WECHAT,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.chooseWeCheat");
        //兑换-立即兑换
        String WITHDRAWAL_EXCHANGE_NOW_EXCHANGE = "MSG_CLICK_提现兑换页-立即兑换按钮";
        setAllMap(WITHDRAWAL_EXCHANGE_NOW_EXCHANGE,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.conversionButtonClick");
        //兑换-金额按钮选择
        String WITHDRAWAL_EXCHANGE_ACCOUNT_BUTTON_SELECT = "MSG_CLICK_提现兑换页-金额按钮";
        // One key covers the amount button control. Which amount was chosen is not part of the
        // key, so this table cannot tell amounts apart.
        setAllMap(WITHDRAWAL_EXCHANGE_ACCOUNT_BUTTON_SELECT,"WithdrawalConversionModelManage","WithdrawalConversionModelManage.accountButtonSelect");

    }

    /**
     * Covers the wallet page: entries from the person center, back, withdraw and earn-more
     * buttons, and a request chain for gold flow data with refresh, failure, retry confirm and
     * re-initialization.
     */
    private void moneyBagEventBind(){
        String PERSON_CENTER_QB = "MSG_CLICK_个人中心-钱包图标";
        setAllMap(PERSON_CENTER_QB,"PersonModuleManage","PersonModuleManage.moneyMainPageInit");
        String PERSON_CENTER_QB1 = "MSG_CLICK_个人中心-钱包层";
        setAllMap(PERSON_CENTER_QB1,"PersonModuleManage","PersonModuleManage.moneyMainPageInit");
        String PERSON_CENTER_QB2 = "MSG_CLICK_个人中心-钱包文本";
        // The three wallet entries share moneyMainPageInit. The re-initialization key at the end
        // of this group is the last binding, so it holds the reverse entry.
        setAllMap(PERSON_CENTER_QB2,"PersonModuleManage","PersonModuleManage.moneyMainPageInit");

        String PERSON_CENTER_QBFH = "MSG_CLICK_钱包页-返回按钮";
        // Wallet back goes to disolayPersonCenterMainPage. This binding is the last one for that
        // function, so getEventKey for it returns "MSG_CLICK_钱包页-返回按钮".
        setAllMap(PERSON_CENTER_QBFH,"PersonModuleManage","PersonModuleManage.disolayPersonCenterMainPage");
        String PERSON_CENTER_QBTX = "MSG_CLICK_钱包页-当前金币个人提现按钮";
        // The last binding of withdrawalRecordPageInit, so getEventKey for it returns this wallet
        // button key.
        setAllMap(PERSON_CENTER_QBTX,"withdrawalRecordModelManage","withdrawalRecordModelManage.withdrawalRecordPageInit");
        String PERSON_CENTER_QBMore = "MSG_CLICK_钱包页-去赚更多金币按钮控件";
        setAllMap(PERSON_CENTER_QBMore,"TaskCenterModuleManage","TaskCenterModuleManage.taskHallInit");


        String MONEY_BAG_GOLD_FLOW_REQUEST = "DataSynchronizerDowload_GoldFlowDataReward";
        // The tag "GoldFlowDataReward" has no module prefix. Its success and fail keys go to
        // requestResultProcess and moneyPageRequestOutTime.
        setAllMap(MONEY_BAG_GOLD_FLOW_REQUEST,"PersonModuleManage","PersonModuleManage.requestResultProcess");

        String MONEY_BAG_GOLD_FLOW_PAGE_DATA_REFRESH = "BEGAN_LOAD_MORE_REFRESH_DATA_钱包页-收益列表层";
        // Pull-to-refresh on the wallet income list goes to pageDataRefresh.
        setAllMap(MONEY_BAG_GOLD_FLOW_PAGE_DATA_REFRESH,"PersonModuleManage","PersonModuleManage.pageDataRefresh");

        String MONEY_BAG_REQUEST_MESSAGE = "DataSynchronizerDowloadFail_GoldFlowDataReward";
        setAllMap(MONEY_BAG_REQUEST_MESSAGE,"PersonModuleManage","PersonModuleManage.moneyPageRequestOutTime");

        String MONEY_BAG_REQUEST_MESSAGE_AGAIN_SUER = "钱包页重新请求_确定消息_PopProcess";
        // This retry confirm leads, through the "_请求超时控件" key below, back to the page init
        // handler.
        setAllMap(MONEY_BAG_REQUEST_MESSAGE_AGAIN_SUER,"PersonModuleManage","PersonModuleManage.moneyPageRequestOutTimeAgain");

        // Re-runs the wallet page init, the same handler as the wallet entry buttons.
        String MONEY_BAG_REQUEST_MESSAGE_AGAIN_SUER_PROCESS = "钱包页重新初始化页面_请求超时控件";
        setAllMap(MONEY_BAG_REQUEST_MESSAGE_AGAIN_SUER_PROCESS,"PersonModuleManage","PersonModuleManage.moneyMainPageInit");


    }
    /**
     * Binds the buttons of the two generic popup templates. The confirm-and-cancel template has
     * both buttons bound, and the confirm-only template has only confirm.
     */
    private void PopEventBind(){
        // The confirm on both popup templates goes to sureProcess.
        // getEventKey("PopProcess.sureProcess") returns the template key registered second,
        // "POPWIND_SURE_确定提示弹窗模板".
        String POP_SURE_BUTTON = "POPWIND_SURE_确定取消提示弹窗模板";
        setAllMap(POP_SURE_BUTTON,"PopProcess","PopProcess.sureProcess");
        String POP_CANCEL_BUTTON = "POPWIND_CANCEL_确定取消提示弹窗模板";
        // Only the confirm-and-cancel template has a cancel binding, so cancelProcess has a single
        // event key.
        setAllMap(POP_CANCEL_BUTTON,"PopProcess","PopProcess.cancelProcess");

        String POP_SURE_BUTTON_ONLY_SURE = "POPWIND_SURE_确定提示弹窗模板";
        setAllMap(POP_SURE_BUTTON_ONLY_SURE,"PopProcess","PopProcess.sureProcess");
    }
    private void systemModule(){
        // The key is matched exactly, so only the bare "APP_BACK_PRESSED_" event reaches this
        // handler.
        String COMMON_RETURN_LAST_PAGE = "APP_BACK_PRESSED_";
        // A system back press goes to SystemModuleManage.commonReturnLastPage. Page-specific back
        // buttons are separate MSG_CLICK_ keys with their own handlers.
        setAllMap(COMMON_RETURN_LAST_PAGE,"SystemModuleManage","SystemModuleManage.commonReturnLastPage");

        String TOUCH_POINT = "TOUCH_MESSAGE_";
        // Touch messages share the same exact-key rule, so only the bare "TOUCH_MESSAGE_" reaches
        // touchPoint.
        setAllMap(TOUCH_POINT,"SystemModuleManage","SystemModuleManage.touchPoint");

    }
    /**
     * Binds page-resume events for seven pages, all to ResumeModuleManage, each with its own
     * method.
     */
    private void resumeModule(){

        // "PAGE_RESUME_" + page name fires when that page comes back to the front. A page with no
        // binding here gets no refresh.
        String TASK_CENTER_RESUME_LIST = "PAGE_RESUME_任务中心页";
        setAllMap(TASK_CENTER_RESUME_LIST,"ResumeModuleManage","ResumeModuleManage.resumeTaskCenterList");

        String WITHDRAWAL_RESUME_PAGE = "PAGE_RESUME_提现页";
        // Both the withdrawal page and the exchange page have resume bindings, with separate
        // handlers.
        setAllMap(WITHDRAWAL_RESUME_PAGE,"ResumeModuleManage","ResumeModuleManage.resumeWithdrawalHomePage");

        String WITHDRAWAL_CONVERSION_RESUME_PAGE = "PAGE_RESUME_提现兑换页";
        setAllMap(WITHDRAWAL_CONVERSION_RESUME_PAGE,"ResumeModuleManage","ResumeModuleManage.resumeWithConversionPage");

        String RESUME_TASK_SAFE_CHECK_PAGE = "PAGE_RESUME_任务安全验证页";
        setAllMap(RESUME_TASK_SAFE_CHECK_PAGE,"ResumeModuleManage","ResumeModuleManage.resumeTaskSafeCheckPage");

        String RESUME_WITHDRAWAL_RECORD_PAGE = "PAGE_RESUME_提现记录页";
        // The withdrawal record page resume goes to resumeWithdrawal, a name that does not follow
        // the "resume...Page" form used by the others.
        setAllMap(RESUME_WITHDRAWAL_RECORD_PAGE,"ResumeModuleManage","ResumeModuleManage.resumeWithdrawal");

        String RESUME_PERSON_CENTER_HOME_PAGE = "PAGE_RESUME_个人中心页";
        setAllMap(RESUME_PERSON_CENTER_HOME_PAGE,"ResumeModuleManage","ResumeModuleManage.resumePersonCenterHomePage");

        String RESUME_LARGE_WITHDRAWAL_PAGE = "PAGE_RESUME_大额提现任务页";
        setAllMap(RESUME_LARGE_WITHDRAWAL_PAGE,"ResumeModuleManage","ResumeModuleManage.resumeLargeWithdrawalPage");

    }

    /**
     * Binds the result of the safety check page. Both outcomes go to LoginModule, even though the
     * result is not a login request.
     */
    private void safeCheckModule(){
        // Success and failure of the safety check page go to separate LoginModule handlers.
        String PHONE_LOGIN_MODULE_SAFE_CHECK = "VERIFICATION_SUC_安全验证页";
        setAllMap(PHONE_LOGIN_MODULE_SAFE_CHECK,"LoginModule","LoginModule.phoneSafeCheckPassHandle");

        String PHONE_LOGIN_MODULE_SAFE_CHECK_FAIL = "VERIFICATION_FAIL_安全验证页";
        // The failure key differs from the success key only in "FAIL" versus "SUC". Each outcome
        // is a separate exact key.
        setAllMap(PHONE_LOGIN_MODULE_SAFE_CHECK_FAIL,"LoginModule","LoginModule.phoneSafeCheckPassHandleFail");
    }


    /**
     * Writes all three maps for one binding. If an event key is bound again, the later call
     * replaces it in the first two maps. The old function key's reverse entry is never removed,
     * though. For example, after 593 and 595, "PersonModuleManage.ModifySexButtonClick" still maps
     * back to "MSG_CLICK_性别设置页-男", even though that event now runs manButtonClick.
     */
    private void setAllMap(String eventKey,String objKey,String functionKey){
        // No argument is checked. A null eventKey or functionKey would be stored as a HashMap null
        // key, because HashMap accepts null keys.
        businessObjKeyMap.put(eventKey,objKey);
        functionKeyMap.put(eventKey,functionKey);
        // Keyed by functionKey, so each new binding of a function overwrites its reverse entry.
        // That is why the last registered event wins for getEventKey.
        eventKeyMap.put(functionKey,eventKey);
    }

    /**
     * Drops the three maps. Any lookup made after this has run throws NullPointerException.
     */
    @Override
    protected void finalize() throws Throwable {
        businessObjKeyMap = null;
        functionKeyMap = null;
        eventKeyMap = null;

    }
}
