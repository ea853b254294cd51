// Stand-in for the WindMill (ToBid) ad SDK (not served here): the SDK entry that the app starts with its app id. Starting
// reads the mediation settings (mediation.json beside this file, standing for the mediation dashboard) and initializes
// each custom network's adapter, created by the class name the settings give.
package com.windmill.sdk;

import android.content.Context;

import com.windmill.sdk.custom.WMCustomAdapterProxy;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WindMillAd {
    private static final WindMillAd sharedAds = new WindMillAd();
    private String appId;
    private JSONObject settings = new JSONObject();
    private final Map<String, WMCustomAdapterProxy> networks = new HashMap<>();

    public static WindMillAd sharedAds() {
        return sharedAds;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
        try (InputStream in = WindMillAd.class.getResourceAsStream("mediation.json")) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("mediation settings", e);
        }
        JSONObject custom = settings.optJSONObject("customNetworks");
        for (Iterator<String> names = custom.keys(); names.hasNext(); ) {
            String name = names.next();
            WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) create(custom.optJSONObject(name).optString("proxy"));
            networks.put(name, proxy);
            proxy.initializeADN(context, new HashMap<String, Object>());
        }
    }

    public String getAppId() {
        return appId;
    }

    /** The settings' entry of a placement given to a custom network ({"network", "serverExtra"}), or null. */
    public JSONObject customPlacement(String placementId) {
        JSONObject placements = settings.optJSONObject("placements");
        return placements == null ? null : placements.optJSONObject(placementId);
    }

    /** The started init adapter of a custom network. */
    public WMCustomAdapterProxy customNetwork(String name) {
        return networks.get(name);
    }

    /** A new adapter of a custom network for an ad type ("reward"), created by the class name the settings give. */
    public Object createCustomAdapter(String network, String adType) {
        return create(settings.optJSONObject("customNetworks").optJSONObject(network).optString(adType));
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("custom adapter " + className, e);
        }
    }
}
