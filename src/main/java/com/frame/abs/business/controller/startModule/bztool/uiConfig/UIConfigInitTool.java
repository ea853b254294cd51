package com.frame.abs.business.controller.startModule.bztool.uiConfig;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.controller.startModule.bztool.ExecuteCallBack;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;

/**
 * UI配置初始化工具：在子线程加载<officialDir>/u，结果在主线程回调
 */
public class UIConfigInitTool {

	protected ExecuteCallBack executeCallBack;

	public void setExecuteCallBack(ExecuteCallBack executeCallBack) {
		this.executeCallBack = executeCallBack;
	}

	/**
	 * 开始加载UI配置
	 */
	public void startExecute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				UIConfigManager uiConfigManager = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
				uiConfigManager.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.UI_DESC_FILE_NAME);
				final boolean isSuc = uiConfigManager.init();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (executeCallBack == null) {
							return;
						}
						if (isSuc) {
							executeCallBack.suc();
						} else {
							executeCallBack.fail();
						}
					}
				});
			}
		}).start();
	}
}
