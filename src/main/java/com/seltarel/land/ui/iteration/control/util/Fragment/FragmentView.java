/*
 * Hosts the child views of a UIFragmentView inside an AndroidX fragment and relays three lifecycle
 * callbacks to a listener. onCreateView inflates fragment_blank and keeps the root, then asks the
 * attached UIFragmentView to add its child views. addView places each view, filling the frame,
 * into the frame found by the resource name "fragmantGuiRoot" inside that root. Because that
 * lookup needs the inflated root, addView returns false if called before onCreateView. The
 * child-view map and the UIFragmentView are set from outside and only stored here.
 */
package com.seltarel.land.ui.iteration.control.util.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.seltarel.land.R;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIFragmentView;

import java.util.HashMap;

/**
 * Fragment
 * UIFragmentView入参子Fragment对象
 */
public class FragmentView extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Optional; each lifecycle override calls it after the superclass method, and a null listener
     * is skipped.
     */
    protected Listener listenerCall;
    public void setListenerCall(Listener listener) {
        listenerCall = listener;
    }

    public Listener getListenerCall() {
        return listenerCall;
    }

    public interface Listener {
        void onStart();
        void onStop();
        void onDestroy();
    }

    public FragmentView() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static FragmentView newInstance(String param1, String param2) {
        FragmentView fragment = new FragmentView();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    //子控件列表 key ：控件主键
    protected HashMap<String,UIBaseView> m_mapChildrens = new HashMap<>();

    public void setM_mapChildrens(HashMap<String, UIBaseView> m_mapChildrens) {
        this.m_mapChildrens = m_mapChildrens;
    }

    public UIFragmentView getUiFragmentView() {
        return uiFragmentView;
    }

    public void setUiFragmentView(UIFragmentView uiFragmentView) {
        this.uiFragmentView = uiFragmentView;
    }

    public HashMap<String, UIBaseView> getM_mapChildrens() {
        return m_mapChildrens;
    }

    //入参，兼容UIPageView
    protected UIFragmentView uiFragmentView;

    /**
     * Returns false only when no root frame is found; a failure inside FrameLayout.addView is
     * logged through UILogManagement and the method still returns true.
     */
    public boolean addView(View view) {
        FrameLayout airlayout = getGuiRoot();
        if (null == airlayout) {
            return false;
        }
        try {
            airlayout.addView(view, new FrameLayout.MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            UILogManagement uiLogManagement = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            uiLogManagement.LogPrintln("UIPageViewManager", "addView", "0", "1", e.toString());
        }
        return true;
    }

    private FrameLayout m_pGuiRoot = null;
    /**
     * Resolves the id by name on every call and overwrites m_pGuiRoot with the result, which is
     * null if the inflated layout has no view with that id.
     */
    public FrameLayout getGuiRoot()
    {
        if (parentView == null) {
            return null;
        }
        int nIDGuiRoot = EnvironmentTool.getInstance().getActivity().getResources().getIdentifier("fragmantGuiRoot", "id", EnvironmentTool.getInstance().getActivity().getPackageName());
        m_pGuiRoot = (FrameLayout) parentView.findViewById(nIDGuiRoot);
        return m_pGuiRoot;
    }

    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_blank, container, false);
        // Runs after parentView is assigned, so addView calls made during addChildViews can find
        // the root frame.
        if (null != uiFragmentView) {
            uiFragmentView.addChildViews();
        }

        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listenerCall != null) {
            listenerCall.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listenerCall != null) {
            listenerCall.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listenerCall != null) {
            listenerCall.onDestroy();
        }
    }
}
