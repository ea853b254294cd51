/*
 * Fills the hot-search recommendation list on the search result page from a list of tasks.
 * showList clears the list, adds up to eight items built from one template, and then refreshes it.
 * Each item's rank, title, reward and icon controls are reached by joining a template code, "_"
 * and the item's mode key, so the setters work only on items that addItem has already created.
 */
package com.seltarel.land.business.view.seachResult;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class SearchHotListManage extends ToolsObjectBase{

	public static final String objKey = "SearchHotListManage";
	
	protected String listUiCode = "搜索结果页-内容层-热门搜索推荐列表";

	protected String modeUiCode = "热门搜索推荐列表模板";
	protected String countUiCode = "热门搜索推荐列表模板-序号";
	protected String titleUiCode = "热门搜索推荐列表模板-标题";
	protected String moneyUiCode = "热门搜索推荐列表模板-奖励金额";
	protected String iconUiCode = "热门搜索推荐列表模板-游戏图片";
	

	/**
	 * taskArr must not be null, because the loop reads its size. A list with fewer than eight
	 * tasks shows all of them.
	 */
	public void showList(ArrayList<TaskBase> taskArr){
		UIListView obj = getListObj();
		// This happens when no list control is registered under listUiCode, and the method then
		// changes nothing.
		if(obj == null){
			return;
		}
		
		obj.removeAll();
		// show at most the first 8 tasks
		for(int i=0;i<8&&i<taskArr.size();i++){
			TaskBase taskObj = taskArr.get(i);
			// A task whose key is already in the list is skipped, but its index is still used. If
			// task 2 repeats the key of task 1, the third task shown is still numbered "3".
			if(!obj.isInList(taskArr.get(i).getObjKey())){
				ItemData data= obj.addItem(taskArr.get(i).getObjKey(), modeUiCode, taskArr.get(i));
				setMoney(data, taskObj.getUserRewardMoney());
				setIcon(data, taskObj.getTaskIconOnlineUrl());
				setTitle(data, taskObj.getTaskName());
				// The rank is one-based, so index 0 shows "1".
				setCount(data, (i+1)+"");
			}
		}
		obj.updateList();
	}

	public UIListView getListObj() {
		return ((UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode));
	}
	
	/**
	 * A reward of "5" is shown as "+5元", and the value is passed through as given.
	 */
	private void setMoney(ItemData data,String money){
		((UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode+"_"+data.getModeObjKey())).setText("+"+money+"元");
	}
	
	/**
	 * For an item with mode key k, the icon control code is the icon template code followed by
	 * "_k".
	 */
	public void setIcon(ItemData data,String iconUrl){
		((UIImageView)Factoray.getInstance().getUiObject().getControl(iconUiCode+"_"+data.getModeObjKey())).setOnlinePath(iconUrl);
	}
	
	public void setTitle(ItemData data,String title){
		((UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+data.getModeObjKey())).setText(title);
	}
	
	public void setCount(ItemData data,String countStr){
		((UITextView)Factoray.getInstance().getUiObject().getControl(countUiCode+"_"+data.getModeObjKey())).setText(countStr);
	}
	
	
}
