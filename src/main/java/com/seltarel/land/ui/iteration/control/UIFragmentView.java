/*
 * A page view that hosts a FragmentView and always fills its parent. createView makes the fragment
 * only when a parent with an Android view exists and bCreate is true. When the fragment is
 * destroyed, its listener deletes this view and then closes the window.
 */
package com.seltarel.land.ui.iteration.control;

import android.view.View;
import android.view.ViewGroup;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.Fragment.FragmentView;

import java.util.ArrayList;

public class UIFragmentView extends UIPageBaseView {

	protected View m_pCurrentParentView = null;
	protected ArrayList<String> m_pPageItem;
	protected FragmentView fragment;

	public void setHeight(int height) {

		// The argument is ignored: the field is forced to MATCH_PARENT, so the layout height
		// always becomes MATCH_PARENT.
		this.m_iHeight = ViewGroup.LayoutParams.MATCH_PARENT;

		if (m_pView != null) 
		{
			ViewGroup.LayoutParams p = m_pView.getLayoutParams();
			if (p != null) 
			{
				if (this.m_iHeight == ViewGroup.LayoutParams.MATCH_PARENT || this.m_iHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
					p.height = this.m_iHeight;
				} else {
					p.height = EnvironmentTool.getInstance()
							.dp2px((height/3.0F));
				}
			}
		}
	}


	public void setWidth(int width) {

		// As with height, the width argument is ignored and the layout width is always
		// MATCH_PARENT.
		this.m_iWidth = ViewGroup.LayoutParams.MATCH_PARENT;

		if (m_pView != null) {
			ViewGroup.LayoutParams p = m_pView.getLayoutParams();
			if (p != null) {
				if (this.m_iWidth == ViewGroup.LayoutParams.MATCH_PARENT || this.m_iWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
					p.width = this.m_iWidth;
				} else {
					p.width = EnvironmentTool.getInstance()
							.dp2px((width/3.0F));
				}
			}
		}

	}


	public FragmentView getFragment() {
		return fragment;
	}


	public void setFragment(FragmentView m_pFragment) {
		this.fragment = m_pFragment;
	}


	/**
	 * Replaces any earlier fragment with a fresh instance bound to this view. Its onDestroy calls
	 * deleteView before closeWindow.
	 */
	protected void createFragment() {

		if (fragment != null) {
			fragment = null;
		}

		final UIFragmentView that = this;

		fragment = FragmentView.newInstance(null, null);

		fragment.setUiFragmentView(this);
		fragment.setListenerCall(new FragmentView.Listener() {

			@Override
			public void onStop() {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onDestroy() {
				that.deleteView();
				that.closeWindow();
			}
		});
	}


	public void addChildViews() {
		
		addChildrenViews(this.getViewModeKey(), true);
	}


	/**
	 * Returns without a fragment when there is no parent, when bCreate is false, or when the
	 * parent has no Android view.
	 */
	protected void createView(boolean bCreate) {
		if (getParentView() == null) {
			return;
		}

		if (bCreate == false) {
			return;
		}

		View pParentView = getParentView().getView();
		if (pParentView == null) {
			return;
		}

		pParentView.getId();
		createFragment();
		
	}
}
