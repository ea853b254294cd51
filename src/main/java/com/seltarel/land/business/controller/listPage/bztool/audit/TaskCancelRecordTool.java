/*
 * Counts how many times each task key has been given up, and answers whether that task may still
 * be claimed. addCancelNum raises the count in recordMap and isCanExecute compares that count with
 * MaxCanCancelNum, so both methods work on the same map.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;

/**
 * 任务放弃检测工具
 *
 */
public class TaskCancelRecordTool extends ToolsObjectBase {
    /**
     *  最多可放弃次数
     */
    public final static int MaxCanCancelNum = 2;

    /**
     * 缓存的key
     */
    public final static String objKey = "TaskCancelRecordTool";

    /**
     * 记录列表         key:taskKey                    value:放弃次数
     */
    protected HashMap<String, Integer> recordMap = new HashMap<>();

    /**
     * 添加放弃次数
     * @param key 任务缓存key
     */
    public void addCancelNum(String key){
        int nowNum;
        if(recordMap.containsKey(key)){
            nowNum = recordMap.get(key);
        }else{
            nowNum = 0;
        }
        // The pre-increment stores the raised count: a key not seen before is stored as 1, and a
        // key at 1 becomes 2.
        recordMap.put(key,++nowNum);
    }

    /**
     * 是否可领取
     * @param key 任务缓存key
     * @return [boolean] 是否可领取
     */
    public boolean isCanExecute(String key){
        if(!recordMap.containsKey(key)){
            return true;
        }
        // With MaxCanCancelNum at 2, a key cancelled once still passes and a key cancelled twice
        // is refused.
        return recordMap.get(key) < MaxCanCancelNum;
    }

    public HashMap<String, Integer> getRecordMap() {
        return recordMap;
    }

    public void setRecordMap(HashMap<String, Integer> recordMap) {
        this.recordMap = recordMap;
    }
}
