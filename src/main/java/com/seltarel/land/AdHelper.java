/*
 * Handles "adActive" messages for a UI view. With no AdShowCallBack registered, the view is
 * switched to its closed show mode. Otherwise its content view and key go to the callback about
 * half a second later, on the main thread. A single shared instance holds the callback, so
 * setAdShowCallBack must run before messages arrive or no ad is shown.
 */
package com.seltarel.land;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.seltarel.land.ui.iteration.control.UIBaseView;

public class AdHelper {

    protected static AdHelper adHelper;
    protected AdShowCallBack adShowCallBack;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static AdHelper getInstance() {
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        return adHelper;
    }

    public boolean receiveMsg(String target, String msg, Object obj) {
        return adActive(target, msg, obj);
    }


    /**
     * Any other message name returns false, which tells the caller it was not handled. For
     * "adActive", obj must be a UIBaseView or the cast throws.
     */
    protected boolean adActive(String target, String msg, Object obj) {
        if (!msg.equals("adActive")) {
            return false;
        }
        UIBaseView uiBaseView = (UIBaseView) obj;
        final String key = uiBaseView.getKey();

        if(adShowCallBack == null) {
            uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
            return true;

        }
        showAd(key,uiBaseView);
        return true;
    }

    public void showAd(final String key , UIBaseView uiBaseView) {
        if(adShowCallBack == null) {
            return ;
        }
        final View contentView = uiBaseView.getView();
        if(contentView == null) {
            return ;
        }
        // Waits 500 ms off the main thread, then posts to the main looper so showView can safely
        // touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adShowCallBack.showView(contentView ,key);
                        }
                    });
                }catch (Exception e){
                }
            }
        } ).start();
    }

    public AdShowCallBack getAdShowCallBack() {
        return adShowCallBack;
    }

    public void setAdShowCallBack(AdShowCallBack adShowCallBack) {
        this.adShowCallBack = adShowCallBack;
    }

}
