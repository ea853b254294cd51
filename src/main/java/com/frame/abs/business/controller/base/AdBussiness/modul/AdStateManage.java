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

    public AdState getAdState(String controlCode) {
        return adStateList.get(controlCode);
    }

    /**
     * Replaces any state already held for this code, dropping its flags and current ad.
     */
    public void addAdState(String controlCode, AdState adState) {

        adStateList.put(controlCode, adState);
    }

    /**
     * Each setter changes one field, so the other fields of a newly created state keep the AdState
     * defaults.
     */
    public void setIsLoad(String controlId, String load) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setLoad(load);
    }

    public void setIsLoadOver(String controlId, String loadOver) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setLoadOver(loadOver);
    }

    public void setLoadState(String controlId, String loadState) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setLoadState(loadState);
    }

    public void setCurAdIndex(String controlId, int curAdIndex) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setCurAdIndex(curAdIndex);
    }

    public void setIsPreload(String controlId, boolean preload) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setPreload(preload);
    }
    public void setIsPreloadSuc(String controlId, boolean preload) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setPreloadSuc(preload);
    }

    public void setIsPreloadOver(String controlId, boolean preloadOver) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setPreloadOver(preloadOver);
    }


    public void setIsShow(String controlId, boolean show) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setShow(show);
    }

    public void setIsShowOver(String controlId, boolean showOver) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }

        tempTest.setShowOver(showOver);
    }

    /**
     * Returns "0" for a control not seen before.
     */
    public String getIsLoad(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isLoad();
    }
    /**
     * Reads the preload-success flag, not isLoad.
     */
    public boolean getIsLoadSuc(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isPreloadSuc();
    }

    public String getIsLoadOver(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isLoadOver();
    }

    public String getLoadState(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.getLoadState();
    }

    public int getCurAdIndex(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.getCurAdIndex();
    }

    public boolean getIsPreload(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isPreload();
    }

    public boolean getIsPreloadOver(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isPreloadOver();
    }


    public boolean getIsShow(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isShow();
    }

    public boolean getIsShowOver(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.isShowOver();
    }

    /**
     * 0 for an unseen control; the increment is left to callers, which read this and write it
     * back.
     */
    public int getFailCount(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.getFailCount();
    }

    public void setFailCount(String controlId,int failCount) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        tempTest.setFailCount(failCount);
    }
    /**
     * Null until setCurAd has been called for this control.
     */
    public AdBaseTool getCurAd(String controlId) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        return tempTest.getCurAd();
    }
    public void setCurAd(String controlId,AdBaseTool curAd) {
        AdState tempTest = adStateList.get(controlId);
        if (tempTest == null) {
            tempTest = new AdState();
            adStateList.put(controlId, tempTest);
        }
        tempTest.setCurAd(curAd);
    }
    
}
