/*
 * Builds and refreshes the list of guide steps inside the expanded audit float window. setStepData
 * clears the step container, adds one step template per step keyed by the step's object key, and
 * fills it through setItemData. updateListData only refills items, so it relies on an earlier
 * setStepData call having created children with the same keys. Every sub-control is found by its
 * template code joined to the item key with an underscore.
 */
package com.seltarel.land.business.view.serviceProcess.auditDetailPage;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class AuditCPAGuideStepManage extends ToolsObjectBase {

    public static final String objKey = "AuditCpaGuideStepManage";

    /**
     * Step container, looked up with the suffix _FloatTipManageSzKey, which is the key
     * AuditCPAPageManage gives the float template page.
     */
    protected String columnPageUiCode = "审核浮窗模板模板-展开层-步骤层";

    protected String itemPageUiCode =  "详情步骤模板";

    protected String itemNumberPageUiCode = "详情步骤模板-标题层-编号";

    protected String itemDesPageUiCode = "详情步骤模板-标题层-描述";

    protected String itemImgPageUiCode = "详情步骤模板-图片类";

    protected String itemImgOnePageUiCode = "详情步骤模板-图片类-图片1";

    protected String itemImgTwoPageUiCode = "详情步骤模板-图片类-图片2";

    protected String itemIconPageUiCode = "详情步骤模板-打开商店类-应用图标";

    /**
     * Clearing first keeps steps from a previous call from stacking up, and an empty list leaves
     * the container empty. Passing i as the position keeps children in list order; for example,
     * three steps land at 0, 1 and 2.
     */
    public void setStepData(ArrayList<StepBase> steps) {
        removeList();
        UIPageBaseView pageBase = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUiCode + "_FloatTipManageSzKey", UIKeyDefine.Page);
        for (int i = 0; i < steps.size(); i++) {
            StepBase step = steps.get(i);
            pageBase.addChild(itemPageUiCode, step.getObjKey(), UIKeyDefine.FragmentView, i);
            setItemData(step.getObjKey(), step);
        }

    }

    /**
     * Assumes the items already exist: a step whose key was not added by setStepData has no
     * controls to fill.
     */
    public  void updateListData( ArrayList<StepBase> steps){
        for (int i = 0; i < steps.size(); i++) {
            StepBase step = steps.get(i);
            setItemData(step.getObjKey(), step);
        }
    }



    /**
     * Sets the number and description, then shows the image layer when the step has an online
     * image URL. It passes the local path to setImgOne, which closes the first image if that path
     * is empty.
     */
    public void setItemData(String itemKey, StepBase stepData) {
        setNumber(itemKey, stepData.getStepCode());
        setDes(itemKey, stepData.getStepDes());
        UIPageBaseView pageBase = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemImgPageUiCode+ "_" + itemKey);
        if(!SystemTool.isEmpty(stepData.getStepUniversalImageOnlineUrl()) ){
            pageBase.setShowMode(UIBaseView.SH_SHOW);
            setImgOne(itemKey, stepData.getStepUniversalImageLoacalUrl());
        }
        if(stepData.getStepType().equals("downloadApp")){

        }else  if(stepData.getStepType().equals("saveImage")){

        }else  if(stepData.getStepType().equals("writeTextValiata")){

        }else  if(stepData.getStepType().equals("uploadImage")){

        }

    }

    /**
     * Removes every child of the step container, including items built by earlier setStepData
     * calls.
     */
    public void removeList() {
        UIPageBaseView pageBase = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUiCode + "_FloatTipManageSzKey", UIKeyDefine.Page);
        pageBase.removeAll();
    }

    /**
     * Number and description controls belong to each item and are addressed as the template code
     * plus "_" plus the step key.
     */
    public void setNumber(String itemKey, String number) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(itemNumberPageUiCode + "_" + itemKey, UIKeyDefine.TextView);
        view.setText(number);
    }

    public void hideAllView(){

    }

    public void setDes(String itemKey, String des) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(itemDesPageUiCode + "_" + itemKey, UIKeyDefine.TextView);
        view.setText(des);
    }

    /**
     * Same show or close rule as setImgTwo, but it also sets a scale type before deciding.
     */
    public void setImgOne(String itemKey, String filePath) {
        UIImageView view = (UIImageView) Factoray.getInstance().getUiObject().getControl(itemImgOnePageUiCode + "_" + itemKey);
        view.setScaleType(4);
        if(SystemTool.isEmpty(filePath)){
            view.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            view.setShowMode(UIBaseView.SH_SHOW);
            view.setImagePath(filePath);
        }
    }

    public void setImgTwo(String itemKey, String filePath) {
        UIImageView view = (UIImageView) Factoray.getInstance().getUiObject().getControl(itemImgTwoPageUiCode + "_" + itemKey);
        if(SystemTool.isEmpty(filePath)){
            view.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            view.setShowMode(UIBaseView.SH_SHOW);
            view.setImagePath(filePath);
        }
    }

}
