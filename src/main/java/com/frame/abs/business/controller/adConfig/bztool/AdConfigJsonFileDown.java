/*
 * Downloads the ad configuration JSON through the shared JSON download base under the two keys
 * given to it. Once the file is loaded, it passes the JSON to the ad position model, which
 * initialises the ad positions.
 */
package com.frame.abs.business.controller.adConfig.bztool;

import com.frame.abs.business.tool.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;

/**
* 广告配置文件下载
*/
public class AdConfigJsonFileDown extends JsonFileDowloadBase {

	public AdConfigJsonFileDown() {
		super("pcadconfig", "ConfigAdConfigData");
	}

	@Override
	protected void modelComplete(String json) {
		AdPositionManage adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("V4AdPositionManage");// 广告位置初始化
		adPositionManage.initAd(json);
	}
}
