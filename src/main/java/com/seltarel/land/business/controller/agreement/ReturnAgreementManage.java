/*
 * Keeps one ReturnAgreement per serverObjKey in a map, creating it on first request and calling
 * its finalize before dropping it on release.
 */
package com.seltarel.land.business.controller.agreement;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;

public class ReturnAgreementManage extends ToolsObjectBase {
    protected HashMap<String, ReturnAgreement> returnAgreementObjList = new HashMap<>();

    public ReturnAgreement getObj(String serverObjKey) {
        // Lazy creation: repeated calls with the same key return the same instance until
        // releaseObj removes it.
        if (returnAgreementObjList.containsKey(serverObjKey) == false) {
            returnAgreementObjList.put(serverObjKey, new ReturnAgreement());
        }

        return returnAgreementObjList.get(serverObjKey);
    }

    public void releaseObj(String serverObjKey) {
        // An unknown key is a no-op, so releasing twice is harmless.
        if (returnAgreementObjList.containsKey(serverObjKey)) {
            returnAgreementObjList.get(serverObjKey).finalize();
            returnAgreementObjList.remove(serverObjKey);
        }
    }
}
