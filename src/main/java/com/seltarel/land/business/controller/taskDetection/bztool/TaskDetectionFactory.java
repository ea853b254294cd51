/*
 * Entry point for detection that keeps one detector per task object key. startDetection reuses the
 * cached detector or creates one by billing type, then starts it. receiveMsg offers each network
 * message to the cached detectors until one claims it. getResult returns the cached detector so
 * callers can read its result, error and isRun.
 */
package com.seltarel.land.business.controller.taskDetection.bztool;

import com.seltarel.land.business.controller.taskDetection.bztool.cpa.CpaTaskDetection;
import com.seltarel.land.business.controller.taskDetection.bztool.cpl.CplTaskDetection;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 任务检测入口
 */
public class TaskDetectionFactory extends ToolsObjectBase {

    public static final String objKey="TaskDetectionTool";

    /**
     * Keyed by task object key; entries persist across runs, so a later startDetection reuses the
     * same object along with its fields.
     */
    protected HashMap<String, TaskDetectionBase> taskDetectionObjList = new HashMap();

    /**
     * 接收网络返回消息
     */
    public boolean receiveMsg(String target, String event, Object data) {
        boolean result = false;

        Set<Map.Entry<String, TaskDetectionBase>> set = taskDetectionObjList.entrySet();
        for(Map.Entry<String, TaskDetectionBase> e : set) {
            // Stops at the first detector that claims the message; a false result means no
            // detector did.
            result = e.getValue().receiveMsg(target, event, data);

            if(result) {
                break;
            }

        }

        return result;
    }

    /**
     * 执行检测接口
     */
    public void startDetection(TaskBase taskBase) {

        // 如果已经缓存此对象
        TaskDetectionBase obj;
        if(taskDetectionObjList.containsKey(taskBase.getObjKey())) {
            obj = taskDetectionObjList.get(taskBase.getObjKey());
        } else {
            obj = null;
        }

        // 缓存没有此对象，则需要新建
        if(obj == null) {
            obj = creatTaskDetectionObj(taskBase);
            // The new detector is cached before it starts, so its reply messages can be routed
            // back through receiveMsg.
            taskDetectionObjList.put(taskBase.getObjKey(), obj);
        }

        // A reused detector is started again even if its isRun flag is still set.
        obj.startDetection();

    }

    /**
     * 获取任务检测结果
     */
    public TaskDetectionBase getResult(TaskBase taskBase) {
        if(taskDetectionObjList.containsKey(taskBase.getObjKey())) {
            TaskDetectionBase taskDetectionBase = taskDetectionObjList.get(taskBase.getObjKey());

            // Returns null when no detector is cached for this key.
            if(taskDetectionBase.taskObjKey.equals(taskBase.getObjKey())) {
                return taskDetectionBase;
            }
        }

        return  null;
    }

    /**
     * 根据账单类型创建不同对象.
     */
    protected TaskDetectionBase creatTaskDetectionObj(TaskBase taskBase) {
        // Billing type "0" uses CPA detection; any other value uses CPL.
        if(taskBase.getBillingType().equals("0")) {
            return new CpaTaskDetection(taskBase);
        } else {
            return new CplTaskDetection(taskBase);
        }
    }
}
