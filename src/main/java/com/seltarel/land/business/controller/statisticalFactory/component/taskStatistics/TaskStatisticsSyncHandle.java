/*
 * Forwards a task-usage count to a data synchronizer. On the TaskStatisticsSyncMsg message,
 * whatever the sender id, it reads ten string entries from the packet's parameter map. It keeps
 * idCard apart and copies the other nine into a new map. Both are handed to the
 * DataSyncModelFreeUse sync object, obtained through the DataSynchronizer tool, together with
 * three fixed strings. It returns true only when that whole chain completes without an exception.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.taskStatistics;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 监听任务使用次数-信息同步
 */
public class TaskStatisticsSyncHandle extends ComponentBase {
    public static String idCard = "TaskStatisticsSyncHandle";

    @Override
    public boolean receiveMsg(String s, String s1, Object msgObj) {
        return startSyncHandle(s, s1, msgObj);
    }

    protected boolean startSyncHandle(String liableFor, String transmit,
                                           Object msgPacket) {
        // liableFor is not checked, so a TaskStatisticsSyncMsg from any sender is handled here.
        if (transmit.equals("TaskStatisticsSyncMsg")) {
            try {
                // The packet must be a ControlMsgParam whose parameter is a map of strings;
                // otherwise a cast fails and the method returns false.
                ControlMsgParam controlMsg = (ControlMsgParam) msgPacket;
                HashMap<String, String> hashMap = (HashMap<String, String>) controlMsg.getParam();
                // This local shadows the static idCard field; the value sent below is the
                // packet's, not "TaskStatisticsSyncHandle".
                String idCard = hashMap.get("idCard");
                String objTypeKey = hashMap.get("objTypeKey");
                String vendorKey = hashMap.get("vendorKey");
                String taskKey = hashMap.get("taskKey");
                String phaseTypeKey = hashMap.get("phaseTypeKey");
                String phaseCount = hashMap.get("phaseCount");
                String mediaKey = hashMap.get("mediaKey");
                String mediaProductId = hashMap.get("mediaProductId");
                String sdkUseId = hashMap.get("sdkUseId");
                String countType = hashMap.get("countType");

                // Only these nine keys go into the fresh map, so extra packet entries are dropped
                // and idCard travels as its own argument. A missing key is stored as a null value,
                // which HashMap allows.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("objTypeKey", objTypeKey);
                paramMap.put("vendorKey", vendorKey);
                paramMap.put("taskKey", taskKey);
                paramMap.put("phaseTypeKey", phaseTypeKey);
                paramMap.put("phaseCount", phaseCount);
                paramMap.put("mediaKey", mediaKey);
                paramMap.put("mediaProductId", mediaProductId);
                paramMap.put("sdkUseId", sdkUseId);
                paramMap.put("countType", countType);

                // Both lookups are cast without checks; a wrong type, or a null sync object
                // reaching startSyn, surfaces as an exception and the method returns false.
                DataSynchronizer synchronizer = (DataSynchronizer) Factoray
                        .getInstance().getTool("DataSynchronizer");
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer) synchronizer
                        .getDataSyncObj("DataSyncModelFreeUse");
                mFreeDataSynchronizer.startSyn("TaskUseCountManageController", "taskUseCout", "upload",
                        idCard, paramMap);
                // Reached only after startSyn returns normally.
                return true;
            } catch (Exception e) {
            }
        }
        // Returned both for other messages and for any failure above.
        return false;
    }


}
