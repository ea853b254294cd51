/*
 * Tracks, for each popup class, the last show time in seconds and the number of shows, held only
 * in this object's memory. It compares these with the popup's config to allow or block another
 * show. The config comes from the PopFactoryConfig model fetched once at construction.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class PopIntervalRecord extends BusinessModelBase {
    public static final String objKey = "PopIntervalRecord";

    private HashMap<Class,Long> lastTime;
    private HashMap<Class,Integer> showCount;
    protected PopFactoryConfig popFactoryConfig;

    public PopIntervalRecord(){
        lastTime=new HashMap<>();
        showCount=new HashMap<>();
        popFactoryConfig=(PopFactoryConfig)Factoray.getInstance().getModel(PopFactoryConfig.objKey);
    }

    /**
     * Allowed only if a config exists, at least intervalTime seconds have passed and fewer than
     * showCount shows have happened. E.g. with intervalTime 60, a last show at 1000 s and now at
     * 1030 s, 30 < 60 blocks it; a never-shown popup counts from time 0.
     */
    public boolean isCanShow(Class mclass){
        BasePopConfig  basePopConfig= popFactoryConfig.popConfigHashMap.get(mclass);
        if(basePopConfig==null){
            return false;
        }
        if(!lastTime.containsKey(mclass)){
            lastTime.put(mclass,0L);
        }
        if(!showCount.containsKey(mclass)){
            showCount.put(mclass,0);
        }
        long currentTimeS= SystemTool.currentTimeMillis()/1000L;
        if(currentTimeS-lastTime.get(mclass)<basePopConfig.getIntervalTime()){
            return false;
        }
        if(showCount.get(mclass)>=basePopConfig.showCount){
            return false;
        }
        return true;
    }

    /**
     * Call after a popup is actually shown: it stamps the current second and adds one to the
     * count.
     */
    public void showSucHandle(Class mclass){
        if(!lastTime.containsKey(mclass)){
            lastTime.put(mclass,0L);
        }
        if(!showCount.containsKey(mclass)){
            showCount.put(mclass,0);
        }
        lastTime.put(mclass,SystemTool.currentTimeMillis()/1000L);
        showCount.put(mclass, showCount.get(mclass)+1);
    }
}
