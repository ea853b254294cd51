/*
 * Startup step that waits on four loads running side by side: base config and ad config through
 * messages, and the SDK's anti-cheating and config setup through callbacks. Each success sets a
 * flag and checks whether all four are set, so whichever arrives last sends the step's completion.
 * Any failure sends the step's failure at once. startExecute resets the flags before starting
 * anything.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.seltarel.land.ExecuteCallBack;
import com.seltarel.land.PlanetLandSDK;

public class BaseDataHandle extends StartBusinessHandleBase {
	/**
	 * These flags are volatile because message handlers and SDK callbacks both write them;
	 * isComplete reads all four together.
	 */
	private volatile boolean baseConfigState = false;				// 基础配置文件下载状态
	private volatile boolean adConfigState = false;					// 广告配置文件下载状态
	private volatile boolean sdkAntiCheatingState = false;			// sdk防刷初始化状态
	private volatile boolean sdkConfigState = false;				// sdk配置初始化状态

	public BaseDataHandle(int mode) {
		super(mode);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Each handler matches both id and msg, so the order of these checks does not change which
		// one acts.
		if(isHandle == false) {
			isHandle = this.adCompleteMsgHandle(id, msg, parameter);
		}
		if(isHandle == false) {
			isHandle = this.adFailMsgHandle(id, msg, parameter);
		}
		if(isHandle == false) {
			isHandle = this.baseConfigCompleteMsg(id, msg, parameter);
		}
		if(isHandle == false) {
			isHandle = this.baseConfigFailMsg(id, msg, parameter);
		}
		return isHandle;
	}
	
	/**
	 * 基础数据下载完成处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean baseConfigCompleteMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// If the ad flag and both SDK flags are already true, this reply completes the step. If it
		// arrives first, the step keeps waiting for the others.
		if(id.equals("BaseConfigId") && msg.equals("BaseConfigCompleteMsg")) {
			this.baseConfigState = true;
			if(this.isComplete()) {
				this.sendExecuteCompleteMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 基础数据下载失败处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean baseConfigFailMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(id.equals("BaseConfigId") && msg.equals("BaseConfigFailMsg")) {
			sendExecuteFailMsg();
			isHandle = true;
		}
		return isHandle;
	}
	
	
	/**
	 * 广告数据下载完成处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean adCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadCompleteMsg")) {
			this.adConfigState = true;
			if(this.isComplete()) {
				this.sendExecuteCompleteMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 广告数据下载失败处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean adFailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadFailMsg")) {
			this.sendExecuteFailMsg();
			isHandle = true;
		}
		return isHandle;
	}
	
	@Override
	public void startExecute() {
		this.initData();
		PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
		// For the "ordinary" version type, the SDK setup and the ad download are skipped by
		// marking their flags true up front, so only the base config reply is awaited.
		if(packageInfo.getVersionType().equals("ordinary")) {
			sdkAntiCheatingState = true;
			sdkConfigState = true;
			adConfigState = true;
		} else {
			this.antiCheatingInit();
			this.sdkConfig();
			this.adConfig();
		}
		// Base config is requested last, after the flags for skipped work are set, so its reply
		// can already find the other three done.
		this.baseConfig();
	}
	
	/**
	 * 初始化数据
	 */
	protected void initData() {
		// Clears the results of any earlier run, so a restart must see all four succeed again.
		this.baseConfigState = false;
		this.adConfigState = false;	
		this.sdkAntiCheatingState = false;
		this.sdkConfigState = false;
	}
	
	/**
	 * NOTE: 防刷初始化
	 */
	private void antiCheatingInit() {
		PlanetLandSDK.getInstance().setAntiCheatingInitCallBack(new ExecuteCallBack() {
			@Override
			public void suc() {
				sdkAntiCheatingState = true;
				if(isComplete()) {
					sendExecuteCompleteMsg();
				}
			}
			
			@Override
			public void fail() {
				// Any single failure fails the whole step at once, without waiting for the other
				// loads.
				sendExecuteFailMsg();
			}
		});
		PlanetLandSDK.getInstance().installAntiCheating();
	}

	/**
	 * 配置文件初始化
	 */
	private void sdkConfig() {
		PlanetLandSDK.getInstance().setConfigInitCallBack(new ExecuteCallBack() {
			@Override
			public void suc() {
				sdkConfigState = true;
				if(isComplete()) {
					sendExecuteCompleteMsg();
				}
			}
			
			@Override
			public void fail() {
				sendExecuteFailMsg();
			}
		});
		PlanetLandSDK.getInstance().installTaskConfig();
	}

	/**
	 * 基础配置
	 */
	private void baseConfig() {
		Factoray.getInstance().getMsgObject().sendMessage("BaseConfigStartMsg", "BaseConfigId", "", "");
	}
	
	/**
	 * 广告配置下载
	 */
	private void adConfig() {
		Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadStartMsg", "AdConfigDownloadId", "", "");
	}
	
	/**
	 * Synchronized so the four flags are read as one check; true only when all of them are set.
	 */
	synchronized private boolean isComplete() {
		return this.baseConfigState && this.adConfigState && this.sdkAntiCheatingState && this.sdkConfigState;
	}

}
