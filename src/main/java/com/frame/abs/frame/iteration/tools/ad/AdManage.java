/*
 * Builds a table of ad request managers, keyed by UI code, from a JSON configuration and hands
 * them out by code. jsonToObject reads the first element of the top-level AdManage array and walks
 * its adRequestManage array. Each entry configures either an alternative or a bidding manager,
 * which is stored under its own UI code. getAdRequestManage answers lookups from that map.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.frame.iteration.tools.ad.request.AdBiddingRequestManage;
import com.frame.abs.frame.iteration.tools.ad.request.AdLternativeRequestManage;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManage extends BusinessModelBase {

    /**
     * This is the key under which the factory holds this model, and AdRequestTool fetches the
     * model with it.
     */
    public static final String objKey = "AdManage";
    protected HashMap<String, AdRequestManageBase> adList = new HashMap<>();

    @Override
    public void jsonToObject(String info){
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);

        // If any level of the expected structure is missing, parsing stops silently and the map is
        // left as it was. The levels are the parsed object, the AdManage array, that array's first
        // element and the adRequestManage array.
        JSONObject adObject = jsonTool.jsonToObject(info);
        if (adObject == null) {
            return;
        }

        JSONArray adArray = jsonTool.getArray(adObject, "AdManage");
        if (adArray == null || adArray.length() == 0) {
            return;
        }

        // Only the first element of the AdManage array is read, and any later elements are not
        // looked at.
        JSONObject singleObject = jsonTool.getObj(adArray, 0);
        if (singleObject == null) {
            return;
        }

        JSONArray singleArray =jsonTool.getArray(singleObject, "adRequestManage");
        if (singleArray == null || singleArray.length() == 0) {
            return;
        }

        for (int i = 0; i<singleArray.length(); i++) {
            singleObject = jsonTool.getObj(singleArray, i);
            if (singleObject == null) {
                continue;
            }

            AdRequestManageBase adRequestManageBase;
            // requestMode 1 selects the alternative manager, while a missing field or any other
            // value falls back to bidding.
            int type = singleObject.optInt("requestMode", 0);
            switch (type) {
                case AdRequestManageBase.REQUEST_MODE_ALTERNATIVE:
                    adRequestManageBase = new AdLternativeRequestManage();
                    break;
                default:
                    adRequestManageBase = new AdBiddingRequestManage();
                    break;
            }
            adRequestManageBase.jsonObjToObj(singleObject);
            // A later entry with the same UI code replaces the earlier one. The map is never
            // cleared, so repeated calls keep old keys.
            adList.put(adRequestManageBase.getUiCode(), adRequestManageBase);
        }
    }

    /**
     * 获取指定UI控件的AdRequestManageBase
     */
    protected AdRequestManageBase getAdRequestManage(String uiCode){
        // An unknown code gives null, and AdRequestTool treats that as a load failure.
        if (this.adList.containsKey(uiCode)) {
            return this.adList.get(uiCode);
        }
        return null;
    }
}
