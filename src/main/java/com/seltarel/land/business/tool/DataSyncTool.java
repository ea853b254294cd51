/*
 * Gathers the settings of one data sync request through chained setters and hands them to one of
 * three synchronizers fetched from the DataSynchronizer tool at construction. Callers should call
 * init first to clear the previous request, then set the sync type, the data ID, and either a
 * model key or an object and message key pair, add parameters, and call startSync. startSync does
 * nothing when required fields are missing. Otherwise a non-empty model key selects the
 * return-only synchronizer; without one, a custom URL selects the custom-URL free synchronizer,
 * and the plain free synchronizer is used if there is no URL.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * 数据同步工具
 * 获取配置数据同步器的单例对象
 * 初始化时自动获取对象
 * */
public class DataSyncTool extends ToolsObjectBase {
    //抽象类别key
    public static final String objKey = "DataSyncTool";

    /**
     * 同步类型
     * */
    protected String syncType = "";

    /**同步模式key*/
    protected String syncModelKey = "";

    /**自定义模式的url*/
    protected String customUrlSyncUrl = "";

    /**
     * 请求参数集合
     * */
    protected HashMap<String,String> syncMap = new HashMap<>();

    /**
     * 同步数据key
     * */
    protected String syncIdCard = "";

    /***普通模式下同步的对象key*/
    protected String syncObjKey = "";

    /***普通模式下需要同步的接口方法key*/
    protected String syncMsgKey = "";

    /**
     *无返回对象的自由使用模式数据同步者
     * */
    protected MFreeDataSynchronizer mFreeDataSynchronizer;

    /**自定义url接口的自由使用模式数据同步者*/
    protected MFreeDataCustomUrlSynchronizer mFreeDataCustomUrlSynchronizer;

    /**返回对象的同步数据使用*/
    protected DataSynchronizerReturnOnly dataSynchronizerReturnOnly;

    //初始化构造函数信息
    public DataSyncTool(){

        // The casts assume each key is registered with the matching class; otherwise construction
        // throws ClassCastException.
        DataSynchronizer tempTool =  (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");

        //获取对象
        mFreeDataSynchronizer = (MFreeDataSynchronizer) tempTool.getDataSyncObj("DataSyncModelFreeUse");

        mFreeDataCustomUrlSynchronizer = (MFreeDataCustomUrlSynchronizer) tempTool.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");

        dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) tempTool.getDataSyncObj("DataSynchronizerReturnOnly");
    }

    //初始化，并恢复到初始状态
    public DataSyncTool init(){
        syncType = "";
        syncModelKey = "";
        customUrlSyncUrl = "";
        // The parameter map is cleared in place, not replaced, so the same map instance is passed
        // to every synchronizer call.
        syncMap.clear();
        syncIdCard = "";

        syncObjKey = "";
        syncMsgKey = "";

        return this;
    }

    /**
     * 添加参数
     * */
    public DataSyncTool addParameter(String key,String value){
        // A repeated key overwrites the earlier value, since a HashMap keeps one value per key.
        syncMap.put(key,value);
        return this;
    }

    /**
     * 设置自定义同步url
     * */
    public DataSyncTool setCustomSyncUrl(String url){
        customUrlSyncUrl = url;
        return this;
    }

    /**
     * 设置同步类型
     * */
    public DataSyncTool setSyncType(String value){
        syncType = value;
        return this;
    }

    /**
     * 设置模式类型
     * */
    public DataSyncTool setModelKey(String value){
        syncModelKey = value;
        return this;
    }

    /**
     * 设置同步信息
     * */
    public DataSyncTool setSyncInfo(String objKey,String msgKey){

        syncObjKey = objKey;
        syncMsgKey = msgKey;

        return this;
    }

    /**
     * 设置同步数据ID
     * */
    public DataSyncTool setSyncIdCard(String value){
        syncIdCard = value;
        return this;
    }

    /**
     * 开始同步
     * */
    public void startSync(){

        //校验同步信息
        if(!verifySyncInfo()){
            return;
        }


        //判断模式类型
        //如果为空则使用自由模式同步
        if(SystemTool.isEmpty(syncModelKey)){

            //判断是否需要特殊请求
            if(!SystemTool.isEmpty(customUrlSyncUrl)){
                // Custom URL mode still needs the object and message keys, because verifySyncInfo
                // requires them whenever the model key is empty.
                mFreeDataCustomUrlSynchronizer.startSyn(customUrlSyncUrl,syncObjKey,syncMsgKey,syncType,syncIdCard,syncMap);
            }else{
                mFreeDataSynchronizer.startSyn(syncObjKey,syncMsgKey,syncType,syncIdCard,syncMap);
            }

        }else{
            // Model mode ignores syncObjKey, syncMsgKey and customUrlSyncUrl even if they were
            // set.
            dataSynchronizerReturnOnly.startSyn(syncModelKey,syncType,syncIdCard,syncMap);
        }

    }

    //检测同步信息是否都获取到了
    protected boolean verifySyncInfo(){

        //如果同步类型为空，说明调用方式错误，不进行同步。
        if(SystemTool.isEmpty(syncType)){
            return false;
        }

        //如果同步数据ID为空，说明调用方式错误，不进行同步。
        if(SystemTool.isEmpty(syncIdCard)){
            return false;
        }

        //模式key，同步对象key，同步接口key为空，说明调用方式错误，不进行同步。
        if(SystemTool.isEmpty(syncModelKey) && (SystemTool.isEmpty(syncObjKey) || SystemTool.isEmpty(syncMsgKey)) ){
            return false;
        }

        return true;
    }
}
