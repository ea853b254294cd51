/*
 * Holds one user's six unlock flags as plain booleans, each starting locked (false), with a getter
 * and setter pair for each. UserUnlockRecord keeps one instance per user ID, changes flags through
 * the setters and reads the fields directly from the same package.
 */
package com.seltarel.land.business.model.unlockInfoRecord;

public class UserUnlockInfo {


    /**
     * Gson uses these field names as the JSON keys when UserUnlockRecord saves and reloads its
     * map, so renaming a field makes its saved value load as false.
     */
    protected boolean isAppListUnlock = false;
    protected boolean isAuditListUnlock = false;
    protected boolean isBronzeUnlock = false;
    protected boolean isGameListUnlock = false;
    protected boolean isMoreListUnlock = false;
    protected boolean isPromotionUnlock = false;


    public boolean isAppListUnlock() {
        return isAppListUnlock;
    }

    public void setAppListUnlock(boolean appListUnlock) {
        isAppListUnlock = appListUnlock;
    }

    public boolean isAuditListUnlock() {
        return isAuditListUnlock;
    }

    public void setAuditListUnlock(boolean auditListUnlock) {
        isAuditListUnlock = auditListUnlock;
    }

    public boolean isBronzeUnlock() {
        return isBronzeUnlock;
    }

    public void setBronzeUnlock(boolean bronzeUnlock) {
        isBronzeUnlock = bronzeUnlock;
    }

    public boolean isGameListUnlock() {
        return isGameListUnlock;
    }

    public void setGameListUnlock(boolean gameListUnlock) {
        isGameListUnlock = gameListUnlock;
    }

    public boolean isMoreListUnlock() {
        return isMoreListUnlock;
    }

    public void setMoreListUnlock(boolean moreListUnlock) {
        isMoreListUnlock = moreListUnlock;
    }

    public boolean isPromotionUnlock() {
        return isPromotionUnlock;
    }

    public void setPromotionUnlock(boolean promotionUnlock) {
        isPromotionUnlock = promotionUnlock;
    }
}
