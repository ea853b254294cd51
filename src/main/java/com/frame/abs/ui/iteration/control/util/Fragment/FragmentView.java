/*
 * Hosts framework-built content in a Fragment: onCreateView inflates R.layout.fragment_blank and
 * asks the attached UIFragmentView to add its child views, which reach the screen through addView
 * into the FrameLayout that getGuiRoot finds inside that layout. addView therefore succeeds only
 * after onCreateView has run, and setUiFragmentView must be called before it for children to load.
 * Start, stop and destroy events go to an optional Listener after the base Fragment has handled
 * them.
 */
package com.frame.abs.ui.iteration.control.util.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.frame.abs.R;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIFragmentView;

import java.util.HashMap;

public class FragmentView  extends Fragment {

    /**
     * Receives the fragment's lifecycle events; each method is called after the matching Fragment
     * callback has run, and only when a listener is set.
     */
    public interface Listener{
        public void onStart();
        public void onStop();
        public void onDestroy();

    }

    protected Listener listenerCall;

    public void setListenerCall(Listener listenerCall) {
        this.listenerCall = listenerCall;
    }

    public Listener getListenerCall() {
        return listenerCall;
    }

    /**
     * Supplies the child views in onCreateView; when it is null, the fragment shows only the empty
     * inflated layout.
     */
    protected UIFragmentView uiFragmentView;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Root inflated in onCreateView; it is null before then, which makes getGuiRoot return null
     * and addView return false.
     */
    private View parentView;

	// 界面根节点
    private FrameLayout m_pGuiRoot = null;

    /**
     * Child views by key; the getter hands out this live map, and the setter replaces the map
     * rather than copying its entries.
     */
    protected HashMap<String,UIBaseView>  m_mapChildrens = new HashMap<>();

    public FragmentView() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentView.
     */
    // TODO: Rename and change types and number of parameters
    public static FragmentView newInstance(String param1, String param2) {
        FragmentView fragment = new FragmentView();
        // The two strings travel in the arguments Bundle, so onCreate can read them back even
        // after the system re-creates the fragment.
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

    public void setM_mapChildrens(HashMap<String, UIBaseView> m_mapChildrens) {
        this.m_mapChildrens = m_mapChildrens;
    }

    public UIFragmentView getUiFragmentView() {
        return uiFragmentView;
    }

    public void setUiFragmentView(UIFragmentView uiFragmentView) {
        this.uiFragmentView = uiFragmentView;
    }
    public HashMap<String,UIBaseView>  getM_mapChildrens()
    {
        return m_mapChildrens;
    }

    /**
     * Returns false only when no root container is found; an exception while adding is logged, and
     * true is still returned.
     */
    public boolean addView(View view)
    {
        ViewGroup pUIRoot = getGuiRoot();
        if(null == pUIRoot)
        {
            return false;
        }
        try {
            // 添加子元素
            ViewGroup.MarginLayoutParams pLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions makes the added view fill the root frame; adding a
            // view that already has a parent throws, and that exception lands in the catch below.
            pUIRoot.addView(view, pLayoutParams);
        } catch (Exception e) {
            // 将事件写入日志系统
            UILogManagement pMgr = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            pMgr.LogPrintln("UIPageViewManager", "addView", "0", "1", e.toString());
        }
        return true;
    }

    public FrameLayout getGuiRoot()
    {
        if(null== parentView)
        {
            return null;
        }
        // 按资源名称查找根节点
        Resources res = EnvironmentTool.getInstance().getActivity().getResources();
        String packageName = EnvironmentTool.getInstance().getActivity().getPackageName();
        // The container id is resolved from its resource name at run time on every call, using the
        // activity held by EnvironmentTool; the result is stored in m_pGuiRoot but not read back
        // from it.
        int imageResId = res.getIdentifier("fragmantGuiRoot", "id", packageName );
        FrameLayout pUIRoot = parentView.findViewById(imageResId);
        m_pGuiRoot = pUIRoot;
        return m_pGuiRoot;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_blank, container, false);

        // 加载子控件
        if(null!= uiFragmentView)
        {
            uiFragmentView.addChildViews();
        }


        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(listenerCall!=null)
        {
            listenerCall.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(listenerCall!=null){
            listenerCall.onStop();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(listenerCall!=null){
            listenerCall.onDestroy();
        }
    }

}
