/*
 * Manages the search result list and the no-result hint on the search result page. addList adds
 * one task at a time and skips any key already present, and it does not refresh the list. This
 * lets a caller clear with removeList, add a batch and then call update once. setItemData sets the
 * icon, title, description and reward controls of an item, each found by joining a template code,
 * "_" and the item's mode key.
 */
package com.seltarel.land.business.view.seachResult;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class SearchResultListManage extends ToolsObjectBase{
	
	public static final String objKey = "SeachResultListManage";
	
	protected String listUiCode = "搜索结果页-内容层-搜索结果列表";

	protected String modeUiCode = "搜索结果列表模板";
	protected String iconUiCode = "搜索结果列表模板-游戏图片";
	protected String titleUiCode = "搜索结果列表模板-信息层-标题";
	protected String desUiCode = "搜索结果列表模板-信息层-描述";
	protected String moneyUiCode = "搜索结果列表模板-奖励金额";
	protected String noResultUiCode = "搜索结果页-内容层-无结果提示文本";
	

	/**
	 * The method returns quietly when the list control is not found. A duplicate task key adds
	 * nothing and leaves the existing item's fields unchanged.
	 */
	public void addList(TaskBase taskObj){
		UIListView obj = getListObj();
		if(obj == null){
			return;
		}
		
		if(!obj.isInList(taskObj.getObjKey())){
			ItemData data = obj.addItem(taskObj.getObjKey(), modeUiCode, taskObj);
			setItemData(data, taskObj);
		}
	}
	
	public UIListView getListObj() {
		return ((UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode));
	}

	/**
	 * The list control is used without a null check here and in removeList, so it must already
	 * exist when these are called.
	 */
	public void update(){
		getListObj().updateList();
	}
	public void removeList(){
		getListObj().removeAll();
	}
	
	/**
	 * data must come from addItem with the list's template, because the field controls exist only
	 * under that item's mode key.
	 */
	public void setItemData(ItemData data,TaskBase taskObj){
		setIcon(data, taskObj.getTaskIconOnlineUrl());
		setTitle(data, taskObj.getTaskName());
		setDes(data, taskObj.getTaskDes());
		setMoney(data, taskObj.getUserRewardMoney());
	}
	
	/**
	 * The same hint serves two purposes: clearing it and showing a keyword both go through this
	 * one call.
	 */
	public void setResult(String keyword){
		UITextView obj = ((UITextView)Factoray.getInstance().getUiObject().getControl(noResultUiCode));
		// empty keyword hides the hint, otherwise it is shown with the keyword
		if(SystemTool.isEmpty(keyword)){
			obj.setShowMode(UIBaseView.SH_CLOSE);
		}else{
			obj.setShowMode(UIBaseView.SH_SHOW);
			// For the keyword "abc" the hint reads 没有搜索到"abc"，请输入正确游戏名称.
			obj.setText("没有搜索到\""+keyword+"\"，请输入正确游戏名称");
		}
	}
	
	/**
	 * A reward of "12" is shown as "+12元".
	 */
	private void setMoney(ItemData data,String money){
		((UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode+"_"+data.getModeObjKey())).setText("+"+money+"元");
	}
	
	public void setIcon(ItemData data,String iconUrl){
		((UIImageView)Factoray.getInstance().getUiObject().getControl(iconUiCode+"_"+data.getModeObjKey())).setOnlinePath(iconUrl);
	}
	
	public void setTitle(ItemData data,String title){
		((UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+data.getModeObjKey())).setText(title);
	}
	
	public void setDes(ItemData data,String des){
		((UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+data.getModeObjKey())).setText(des);
	}
}
