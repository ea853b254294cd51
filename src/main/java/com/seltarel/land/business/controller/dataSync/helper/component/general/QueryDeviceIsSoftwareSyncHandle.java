/*
 * Uploads device identifiers for a package when it gets the HttpApiQueryDeviceIsSoftwareSync /
 * HttpApiStartUpload pair. It reads idCard and packageName from the message, then collects IMEI or
 * OAID, MAC, both slot IMEIs and the Android ID from the DeviceInfo model and system tools. It
 * sends them through the custom-URL synchronizer to a URL that SoftInfoTool supplies. If the
 * synchronizer is missing, or anything throws, the error goes out through showErrTips.
 * startTaskHandle returns false on every path, and receiveMsg passes that result straight back.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 上传软件信息同步处理类
 */
public class QueryDeviceIsSoftwareSyncHandle extends ComponentBase {
    /**
     * Fetched once when the handler is built. Each upload then reads the IMEI and OAID that this
     * model currently holds.
     */
    protected DeviceInfo deviceInfo=(DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");


    @Override
    public boolean receiveMsg(String action, String type, Object param) {
        return this.startTaskHandle(action,type,param);
    }

    /**
     * 开始任务同步处理《上传软件信息同步处理请求消息》
     */
    protected boolean startTaskHandle(String action, String type, Object param){
        if(action.equals("HttpApiQueryDeviceIsSoftwareSync")&&type.equals("HttpApiStartUpload")){
            try {
                ControlMsgParam msgParam=((ControlMsgParam)param);
                HashMap<String,String> paramObj=(HashMap<String,String>) msgParam.getParam();
                String syncId= paramObj.get("idCard");
                // OAID is used when SystemTool.isEmpty says the IMEI is empty. For example, with
                // an empty IMEI and OAID "a1", ime becomes "a1", and oaId below carries "a1" as
                // well.
                String ime= SystemTool.isEmpty(deviceInfo.getImei())?deviceInfo.getOaid():deviceInfo.getImei();
                String packageName= paramObj.get("packageName");
                DataSynchronizer dataSynChronizer=(DataSynchronizer)(Factoray.getInstance().getTool("DataSynchronizer"));
                HashMap<String,String> json=new HashMap<>();
                json.put("ime",ime);
                json.put("packageName",packageName);
                json.put("mac",MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
                json.put("oaId",deviceInfo.getOaid());
                // Slots 0 and 1 are read separately as ime1 and ime2, apart from the combined ime
                // value above.
                json.put("ime1", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),0));
                json.put("ime2", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),1));
                json.put("androidId", SystemTool.getAndoridID());
                SoftInfo softInfo=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
                // This key picks a custom-URL synchronizer, not the return-only one the sibling
                // handlers use. A null result is reported as a tip instead of throwing.
                MFreeDataCustomUrlSynchronizer temp =(MFreeDataCustomUrlSynchronizer)dataSynChronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
                if(temp!=null){
                    // The target URL comes from SoftInfo, and syncId (the idCard value) goes along
                    // as the transaction id. If softInfo is null this throws and reaches the catch
                    // below.
                    temp.startSyn(softInfo.getAntiCheatingSyncUrl(),"QueryDeviceIsSoftwareController","queryDeviceIsSoftware","upload",syncId,json);
                }else{
                    this.showErrTips("无M层数据同步器获取异常","上传软件信息处理类 - 无M层数据同步器获取异常");
                }
            }catch (Exception e){
                // Any failure lands here, such as param not being a ControlMsgParam or its payload
                // not being a map.
                this.showErrTips("开始任务同步处理类","开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
            }
        }
        return false;
    }




}
