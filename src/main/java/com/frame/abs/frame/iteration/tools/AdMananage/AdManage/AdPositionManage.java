/*
 * Builds the ad pools from a JSON configuration string and answers lookups against them. initAd
 * picks the "appAd" entry of the ADPositionManage array and passes its Advertisement and
 * AdvertisementWeb arrays to initAdvertisement. For each entry, initAdvertisement asks
 * AdTypeManage for a tool, lets the tool read its own fields, and files it in two maps: one keyed
 * by ad position name and one keyed by business name. Neither map is cleared here, so a second
 * initAd adds to adTypeMap again, while adMap skips tools that compare equal.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdManage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public  class AdPositionManage extends BusinessModelBase {

    public static final String objKey="V4AdPositionManage";

    /**
     * Shared factory for every initAdvertisement call; a null result from it makes that entry be
     * skipped.
     */
    protected AdTypeManage adTypeManage=new AdTypeManage();
    //广告基本存储
    protected Map<String, List<AdBaseTool>> adMap = new HashMap<>();
    //按商务名称存储
    protected Map<String, List<AdBaseTool>> adTypeMap = new HashMap<>();


    //通过广告位查询列表，一个广告位N个广告控制代码
    public List<AdBaseTool> findAdList(String controlId) {
        // Returns null, not an empty list, for a position that no entry named; each list is
        // ordered by alternativeSort.
        return adMap.get(controlId);
    }

    public List<AdBaseTool> findAdListByAdType(String adType) {
        // The argument is looked up in adTypeMap, whose keys are the "bussinessName" values, so it
        // only matches when it equals one of those names.
        return adTypeMap.get(adType);
    }

    public Map<String, List<AdBaseTool>> getAdTypeMap() {
        // Hands out the live map, so changes made by callers affect later lookups.
        return adTypeMap;
    }


    public boolean initAd(String strJson) {
            boolean result=false;
        // A null or empty string leaves both maps untouched and returns false; any non-empty
        // string returns true once both arrays are processed.
        if(strJson!=null&&!strJson.isEmpty())
        {

            JsonTool jsonTool = new JsonTool();
            JSONObject jsonObject = jsonTool.jsonToObject(strJson);
            //广告池管理
            JSONArray adManagers = jsonTool.getArray(jsonObject, "ADPositionManage");
           JSONObject adManager= jsonTool.getObj(adManagers,0);

            // Stops at the first entry whose objectKey is "appAd"; if none matches, adManager
            // holds the last entry read.
            for (int i = 0; i < adManagers.length(); i++) {
                adManager= jsonTool.getObj(adManagers,i);
                if( jsonTool.getString(adManager, "objectKey").equals("appAd"))
                {
                    break;
                }
            }
            //广告对象
            JSONArray ads = jsonTool.getArray( adManager, "Advertisement");
            //广告对象
            JSONArray adsWeb = jsonTool.getArray(   adManager, "AdvertisementWeb");
            //广告初始化
            initAdvertisement( ads);
            // Web entries take the same path, so they share both maps and the sorting with the
            // regular entries.
            initAdvertisement( adsWeb) ;
            result=true;
        }
        return result;

    }

    protected void initAdvertisement(JSONArray ads) {
        JsonTool jsonTool = new JsonTool();
        // No upper bound: the loop ends only when getObj returns null past the last element.
        for (int iIndex = 0; ; iIndex++) {
            JSONObject ad = jsonTool.getObj(ads, iIndex);
            if (ad == null) {
                break;
            }
            //工具初始化
            String bzName = jsonTool.getString(ad, "bussinessName");
            String adType = jsonTool.getString(ad, "adType");
            String adId = jsonTool.getString(ad, "adID");
            String controlId = jsonTool.getString(ad, "adPositinName");
            //创建广告工具对象
            AdBaseTool adObj = adTypeManage.createAdTypeObj(bzName, adType, adId);
            // Unsupported business and type combinations are dropped here, before anything is
            // stored.
            if(adObj==null)
            {
                continue;
            }

            adObj.initAd(ad);
            //赋值进广告池
            if (adTypeMap.get(bzName) == null) {
                adTypeMap.put(bzName, new ArrayList<AdBaseTool>());
            }
            // Added with no duplicate check, unlike the adMap insertion below.
            adTypeMap.get(bzName).add(adObj);

            if (adMap.get(controlId) == null) {
                adMap.put(controlId, new ArrayList<AdBaseTool>());
            }
            boolean isHave = false;
            if (!adMap.get(controlId).isEmpty()) {
                for (int i = 0; i < adMap.get(controlId).size(); i++) {
                    // equals compares business name and codeId, so for two entries with the same
                    // pair on one position only the first is kept.
                    if (adMap.get(controlId).get(i).equals(adObj)) {
                        isHave = true;
                        break;
                    }
                }
            }
            if (!isHave) {
                adMap.get(controlId).add(adObj);
            }
        }
            //按备选顺序排序
            for(String key :adMap.keySet()) {
                // Every position list is sorted again on each call, including lists filled by
                // earlier calls.
                List<AdBaseTool> list= adMap.get(key);
                if(!list.isEmpty())
                {
                    Collections.sort(list, new Comparator<AdBaseTool>() {
                        @Override
                        public int compare(AdBaseTool o1, AdBaseTool o2) {
                            // Ascending by alternativeSort. Collections.sort is stable, so values
                            // 2,1,1 become 1,1,2, with the two 1s kept in the order they were
                            // read.
                            return o1.getAlternativeSort()-o2.getAlternativeSort();
                        }
                    });
                }
            }

    }


}
