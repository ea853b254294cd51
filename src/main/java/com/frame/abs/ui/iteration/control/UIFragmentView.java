/*
 * Wraps a FragmentView in the page-view hierarchy. createView builds the fragment only when asked
 * to and when the parent control already holds a native view. createFragment ties the fragment
 * back to this control and registers a listener whose destroy callback deletes this view and
 * closes its window.
 */
package com.frame.abs.ui.iteration.control;

import android.view.View;
import android.view.ViewGroup;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.Fragment.FragmentView;

import java.util.ArrayList;

public class UIFragmentView extends UIPageBaseView {
    protected FragmentView fragment;
    protected ArrayList<String> m_pPageItem;
    protected View m_pCurrentParentView = null;

    public UIFragmentView() {
        super();
    }

    /**
     * Stores -1, which equals ViewGroup.LayoutParams.MATCH_PARENT, and writes that value as the
     * layout height when the native view already has layout params; with no view or no params only
     * the field changes.
     */
    public void setHeight(int iHeight) {
        this.m_iHeight = -1;
        if (this.m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = this.m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                int height = this.m_iHeight;
                if (this.m_iHeight != -1 && this.m_iHeight !=-2) {
                    height = EnvironmentTool.getInstance().dp2px(iHeight / 3f);
                }
                pLayoutParams.height = height;
            }
        }
    }

    /**
     * Works like setHeight for the width: the stored value is -1 (MATCH_PARENT), and it is written
     * to the layout params when they exist.
     */
    public void setWidth(int iWidth) {
        this.m_iWidth = -1;
        if (this.m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = this.m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                int width = this.m_iWidth;
                if (this.m_iWidth != -1 && this.m_iWidth !=-2) {
                    width = EnvironmentTool.getInstance().dp2px(iWidth / 3f);
                }
                pLayoutParams.width = width;
            }
        }
    }

    public FragmentView getFragment() {
        return fragment;
    }

    public void setFragment(FragmentView fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops any previous fragment reference and builds a new one with null arguments. Only
     * onDestroy does work, so the fragment's teardown is what removes this control and its window.
     */
    protected void createFragment() {
        if (this.fragment != null) {
            this.fragment = null;
        }
        this.fragment = FragmentView.newInstance(null, null);
        this.fragment.setUiFragmentView(this);
        final UIFragmentView view = this;
        this.fragment.setListenerCall(new FragmentView.Listener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {
                view.deleteView();
                view.closeWindow();
            }
        });
    }


    /**
     * Adds child views under this control's view-mode key, passing true on to addChildrenViews.
     */
    public void addChildViews() {
        this.addChildrenViews(getViewModeKey(), true);
    }

    /**
     * Nothing is built when isCreate is false or when the parent control or its native view is
     * absent.
     */
    protected void createView(boolean isCreate) {
        if (this.getParentView() != null && isCreate == true) {
            View view = this.getParentView().getView();
            if (view != null) {
                view.getId();
                this.createFragment();
            }
        }
    }
}
