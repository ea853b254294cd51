/*
 * Holds one fetcher per vendor key and gates task display on what those fetchers collect.
 * startDownload starts one thread per fetcher, so the downloads run in parallel. isCanShow lets
 * through any task whose vendor has no fetcher. For a vendor that does have a fetcher, it passes
 * only tasks whose object key that fetcher has collected.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

public class GainTaskVerifyRequestTool extends ToolsObjectBase {
    public static final String objKey = "GainTaskVerifyRequestTool";
    protected HashMap<String, GainTaskToolBase> gainTaskToolBaseArrayList;

    public GainTaskVerifyRequestTool(){
        gainTaskToolBaseArrayList = new HashMap<String, GainTaskToolBase>();

        // Each map key must equal the vendor key that TaskBase reports. Otherwise isCanShow treats
        // the vendor as unmapped and shows all of its tasks.
        gainTaskToolBaseArrayList.put("mdappearn",new YyzGainTaskTool());
        gainTaskToolBaseArrayList.put("PlayCatgame",new MaoYouTaskTool());
        gainTaskToolBaseArrayList.put("PlayMultgame",new MorePlayTaskTool());
        gainTaskToolBaseArrayList.put("Playxwgame",new EasyPlayTaskTool());
        gainTaskToolBaseArrayList.put("jhbjhlkj", new HalomobiTool());
        gainTaskToolBaseArrayList.put("JHhzlz", new PlayMyTaskTool());

    }

    public void startDownload(){
        for (Map.Entry<String, GainTaskToolBase> entry : gainTaskToolBaseArrayList.entrySet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    entry.getValue().startDownload();
                }
            }).start();
        }
    }

    /**
     * Until a vendor's download finishes, its list is empty and that vendor's tasks are hidden.
     * Example: "Playxwgame" with no keys collected yet returns false, while a vendor absent from
     * the map returns true.
     */
    public boolean isCanShow(TaskBase taskBase) {
        String vendorKey = taskBase.getVendorKey();
        if (!gainTaskToolBaseArrayList.containsKey(vendorKey)) {
            return true;
        }
        if (gainTaskToolBaseArrayList.get(vendorKey).getTaskObjKeyList().contains(taskBase.getObjKey())) {
            return true;
        }
        return false;
    }
}
