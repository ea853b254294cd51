/*
 * Holds an InfoContent key-value store and an agreement key. setInfoContent and getInfoContent
 * only delegate to the held InfoContent, so setInfoContentObj must be called before them; until
 * then infoContentObj is null and both calls throw NullPointerException.
 */
package com.seltarel.land.business.controller.agreement;

import com.seltarel.land.business.model.InfoContent;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class AgreementBase extends ToolsObjectBase {
    protected InfoContent infoContentObj;
    private String agreementObjKey;

    public void setInfoContent(String key, String value) {
        infoContentObj.setValue(key, value);
    }

    public String getInfoContent(String key) {
        return infoContentObj.getValue(key);
    }

    public InfoContent getInfoContentObj() {
        return infoContentObj;
    }

    public String getAgreementObjKey() {
        return agreementObjKey;
    }

    public void setAgreementObjKey(String agreementObjKey) {
        this.agreementObjKey = agreementObjKey;
    }

    public void setInfoContentObj(InfoContent infoContentObj) {
        this.infoContentObj = infoContentObj;
    }

    @Override
    public void finalize() {
    }
}
