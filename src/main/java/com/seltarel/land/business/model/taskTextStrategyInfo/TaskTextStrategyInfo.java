/*
 * Models one step of a task's text strategy, filled from a JSON object, and turns its
 * comma-separated image field into at most two image entries with derived local file names.
 * Callers must set objTypeKey, vendorKey and taskKey before jsonToObj, because objKey and every
 * local file name are built from them while parsing. getFileDownloadList then turns those entries
 * into download jobs for images not yet on disk, and compareTo orders instances by numeric step so
 * lists can be sorted.
 */
package com.seltarel.land.business.model.taskTextStrategyInfo;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONObject;

public class TaskTextStrategyInfo implements Comparable<TaskTextStrategyInfo>{

    protected String objKey = "";
    protected String step = "";
    protected String strategyTitle = "";
    protected String strategyDescribe = "";
    protected String strategyImage = "";
    protected String strategyState = "";
    protected String taskKey = "";
    protected String objTypeKey = "";
    protected String vendorKey = "";
    /**
     * Filled only by jsonToObj, so it holds zero, one or two entries unless it is replaced through
     * the setter.
     */
    protected ArrayList<StrategyImageData> strategyImageList = new ArrayList<>();

    public TaskTextStrategyInfo(){}

    public void jsonToObj(JSONObject jsonObj){
        // Cleared before the null check so a null input leaves the list empty instead of holding
        // images from an earlier parse; the text fields keep their old values in that case.
        strategyImageList.clear();
        if(jsonObj == null){
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        step = jsonTool.getString(jsonObj,"step");
        strategyTitle = jsonTool.getString(jsonObj,"strategyTitle");
        strategyDescribe = jsonTool.getString(jsonObj,"strategyDescribe");
        strategyImage = jsonTool.getString(jsonObj,"strategyImage");
        strategyState = jsonTool.getString(jsonObj,"strategyState");
        // Example: objTypeKey "A", vendorKey "V", taskKey "T" and step "3" give
        // A_V_T_3_TaskTextStrategyInfo. If the three keys were not set beforehand, their parts
        // come out empty, as in ___3_TaskTextStrategyInfo.
        objKey = objTypeKey + "_" + vendorKey + "_" + taskKey + "_" + step + "_TaskTextStrategyInfo";
        clearData();
        // An empty strategyImage splits into one empty element, so it still yields one entry with
        // an empty URL, which getFileDownloadList later skips. Anything after the second
        // comma-separated item is ignored.
        String[] tempList = strategyImage.split(",");
        if(tempList.length > 0){
            StrategyImageData strategyImageData = new StrategyImageData();
            strategyImageData.setImageUrl(tempList[0]);
            // The index suffix keeps the two local names apart, e.g.
            // A_V_T_3_TaskTextStrategyInfo_0.png and A_V_T_3_TaskTextStrategyInfo_1.png.
            strategyImageData.setImageLocalSrc(objKey + "_0.png");
            strategyImageList.add(strategyImageData);
        }
        if(tempList.length > 1){
            StrategyImageData strategyImageData = new StrategyImageData();
            strategyImageData.setImageUrl(tempList[1]);
            strategyImageData.setImageLocalSrc(objKey + "_1.png");
            strategyImageList.add(strategyImageData);
        }
    }

    /**
     * Overridable hook that jsonToObj calls after objKey is set and before the images are rebuilt;
     * here it only empties the list again.
     */
    protected void clearData(){
        strategyImageList.clear();
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public void setStrategyTitle(String strategyTitle) {
        this.strategyTitle = strategyTitle;
    }

    public String getStrategyDescribe() {
        return strategyDescribe;
    }

    public void setStrategyDescribe(String strategyDescribe) {
        this.strategyDescribe = strategyDescribe;
    }

    public ArrayList<StrategyImageData> getStrategyImageList() {
        return strategyImageList;
    }

    public void setStrategyImageList(ArrayList<StrategyImageData> strategyImageList) {
        this.strategyImageList = strategyImageList;
    }

    public String getStrategyImage() {
        return strategyImage;
    }

    public void setStrategyImage(String strategyImage) {
        this.strategyImage = strategyImage;
    }

    public String getStrategyState() {
        return strategyState;
    }

    public void setStrategyState(String strategyState) {
        this.strategyState = strategyState;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public void setObjTypeKey(String objTypeKey) {
        this.objTypeKey = objTypeKey;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    /**
     * Builds a new list on each call. An entry becomes a job only when its URL and local name are
     * both non-empty and BzSystemTool reports the local file missing, so images already saved are
     * not queued again.
     */
    public ArrayList<FileDownload> getFileDownloadList(){
        ArrayList<FileDownload> fileDownloadList = new ArrayList<>();

        for(int i = 0; i < strategyImageList.size(); i++){
            StrategyImageData obj = strategyImageList.get(i);
            if(!SystemTool.isEmpty(obj.getImageUrl()) && !SystemTool.isEmpty(obj.getImageLocalSrc())){
                if(!BzSystemTool.checkFileIsExists(obj.getImageLocalSrc())){
                    FileDownload fileDownload = new FileDownload();
                    fileDownload.setStatus("0");
                    fileDownload.setLocalSaveFile(obj.getImageLocalSrc());
                    fileDownload.setHttpUrl(obj.getImageUrl());
                    fileDownloadList.add(fileDownload);
                }
            }
        }
        return fileDownloadList;
    }

    @Override
    public int compareTo(TaskTextStrategyInfo o) {
        // Two empty steps compare as equal without parsing. If only one is empty, the parse below
        // throws and the pair is also reported as equal.
        if(SystemTool.isEmpty(step) && SystemTool.isEmpty(o.getStep())){
            return 0;
        }
        try {
            long stepNum = Long.parseLong(step);
            long stepNum2 = Long.parseLong(o.getStep());
            // The long difference is narrowed to int, e.g. steps "5" and "2" give 3, so an
            // ascending sort puts step 2 first.
            return (int) (stepNum - stepNum2);
        }catch (Exception e){
            // non-numeric steps are treated as equal
        }
        return 0;
    }
}
