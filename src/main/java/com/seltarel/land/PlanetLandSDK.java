/*
 * Entry point of the SDK, kept as one lazily created instance. The host calls init first, then
 * chains setters that write credentials and device identifiers into the media info model, or flags
 * into the SoftInfo tool, both fetched from Factoray. Most work is not done here: the install,
 * task and shortcut methods each post one named message through Factoray's message object and
 * return at once. Replies come back through receiveMsg, which tries three handlers in turn. A
 * media verification success registers the type objects and posts the module start, init success
 * and statistics messages in that order.
 */
package com.seltarel.land;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.callBack.bztool.CallBackManage;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayTaskCallBack;
import com.seltarel.land.business.model.BasicInfoManage;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.business.tool.GetCanPlayTaskObjTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.taskLock.TaskLockTool;
import com.seltarel.land.business.tool.typeBase.AllTypes;
import com.seltarel.land.business.tool.typeBase.AppAllTypes;
import com.seltarel.land.business.tool.typeBase.AppprogramTypeV2;
import com.seltarel.land.business.tool.typeBase.AuditType;
import com.seltarel.land.business.tool.typeBase.GameTypeV2;
import com.seltarel.land.business.tool.typeBase.TypeBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PlanetLandSDK {

    /**
     * Created by getInstance on first use; init resets the state of this one object rather than
     * replacing it.
     */
    protected static PlanetLandSDK planetLandSDK;

    /**
     * 存放业务逻辑对象的集合
     */
    protected ArrayList<TypeBase> typeBaseObjList = new ArrayList<>();
    /**
     * 任务回调时用到的key
     */
    protected String taskObjKey = "";
    /**
     * 平台推荐页奖励金额
     */
    protected String platformRecommendAwardMoney = "0.0";
    /**
     * 是否开启平台推荐功能
     */
    protected boolean isOpenPlatform = false;
    /**
     * 首页出现的间隔
     */
    protected String registerCanPushTime = "86400";
    /**
     * 用户注册时间
     */
    protected String userRegisterTime = String.valueOf(SystemTool.currentTimeMillis() / 1000);

    /**
     * 第一层的回调
     */
    protected ExecuteCallBack AntiCheatingInitCallBack;
    /**
     * 第二层的回调
     */
    protected ExecuteCallBack NoTimelyInitCallBack;
    /**
     * 第三层的回调
     */
    protected ExecuteCallBack ConfigInitCallBack;
    /**
     * 第四层的回调
     */
    protected ExecuteCallBack NoTimelyUserDataInitCallBack;
    /**
     * 第五层的回调
     */
    protected ExecuteCallBack UserDataInitCallBack;

    /**
     * 基础application
     */
    protected Application application;
    /**
     * 基础activity
     */
    protected Activity activity;
    /**
     * 点击没有任务的回调
     */
    protected NoTaskClickCallBack noTaskClickCallBack;
    /**
     * 任务提单的回调
     */
    protected TaskOrderVerifyCallBack taskOrderVerifyCallBack;

    /**
     * 注册储存对象
     */
    protected void register() {
        // getTypeObj returns the first entry whose key matches, so this order decides which object
        // wins if two share a key.
        typeBaseObjList.add(new AuditType());
        typeBaseObjList.add(new GameTypeV2());
        typeBaseObjList.add(new AppprogramTypeV2());
        typeBaseObjList.add(new AllTypes());
        typeBaseObjList.add(new AppAllTypes());
    }

    /**
     * 单例
     * @return
     */
    public static PlanetLandSDK getInstance() {
        // Later calls return the same object, so values set through the chain stay set across
        // calls.
        if(planetLandSDK == null) {
            planetLandSDK = new PlanetLandSDK();
        }
        return planetLandSDK;
    }

    /**
     * 初始化信息
     * @param application
     */
    public PlanetLandSDK init(Application application) {
        // Empties Factoray's models, tools and process message dispatch before anything else, so
        // init belongs at the head of the chain; a later init would run these deletions after the
        // setters.
        Factoray.getInstance().delAllModle();
        Factoray.getInstance().delAllTool();
        Factoray.getInstance().deleteProcessMsgDispatch();
        // The order verify callback and the type list are reset here; the five ExecuteCallBack
        // fields and the platform settings are not.
        taskOrderVerifyCallBack = null;
        typeBaseObjList.clear();
        this.application = application;
        // The application is stored twice in EnvironmentTool, once as the application and once as
        // the context.
        EnvironmentTool.getInstance().setM_application(application); //存储一下
        EnvironmentTool.getInstance().setApplicationContext(application);
        // Each call to init adds one more lifecycle listener; none is removed here.
        setAppCallBack(application);
        // Posted, so it is handled after the setters of the chain have filled the media info
        sendStartVerifyMediaInfo();
        return this;
    }

    /**
     * 设置平台提供的基础页Activity
     * @param activity
     */
    public PlanetLandSDK setActivity(Activity activity) {
        // Only stored here; closeActivity and cpaUpload read the activity from EnvironmentTool
        // instead of this field.
        this.activity = activity;
        return this;
    }




    /**
     * 平台提供的mediaKey
     * @param mediaKey
     */
    public PlanetLandSDK setMediaKey(String mediaKey) {

        // Each media setter fetches the model from Factoray again through getMediaInfoObj and
        // writes one field.
        getMediaInfoObj().setMediaKey(mediaKey);
        return this;
    }

    /**
     * 平台提供的productId
     * @param productId
     */
    public PlanetLandSDK setProductId(String productId) {
        // The product id is kept as the app key, which verifyInfo reads back through getAppKey.
        getMediaInfoObj().setAppKey(productId);
        return this;
    }

    /**
     * 平台提供的secret
     * @param secret
     */
    public PlanetLandSDK setSecret(String secret) {
        getMediaInfoObj().setSecret(secret);
        return this;
    }

    /**
     * 接入方包名
     * @param mediaAppId
     */
    public PlanetLandSDK setMediaAppId(String mediaAppId) {
        getMediaInfoObj().setMediaAppId(mediaAppId);
        return this;
    }

    /**
     * 广告主自定义数据
     * @param userExtendAttr
     */
    public PlanetLandSDK setUserExtendAttr(String userExtendAttr) {
        getMediaInfoObj().setUserExtendAttr(userExtendAttr);
        return this;
    }

    /**
     * 平台提供的包名
     * @param useAppId
     */
    public PlanetLandSDK setUseAppId(String useAppId) {
        // Unlike the other setters, this value goes to the SoftInfo tool, not to the media info
        // model.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        softInfo.setUseAppId(useAppId);
        return this;
    }

    /**
     * 广告主的当前版本标识
     * @param mediaVersionId
     */
    public PlanetLandSDK setMediaVersionId(String mediaVersionId) {
        getMediaInfoObj().setMediaVersionId(mediaVersionId);
        return this;
    }

    /**
     * 广告主版本渠道标识
     * @param mediaChannelId
     */
    public PlanetLandSDK setMediaChannelId(String mediaChannelId) {
        getMediaInfoObj().setMediaChannelId(mediaChannelId);
        return this;
    }

    /**
     * 广告主游戏内用户id
     * @param userId
     */
    public PlanetLandSDK setUserId(String userId) {
        // Kept as the user ID that verifyInfo counts as one of its required values.
        getMediaInfoObj().setUserID(userId);
        return this;
    }

    /**
     * 设置 安卓10上的唯一标识
     * @param oaid
     */
    public PlanetLandSDK setOaid(String oaid) {
        getMediaInfoObj().setOaid(oaid);
        // On API 29 and above the oaid also becomes the device ID; setImei covers the levels
        // below. So on API 30, setImei("x") stores only the imei and leaves the device ID alone.
        if(Build.VERSION.SDK_INT >= 29) {
            getMediaInfoObj().setDeviceID(oaid);
        }
        return this;
    }


    /**
     * 启动业务流程
     */
    public void initProcess() {
        // Posted with an empty message id, unlike most of the install methods below.
        Factoray.getInstance().getMsgObject().sendMessage("PopStartMsgHandle", "", "", "");
    }


    /**
     * 用户标识
     * @param sdkUserId
     */
    public PlanetLandSDK setSdkUserId(String sdkUserId) {
        getMediaInfoObj().setSdkUserId(sdkUserId);
        return this;
    }

    /**
     * 虚拟币名字
     * @param virtualCurrencyName
     */
    public PlanetLandSDK setVirtualCurrencyName(String virtualCurrencyName) {
        getMediaInfoObj().setVirtualCurrencyName(virtualCurrencyName);
        return this;
    }

    /**
     * 虚拟币和实际金额单位的提供
     * @param virtualCurrencyRatio
     */
    public PlanetLandSDK setVirtualCurrencyRatio(String virtualCurrencyRatio) {
        getMediaInfoObj().setVirtualCurrencyRatio(virtualCurrencyRatio);
        return this;
    }

    /**
     * 游戏包名
     * @param packageName
     */
    public PlanetLandSDK setPackageName(String packageName) {
        getMediaInfoObj().setPackageName(packageName);
        return this;
    }

    /**
     * 是否开启防作弊
     * @param openAntiCheating
     */
    public PlanetLandSDK isOpenAntiCheating(boolean openAntiCheating) {
        // The anti-cheating flag lives on SoftInfo and is only stored here; installAntiCheating
        // posts the start message.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        softInfo.setOpenAntiCheating(openAntiCheating);
        return this;
    }

    /**
     * imei 安卓10以下作为设备唯一标识
     * @param imei
     */
    public PlanetLandSDK setImei(String imei) {
        getMediaInfoObj().setImei(imei);
        // Below API 29 the imei becomes the device ID; from 29 on it is only stored.
        if(Build.VERSION.SDK_INT < 29) {
            getMediaInfoObj().setDeviceID(imei);
        }
        return this;
    }


    /**
     * 自定义媒体额外信息。
     * @param mediaAdditionalInfo
     */
    public PlanetLandSDK setMediaAdditionalInfo(String mediaAdditionalInfo) {
        // Stored as the media custom extension info field, not under the name of this setter.
        getMediaInfoObj().setMediaCustomExtensionInfo(mediaAdditionalInfo);
        return this;
    }



    /**
     * 提供回调方法
     * @param callBack
     */
    public PlanetLandSDK setCallBack(PlanetLandCallBack callBack) {
        // The host callback is kept by the CallBackManage tool; sendInitFailMsg reports through
        // the same tool.
        CallBackManage callBackManage = (CallBackManage) Factoray.getInstance().getTool("CallBackManage");
        callBackManage.setCallBack(callBack);
        return this;
    }

    /**
     * 是否为调试模式
     * @param DebugMode
     * @return
     */
    public PlanetLandSDK isDebugMode(boolean DebugMode) {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        // The debug flag is set before init() so that init sees the new value.
        softInfo.setDebugVersion(DebugMode);
        softInfo.init();

        return this;
    }

    /**
     * 初始化防作弊
     */
    public void installAntiCheating() {
        // Each install method posts one start message with its own sync id and returns at once; no
        // result comes back from this call.
        Factoray.getInstance().getMsgObject().sendMessage("AntiCheatingStartMsg","AntiCheatingSyncId","","");
    }

    /**
     * 启动定时模块
     */
    public void installNoTimely() {
        Factoray.getInstance().getMsgObject().sendMessage("NoTimelyStartMsg","NoTimelyId","","");
    }

    /**
     * 开始下载ip等用户数据
     */
    public void installNoTimelyUserData() {
        // Posted with no message id.
        Factoray.getInstance().getMsgObject().sendMessage("DownloadIpStartMsg","","","");
    }

    /**
     * 初始化用户信息
     */
    public void installUserData() {
        // Shares the message name with installTaskConfig; only the id, StartModuleUserDataId here,
        // tells the two apart.
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg","StartModuleUserDataId","","");
    }



    /**
     * 初始化配置，之后就可以初始化任务之类功能
     */
    public void installTaskConfig() {
        // sendStartModuleMsg reuses this StartModuleId under a different message name.
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg","StartModuleId","","");
    }

    /**
     * 初始化行为记录上传
     */
    public void installAntiCheatingUpload() {
        Factoray.getInstance().getMsgObject().sendMessage("AntiCheatingUploadStartMsg","AntiCheatingUploadSyncId","","");
    }

    /**
     * 获取平台基础数据信息对象
     * @return
     */
    private MediaInfoManage getMediaInfoObj() {
        // Fetched on every call and cast, so the model stored under objKey has to be a
        // MediaInfoManage.
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        return mediaInfoManage;
    }


    /**
     * 获取控制的typeObj
     * @param typeObjKey 从typeObjKey属性拿的值
     * @return
     */
    public  TypeBase getTypeObj(String typeObjKey) {
        // The list is empty after init or before media verification has succeeded; the first
        // lookup then fills it.
        if(typeBaseObjList.isEmpty()) {
            register();
        }
        TypeBase typeBase = null;
        // Linear search that stops at the first match and leaves null when no key matches, so
        // callers must check for null.
        for(int i=0; i<typeBaseObjList.size(); i++) {
            if(typeBaseObjList.get(i).getTypeObjKey().equals(typeObjKey)) {
                typeBase =  typeBaseObjList.get(i);
                break;
            }
        }
        return typeBase;
    }

    /**
     * 任务是不是可以运行的状态
     */
    public void isTaskPlayState(String taskObjKey) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        // The flag "callBack" matches the msgId that taskCanPlayDetectionEndMsgHandle accepts in
        // the reply, so the result is sent on to the host callback.
        hashMap.put("detectionFlags", "callBack");
        hashMap.put("taskObjKey", taskObjKey);
        hashMap.put("key", "list");
        Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayDetectionStartMsg","","",controlMsgParam);


    }

    /**
     * 任务是不是可以运行的状态
     */
    public void isTaskPlayStateV2(String taskObjKey) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        // The flag "homePageV2" matches the msgId that taskCanPlayDetectionV2EndMsgHandle accepts,
        // which forwards the raw reply map instead of building JSON.
        hashMap.put("detectionFlags", "homePageV2");
        hashMap.put("taskObjKey", taskObjKey);
        hashMap.put("key", "list");
        Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayDetectionStartMsg","","",controlMsgParam);


    }

    /**
     * 关闭界面
     * @return
     */
    public boolean closeActivity() {
        // Returns true only when this call asked the activity to finish; false when none is held
        // or it is already finishing.
        if(EnvironmentTool.getInstance().getActivity() == null) return false;
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()) {
            EnvironmentTool.getInstance().getActivity().finish();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 传递消息
     * @param msgId 通讯id
     * @param msgName 消息key
     * @param msgContent 消息内容
     */
    public boolean receiveMsg(String msgId, String msgName, Object msgContent) {
        // The first handler that accepts the message wins, in the order media verification,
        // detection, V2 detection; false means no handler matched. msgId and msgName must not be
        // null, since each handler calls equals on them.
        boolean result = false;
        result = mediaVerifyFinishMsgHandle(msgId, msgName, msgContent);
        if(!result) {
            result = taskCanPlayDetectionEndMsgHandle(msgId, msgName, msgContent);
        }
        if(!result) {
            result = taskCanPlayDetectionV2EndMsgHandle(msgId, msgName, msgContent);
        }
        return result;
    }

    protected boolean taskCanPlayDetectionEndMsgHandle(String msgId, String msgName, Object msgContent) {
        boolean result = false;
        // Both the id and the message name must match; other messages return false so receiveMsg
        // can try the next handler.
        if(msgId.equals("callBack") && msgName.equals("TaskCanPlayDetectionEndMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) msgContent;
            HashMap hashMap = (HashMap) controlMsgParam.getParam();
            String taskObjKey = (String) hashMap.get("taskObjKey");
            // The reply map must hold "result" as an Integer; a missing value throws on unboxing.
            // The number is turned into a string before sending, e.g. 1 becomes "1".
            int result1 = (Integer) hashMap.get("result");
            String errorMsg = (String) hashMap.get("errorMsg");
            sendTaskCanPlayDetectionEndMsg(taskObjKey, String.valueOf(result1), errorMsg);
            result = true;
        }
        return result;

    }

    protected boolean taskCanPlayDetectionV2EndMsgHandle(String msgId, String msgName, Object msgContent) {
        boolean result = false;
        if(msgId.equals("homePageV2") && msgName.equals("TaskCanPlayDetectionEndMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) msgContent;
            HashMap hashMap = (HashMap) controlMsgParam.getParam();
            // The whole reply map is passed on to MsgBridgingTool as HomePageGuideEndMsg; nothing
            // is read from it here.
            MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
            msgBridgingTool.sendMainMsg("HomePageGuideEndMsg", "", hashMap);
            result = true;
        }
        return result;

    }


    /**
     * 返回是否解锁了
     * @return
     */
    public boolean isUnlock() {
        // The unlock state is read from TaskLockTool on each call, not cached.
        TaskLockTool taskLockTool = (TaskLockTool) Factoray.getInstance().getTool("TaskLockTool");
        return taskLockTool.getUnlockStatus();
    }


    /**
     * 获取平台任务推荐信息
     */
    public void getRecommendTask() {
        // Only posts the request; the recommendation is not returned by this call.
        Factoray.getInstance().getMsgObject().sendMessage("StartRecommendHandleMsg","","","");
    }

    /**
     * 获取下一个可以做的平台推荐任务。
     */
    public void getRecommendTaskChange() {
        // Posts a separate message for changing to the next recommended task.
        Factoray.getInstance().getMsgObject().sendMessage("StartRecommendChangeHandleMsg","","","");
    }



    /**
     * 任务可以运行的检测回调
     * @param taskObjKey
     * @param result
     * @param errorMsg
     */
    protected  void sendTaskCanPlayDetectionEndMsg(String taskObjKey, String result, String errorMsg) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // With org.json, putting a null value removes the key, so a null errorMsg leaves that key
        // out of the JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskObjKey", taskObjKey);
            jsonObject.put("result", result);
            jsonObject.put("errorMsg", errorMsg);
        } catch (Exception e) {

        }
        // Example: key "k", result "1" and errorMsg "" give
        // {"taskObjKey":"k","result":"1","errorMsg":""}, sent under "msg" with CallBackMsgId.
        String resultStr = jsonTool.objectToString(jsonObject);
        HashMap hashMap = new HashMap();
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(hashMap);
        hashMap.put("msg", resultStr);
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCanPlayDetectionEndMsg", "CallBackMsgId","", controlMsgParam);
    }



    /**
     * mediaInfo验证完成
     * @param msgId
     * @param msgName
     * @param msgContent
     */
    protected boolean mediaVerifyFinishMsgHandle(String msgId, String msgName, Object msgContent) {
        //验证结束
        boolean result = false;
        // Unlike getTypeObj, register runs here without checking whether the list is already
        // filled.
        if(msgId.equals("MediaInfoVerificationId") && msgName.equals("MediaInfoVerificationSucMsg")) {
            result = true;
            // Type objects are registered before module start and the success message, so
            // getTypeObj finds them without a lazy fill.
            register();
            sendStartModuleMsg();
            sendInitSucMsg();
            sendStartStatisticsMsg();
        }
        return result;
    }

    /**
     * 安装统计（本机第一次启动，记下安装SDK日期）与激活统计（每次启动）
     */
    protected void sendStartStatisticsMsg() {
        BasicInfoManage basicInfoManage = (BasicInfoManage) Factoray.getInstance().getModel(BasicInfoManage.objKey);
        // An empty install time marks the first start that reached here; writeFile keeps it for
        // later starts. Milliseconds are divided by 1000, e.g. 1234567 ms becomes "1234".
        if(SystemTool.isEmpty(basicInfoManage.getInstallTime())) {
            basicInfoManage.setInstallTime(String.valueOf(SystemTool.currentTimeMillis() / 1000));
            basicInfoManage.writeFile();
            // The install message goes out only on that first start; the active message below goes
            // out on every call.
            Factoray.getInstance().getMsgObject().sendMessage("StatisticControlInstallObjNormal", "StatisticControlInstallObjId", "", "");
        }
        Factoray.getInstance().getMsgObject().sendMessage("StatisticControlActiveMsg", "StatisticControlActiveId", "", "");
    }

    /**
     *
     * @return true 说明至少传了一项必传参数 false 说明必传参数都为空
     */
    protected boolean verifyInfo() {
        String mediaKey = getMediaInfoObj().getMediaKey();
        String productId = getMediaInfoObj().getAppKey();
        String secret = getMediaInfoObj().getSecret();
        String userId = getMediaInfoObj().getUserID();
        String oAID = getMediaInfoObj().getOaid();
        String imei = getMediaInfoObj().getImei();
        String uniqueId = "";
        // The unique id prefers the oaid and falls back to the imei.
        if(!SystemTool.isEmpty(oAID)) {
            uniqueId = oAID;
        } else {
            uniqueId = imei;
        }
        // True when any one of the five values is non-empty; e.g. only an imei set still gives
        // true.
        if(!SystemTool.isEmpty(mediaKey) || !SystemTool.isEmpty(productId) || !SystemTool.isEmpty(secret)
                || !SystemTool.isEmpty(userId) || !SystemTool.isEmpty(uniqueId)) {
            return true;
        }
        return false;
    }

    /**
     * 发送初始化失败的消息
     * @param errorMsg
     */
    protected void sendInitFailMsg(String errorMsg) {
        CallBackManage callBackManage = (CallBackManage) Factoray.getInstance().getTool("CallBackManage");
        // Reports failure through CallBackManage with the init-fail error code.
        callBackManage.sendCallBackMsg(CallBackErrorCodeKey.ERROR_CODE_INIT_FAIL, errorMsg);
    }

    /**
     * 发送初始化成功的消息
     */
    protected void sendInitSucMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        // Success carries an empty msg under the same CallBackMsgId used for detection replies.
        hashMap.put("msg", "");
        Factoray.getInstance().getMsgObject().sendMessage("CallBackInitSucMsg", "CallBackMsgId", "", controlMsgParam);
    }

    /**
     * 开始模块
     */
    protected  void sendStartModuleMsg() {
        // Starts the module with the assets copy step under StartModuleId.
        Factoray.getInstance().getMsgObject().sendMessage("StartModultAssetsCopyStartMsg","StartModuleId","","");
    }

    /**
     * 开始校验媒体数据
     */
    protected void sendStartVerifyMediaInfo() {
        // Its success reply, MediaInfoVerificationSucMsg with MediaInfoVerificationId, is handled
        // by mediaVerifyFinishMsgHandle through receiveMsg.
        Factoray.getInstance().getMsgObject().sendMessage("MediaInfoVerificationStart","MediaInfoVerificationId","","");
    }


    /**
     * 设置application的声明周期回调
     * @param application
     */
    protected  void setAppCallBack(Application application) {
        // Fires for every activity of the application, not just the SDK's own; only
        // onActivityResumed does anything.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 界面恢复时关闭悬浮窗
                Factoray.getInstance().getMsgObject().sendMessage("MsgCloseFloatWindow", "ControllServiceManage", "", "");
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Cleared to null by each init; the host must set it again afterwards.
     */
    public TaskOrderVerifyCallBack getTaskOrderVerifyCallBack() {
        return taskOrderVerifyCallBack;
    }

    public void setTaskOrderVerifyCallBack(TaskOrderVerifyCallBack taskOrderVerifyCallBack) {
        this.taskOrderVerifyCallBack = taskOrderVerifyCallBack;
    }

    /**
     * 触发cpa
     */
    public void cpaUpload() {
        // cpaUpload posts only when a task was recorded, its billing type is "0" and the
        // environment activity is not finishing.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        if(taskBase == null)return;
        if(!taskBase.getBillingType().equals("0")) {
            return;//不是cpa类型
        }
        // EnvironmentTool must hold an activity here, since isFinishing is called on it directly.
        if(EnvironmentTool.getInstance().getActivity().isFinishing()) return;
        Factoray.getInstance().getMsgObject().sendMessage("CpaUploadMsg", "", "", "");
    }

    /**
     * 获取我完成的任务
     */
    public void getMyPlayTask(MyPlayTaskCallBack callBack) {
        // The host callback object itself is sent as the message content.
        Factoray.getInstance().getMsgObject().sendMessage("MyPlayInitMsg", "", "", callBack);
    }

    /**
     * 具体的提单完成的回调
     * @param list orderKey的list
     */
    public void taskOrderVerifyComtlete(String list) {
        Gson gson = new Gson();
        // Gson parses the JSON array into a raw list, e.g. "[\"a\",\"b\"]" becomes two strings;
        // numbers come back as Double. An empty or null string gives null, which goes into the map
        // as is.
        ArrayList arrayList = gson.fromJson(list, ArrayList.class);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        hashMap.put("orderKeyList", arrayList);
        Factoray.getInstance().getMsgObject().sendMessage("TaskOrderVerifyComtleteMsg", "", "", controlMsgParam);
    }


    /**
     * 任务快捷方式开始
     * @param taskObjKey
     * @param startTag
     */
    public void taskShortcutStart(String taskObjKey, String startTag) {
        AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
        // An unknown task key returns without posting anything.
        TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
        if(taskBase == null) return;
        HashMap hashMap = new HashMap();
        // The map is sent as the message content directly, not wrapped in a ControlMsgParam as in
        // the detection calls.
        hashMap.put("taskObj", taskBase);
        hashMap.put("startTag", startTag);
        Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutStartMsg", "", "", hashMap);
    }

    /**
     * 任务快捷方式结束
     * @param taskObjKey
     * @param playResult
     */
    public void taskShortcutComplete(String taskObjKey, String playResult) {
        // No lookup is done here, so a completion is posted even for a key that no task matches;
        // the result goes out under "taskCompleteType".
        HashMap hashMap = new HashMap();
        hashMap.put("taskObjKey", taskObjKey);
        hashMap.put("taskCompleteType", playResult);
        Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutCompleteMsg", "", "", hashMap);
    }




    public NoTaskClickCallBack getNoTaskClickCallBack() {
        return noTaskClickCallBack;
    }

    public void setNoTaskClickCallBack(NoTaskClickCallBack noTaskClickCallBack) {
        this.noTaskClickCallBack = noTaskClickCallBack;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<TaskBase> getCanPlayTaskList() {
        // Delegates to GetCanPlayTaskObjTool; the list is whatever that tool returns.
        GetCanPlayTaskObjTool getCanPlayTaskObjTool = (GetCanPlayTaskObjTool) Factoray.getInstance().getTool("GetCanPlayTaskObjTool");
        ArrayList<TaskBase> canPlayTaskList = getCanPlayTaskObjTool.getCanPlayTaskList();
        return canPlayTaskList;
    }

    /**
     * Held as a string with default "0.0"; no conversion is done here.
     */
    public String getPlatformRecommendAwardMoney() {
        return platformRecommendAwardMoney;
    }

    public void setPlatformRecommendAwardMoney(String platformRecommendAwardMoney) {
        this.platformRecommendAwardMoney = platformRecommendAwardMoney;
    }

    public boolean isOpenPlatform() {
        return isOpenPlatform;
    }

    public void setOpenPlatform(boolean openPlatform) {
        isOpenPlatform = openPlatform;
    }

    public String getRegisterCanPushTime() {
        return registerCanPushTime;
    }

    public void setRegisterCanPushTime(String registerCanPushTime) {
        this.registerCanPushTime = registerCanPushTime;
    }

    /**
     * Defaults to the time the instance was created, in whole seconds.
     */
    public String getUserRegisterTime() {
        return userRegisterTime;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        this.userRegisterTime = userRegisterTime;
    }

    /**
     * The five ExecuteCallBack slots are only stored and returned here, and init does not reset
     * them.
     */
    public ExecuteCallBack getAntiCheatingInitCallBack() {
        return AntiCheatingInitCallBack;
    }

    public void setAntiCheatingInitCallBack(ExecuteCallBack antiCheatingInitCallBack) {
        AntiCheatingInitCallBack = antiCheatingInitCallBack;
    }

    public ExecuteCallBack getNoTimelyInitCallBack() {
        return NoTimelyInitCallBack;
    }

    public void setNoTimelyInitCallBack(ExecuteCallBack noTimelyInitCallBack) {
        NoTimelyInitCallBack = noTimelyInitCallBack;
    }

    public ExecuteCallBack getNoTimelyUserDataInitCallBack() {
        return NoTimelyUserDataInitCallBack;
    }

    public void setNoTimelyUserDataInitCallBack(ExecuteCallBack noTimelyUserDataInitCallBack) {
        NoTimelyUserDataInitCallBack = noTimelyUserDataInitCallBack;
    }

    public ExecuteCallBack getConfigInitCallBack() {
        return ConfigInitCallBack;
    }

    public void setConfigInitCallBack(ExecuteCallBack configInitCallBack) {
        ConfigInitCallBack = configInitCallBack;
    }

    public ExecuteCallBack getUserDataInitCallBack() {
        return UserDataInitCallBack;
    }

    public void setUserDataInitCallBack(ExecuteCallBack userDataInitCallBack) {
        UserDataInitCallBack = userDataInitCallBack;
    }
}
