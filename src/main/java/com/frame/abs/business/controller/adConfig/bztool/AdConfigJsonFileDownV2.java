/*
 * Version-2 ad configuration download. The base class fetches the JSON under the two keys given
 * here, and on completion the AdManage model parses it into objects.
 */
package com.frame.abs.business.controller.adConfig.bztool;

import com.frame.abs.business.tool.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdManage;

/**
* 广告管理2.0 配置下载
*/
public class AdConfigJsonFileDownV2 extends JsonFileDowloadBase {

	public AdConfigJsonFileDownV2() {
		super("adconfigmanage2", "ConfigAdConfigDataV2");
	}

	@Override
	protected void modelComplete(String json) {
		AdManage adManage = (AdManage)Factoray.getInstance().getModel("AdManage");
		adManage.jsonToObject(json);
	}
}
