/*
 * Builds and updates a label list whose control codes come from BusinessViewBase key lookups.
 * getControlCode resolves the list itself. getModeCode resolves the item template and the prefixes
 * of the per-item child controls. Each child control is addressed as prefix + "_" + the item's
 * mode object key. Items are keyed by their index as a string, and each label's text is written to
 * both its normal and its selected text control.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 列表页面标签管理操作类
 * 
 */
public class ListPageLabelManage extends BusinessViewBase {
	/**
	 * These values are lookup keys passed to getControlCode or getModeCode, not control codes
	 * themselves.
	 */
	public String countDownUiCodeKey="countDownUiCodeKeyConst";
	public String listUiCodeKey="listUiCodeKeyConst";
	public String modeUiCodeKey="modeUiCodeKeyConst";
	public String selectPageUiCodeKey="selectPageUiCodeKeyConst";
	public String normalTextUiCodeKey="normalTextUiCodeKeyConst";
	public String selectTextUiCodeKey="selectTextUiCodeKeyConst";
	
	public void addList(String valStr,int index) {
		// The list is shown before the empty check, so an empty value still makes the list visible
		// but adds nothing.
		getListObj().setShowMode(UIBaseView.SH_SHOW);
		if(SystemTool.isEmpty(valStr)) {
			return;
		}
		// Index 3 becomes item key "3"; if that key already exists, the call does nothing and the
		// old text stays.
		if (!getListObj().isInList(index+"")) {
			ItemData itemObj=getListObj().addItem(index+"", getModeCode(modeUiCodeKey), valStr);
			setTitleData(itemObj,valStr);
		}
	}
	
	public void clearList() {
		getListObj().removeAll();
	}
	
	public void updateList() {
		getListObj().updateList();
	}
	
	protected UIListView getListObj() {
		return (UIListView)Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey), UIKeyDefine.ListView);
	}
	
	public void setItemSelect(int index) {
		// A missing key returns null, and the method then returns without showing anything.
		ItemData itemObj=((UIListView)Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey), UIKeyDefine.ListView)).getItem(index+"");
		if(itemObj==null) {
			return;
		}
		setSelectPageShow(itemObj);
	}
	
	/**
	 * Only the list's size is used: with three entries, items "0", "1" and "2" have their selected
	 * layer hidden, and absent keys are skipped.
	 */
	public void setCloseAllSelect(ArrayList<String> noSelectList) {
		for (int i=0;i<noSelectList.size();i++) {
			ItemData itemObj=getListObj().getItem(i+"");
			if(itemObj==null) {
				continue;
			}
			setSelectPageHide(itemObj);
		}
	}
	
	public void setSelectPageShow(ItemData itemObj) {
		Factoray.getInstance().getUiObject().getControl(getModeCode(selectPageUiCodeKey)+"_"+itemObj.getModeObjKey()).setShowMode(UIBaseView.SH_SHOW);
	}
	
	public void setSelectPageHide(ItemData itemObj) {
		 Factoray.getInstance().getUiObject().getControl(getModeCode(selectPageUiCodeKey)+"_"+itemObj.getModeObjKey()).setShowMode(UIBaseView.SH_CLOSE);
	}
	
	/**
	 * The same text goes into both the normal and the selected text control, so the label reads
	 * the same in either state.
	 */
	public void setTitleData(ItemData itemObj,String textStr) {
		UITextView textObj=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(normalTextUiCodeKey)+"_"+itemObj.getModeObjKey(),UIKeyDefine.TextView);
		textObj.setShowMode(UIBaseView.SH_SHOW);
		textObj.setText(textStr);
		
		textObj=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(selectTextUiCodeKey)+"_"+itemObj.getModeObjKey(),UIKeyDefine.TextView);
		textObj.setShowMode(UIBaseView.SH_SHOW);
		textObj.setText(textStr);
	}
}
