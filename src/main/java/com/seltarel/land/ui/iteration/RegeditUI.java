package com.seltarel.land.ui.iteration;

import com.seltarel.land.frame.base.ObjectBase;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UIConfigManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.CountDownProgressView;
import com.seltarel.land.ui.iteration.control.PictureViewerView;
import com.seltarel.land.ui.iteration.control.PopWarnView;
import com.seltarel.land.ui.iteration.control.ToastWarnView;
import com.seltarel.land.ui.iteration.control.UIAdView;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UICircleProgressView;
import com.seltarel.land.ui.iteration.control.UIDownTimeView;
import com.seltarel.land.ui.iteration.control.UIEditTextView;
import com.seltarel.land.ui.iteration.control.UIFragmentView;
import com.seltarel.land.ui.iteration.control.UIFrameAnimation;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UIProgressView;
import com.seltarel.land.ui.iteration.control.UISafeVerificationView;
import com.seltarel.land.ui.iteration.control.UISmashEggView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.UIWebView;

/**
 * Maps type and name strings to new instances. Every call creates a fresh object, and FactoryUI
 * does the caching.
 */
public class RegeditUI {

    /**
     * A null type throws NullPointerException, and an unknown type returns null. A control type is
     * creatable only if it has a branch here.
     */
    public UIBaseView regeditControl(String type){
        UIBaseView uiView;
        if(type.equals(UIKeyDefine.Page)){
            uiView=(UIBaseView)new UIPageBaseView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.TextView)){
            uiView=(UIBaseView)new UITextView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.EditText)){
            uiView=(UIBaseView)new UIEditTextView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.ImageView)){
            uiView=(UIBaseView)new UIImageView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.Button)){
            uiView=(UIBaseView)new UIButtonView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.ListView)){
            uiView=(UIBaseView)new UIListView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.ProgressView)){
            uiView=(UIBaseView)new UIProgressView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.CircleProgressView)){
            uiView=(UIBaseView)new UICircleProgressView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.WebView)){
            uiView=(UIBaseView)new UIWebView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.AdView)){
            uiView=(UIBaseView)new UIAdView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.DownTimeView)){
            uiView=(UIBaseView)new UIDownTimeView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.SmashEggView)){
            uiView=(UIBaseView)new UISmashEggView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.FrameAnimation)){
            uiView=(UIBaseView)new UIFrameAnimation();
            return uiView;
        }

        if(type.equals(UIKeyDefine.ToastWarnView)){
            uiView=(UIBaseView)new ToastWarnView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.PopWarnView)){
            uiView=(UIBaseView)new PopWarnView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.CountDownProgressView)){
            uiView=(UIBaseView)new CountDownProgressView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.SafeVerificationView)){
            uiView=(UIBaseView)new UISafeVerificationView();
            return uiView;
        }

        if(type.equals(UIKeyDefine.FragmentView)){
            uiView=(UIBaseView)new UIFragmentView();
            return uiView;
        }
        if(type.equals(UIKeyDefine.PictureViewerView)){
            uiView=(UIBaseView)new PictureViewerView();
            return uiView;
        }
        return null;
    }

    public ObjectBase regeditTool(String name){
        // A null name throws. A MessageManager constructor exception is swallowed and gives null,
        // like an unknown name, while UIManager and UILogManagement failures propagate.
        if(name.equals(UIKeyDefine.MsgManager)){
            try{
                return (ObjectBase) new MessageManager();
            }
            catch (Exception e){

            }
        }
        else if(name.equals(UIKeyDefine.UIManager)){
            return (ObjectBase) new UIManager();
        }
        else if(name.equals(UIKeyDefine.UILogManagement)){
            return (ObjectBase) new UILogManagement();
        }
        return null;
    }

    public UIConfigManager regeditUIConfig(String pageName){
        // Only the part before the first underscore picks the class, so "UIConfigManager_Start"
        // and "UIConfigManager_base" both give a new UIConfigManager. A name made only of
        // underscores splits to an empty array, hence the length check.
        String[] chartArr=pageName.split("_");
        if(chartArr.length==0){
            return null;
        }
        String name=chartArr[0];
        if(name==null){
            return null;
        }

        if(name.equals(UIKeyDefine.UIConfigManager)){
            return new UIConfigManager();
        }
        return null;
    }

}
