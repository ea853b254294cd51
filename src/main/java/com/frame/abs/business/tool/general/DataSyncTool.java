/*
 * Collects the settings of one data-sync request through chained setters, then hands them to one
 * of three synchronizers that the constructor fetches from the DataSynchronizer tool. init()
 * clears earlier settings, the setters and addParameter fill them, and startSync sends them.
 * startSync first checks the settings and does nothing if they are incomplete. A set model key
 * routes to the return-only synchronizer; otherwise a set custom URL routes to the custom-URL
 * synchronizer, and otherwise the free-use synchronizer gets the object key and message key.
 */
package com.frame.abs.business.tool.general;

import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

//数据同步工具
public class DataSyncTool extends ToolsObjectBase {

    public static final String objKey = "DataSyncTool";

    protected String syncType;
    protected String syncModelKey;
    protected String customUrlSyncUrl;
    protected HashMap<String,String> syncMap;
    protected String syncIdCard;
    protected String syncObjKey;
    protected String syncMsgKey;

    protected MFreeDataSynchronizer mFreeDataSynchronizer;
    protected MFreeDataCustomUrlSynchronizer mFreeDataCustomUrlSynchronizer;
    protected DataSynchronizerReturnOnly dataSynchronizerReturnOnly;

    public DataSyncTool(){
        syncType = "";
        syncModelKey ="";
        customUrlSyncUrl ="";
        syncMap = new HashMap<>();
        syncIdCard ="";
        syncObjKey ="";
        syncMsgKey ="";

        // The three casts assume the DataSynchronizer tool returns exactly these types for these
        // keys; any other type throws ClassCastException while this tool is being built.
        DataSynchronizer dataSynchronizer=(DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
        mFreeDataSynchronizer=(MFreeDataSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
        mFreeDataCustomUrlSynchronizer=(MFreeDataCustomUrlSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
        dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly)dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
    }

    public static DataSyncTool getInstance(){
        return (DataSyncTool) Factoray.getInstance().getTool(DataSyncTool.objKey);
    }

    /**
     * Fields keep their values between requests on the same object, so calling this first stops a
     * model key, URL or parameter from an earlier request carrying into the next one.
     */
    public DataSyncTool init(){
        syncType = "";
        syncModelKey ="";
        customUrlSyncUrl ="";
        syncMap.clear();
        syncIdCard ="";
        syncObjKey ="";
        syncMsgKey ="";
        return this;
    }

    /**
     * A repeated key overwrites the earlier value, as HashMap.put does.
     */
    public DataSyncTool addParameter(String key,String value){
        syncMap.put(key,value);
        return this;
    }

    public DataSyncTool setCustomSyncUrl(String customUrlStr){
        customUrlSyncUrl = customUrlStr;
        return this;
    }

    public DataSyncTool setSyncType(String type){
        syncType = type;
        return this;
    }

    public DataSyncTool setModelKey(String modelKey){
        syncModelKey = modelKey;
        return this;
    }

    public DataSyncTool setSyncInfo(String objKey,String msgKey){
        syncObjKey = objKey;
        syncMsgKey = msgKey;
        return this;
    }

    public DataSyncTool setSyncIdCard(String idCard){
        syncIdCard = idCard;
        return this;
    }

    /**
     * The model key is checked before the custom URL, so when both are set the URL is ignored.
     */
    public void startSync(){
        if(verifySyncInfo()){
            if(SystemTool.isEmpty(syncModelKey)){
                if(!SystemTool.isEmpty(customUrlSyncUrl)){
                    mFreeDataCustomUrlSynchronizer.startSyn(customUrlSyncUrl,syncObjKey,syncMsgKey,syncType,syncIdCard,syncMap);
                }else{
                    mFreeDataSynchronizer.startSyn(syncObjKey,syncMsgKey,syncType,syncIdCard,syncMap);
                }
            }else{
                dataSynchronizerReturnOnly.startSyn(syncModelKey,syncType,syncIdCard,syncMap);
            }
        }
    }

    /**
     * Sync type and ID card are always required; object key and message key are required only when
     * no model key is set. Example: type "t", ID card "c", no model key, object key "o" and an
     * empty message key gives false, so startSync sends nothing.
     */
    protected boolean verifySyncInfo(){
        boolean valid =true;
        if(SystemTool.isEmpty(syncType)){
            valid = false;
        }
        if(SystemTool.isEmpty(syncIdCard)){
            valid = false;
        }
        if(SystemTool.isEmpty(syncModelKey)){
            if(SystemTool.isEmpty(syncObjKey)||SystemTool.isEmpty(syncMsgKey)){
                valid = false;
            }
        }
        return valid;
    }
}
