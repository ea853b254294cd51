/*
 * Parallel startup step that runs the SDK's user-data setup, or completes at once for the
 * "ordinary" version type. It takes no messages. It reports through StartModuleNoTimelyCompleteMsg
 * on both outcomes, setting its state to COMPLETE or FAIL first, because StartModuleFactory reads
 * that state to decide whether startup has finished.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.seltarel.land.ExecuteCallBack;
import com.seltarel.land.PlanetLandSDK;

public class NoTimelyUserDataHandle extends StartBusinessHandleBase{

	public NoTimelyUserDataHandle(int mode) {
		super(mode);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		return false;
	}

	@Override
	public void startExecute() {
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		if(packageInfo.getVersionType().equals("ordinary")) {
			this.sendExecuteCompleteMsg();
		} else {
			PlanetLandSDK.getInstance().setNoTimelyUserDataInitCallBack(new ExecuteCallBack() {
				
				@Override
				public void suc() {
                    sendExecuteCompleteMsg();
				}
				
				@Override
				public void fail() {
                    sendExecuteFailMsg();
				}
			});
			PlanetLandSDK.getInstance().installNoTimelyUserData();
		}
	}

	@Override
	protected void sendExecuteCompleteMsg() {
		// Runs on both paths, including the immediate "ordinary" completion, and before the state
		// is set.
		PlanetLandSDK.getInstance().installAntiCheatingUpload();
		this.setState(initState.COMPLETE);
		Factoray.getInstance().getMsgObject().sendMessage("StartModuleNoTimelyCompleteMsg", "", "", (StartBusinessHandleBase)this);
	}

	@Override
	protected void sendExecuteFailMsg() {
		// The state must be set before the message, so the factory's check sees FAIL and shows the
		// retry tip.
		this.setState(initState.FAIL);
		Factoray.getInstance().getMsgObject().sendMessage("StartModuleNoTimelyCompleteMsg", "", "", (StartBusinessHandleBase)this);
	}

}
