/*
 * Business model holding one TaskBase reference under the key "CardTaskRecord", for other code to
 * set and read.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

public class CardTaskRecord extends BusinessModelBase {

	public static final String objKey = "CardTaskRecord";

	public CardTaskRecord() {
	}

	/**
	 * Null until setTaskBase is called.
	 */
	protected TaskBase taskBase = null;

	public TaskBase getTaskBase() {
		return taskBase;
	}

	public void setTaskBase(TaskBase taskBase) {
		this.taskBase = taskBase;
	}

}
