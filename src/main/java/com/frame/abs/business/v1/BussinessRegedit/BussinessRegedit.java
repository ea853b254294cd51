/*
 * Maps string keys to new instances for the framework's factory: tools, business objects, models,
 * and view, frame and monitor objects. Each registration method first tries its own key list and,
 * when nothing matches, passes the key to the RegistrationObjectBase version of the same method,
 * so keys not listed here are still served by the base class. Model keys are first cut down to the
 * text after the last underscore, while the built model keeps the full key. bindBussiness turns a
 * message into a business object key through the MessageToEvent and EventBind tools, which this
 * class registers itself.
 */
package com.frame.abs.business.v1.BussinessRegedit;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.agreement.ReturnAgreementManage;
import com.frame.abs.business.controller.EventBind;
import com.frame.abs.business.controller.PopProcess;
import com.frame.abs.business.controller.base.SystemMoudle.SystemModuleManage;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.controller.startModule.bztool.StartStateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.AwardGetInfo;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.OwnEquipmentNo;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.PayInfoManage;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.StageWithdrawalDataQuery;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.model.adInterval.CodeAdInterval;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.payModule.FlexibleEmpAgreementInfo;
import com.frame.abs.business.model.payModule.PaymentInfoCheckData;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.SignInGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.model.signInData.TodayValidTaskRecord;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.business.tool.LoadUIjson;
import com.frame.abs.business.tool.MessageToEvent;
import com.frame.abs.business.tool.TypeConversion;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.SafeCheckPopPageManage;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.signIn.SignInAwardPopManage;
import com.frame.abs.business.view.signIn.SignInEnlargeRedPacketPopManage;
import com.frame.abs.business.view.taskCanPlay.TaskCanPlayPopManage;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.ad.AdManage;

import java.util.HashMap;

/**
 * Overrides the registration hooks of RegistrationObjectBase. Every method builds a fresh object
 * on each call and keeps no cache of its own.
 */
public class BussinessRegedit extends RegistrationObjectBase {


    /**
     * 注册tools 实例对象
     * @param key 类型key
     * @return 被注册的工具
     */
    //通过 静态类型关键的字符串，创建工具失败后，将其交给框架基类创建类对象
    @Override
    public ToolsObjectBase registrationToolsObject(String key){
        // Stays null when no case matches, which is the signal for the fallback to the base class
        // below.
        ToolsObjectBase pToolsObjectBase=null;

        //通过切换表达式的类型关键字的字符串，执行相应的对象。
        // Keys match exactly and case-sensitively; a switch on a null String throws
        // NullPointerException. Every match builds a new instance.
        switch (key) {
            // In this switch every key equals the simple name of the class it builds, unlike some
            // model keys further down.
            case "RequestAgreement":
                pToolsObjectBase=new RequestAgreement();
                break;
            case "ReturnAgreement":
                pToolsObjectBase=new ReturnAgreement();
                break;
            // DataSyncTool's constructor fetches its synchronizers through the tool registered
            // under this key.
            case "DataSynchronizer":
                pToolsObjectBase=new DataSynchronizer();
                break;
            case "ReturnAgreementManage":
                pToolsObjectBase=new ReturnAgreementManage();
                break;
            case "TypeConversion":
                pToolsObjectBase=new TypeConversion();
                break;
            case "LoadUIjson":
                pToolsObjectBase=new LoadUIjson();
                break;
            case "SoftInfo":
                pToolsObjectBase=new SoftInfo();
                break;
            // The UserInfoCheck constructor fetches the PersonInfoRecord model, a key handled in
            // registrationModleObject below, and reads its file, so building this tool also
            // performs that read.
            case "UserInfoCheck":
                pToolsObjectBase=new UserInfoCheck();
                break;
            // MessageToEvent and EventBind, registered here, are the two tools that bindBussiness
            // uses to route messages.
            case "MessageToEvent":
                pToolsObjectBase=new MessageToEvent();
                break;
            case "AppModifyFile":
                pToolsObjectBase=new AppModifyFile();
                break;
            // This case and the DataSyncTool case use the classes' objKey constants, so changing
            // either constant changes the key that callers must pass. A switch case needs a
            // compile-time constant, which these static final String fields are.
            case UpdateConfigGetTool.objKey:
                pToolsObjectBase=new UpdateConfigGetTool();
                break;
            case "EventBind":
                pToolsObjectBase=new EventBind();
                break;
            case DataSyncTool.objKey:
                pToolsObjectBase=new DataSyncTool();
                break;
            case "PlanetLandTool":
                pToolsObjectBase=new PlanetLandTool();
                break;
            case "NoTimelyStateMachine":
                pToolsObjectBase=new NoTimelyStateMachine();
                break;
            case "BaseConfigStateMachine":
                pToolsObjectBase=new BaseConfigStateMachine();
                break;
            case "UserDataStateMachine":
                pToolsObjectBase=new UserDataStateMachine();
                break;
            case "StartStateRecord":
                pToolsObjectBase=new StartStateRecord();
                break;
            case "TaskPageOpenTool":
                pToolsObjectBase=new TaskPageOpenTool();
                break;
            case "TaskTopTabTool":
                pToolsObjectBase=new TaskTopTabTool();
                break;
            case "TaskPageStateMachine":
                pToolsObjectBase=new TaskPageStateMachine();
                break;
            case "SignInAmplificationTool":
                pToolsObjectBase=new SignInAmplificationTool();
                break;
            // These pop managers come from the view package but are registered as tools, so their
            // classes must be ToolsObjectBase subtypes for the assignment to compile.
            case "SignInAwardPopManage":
                pToolsObjectBase=new SignInAwardPopManage();
                break;
            case "SignInEnlargeRedPacketPopManage":
                pToolsObjectBase=new SignInEnlargeRedPacketPopManage();
                break;
            case "V7SignInStateMachine":
                pToolsObjectBase=new V7SignInStateMachine();
                break;
            case "TaskCanPlayPopManage":
                pToolsObjectBase=new TaskCanPlayPopManage();
                break;
            case "CodeAdIntervalVerify":
                pToolsObjectBase=new CodeAdIntervalVerify();
                break;
            default:
                break;
        }

        //如果通过切换类型关键字的字符串，Loader加载本类的对象都没有成功，都没有创建对应的对象，应该把它交给父类加载一下。
        if(pToolsObjectBase==null){
            // The base class receives the same key, and whatever it returns is passed back
            // unchanged.
            pToolsObjectBase = super.registrationToolsObject(key);
        }

        return pToolsObjectBase;
    }


    /**
     * 注册BussinessObject 实例对象
     * @param key 类型key
     * @return 被注册的BussinessObject
     */
    //通过 静态类型关键的字符串，创建工具失败后，将其交给框架基类创建类对象
    @Override
    public BussinessObjectBase registrationBussinessObject(String key){
        // Same pattern as the tool registry, but with an if-else chain instead of a switch; a null
        // key throws NullPointerException at the first equals call.
        BussinessObjectBase pBussinessObjectBase=null;

        //直接通过判断类型关键字的字符串，执行相应的对象。
        if(key.equals("TipsManage")){
            // These five keys are the only business objects this class builds itself.
            pBussinessObjectBase = new TipsManage();
        } else if(key.equals("PopProcess")){
            pBussinessObjectBase = new PopProcess();
        } else if(key.equals("PageTool")){
            pBussinessObjectBase = new PageTool();
        } else if(key.equals("SystemModuleManage")){
            pBussinessObjectBase = new SystemModuleManage();
        } else if(key.equals("SafeCheckPopPageManage")){
            pBussinessObjectBase = new SafeCheckPopPageManage();
        }

        //如果通过判断类型关键字的字符串，LoaderMoudle加载本类的对象都没有成功，都没有创建对应的对象，应该把它交给父类加载一下。
        if(pBussinessObjectBase==null){
            // Any key other than the five checked above lands here.
            pBussinessObjectBase = super.registrationBussinessObject(key);
        }
        return pBussinessObjectBase;
    }



    /**
     * 注册Model 实例对象
     * @param objKey 类型key_modeltype
     * @return 被注册的Model
     */
    //通过 静态类型关键的字符串，创建工具失败后，将其交给框架基类创建类对象
    @Override
    public BusinessModelBase registrationModleObject(String objKey){
        BusinessModelBase businessModelBase =null;
        // Only the text after the last underscore is compared, so "Main_PersonInfoRecord" and
        // "PersonInfoRecord" both build a PersonInfoRecord.
        String key = modelObjKeyAnalysis(objKey);

        //直接通过判断类型关键字的字符串，执行相应的对象。
        if(key.equals("PersonInfoRecord")){
            businessModelBase = new PersonInfoRecord();
        } else if(key.equals("V4AdPositionManage")){
            businessModelBase = new AdPositionManage();
        } else if(key.equals("DeviceInfo")){
            businessModelBase = new DeviceInfo();
        } else if(key.equals("OwnEquipmentNo")){
            businessModelBase = new OwnEquipmentNo();
        } else if(key.equals("AppBaseConfig")){
            businessModelBase = new AppBaseConfig();
        } else if(key.equals("SdkConfig")){
            businessModelBase = new SdkConfig();
        } else if(key.equals("PackageInfo")){
            businessModelBase = new PackageInfo();
        } else if(key.equals("CodeAdInterval")){
            businessModelBase = new CodeAdInterval();
        } else if(key.equals("CodeAdIntervalDataManage")){
            businessModelBase = new CodeAdIntervalDataManage();
        } else if(key.equals("CodeAdIntervalManage")){
            businessModelBase = new CodeAdIntervalManage();
        } else if(key.equals("ActivityGroupRecord")){
            businessModelBase = new ActivityGroupRecord();
        } else if(key.equals("PopFactoryConfig")){
            businessModelBase = new PopFactoryConfig();
        } else if(key.equals("UnlockConfig")){
            businessModelBase = new UnlockConfig();
        } else if(key.equals("TaskShowConfig")){
            businessModelBase = new TaskShowConfig();
        } else if(key.equals("SignInGuideData")){
            businessModelBase = new SignInGuideData();
        } else if(key.equals("SignInVideoRecord")){
            businessModelBase = new SignInVideoRecord();
        } else if(key.equals("ServerInfo")){
            businessModelBase = new ServerInfo();
        } else if(key.equals("ActivityRewardDetail")){
            businessModelBase = new ActivityRewardDetail();
        } else if(key.equals("StageWithdrawalDataQuery")){
            businessModelBase = new StageWithdrawalDataQuery();
        } else if(key.equals("TaskPageUpdateRecord")){
            businessModelBase = new TaskPageUpdateRecord();
        } else if(key.equals("GetSignInObjGroupBonus")){
            businessModelBase = new GetSignInObjGroupBonus();
        } else if(key.equals("SignInGroup")){
            businessModelBase = new SignInGroup();
        } else if(key.equals("SignInGroupBonus")){
            businessModelBase = new SignInGroupBonus();
        } else if(key.equals("SignInGroupBonusMange")){
            businessModelBase = new SignInGroupBonusMange();
        } else if(key.equals("TodaySignInData")){
            businessModelBase = new TodaySignInData();
        } else if(key.equals("TodayValidTaskRecord")){
            businessModelBase = new TodayValidTaskRecord();
        } else if(key.equals("FlexibleEmpAgreementInfo")){
            businessModelBase = new FlexibleEmpAgreementInfo();
        } else if(key.equals("PaymentInfoCheckData")){
            businessModelBase = new PaymentInfoCheckData();
        } else if(key.equals("AwardGetInfo")){
            businessModelBase = new AwardGetInfo();
        } else if(key.equals("PopIntervalRecord")){
            businessModelBase = new PopIntervalRecord();
        } else if(key.equals("PayInfoManage")){
            businessModelBase = new PayInfoManage();
        } else if(key.equals("AdClickRecord")){
            businessModelBase = new AdClickRecord();
        } else if(key.equals("CodeFactoryV2")){
            businessModelBase = new CodeFactory();
        } else if(key.equals("AdManage")){
            businessModelBase = new AdManage();
        }


        //如果通过判断类型关键字的字符串，LoaderMoudle加载本类的对象都没有成功，都没有创建对应的对象，应该把它交给父类加载一下。
        if(businessModelBase==null){
            // The base class gets the reduced type key, not the full objKey, so it also matches on
            // the type alone. Example: "Page_SignInGroup" and "Pop_SignInGroup" build two
            // SignInGroup models, each storing its own full key below.
            businessModelBase = super.registrationModleObject(key);
        }

        businessModelBase.setObjKey(objKey);//此处是传入的是 类对象关键字，不是直接的Model对象关键字，所以，不能用getObjkey(),getObjkey()返回的是model对象关键字，这里传入是 类对象关键字。
        return businessModelBase;
    }


    /**
     * 注册 viewObject 实例对象
     * @param key 类型key
     * @return  返回对应 viewObject
     */
    @Override
    public BussinessObjectBase registerViewObj(String key){
        BussinessObjectBase bussinessObjectBase = null;

        // This switch has only a default branch, so every view key goes to the base class;
        // registerFrameObj and registerMonitorObj below work the same way.
        switch (key){

            default:
                break;
        }

        //如果通过切换类型关键字的字符串，registratView加载本类的对象都没有成功，都没有创建对应的对象，应该把它交给父类加载一下。
        if(bussinessObjectBase==null){
            bussinessObjectBase = super.registerViewObj(key);
        }
        return bussinessObjectBase;
    }


    /**
     * 注册 框架层 实例对象
     * @param key 类型key
     * @return  返回对应 框架层对象
     */
    @Override
    public BussinessObjectBase registerFrameObj(String key)  {
        BussinessObjectBase bussinessObjectBase = null;

        switch (key){
            default:
                break;
        }

        //如果通过切换类型关键字的字符串，本类的对象都没有成功创建，应该把它交给父类加载一下。
        if(bussinessObjectBase==null){
            bussinessObjectBase = super.registerFrameObj(key);
        }
        return bussinessObjectBase;
    }


    /**
     * 注册 监听层 实例对象
     * @param key 类型key
     * @return 注册后监听层对象
     */
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {
        BussinessObjectBase bussinessObjectBase = null;

        switch (key){
            default:
                break;
        }

        //如果通过切换类型关键字的字符串，registratMonitor加载本类的对象都没有成功，都没有创建对应的对象，应该把它交给父类加载一下。
        if(bussinessObjectBase==null){
            bussinessObjectBase = super.registerMonitorObj(key);
        }
        return bussinessObjectBase;
    }

    /**
     * 注册全部 框架层 实例对象
     */
    @Override
    public HashMap<String, BussinessObjectBase>  initRegisterFrameObj(){
        // Returned empty, so this class adds no frame-layer objects to be initialized.
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap = new HashMap<>();
        //将所需要初始化的框架层对象key添加到集合中
        return bussinessObjectBaseHashMap;
    }


    /**
     * 注册全部 监听层 实例对象
     */
    @Override
    public HashMap<String, BussinessObjectBase>  initRegisterMonitorObj(){
        // Likewise empty, so no monitor-layer objects are added here.
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap = new HashMap<>();

        //将所需要初始化的监听层对象key添加到集合中
        return bussinessObjectBaseHashMap;
    }


    /**
     * 调用二级注册表，转发Mesage 和Event
     * @param id
     * @param msg
     */
    @Override
    public String bindBussiness(String id, String msg){
        // Two lookups turn a message into a business object key: MessageToEvent maps the id and
        // message to an event key, then EventBind maps that event key to the key of the business
        // object that handles it.
        MessageToEvent messageToEvent=(MessageToEvent)Factoray.getInstance().getTool("MessageToEvent");
        String eventKey = messageToEvent.getEventKey(id,msg);
        EventBind eventBind=(EventBind)Factoray.getInstance().getTool("EventBind");
        String strKey=  eventBind.getBusinessObjKey(eventKey);
        // An empty result means EventBind has no binding for this event. The base class then gets
        // the original id and message, not the event key.
        if(strKey.equals("")){
            strKey=  super.bindBussiness(id,msg);
        }
        return strKey;
    }


    //model 对象key分析，获取模型type
    public String modelObjKeyAnalysis(String objKey){
        // String.split takes a regex and drops trailing empty pieces, so "Page_SignInGroup" gives
        // "SignInGroup", "SignInGroup_" also gives "SignInGroup", and a key with no underscore is
        // returned whole.
        String typeStr = "";
        String[] modelKeys = objKey.split("_");
        typeStr = modelKeys[modelKeys.length-1];
        return typeStr;
    }
}
