/*
 * Holds four string constants, each value the upper camel-case form of its field name.
 */
package com.seltarel.land.business;

public class InterfaceObjKey {

    public static final String TASK_CONTROLLER = "TaskController";

    public static final String USER_MANAGE = "UserManage";

    public static final String APP_TASK_CONTROLLER = "AppTaskController";

    public static final String GAME_TASK_CONTROLLER = "GameTaskController";

}
