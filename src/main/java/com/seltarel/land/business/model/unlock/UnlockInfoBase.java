/*
 * Holds one unlock record: a count, a condition string and a registration auto-unlock value.
 * jsonToObj reads them from a JSON object and initData resets them, and the numeric fields fall
 * back to fixed values when parsing fails.
 */
package com.seltarel.land.business.model.unlock;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 解锁信息基类
 *
 * */
public class UnlockInfoBase {

    /**
     * 解锁数量
     */
    protected int unlockNum = 0;

    /**
     * 解锁条件
     */
    protected String unlockCondition = "";

    /**
     * 注册自动解锁
     */
    protected int registerAutomaticUnlock = 0;

    /**
     * 解锁信息解析
     * @param jsonObject
     * */
    public void jsonToObj(JSONObject jsonObject){
        // A null object returns with every field unchanged, so after initData the record keeps
        // those defaults.
        if(jsonObject == null) {
            return;
        }

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        try {
            //解锁数量
            setUnlockNum(Integer.parseInt(jsonUtil.getString(jsonObject, "unlockNum")));
        }catch (Exception e) {
            // A missing or non-numeric unlockNum becomes 0, the same as its initial value.
            setUnlockNum(0);
        }

        //解锁条件
        setUnlockCondition(jsonUtil.getString(jsonObject, "unlockCondition"));

        try {
            //注册自动解锁
            setRegisterAutomaticUnlock(Integer.parseInt(jsonUtil.getString(jsonObject, "registerAutomaticUnlock")));
        }catch (Exception e) {
            // registerAutomaticUnlock ends with a different value in each case. It is 0 before any
            // call, 72 after initData when no object arrives, and -1 when an object is read but
            // the value does not parse.
            setRegisterAutomaticUnlock(-1);
        }
    }

    /**
     * 初始化数据
     * */
    protected void initData(){
        this.unlockNum = 0;
        this.unlockCondition = "";
        this.registerAutomaticUnlock = 72;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    public String getUnlockCondition() {
        return unlockCondition;
    }

    public void setUnlockCondition(String unlockCondition) {
        this.unlockCondition = unlockCondition;
    }

    public int getRegisterAutomaticUnlock() {
        return registerAutomaticUnlock;
    }

    public void setRegisterAutomaticUnlock(int registerAutomaticUnlock) {
        this.registerAutomaticUnlock = registerAutomaticUnlock;
    }
}
