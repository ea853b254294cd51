/*
 * Three PascalCase object names, for user, task and withdrawal management, read as static
 * constants.
 */
package com.frame.abs.business;

public class InterfaceObjKey {

	public final static String USER_MANAGE = "UserManage"; // 用户管理接口对象
	public final static String TASK_MANAGE = "TaskManage"; // 任务管理接口对象
	public final static String WITHDRAWAL_MANAGER = "WithdrawalManager";//提现管理器

}
