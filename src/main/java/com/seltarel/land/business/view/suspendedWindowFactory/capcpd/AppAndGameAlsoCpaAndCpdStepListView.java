/*
 * Builds the step list of one task's detail window and toggles the layers named by result and
 * step. setStepData clears the step page found as columnPageUiCode + "_" + task key, adds one step
 * template per StepBase at its list index and fills it, while updateListData refills existing
 * copies without adding. Filling writes the number and description text, then shows one of three
 * sublayers by step type. "downloadApp" shows the download layer with the icon, "copyText" shows
 * the copy layer with its text, and any other type shows the image layer with image 1. Every
 * control lookup is null-checked and skipped when nothing is found.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;

/**
 * 步记录列表管理类
 * ================================
 */
public class AppAndGameAlsoCpaAndCpdStepListView  extends ToolsObjectBase {
    public  String objKey = "AppAndGameAlsoCpaAndCpdStepListView";

    /**
     * Holds the same code as step below, so setStepShowType toggles the very page that setStepData
     * fills and removeList clears.
     */
    protected String columnPageUiCode = "天类详情浮窗-展开层-步骤层";
    protected String itemPageUiCode = "详情步骤模板";
    protected String itemNumberPageUiCode = "详情步骤模板-标题层-编号";
    protected String itemDesPageUiCode = "详情步骤模板-标题层-描述";
    protected String itemImgPageUiCode = "详情步骤模板-图片类";
    protected String itemImgOnePageUiCode = "详情步骤模板-图片类-图片1";
    /**
     * Icon control used by setImgTwo for download steps and hidden by setImgOne for image steps.
     */
    protected String itemImgTwoPageUiCode = "详情步骤模板-打开商店类-应用图标";
    protected String result = "天类详情浮窗模板-强制返回层";
    protected String step = "天类详情浮窗-展开层-步骤层";
    protected String copyCode = "详情步骤模板-复制类";
    protected String downloadCode = "详情步骤模板-下载按钮类";
    /**
     * Both download description texts are closed by closeDescTxt each time a downloadApp step is
     * filled.
     */
    protected String desTxt1 = "详情步骤模板-下载按钮类-下载描述文本";
    protected String desTxt2 = "详情步骤模板-下载按钮类-下载描述文本2";
    protected String copyTxt = "详情步骤模板-复制类-复制内容文本";



    /**
     * 设置强制返回的显示状态
     * @param showSTate
     */
    public void setResultShowType(int showSTate,String taskObjKey){
        // this.result names the field holding the code, while the local of the same name holds the
        // control that was found.
        UIBaseView result = Factoray.getInstance().getUiObject()
                .getControl(this.result + "_" + taskObjKey);
        if (result != null){
            result.setShowMode(showSTate);
        }
    }

    /**
     * 设置记录列表的显示状态
     * @param showSTate
     */
    public void setStepShowType(int showSTate,String taskObjKey){
        UIBaseView result = Factoray.getInstance().getUiObject()
                .getControl(this.step + "_" + taskObjKey);
        if (result != null){
            result.setShowMode(showSTate);
        }
    }


    public void setStepData(ArrayList<StepBase> stepList,String taskObjKey){
        // Cleared before the lookup below, so an empty stepList leaves the page empty.
        removeList(taskObjKey);
        UIPageBaseView uiListView = (UIPageBaseView) Factoray.getInstance().getUiObject()
                .getControl(columnPageUiCode + "_" +  taskObjKey,UIKeyDefine.Page);
        if (uiListView == null){return;}
        for (int index = 0; index < stepList.size();index++){
            StepBase stepBase = stepList.get(index);
            // Position is the list index, not the step code, so on-screen order follows stepList;
            // the third entry goes to index 2.
            uiListView.addChild(itemPageUiCode,stepBase.getObjKey(),UIKeyDefine.FragmentView,index);
            setItemData(stepBase.getObjKey(),stepBase);
        }
    }

    public void removeList(String taskObjKey){
        UIPageBaseView uiListView = (UIPageBaseView) Factoray.getInstance().getUiObject()
                .getControl(columnPageUiCode + "_" +  taskObjKey,UIKeyDefine.Page);
        if (uiListView == null){return;}
        uiListView.removeAll();
    }

    /**
     * Refills copies already added by setStepData under each step's object key; it neither clears
     * nor adds children.
     */
    public void updateListData(ArrayList<StepBase> stepList){
        for (int index = 0; index < stepList.size();index++){
            StepBase stepBase = stepList.get(index);
            setItemData(stepBase.getObjKey(),stepBase);
        }
    }



    public void setItemData(String itemKey, StepBase stepBase){
        setNumber(itemKey,stepBase.getStepCode());
        setDes(itemKey,stepBase.getStepDes());
        // Layer visibility is set first, then the same three-way type test picks which content
        // setter runs.
        setStoreyShow(stepBase.getStepType(),itemKey);
        // The step type must be non-null because equals is called on it; any value other than the
        // two literals takes the image branch.
        if (stepBase.getStepType().equals("downloadApp")){
            setImgTwo(itemKey,stepBase.getStepUniversalImageLoacalUrl());
        }else if (stepBase.getStepType().equals("copyText")){
            setCopyTxt(itemKey,stepBase.getCopyText());
        }else {
            setImgOne(itemKey,stepBase.getStepUniversalImageLoacalUrl());
        }

    }

    protected void setCopyTxt(String modeObjKey, String copyTxt){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject()
                .getControl(this.copyTxt + "_" + modeObjKey);
        if (text != null){
            text.setText(copyTxt);
        }
    }

    public void setNumber(String itemKey, String number){
        UITextView pageTv = (UITextView) Factoray.getInstance().getUiObject().
                getControl(itemNumberPageUiCode + "_" +  itemKey, UIKeyDefine.TextView);
        if (pageTv == null ){return;}
        pageTv.setText(number);
    }

    public void setDes(String itemKey, String des){
        UITextView pageTv = (UITextView) Factoray.getInstance().getUiObject().
                getControl(itemDesPageUiCode + "_" +  itemKey, UIKeyDefine.TextView);
        if (pageTv == null ){return;}
        pageTv.setText(des);
    }

    private void setStoreyShow(String type,String itemKey){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        // All three sublayers are closed first and only the one matching the type is reopened, so
        // a step whose type changes between fills keeps no stale layer visible.
        UIPageBaseView  imgList = (UIPageBaseView) factoryUI.getControl(itemImgPageUiCode + "_" + itemKey);
        if (imgList != null){ imgList.setShowMode(UIBaseView.SH_CLOSE); }

        UIPageBaseView  copyModel = (UIPageBaseView) factoryUI.getControl(copyCode + "_" + itemKey);
        if (copyModel != null) {copyModel.setShowMode(UIBaseView.SH_CLOSE);}

        UIPageBaseView  downloadModel = (UIPageBaseView) factoryUI.getControl(downloadCode + "_" + itemKey);
        if (downloadModel != null) {downloadModel.setShowMode(UIBaseView.SH_CLOSE);}

        if (type.equals("downloadApp")){
            // Download steps also hide both description texts before the download layer is shown.
            closeDescTxt(itemKey);
            if (downloadModel != null) {downloadModel.setShowMode(UIBaseView.SH_SHOW);}
        }else if (type.equals("copyText")){
            if (copyModel != null) {copyModel.setShowMode(UIBaseView.SH_SHOW);}
        }else {
            if (imgList != null){ imgList.setShowMode(UIBaseView.SH_SHOW); }
        }
    }

    protected void closeDescTxt(String itemKey){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UITextView textView = (UITextView) factoryUI.getControl(desTxt1 + "_" + itemKey);
        if (textView != null) textView.setShowMode(UIBaseView.SH_CLOSE);

        UITextView textView2 = (UITextView) factoryUI.getControl(desTxt2 + "_" + itemKey);
        if (textView2 != null) textView2.setShowMode(UIBaseView.SH_CLOSE);
    }

    public void setImgOne(String itemKey, String img){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        // The icon is closed so that only image 1 can appear for image-type steps.
        UIImageView imgTwo = (UIImageView) factoryUI.getControl(itemImgTwoPageUiCode + "_" + itemKey);
        if (imgTwo != null) imgTwo.setShowMode(UIBaseView.SH_CLOSE);

        UIImageView imgOne = (UIImageView) factoryUI.getControl(itemImgOnePageUiCode + "_" + itemKey);
        // Scale type 4 is set before the show/hide choice, even when the image ends up closed.
        if (imgOne != null) imgOne.setScaleType(4);
        // A path that SystemTool.isEmpty reports as empty closes image 1, and no path is set.
        if (SystemTool.isEmpty(img)){
            if (imgOne != null) imgOne.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            if (imgOne != null) {
                imgOne.setShowMode(UIBaseView.SH_SHOW);
                imgOne.setImagePath(img);
            }
        }
    }

    public void setImgTwo(String itemKey, String img){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIImageView imgOne = (UIImageView) factoryUI.getControl(itemImgOnePageUiCode + "_" + itemKey);
        // Mirror of setImgOne: image 1 is closed and the icon gets the path, but no scale type is
        // set here.
        if (imgOne != null) imgOne.setShowMode(UIBaseView.SH_CLOSE);

        UIImageView imgTwo = (UIImageView) factoryUI.getControl(itemImgTwoPageUiCode + "_" + itemKey);
        if (SystemTool.isEmpty(img)){
            if (imgTwo != null) imgTwo.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            if (imgTwo != null) {
                imgTwo.setShowMode(UIBaseView.SH_SHOW);
                imgTwo.setImagePath(img);
            }
        }
    }

}
