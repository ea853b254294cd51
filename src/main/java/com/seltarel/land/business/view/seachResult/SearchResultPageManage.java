/*
 * Shows the search result page either inside the running host activity or by launching that
 * activity. openPage checks whether the current activity is the host and still alive. If it is,
 * the page is reopened through the UI manager; if not, a new activity is started with the page
 * code as an extra. The UI manager is cached in the constructor, so the factory UI object must
 * exist before construction.
 */
package com.seltarel.land.business.view.seachResult;

import android.content.Intent;

import com.seltarel.land.PlanetLandActivity;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

public class SearchResultPageManage extends ToolsObjectBase{

	public static final String objKey = "SearchResultPageManage";
	
	
	protected UIManager uiManager;
	protected String pageCode = "搜索结果页";
	
	public SearchResultPageManage(){
		super();
		uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
	}

	/**
	 * In the in-activity case the page is closed before it is opened, so a search page that is
	 * already open goes through openPage again.
	 */
	public void openPage(){
		if(isSDKActivityShow()){
			uiManager.closePage(pageCode);
			uiManager.openPage(pageCode);
		}else{
			openActivity(pageCode);
		}
	}
	
	/**
	 * The page is dismissed with backPage rather than with pageCode.
	 */
	public void closePage(){
		uiManager.backPage();
	}
	
	// true when the current, unfinished activity is PlanetLandActivity
	protected boolean isSDKActivityShow(){
		if(EnvironmentTool.getInstance().getActivity()==null){
			return false;
		}
		if(EnvironmentTool.getInstance().getActivity().isFinishing()){
			return false;
		}
		// The host is recognised by a substring of the activity's toString(). For an Activity that
		// does not override toString(), that string starts with its class name.
		if(EnvironmentTool.getInstance().getActivity().toString().indexOf("PlanetLandActivity")>=0){
			return true;
		}
		return false;
	}
	
	protected void openActivity(String pageCode){
		Intent intent = new Intent(EnvironmentTool.getInstance().getApplicationContext(),PlanetLandActivity.class);
		// Android requires this flag when startActivity is called on an application context
		// instead of an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    // The page code travels in the extra named "pageCode".
	    intent.putExtra("pageCode", pageCode);
		EnvironmentTool.getInstance().getApplicationContext().startActivity(intent);
	}
	
}
