/*
 * Base for label models that keep an ordered list of LabelInfo; getLabelObjList returns the live
 * list itself, not a copy.
 */
package com.seltarel.land.business.model.general.taskLabelManage;

import com.seltarel.land.business.model.BusinessModelBase;

import java.util.ArrayList;

public abstract  class LabelManageBase extends BusinessModelBase {
    protected ArrayList<LabelInfo> labelObjList = new ArrayList<LabelInfo>();
    public LabelManageBase(){

    }
    public ArrayList<LabelInfo> getLabelObjList() {
        return labelObjList;
    }

}
