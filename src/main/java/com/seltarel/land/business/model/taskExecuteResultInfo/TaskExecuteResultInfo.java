package com.seltarel.land.business.model.taskExecuteResultInfo;

/**
 * app的任务结果条件类
 */
public class TaskExecuteResultInfo {

    /**
     * Plain pair of a task type key and an on/off flag.
     */
    private String typeKey = "";//任务类型key

    /**
     * Defaults to true, so an entry built without setOpen counts as open.
     */
    private boolean isOpen = true;//是否开启

    /**
     * 获取typeKey
     *
     * @return typeKey : 任务类型key
     */
    public String getTypeKey() {
        return typeKey;
    }

    /**
     * 设置typeKey
     *
     * @param typeKey : 任务类型key
     */
    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    /**
     * 获取isOpen
     *
     * @return isOpen : 是否开启
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 设置isOpen
     *
     * @param open : 是否开启
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }
}
