/*
 * Rebuilds the "more tasks" list from a list of SDK vendor configs. The list is emptied first,
 * then one item is added per distinct vendor key using a fixed template, with the config attached
 * as the item's data. Each new item's title, description and icon controls are addressed as their
 * template code + "_" + the item's mode object key.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.business.model.sdkVendorConfig.SdkVendorConfig;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class MoreTaskListShowManage extends ToolsObjectBase{
	public final static String objKey="MoreTaskListShowManage";
	
	protected String listUiCode="51星球SDK-列表页-更多任务列表";
	protected String modeUiCode="51星球SDK-更多任务列表模板";
	
	protected String iconUiCode="51星球SDK-右边内容列表模板-任务推荐左侧头像2";
	protected String nameUiCode="51星球SDK-右边内容列表模板-信息内容层2-右侧内容层-任务标题";
	protected String desUiCode="51星球SDK-右边内容列表模板-信息内容层2-右侧内容层-任务描述";
	
	public MoreTaskListShowManage() {
	}
	
	public void initList(ArrayList<SdkVendorConfig> feedList) {
		UIListView listObj=(UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
		// Clearing first means each call shows exactly the passed configs, with nothing left from
		// an earlier call.
		listObj.removeAll();
		for (int i = 0; i < feedList.size(); i++) {
			SdkVendorConfig config=feedList.get(i);
			// Duplicate vendor keys are skipped: with keys A, B, A, only two items are made, and
			// the first A's name, description and icon win.
			if(!listObj.isInList(config.getVendorKey())) {
				ItemData itemData=listObj.addItem(config.getVendorKey(), modeUiCode,config);
				// The child controls are looked up only after addItem, because their codes depend
				// on the mode object key it returns.
				setName(itemData.getModeObjKey(), config.getSdkVendorName());
				setDes(itemData.getModeObjKey(), config.getSdkVendorDes());
				setIcon(itemData.getModeObjKey(), config.getSdkVendorIconLocalUrl());
			}
		}
	}
	
	protected void setName(String itemId,String nameStr) {
		UITextView textObj=(UITextView)Factoray.getInstance().getUiObject().getControl(nameUiCode+"_"+itemId);
		textObj.setText(nameStr);
	}
	
	protected void setDes(String itemId,String desStr) {
		UITextView textObj=(UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+itemId);
		textObj.setText(desStr);
	}
	
	protected void setIcon(String itemId,String iconStr) {
		UIImageView imgObj=(UIImageView)Factoray.getInstance().getUiObject().getControl(iconUiCode+"_"+itemId);
		// The icon is set from the config's local URL, which is passed unchanged as the image
		// path.
		imgObj.setImagePath(iconStr);
	}
}
