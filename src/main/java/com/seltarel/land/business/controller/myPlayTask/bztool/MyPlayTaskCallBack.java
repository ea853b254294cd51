/*
 * Callback through which the "my played" flow returns its task list or reports failure.
 */
package com.seltarel.land.business.controller.myPlayTask.bztool;

import java.util.ArrayList;

/**
 * 我玩过页面获取任务完成后回调接口
 */
public interface MyPlayTaskCallBack {

    /**
     * 完成任务
     * @param myPlayTaskInfoList 任务列表
     */
    public void success(ArrayList<MyPlayTaskInfo> myPlayTaskInfoList);

    /**
     * Invoked when any one of the data syncs reports failure.
     */
    public void fail();


}
