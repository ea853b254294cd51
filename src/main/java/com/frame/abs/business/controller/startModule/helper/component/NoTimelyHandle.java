package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;

/**
 * A mode 1 step: starts NoTimelyConfigBzHandle and reports through StartModuleNoTimelyCompleteMsg.
 */
public class NoTimelyHandle extends StartBusinessHandleBase {

	public NoTimelyHandle(int mode) {
		super(mode);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			isHandle = completeMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = failMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean completeMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("NoTimelyConfigId") && msg.equals("NoTimelyConfigCompleteMsg")) {
			sendExecuteCompleteMsg();
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean failMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("NoTimelyConfigId") && msg.equals("NoTimelyConfigFailMsg")) {
			sendExecuteFailMsg();
			isHandle = true;
		}
		return isHandle;
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		if (packageInfo.getVersionType().equals("ordinary")) {
			this.sendExecuteCompleteMsg();
		} else {
			Factoray.getInstance().getMsgObject().sendMessage("NoTimelyConfigStartMsg", "NoTimelyConfigId", "", "");
		}
	}

	@Override
	protected void sendExecuteCompleteMsg() {
		this.setState(initState.COMPLETE);
		Factoray.getInstance().getMsgObject().sendMessage("StartModuleNoTimelyCompleteMsg", "", "", (StartBusinessHandleBase)this);
	}

	@Override
	protected void sendExecuteFailMsg() {
		this.setState(initState.FAIL);
		Factoray.getInstance().getMsgObject().sendMessage("StartModuleNoTimelyCompleteMsg", "", "", (StartBusinessHandleBase)this);
	}
}
