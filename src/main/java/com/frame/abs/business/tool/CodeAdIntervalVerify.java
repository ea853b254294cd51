/*
 * Decides whether an ad slot may show again, and how many seconds remain before it may. The
 * per-slot rule comes from the factory model "<floorCode>_CodeAdInterval", which holds interval
 * lists indexed by the slot's current step. The runtime state (step index and last show time)
 * comes from the shared CodeAdIntervalDataManage. A missing rule, an empty ad code or missing
 * runtime data always means no restriction.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.adInterval.CodeAdInterval;
import com.frame.abs.business.model.adInterval.CodeAdIntervalData;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 广告位时间间隔校验器
 */
public class CodeAdIntervalVerify extends ToolsObjectBase {
    public final static String objKey = "CodeAdIntervalVerify";

    /**
     * Fetched once at construction; both methods read from it, and isCanShow may also write to it
     * and save it.
     */
    protected CodeAdIntervalDataManage codeAdIntervalDataManage;

    public CodeAdIntervalVerify() {
        codeAdIntervalDataManage = (CodeAdIntervalDataManage) Factoray.getInstance().getModel(
                "CodeAdIntervalDataManage"
        );
    }

    public boolean isCanShow(String floorCode){
        CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(
                floorCode + "_CodeAdInterval"
        );

        if (codeAdInterval == null || SystemTool.isEmpty(codeAdInterval.getAdCode())){
            return true;
        }

        CodeAdIntervalData codeAdIntervalData = codeAdIntervalDataManage.getCodeAdIntervalData(floorCode);
        if (null == codeAdIntervalData){
            return true;
        }

        // If the stored step has run past the end of the list, it wraps to 0 and is saved, so the
        // later get(index) stays in range.
        int index = codeAdIntervalData.getIndex();
        if (index >= codeAdInterval.getAdInterval().size()){
            index = 0;
            codeAdIntervalData.setIndex(index);
            codeAdIntervalDataManage.save();
        }
        // Elapsed seconds since the last show. For example, now=1000 and lastShowTime=970 give 30;
        // with interval[0]=60, 30-60<0, so the ad is blocked.
        long showGap = SystemTool.currentTimeMillis() / 1000 - codeAdIntervalData.getLastShowTime();
        if (!codeAdInterval.getAdInterval().isEmpty() && (showGap - codeAdInterval.getAdInterval().get(index) < 0)) {
            return false;
        }
        // This is computed the same way as showGap, from the last show time, and it is checked
        // against the update-interval list at the same index.
        long updateGap = SystemTool.currentTimeMillis() / 1000 - codeAdIntervalData.getLastShowTime();
        if (!codeAdInterval.getAdUpdateInterval().isEmpty() && (updateGap - codeAdInterval.getAdUpdateInterval().get(index) < 0)) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前剩余最大间隔时间
     * @param floorCode
     * @return
     */
    public long getAdIntervalTime(String floorCode){
        CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(
                floorCode + "_CodeAdInterval"
        );

        long result = 0;
        if (codeAdInterval == null || SystemTool.isEmpty(codeAdInterval.getAdCode())){
            return result;
        }

        CodeAdIntervalData codeAdIntervalData = codeAdIntervalDataManage.getCodeAdIntervalData(floorCode);
        if (null == codeAdIntervalData){
            return result;
        }

        // The index is not wrapped here, unlike in isCanShow.
        int index = codeAdIntervalData.getIndex();
        long showGap = 0;
        if (!codeAdInterval.getAdInterval().isEmpty()){
            // This is the remaining wait: interval - now + lastShowTime. For example, 60 - 1000 +
            // 970 = 30 seconds. It turns negative once the interval has passed.
            showGap =  (codeAdInterval.getAdInterval().get(index) -  SystemTool.currentTimeMillis() / 1000) + codeAdIntervalData.getLastShowTime();
        }

        long updateGap = 0;
        if (!codeAdInterval.getAdUpdateInterval().isEmpty()){
            updateGap =  (codeAdInterval.getAdUpdateInterval().get(index) - SystemTool.currentTimeMillis() / 1000) + codeAdIntervalData.getLastShowTime();
        }

        // The longer of the two waits is returned. It can be negative when both have expired, and
        // it stays 0 for a list that is empty.
        if (showGap > updateGap){
            result = showGap;
        }else{
            result = updateGap;
        }
        return result;
    }


}
