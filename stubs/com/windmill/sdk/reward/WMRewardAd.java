// Stand-in for the WindMill (ToBid) ad SDK (not served here): a placement that the mediation settings (WindMillAd) give
// to a custom network loads and shows through that network's adapter, created by class name, once the network's init
// has succeeded; any other placement answers "no fill". Listener calls come on the main looper.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WMRewardAd {
    private final Activity activity;
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private WMCustomRewardAdapter adapter;
    private final Map<String, Object> serverExtra = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final JSONObject placement = WindMillAd.sharedAds().customPlacement(request.getPlacementId());
        if (placement == null) {
            fail(true);
            return;
        }
        final String network = placement.optString("network");
        final WMCustomAdapterProxy proxy = WindMillAd.sharedAds().customNetwork(network);
        if (proxy == null) {
            fail(true);
            return;
        }
        proxy.afterInit(new Runnable() {
            @Override
            public void run() {
                if (!proxy.isInitSuccess() || listener == null) {
                    fail(true);
                    return;
                }
                JSONObject extra = placement.optJSONObject("serverExtra");
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    serverExtra.put(key, extra.opt(key));
                }
                adapter = (WMCustomRewardAdapter) WindMillAd.sharedAds().createCustomAdapter(network, "reward");
                adapter.bind(request.getPlacementId(), request.getUserId(), listener);
                adapter.loadAd(activity, request.getOptions(), serverExtra);
            }
        });
    }

    public boolean isReady() {
        return adapter != null && adapter.isReady();
    }

    public void show(final Activity activity, final HashMap<String, String> options) {
        if (adapter == null) {
            fail(false);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.showAd(activity, options, serverExtra);
            }
        });
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> caches = new ArrayList<AdInfo>();
        if (isReady()) {
            caches.add(adapter.getAdInfo());
        }
        return caches;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.bind(request.getPlacementId(), request.getUserId(), null);
            adapter.destroyAd();
            adapter = null;
        }
    }

    /** "No fill" for a load (or a show with nothing loaded), on the main looper. */
    private void fail(final boolean load) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (load) {
                    listener.onVideoAdLoadError(WindMillError.noFill(request.getPlacementId()), request.getPlacementId());
                } else {
                    listener.onVideoAdPlayError(WindMillError.noFill(request.getPlacementId()), request.getPlacementId());
                }
            }
        });
    }
}
