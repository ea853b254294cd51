/*
 * Fills the step area of the detail float window with one template item per StepBase. setStepData
 * clears the step page, adds one child per step keyed by its object key, and fills it through
 * setItemData. updateListData rewrites existing items without adding any, so it relies on
 * setStepData having created items for those keys. Each control is found by its UI code plus "_"
 * plus a key: the step page uses the fixed key FloatTipManageSzKey, and item controls use the
 * step's object key.
 */
package com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage;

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

public class CPAGuideStepManage extends ToolsObjectBase {
    public static final String objKey = "CPAGuideStepManage";
    protected String columnPageUiCode = "天类详情浮窗-展开层-步骤层";
    protected String itemPageUiCode = "详情步骤模板";


    protected String itemNumberPageUiCode =   "详情步骤模板-标题层-编号";
    protected String itemDesPageUiCode = "详情步骤模板-标题层-描述";
    protected String itemImgPageUiCode ="详情步骤模板-图片类";
    protected String itemImgOnePageUiCode ="详情步骤模板-图片类-图片1";
    protected String itemImgTwoPageUiCode ="详情步骤模板-图片类-图片2";
    protected String itemIconPageUiCode ="详情步骤模板-打开商店类-应用图标";



    /**
     * Clearing first stops repeated calls from stacking copies. The loop index is the child
     * position, so steps appear in list order, and an empty list leaves the page empty.
     */
    public void setStepData(ArrayList<StepBase> list){
        removeList();
        UIPageBaseView parentPage= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUiCode+ "_FloatTipManageSzKey", UIKeyDefine.Page);

        for(int i=0;i<list.size();i++){
            StepBase stepBase= list.get(i);
            parentPage.addChild(itemPageUiCode,stepBase.getObjKey(), UIKeyDefine.FragmentView,i);
            setItemData(stepBase.getObjKey(),stepBase);

        }

    }

    public  void  hideAllView(){

    }
    /**
     * Nothing is added or removed, so a step whose key was never added by setStepData has no
     * controls to look up.
     */
    public void updateListData(ArrayList<StepBase> list){
        for(int i=0;i<list.size();i++){
            StepBase stepBase= list.get(i);
            setItemData(stepBase.getObjKey(),stepBase);

        }
    }
    /**
     * Number and description are always written. The image layer is shown only for the three types
     * below and keeps its previous mode for any other type. getStepType() must be non-null,
     * because equals is called on it.
     */
    public void setItemData(String itemObjKey,StepBase stepBase){
        setNumber(itemObjKey,stepBase.getStepCode());
        setDes(itemObjKey,stepBase.getStepDes());
        UIPageBaseView itemImgPage= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemImgPageUiCode+"_"+itemObjKey);
        // show mode 1 shows the view, 3 hides it
        if(stepBase.getStepType().equals("downloadApp")){
            itemImgPage.setShowMode(UIBaseView.SH_SHOW);

            // Download steps fill the second image slot, while the other two types fill the first.
            setImgTwo(itemObjKey,stepBase.getStepUniversalImageLoacalUrl());
        }else if(stepBase.getStepType().equals("saveImage")){
            itemImgPage.setShowMode(UIBaseView.SH_SHOW);
            setImgOne(itemObjKey,stepBase.getStepUniversalImageLoacalUrl());

        }else if(stepBase.getStepType().equals("writeTextValiata")){
            itemImgPage.setShowMode(UIBaseView.SH_SHOW);
            setImgOne(itemObjKey,stepBase.getStepUniversalImageLoacalUrl());

        }


    }
    /**
     * Clears every child of the step page; setStepData calls it before re-adding items.
     */
    public void removeList(){
        UIPageBaseView parentPage= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUiCode+ "_FloatTipManageSzKey", UIKeyDefine.Page);

        parentPage.removeAll();

    }

    public void setNumber(String itemObjKey,String number){
        UITextView controlView= (UITextView) Factoray.getInstance().getUiObject().getControl(itemNumberPageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);

        controlView.setText(number);
    }
    public void setDes(String itemObjKey,String desTxt){
        UITextView controlView= (UITextView) Factoray.getInstance().getUiObject().getControl(itemDesPageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);

        controlView.setText(desTxt);
    }
    /**
     * An empty path hides the image instead of loading it, and the scale type is set on every call
     * whatever the path.
     */
    public void setImgOne(String itemObjKey,String path){
        UIImageView controlView= (UIImageView) Factoray.getInstance().getUiObject().getControl(itemImgOnePageUiCode+"_"+itemObjKey);

        controlView.setScaleType(4);

        if(SystemTool.isEmpty(path)){
            controlView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            controlView.setShowMode(UIBaseView.SH_SHOW);
            controlView.setImagePath(path);
        }
    }
    /**
     * Works like setImgOne, but for the second slot and without changing the scale type.
     */
    public void setImgTwo(String itemObjKey,String path){
        UIImageView controlView= (UIImageView) Factoray.getInstance().getUiObject().getControl(itemImgTwoPageUiCode+"_"+itemObjKey);

        if(SystemTool.isEmpty(path)){
            controlView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            controlView.setShowMode(UIBaseView.SH_SHOW);
            controlView.setImagePath(path);
        }
    }
}
