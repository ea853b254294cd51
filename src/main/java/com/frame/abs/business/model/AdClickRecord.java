/*
 * Keeps the ad control ids that need updating as a list without duplicates: an id is added once,
 * removed only when present, and checked with isUpdate.
 */
package com.frame.abs.business.model;

import java.util.ArrayList;

/**
 * 广告点击记录
 */
public class AdClickRecord extends BusinessModelBase {
    public static final String objKey = "AdClickRecord";
    // 需要更新的广告控件id列表
    protected ArrayList<String> adUpdateList = new ArrayList<String>();
    /**
     * 添加更新广告到列表
     * @param controlId
     */
    public void addUpDateAd(String controlId){
        // Skips ids already in the list, so adding the same id twice still leaves one entry.
        if(!adUpdateList.contains(controlId)){
            adUpdateList.add(controlId);
        }
    }

    /**
     * 移除更新广告记录列表中的更新广告
     * @param controlId
     */
    public void removeUpdateAd(String controlId){
        if(adUpdateList.contains(controlId)){
            adUpdateList.remove(controlId);
        }
    }

    /**
     * 判断广告是否需要更新
     * @param controlId
     * @return
     */
    public boolean isUpdate(String controlId){
        return adUpdateList.contains(controlId);
    }

    /**
     * get
     * @return
     */
    public ArrayList<String> getAdUpdateList() {
        // Returns the list itself, so changes made by the caller change this record's state.
        return adUpdateList;
    }

    /**
     * set
     * @param adUpdateList
     */
    public void setAdUpdateList(ArrayList<String> adUpdateList) {
        this.adUpdateList = adUpdateList;
    }

}
