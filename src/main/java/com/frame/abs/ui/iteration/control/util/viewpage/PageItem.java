/*
 * Holds what one ViewPager page needs: its UIBaseView and a configuration view, the Fragment shown
 * for it, a free string of user data, and three string keys. The class only stores values;
 * ViewpageFragmentAdapter reads just the fragment.
 */
package com.frame.abs.ui.iteration.control.util.viewpage;

import androidx.fragment.app.Fragment;

import com.frame.abs.ui.iteration.control.UIBaseView;

public class PageItem {
    protected UIBaseView view;
    protected String key;
    protected String onlyKey;
    protected String modeKey;

    protected UIBaseView viewConfig;

    /**
     * Returned unchanged by ViewpageFragmentAdapter.getItem, so it must be set before the pager
     * asks for this page.
     */
    protected Fragment fragment;
    protected String userData;
    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    public void setView(UIBaseView view) {
        this.view = view;
    }
    public void setViewConfig(UIBaseView viewConfig) {
        this.viewConfig = viewConfig;
    }

    public void setModeKey(String modeKey) {
        this.modeKey = modeKey;
    }

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserData()
    {
        return userData;
    }
    public Fragment getFragment()
    {
        return fragment;
    }
    public UIBaseView getView() {
        return view;
    }

    public UIBaseView getViewConfig() {
        return viewConfig;
    }

    public String getModeKey() {
        return modeKey;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public String getKey() {
        return key;
    }
}
