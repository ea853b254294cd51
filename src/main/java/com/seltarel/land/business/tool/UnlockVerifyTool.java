/*
 * Decides whether the more, app, game and audit task lists are unlocked for the user. Each of
 * those checks first trusts a cached flag in UserUnlockRecord. If the flag is not set, isUnlock
 * evaluates that list's UnlockInfoBase from UnlockConfig and writes the result, true or false,
 * back to the record. isUnlock unlocks either by time since registration, from MediaInfoManage, or
 * by enough completed gold, silver and bronze tasks counted in TaskTypeCountRecord. Once a flag is
 * stored as true it short-circuits every later call, so a list never locks again through these
 * methods.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.unlock.TaskTypeCountRecord;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.model.unlock.UnlockInfoBase;
import com.seltarel.land.business.model.unlockInfoRecord.UserUnlockRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class UnlockVerifyTool extends ToolsObjectBase {
    public static final String objKey = "UnlockVerifyTool";

    private TaskTypeCountRecord taskTypeCountRecord = (TaskTypeCountRecord) Factoray.getInstance().getModel("TaskTypeCountRecord");
    private UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
    private MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Fetched lazily on first use, so always read it through getUserUnlockRecord rather than the
     * field.
     */
    private UserUnlockRecord userUnlockRecord;

    public boolean isBronzeUnlock() {
        return true;
    }

    public boolean isMoreListUnlock() {
        // A stored true ends the check at once, skipping the config and the task counts.
        if (getUserUnlockRecord().isMoreListUnlock()) {
            return true;
        }
        if (isUnlock(unlockConfig.getMoreListUnlockInfo())) {
            getUserUnlockRecord().setMoreListUnlock(true);
            return true;
        } else {
            // False is written as well, so the record holds the latest evaluation while the list
            // stays locked.
            getUserUnlockRecord().setMoreListUnlock(false);
            return false;
        }
    }

    public boolean isAppUnlock() {
        if (getUserUnlockRecord().isAppListUnlock()) {
            return true;
        }
        if (isUnlock(unlockConfig.getAppListUnlockInfo())) {
            getUserUnlockRecord().setAppListUnlock(true);
            return true;
        } else {
            getUserUnlockRecord().setAppListUnlock(false);
            return false;
        }
    }

    public boolean isGameUnlock() {
        if (getUserUnlockRecord().isGameListUnlock()) {
            return true;
        }
        if (isUnlock(unlockConfig.getGameListUnlockInfo())) {
            getUserUnlockRecord().setGameListUnlock(true);
            return true;
        } else {
            getUserUnlockRecord().setGameListUnlock(false);
            return false;
        }
    }

    public boolean isObjTypeUnLock(String objType) {
        return true;
    }

    public boolean isAuditUnlock() {
        if (getUserUnlockRecord().isAuditListUnlock()) {
            return true;
        }
        if (isUnlock(unlockConfig.getAuditListUnlockInfo())) {
            getUserUnlockRecord().setAuditListUnlock(true);
            return true;
        } else {
            getUserUnlockRecord().setAuditListUnlock(false);
            return false;
        }
    }

    public boolean isPromotionUnlock() {
        return true;
    }

    /**
     * Tries the account-age route first, then the task-count route. Example: registerTime
     * 1,000,000 and registerAutomaticUnlock 86,400 with the current time at 1,090,000 seconds
     * gives 1,090,000 − 86,400 = 1,003,600 > 1,000,000, so it returns true. A negative
     * registerAutomaticUnlock disables the age route.
     */
    public boolean isUnlock(UnlockInfoBase unlockInfoBase) {
        long registerTime = mediaInfoManage.getRegisterTime();
        // With no registration time (0), only the task count can unlock.
        if (registerTime != 0) {
            long registerAutomaticUnlock = unlockInfoBase.getRegisterAutomaticUnlock();
            // The current time is divided down from milliseconds to seconds, so all three values
            // are compared in seconds. An age exactly equal to the threshold does not unlock,
            // because the test is strictly greater.
            if (registerAutomaticUnlock >= 0 && SystemTool.currentTimeMillis() / 1000L - registerAutomaticUnlock > registerTime) {
                // 注册时长已经超过设定的注册自动解锁时长（秒）
                return true;
            }
        }

        int completeNum = getCompleteNum(unlockInfoBase);
        // Example: unlockNum 5, a condition naming gold and silver, and counts "3" and "2" give 5
        // >= 5, so the list is unlocked. An unlockNum of 0 or less unlocks even with no completed
        // tasks.
        return completeNum >= unlockInfoBase.getUnlockNum();
    }

    /**
     * Sums the completed-task counts for each coin type the unlock condition names. The condition
     * is matched by substring, so one condition can name several types, and each named type is
     * added once. A count that does not parse as an integer, including null, is caught and adds
     * nothing.
     */
    public int getCompleteNum(UnlockInfoBase unlockInfoBase) {
        int completeNum = 0;
        int readyNum;
        if (unlockInfoBase.getUnlockCondition().indexOf("金") >= 0) {
            // 获取金币任务次数
            try {
                readyNum = Integer.parseInt(taskTypeCountRecord.getGoldCount());
                completeNum += readyNum;
            } catch (Exception e) {
                // 只提供读取，不做过多操作
            }
        }
        if (unlockInfoBase.getUnlockCondition().indexOf("银") >= 0) {
            // 获取银币任务次数
            try {
                readyNum = Integer.parseInt(taskTypeCountRecord.getSilverCount());
                completeNum += readyNum;
            } catch (Exception e) {
                // 只提供读取，不做过多操作
            }
        }
        if (unlockInfoBase.getUnlockCondition().indexOf("铜") >= 0) {
            // 获取铜币任务次数
            try {
                readyNum = Integer.parseInt(taskTypeCountRecord.getBronzeCount());
                completeNum += readyNum;
            } catch (Exception e) {
                // 只提供读取，不做过多操作
            }
        }
        return completeNum;
    }

    /**
     * Looks the record up once on first call and caches it in the field.
     */
    protected UserUnlockRecord getUserUnlockRecord() {
        if (userUnlockRecord == null) {
            userUnlockRecord = (UserUnlockRecord) Factoray.getInstance().getModel("UserUnlockRecord");
        }
        return userUnlockRecord;
    }
}
