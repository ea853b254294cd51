/*
 * Tracks ad progress per control ID: load, preload and show flags, a fail count, an index and the
 * current ad tool, each kept in one AdState stored in adStateList. Every per-field accessor
 * repeats the same step: look up the ID, create and store an AdState if none is found, then read
 * or write one field. Because setters and getters share that stored object, a value written for an
 * ID is what later reads of the same ID return. The map lives on this instance, so state is shared
 * only by callers using the same AdStateManage.
 */
package com.frame.abs.business.controller.base.AdBussiness.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one AdState per control code. Every getter and setter below creates a default AdState for
 * an unknown ID, so even reading a flag registers the control; getAdState is the only lookup that
 * can return null.
 */
public class AdStateManage extends BusinessModelBase {

    /**
     * HashMap accepts a null key, so a null control ID shares a single state entry.
     */
    protected Map<String, AdState> adStateList = new HashMap<String, AdState>();

    /**
     * A plain lookup with no create step, so an unknown code gives null and registers nothing. A
     * non-null result is the same object the accessors below change, so edits through either path
     * are visible to both.
     */
    public AdState getAdState(String controlCode) {
        return adStateList.get(controlCode);
    }

    /**
     * Replaces any state already held for this code, dropping its flags and current ad.
     */
    public void addAdState(String controlCode, AdState adState) {

        // The map stores the passed reference, so later setters on this code change the caller's
        // object. A stored null value looks missing to get(), so the next accessor replaces it
        // with a fresh AdState.
        adStateList.put(controlCode, adState);
    }

    /**
     * Each setter changes one field, so the other fields of a newly created state keep the AdState
     * defaults.
     */
    public void setIsLoad(String controlId, String load) {
        AdState adState = adStateList.get(controlId);
        // This null check is the create step repeated in every accessor. It treats an absent key
        // and a key mapped to null alike, and the new state is put in the map before any field is
        // touched.
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        // The load flags are Strings, unlike the boolean preload and show flags below. A value
        // written here is what getIsLoad returns for the same ID.
        adState.setLoad(load);
    }

    public void setIsLoadOver(String controlId, String loadOver) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setLoadOver(loadOver);
    }

    /**
     * The value written here is what getLoadState returns for the same ID until it is written
     * again.
     */
    public void setLoadState(String controlId, String loadState) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setLoadState(loadState);
    }

    /**
     * The index is stored without any bounds check against an ad list. getCurAdIndex returns
     * whatever int was last written.
     */
    public void setCurAdIndex(String controlId, int curAdIndex) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setCurAdIndex(curAdIndex);
    }

    public void setIsPreload(String controlId, boolean preload) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setPreload(preload);
    }
    /**
     * Despite the parameter name, this writes the preload-success flag, which getIsLoadSuc reads
     * back. It is independent of the flag setIsPreload writes.
     */
    public void setIsPreloadSuc(String controlId, boolean preload) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setPreloadSuc(preload);
    }

    /**
     * A separate flag from preload and preload-success. Setting it leaves both of those unchanged.
     */
    public void setIsPreloadOver(String controlId, boolean preloadOver) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setPreloadOver(preloadOver);
    }


    /**
     * Show and show-over are two separate booleans, so marking an ad shown does not clear or set
     * its show-over flag.
     */
    public void setIsShow(String controlId, boolean show) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setShow(show);
    }

    public void setIsShowOver(String controlId, boolean showOver) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }

        adState.setShowOver(showOver);
    }

    /**
     * Returns "0" for a control not seen before.
     */
    public String getIsLoad(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isLoad();
    }
    /**
     * Reads the preload-success flag, not isLoad.
     */
    public boolean getIsLoadSuc(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isPreloadSuc();
    }

    public String getIsLoadOver(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isLoadOver();
    }

    public String getLoadState(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.getLoadState();
    }

    /**
     * The same create step applies here. Reading the index of a new ID fixes that ID in the map,
     * where addAdState can later replace it.
     */
    public int getCurAdIndex(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.getCurAdIndex();
    }

    public boolean getIsPreload(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isPreload();
    }

    public boolean getIsPreloadOver(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isPreloadOver();
    }


    public boolean getIsShow(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isShow();
    }

    public boolean getIsShowOver(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.isShowOver();
    }

    /**
     * 0 for an unseen control; the increment is left to callers, which read this and write it
     * back.
     */
    public int getFailCount(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.getFailCount();
    }

    /**
     * Overwrites the count instead of adding to it. For example, a caller that read 2 from
     * getFailCount writes 3 here, and writing 0 resets it.
     */
    public void setFailCount(String controlId,int failCount) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        adState.setFailCount(failCount);
    }
    /**
     * Null until setCurAd has been called for this control.
     */
    public AdBaseTool getCurAd(String controlId) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        return adState.getCurAd();
    }
    /**
     * Replaces the tool that getCurAd returns for this ID. A later addAdState for the same ID
     * drops it along with every other field.
     */
    public void setCurAd(String controlId,AdBaseTool curAd) {
        AdState adState = adStateList.get(controlId);
        if (adState == null) {
            adState = new AdState();
            adStateList.put(controlId, adState);
        }
        adState.setCurAd(curAd);
    }
    
}
