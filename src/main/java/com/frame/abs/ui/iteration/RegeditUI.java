/*
 * Maps string keys to newly constructed framework objects: a control type to a UIBaseView
 * subclass, a tool key to a manager object, and a config key to a UIConfigManager. Each call
 * builds a new instance and keeps nothing, so reuse of instances is left to FactoryUI's caches.
 * Every method returns null when the key matches none of its cases.
 */
package com.frame.abs.ui.iteration;

import com.frame.abs.frame.base.ObjectBase;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.CountDownProgressView;
import com.frame.abs.ui.iteration.control.ExchangePostionAnimation;
import com.frame.abs.ui.iteration.control.ParticleAnimationView;
import com.frame.abs.ui.iteration.control.PictureViewerView;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.ToastWarnView;
import com.frame.abs.ui.iteration.control.UIAdView;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UICircleProgressView;
import com.frame.abs.ui.iteration.control.UIDatePickerView;
import com.frame.abs.ui.iteration.control.UIDownTimeView;
import com.frame.abs.ui.iteration.control.UIEditTextView;
import com.frame.abs.ui.iteration.control.UIFragmentView;
import com.frame.abs.ui.iteration.control.UIFrameAnimation;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UISafeVerificationView;
import com.frame.abs.ui.iteration.control.UISmashEggView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIWaveLineView;
import com.frame.abs.ui.iteration.control.UIWebView;

public class RegeditUI {
    public RegeditUI() {
    }

    /**
     * Compares controlType against the UIKeyDefine control names in turn and builds the first
     * match; for example, "ListView" gives a new UIListView. controlType must not be null, since
     * equals is called on it. Matching is exact and case-sensitive, so "listview" yields null.
     */
    public UIBaseView regeditControl(String controlType) {
        UIBaseView pUIBaseView = null;
        if (controlType.equals(UIKeyDefine.Page)) {
            pUIBaseView = new UIPageBaseView();
        } else if (controlType.equals(UIKeyDefine.TextView)) {
            pUIBaseView = new UITextView();
        } else if (controlType.equals(UIKeyDefine.EditText)) {
            pUIBaseView = new UIEditTextView();
        } else if (controlType.equals(UIKeyDefine.ImageView)) {
            pUIBaseView = new UIImageView();
        } else if (controlType.equals(UIKeyDefine.Button)) {
            pUIBaseView = new UIButtonView();
        } else if (controlType.equals(UIKeyDefine.ListView)) {
            pUIBaseView = new UIListView();
        } else if (controlType.equals(UIKeyDefine.ProgressView)) {
            pUIBaseView = new UIProgressView();
        } else if(controlType.equals(UIKeyDefine.CircleProgressView))
        {
            pUIBaseView = new UICircleProgressView();
        } else if (controlType.equals(UIKeyDefine.WebView)) {
            pUIBaseView = new UIWebView();
        } else if (controlType.equals(UIKeyDefine.AdView)) {
            pUIBaseView = new UIAdView();
        } else if (controlType.equals(UIKeyDefine.DownTimeView)) {
            pUIBaseView = new UIDownTimeView();
        } else if (controlType.equals(UIKeyDefine.SmashEggView)) {
            pUIBaseView = new UISmashEggView();
        } else if (controlType.equals(UIKeyDefine.FrameAnimation)) {
            pUIBaseView = new UIFrameAnimation();
        }else if (controlType.equals(UIKeyDefine.ToastWarnView)) {
            pUIBaseView = new ToastWarnView();
        }else if (controlType.equals(UIKeyDefine.PopWarnView)) {
            pUIBaseView = new PopWarnView();
        }else if (controlType.equals(UIKeyDefine.CountDownProgressView)) {
            pUIBaseView = new CountDownProgressView();
        }else if (controlType.equals(UIKeyDefine.SafeVerificationView)) {
            pUIBaseView = new UISafeVerificationView();
        }else if (controlType.equals(UIKeyDefine.FragmentView)) {
            pUIBaseView = new UIFragmentView();
        }else if (controlType.equals(UIKeyDefine.PictureViewerView)) {
            pUIBaseView = new PictureViewerView();
        }else if (controlType.equals(UIKeyDefine.UIDatePickerView)) {
            pUIBaseView = new UIDatePickerView();
        }else if(controlType.equals(UIKeyDefine.WaveLineView))
        {
            pUIBaseView = new UIWaveLineView();
        }else if(controlType.equals(UIKeyDefine.ExchangePostionAnimation))
        {
            pUIBaseView = new ExchangePostionAnimation();
        }else if(controlType.equals(UIKeyDefine.ParticleAnimationView))
        {
            pUIBaseView = new ParticleAnimationView();
        }

        return pUIBaseView;
    }

    /**
     * Recognises only the MessageManager, UIManager and UILogManagement keys. szKey must be
     * non-null for the same reason as in regeditControl.
     */
    public ObjectBase regeditTool(String szKey) {
        ObjectBase pBase = null;
        if (szKey.equals(UIKeyDefine.MsgManager)) {
            // An exception thrown while constructing MessageManager is caught and dropped, leaving
            // pBase null. Callers then see the same null as for an unknown key, and FactoryUI does
            // not cache it.
            try {
                pBase = new MessageManager();
            } catch (Exception e) {
            }
        } else if (szKey.equals(UIKeyDefine.UIManager)) {
            pBase = new UIManager();
        } else if (szKey.equals(UIKeyDefine.UILogManagement)) {
            pBase = new UILogManagement();
        }
        return pBase;
    }

    public UIConfigManager regeditUIConfig(String key)
    {
        UIConfigManager manager = null;
        UIConfigManager pUIConfigManager = null;
        // the part before the first "_" selects the config manager type
        String[] keys = key.split("_");
        // A key made only of underscores, such as "__", splits to an empty array because
        // String.split drops trailing empty strings. This check then returns null instead of
        // indexing past the end.
        if (keys.length != 0)
        {
            // The prefix alone decides. "UIConfigManager_Start" and "UIConfigManager_base" both
            // give keys[0] = "UIConfigManager", so each gets its own new UIConfigManager. A key
            // with no underscore, such as "UIConfigManager", stays one whole element and matches
            // too.
            String keyTemp = keys[0];
            if (keyTemp != null)
            {
                if (keyTemp.equals(UIKeyDefine.UIConfigManager))
                {
                    pUIConfigManager = new UIConfigManager();
                }
                // Any other prefix leaves pUIConfigManager null, so manager is null as well.
                manager = pUIConfigManager;
            }
        }
        return manager;
    }
}
