/*
 * Model with two independent flags, one for the app task list and one for the game task list. Each
 * flag starts as true and changes only through its setter.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.business.model.BusinessModelBase;

public class TaskPageUpdateRecord extends BusinessModelBase {
    public static final String objKey = "TaskPageUpdateRecord";

    protected boolean appListUpdate = true;
    protected boolean gameListUpdate = true;

    public boolean isAppListUpdate() {
        return appListUpdate;
    }

    public void setAppListUpdate(boolean appListUpdate) {
        this.appListUpdate = appListUpdate;
    }

    public boolean isGameListUpdate() {
        return gameListUpdate;
    }

    public void setGameListUpdate(boolean gameListUpdate) {
        this.gameListUpdate = gameListUpdate;
    }
}
