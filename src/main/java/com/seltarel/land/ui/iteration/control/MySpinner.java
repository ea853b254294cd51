/*
 * Wraps an Android Spinner built on the activity from EnvironmentTool, holding the same widget in
 * m_pView, m_pCurrentView and spinner. The init overloads copy attributes from a template element
 * and build the key from the template's mode key. A JSON element fills spinnerItems.
 */
package com.seltarel.land.ui.iteration.control;

import android.widget.Spinner;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

public class MySpinner extends UIBaseView {
	
	protected Spinner spinner;
	protected String spinnerItems;
	
	
	public void init() {

        // The Spinner built here is stored in m_pView, m_pCurrentView and spinner.
        m_pView = new Spinner(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        spinner = (Spinner) m_pCurrentView;
	}
	
	/**
	 * With isV a new Spinner is made and the attributes are applied to it; without it, m_pView and
	 * spinner keep their previous values.
	 */
	public boolean init(UIBaseView ele, String szKey, boolean isV) {
		setViewModeKey(szKey);
		setModeKey(ele.getKey());
		cloneAttr(ele);
		if (isV) {
			init();
			cloneAttr(ele);
		}
		if (szKey != null) {
			// The key is built from the template's mode key, not this object's: a template mode
			// key "list" with szKey "3" gives "list_3".
			setKey(ele.getModeKey() + "_" + szKey);
		}
		return true;
	}
	
	/**
	 * cloneAttr runs both before and after the new Spinner is created, so the copy is made again
	 * once the new view is in place.
	 */
	public boolean init(UIBaseView ele, String szKey) {
		setViewModeKey(szKey);
		setModeKey(ele.getKey());
		cloneAttr(ele);
		m_pView = new Spinner(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		spinner = (Spinner) m_pCurrentView;
		cloneAttr(ele);
		if (szKey != null) {
			setKey(ele.getModeKey() + "_" + szKey);
		}
		return true;
	}

	public boolean init(UIBaseView ele) {
		setModeKey(ele.getKey());
		cloneAttr(ele);
		m_pView = new Spinner(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		spinner = (Spinner) m_pCurrentView;
		cloneAttr(ele);
		return true;
	}
	

	@Override
	public boolean init(JSONObject jsonEle) {
		// A null element or a failing base init returns false before spinner_items is read.
		// optString returns "" for a missing key, so spinnerItems ends up as "" in that case.
		if (jsonEle == null)
			return false;
		if (!super.init(jsonEle))
			return false;
		String szValue = jsonEle.optString("spinner_items");
		spinnerItems = (szValue != null && !szValue.equals("")) ? szValue : "";

		return true;
	}


	
}
