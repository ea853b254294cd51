/*
 * Maps string keys to new framework objects: a control key yields a new UIBaseView subclass, a
 * tool key a new ObjectBase, and a config key's prefix a new UIConfigManager. Nothing is cached
 * here, so each call builds a fresh object, and FactoryUI keeps the results. An unrecognized key
 * returns null rather than throwing.
 */
package com.frame.appTest.ui.iteration;

import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.bussiness.UIConfigManager;
import com.frame.appTest.ui.iteration.bussiness.UILogManagement;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.CountDownProgressView;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.ToastWarnView;
import com.frame.appTest.ui.iteration.control.UIAdView;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIButtonView;
import com.frame.appTest.ui.iteration.control.UICircleProgressView;
import com.frame.appTest.ui.iteration.control.UIDownTimeView;
import com.frame.appTest.ui.iteration.control.UIEditTextView;
import com.frame.appTest.ui.iteration.control.UIFrameAnimation;
import com.frame.appTest.ui.iteration.control.UIImageView;
import com.frame.appTest.ui.iteration.control.UIListView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;
import com.frame.appTest.ui.iteration.control.UIProgressView;
import com.frame.appTest.ui.iteration.control.UISafeVerificationView;
import com.frame.appTest.ui.iteration.control.UISmashEggView;
import com.frame.appTest.ui.iteration.control.UITextView;
import com.frame.appTest.ui.iteration.control.UIWebView;

public class RegeditUI {


    /**
     * Compares controlKey with each UIKeyDefine name in turn using case-sensitive equals, so
     * "Page" gives a new UIPageBaseView while "page" gives null. A null controlKey throws
     * NullPointerException at the first comparison.
     */
    public UIBaseView regeditControl(String controlKey){
        if(controlKey.equals(UIKeyDefine.Page)){
            UIPageBaseView page = new UIPageBaseView();
            return page;
        }else if(controlKey.equals(UIKeyDefine.TextView)){
            UITextView textView = new UITextView();
            return textView;
        }else if(controlKey.equals(UIKeyDefine.EditText)){
            UIEditTextView editText = new UIEditTextView();
            return editText;
        }
        else if(controlKey.equals(UIKeyDefine.ImageView)){
            UIImageView imageView = new UIImageView();
            return imageView;
        }else if(controlKey.equals(UIKeyDefine.Button)){
            UIButtonView button = new UIButtonView();
            return button;
        }else if(controlKey.equals(UIKeyDefine.ListView)){
            UIListView listView = new UIListView();
            return listView;
        } else if (controlKey.equals(UIKeyDefine.ProgressView)) {
            return new UIProgressView();
        }else if(controlKey.equals(UIKeyDefine.CircleProgressView)){
            return new UICircleProgressView();
        }else if(controlKey.equals(UIKeyDefine.WebView)){
            return new UIWebView();
        }else if(controlKey.equals(UIKeyDefine.AdView)){
            return new UIAdView();
        }else if(controlKey.equals(UIKeyDefine.DownTimeView)){
            return new UIDownTimeView();
        }else if(controlKey.equals(UIKeyDefine.SmashEggView)){
            return new UISmashEggView();
        }else if(controlKey.equals(UIKeyDefine.FrameAnimation)){
            return new UIFrameAnimation();
        }else if(controlKey.equals(UIKeyDefine.ToastWarnView)){
            return new ToastWarnView();
        }else if(controlKey.equals(UIKeyDefine.PopWarnView)){
            return new PopWarnView();
        }else if(controlKey.equals(UIKeyDefine.CountDownProgressView)){
            return new CountDownProgressView();
        }else if(controlKey.equals(UIKeyDefine.SafeVerificationView)){
            return new UISafeVerificationView();
        }


        return null;
    }

    /**
     * Recognizes three tool keys; the value of UIKeyDefine.MsgManager is "MessageManager", so that
     * is the string a caller must pass.
     */
    public ObjectBase regeditTool(String toolKey){

        if (toolKey.equals(UIKeyDefine.MsgManager)) {
            try {
                MessageManager toolTag = new MessageManager();
                return toolTag;
            }catch (Exception ex){
                SystemTool.LogException(ex);
            }
        }else if(toolKey.equals(UIKeyDefine.UIManager)){
            UIManager uiManager = new UIManager();
            return uiManager;
        }else if(toolKey.equals(UIKeyDefine.UILogManagement)){
            UILogManagement uiManager = new UILogManagement();
            return uiManager;
        }


        return null;

    }


    /**
     * Only the text before the first underscore picks the type. "UIConfigManager_base",
     * "UIConfigManager_Start" and plain "UIConfigManager" all give a new UIConfigManager, and
     * FactoryUI caches each one under the full key. "_x" has an empty prefix and gives null.
     */
    public UIConfigManager regeditUIConfig(String key) {
        // 以 "_" 前的前缀决定配置类型
        String[] arrStr = key.split("_");
        // String.split drops trailing empty strings, so a key made only of underscores, such as
        // "_", gives an empty array and returns here. An empty key gives [""] and fails the match
        // below instead.
        if (arrStr.length == 0) {
            return null;
        }

        key = arrStr[0];
        if (key == null) {
            return null;
        }

        if (key.equals(UIKeyDefine.UIConfigManager)) {
            UIConfigManager keyManager = new UIConfigManager();
            return keyManager;
        }

        return null;
    }



}
