/*
 * Builds and refreshes the step list of the audit floating window's expanded layer. setStepData
 * clears the step column for a flag, adds one child fragment per StepBase at its list position,
 * and fills it; updateListData refills existing children without adding any. Each child's controls
 * are addressed by template name plus "_" plus the step's object key, so a step must keep the same
 * key between setStepData and later updates. setItemData writes the number and description, picks
 * one of three content layers by step type through setStoreyShow, then gives that layer its image
 * or copy text.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 审核浮窗
 */
public class AuditAlsoCpaAndCpdStepListView extends ToolsObjectBase {

    public String objKey = "AuditAlsoCpaAndCpdStepListView";


    //UIPageBaseView
    protected String columnPageUiCode = "审核浮窗模板模板-展开层-步骤层";
    //模板
    protected String itemPageUiCode = "详情步骤模板";

    //编号
    protected String itemNumberPageUiCode = "详情步骤模板-标题层-编号";
    //文本（描述）
    protected String itemDesPageUiCode = "详情步骤模板-标题层-描述";

    //UIPageBaseView
    protected String itemImgPageUiCode = "详情步骤模板-图片类";

    //下面是三种内置模板
    //图片类型
    protected String itemImgOnePageUiCode = "详情步骤模板-图片类-图片1";

    //应用商店类型
    protected String itemImgTwoPageUiCode = "详情步骤模板-打开商店类-应用图标";

    //UIPageBaseView
    protected String copyCode = "详情步骤模板-复制类";

    //UIPageBaseView
    protected String downloadCode = "详情步骤模板-下载按钮类";
    protected String desTxt1 = "详情步骤模板-下载按钮类-下载描述文本";
    protected String desTxt2 = "详情步骤模板-下载按钮类-下载描述文本2";

    protected String copyTxt = "详情步骤模板-复制类-复制内容文本";

    public AuditAlsoCpaAndCpdStepListView() {

    }

    /**
     * 设置任务步骤数据
     */
    public void setStepData(ArrayList<StepBase> stepData, String flag) {
        // Existing children are removed before the column lookup, so a second call replaces the
        // steps instead of appending. removeList does its own lookup and returns quietly when the
        // column is missing.
        removeList(flag);

        String columnPageUikey = columnPageUiCode + "_" + flag;
        UIPageBaseView columnPageView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUikey, UIKeyDefine.Page);
        if (columnPageView == null)
            return;

        for (int i = 0; i < stepData.size(); i++) {
            StepBase obj = stepData.get(i);
            // The child is inserted at index i from the step template, so screen order follows
            // list order. Its controls become reachable under template names suffixed with the
            // step's object key, which setItemData on the next line relies on.
            columnPageView.addChild(itemPageUiCode, obj.getObjKey(), UIKeyDefine.FragmentView, i);
            setItemData(obj.getObjKey(), obj);
        }
    }

    /**
     * 删除全体元素
     */
    public void removeList(String flag) {
        String columnPageUikey = columnPageUiCode + "_" + flag;
        UIPageBaseView columnPageView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(columnPageUikey, UIKeyDefine.Page);
        if (columnPageView == null)
            return;
        columnPageView.removeAll();
    }

    /**
     * 更新列表数据
     */
    public void updateListData(ArrayList<StepBase> stepData) {
        // Nothing is added or removed here. A step whose key has no child from an earlier
        // setStepData finds no controls, and its writes are skipped.
        for (int i = 0; i < stepData.size(); i++) {
            StepBase obj = stepData.get(i);
            setItemData(obj.getObjKey(), obj);
        }
    }

    /**
     * 设置详情步骤数据
     */
    public void setItemData(String modelObjKey, StepBase step) {
        // The number shown comes from the step code, not the list index. After the two text
        // fields, type strings are matched exactly: "downloadApp" shows the store-icon layer and
        // its image, "copyText" shows the copy layer and its text, and any other type falls back
        // to the picture layer with image one.
        setNumber(modelObjKey, step.getStepCode());
        setDes(modelObjKey, step.getStepDes());

        //确认显示
        setStoreyShow(step.getStepType(), modelObjKey);

        //具体显示数据
        if (step.getStepType().equals("downloadApp"))
            setImgTwo(modelObjKey, step.getStepUniversalImageLoacalUrl());
        else if (step.getStepType().equals("copyText"))
            setCopyTxt(modelObjKey, step.getCopyText());
        else
            setImgOne(modelObjKey, step.getStepUniversalImageLoacalUrl());
    }


    /**
     * A step whose child has no number text view is left unchanged.
     */
    public void setNumber(String modelObjKey, String number) {
        String number_tkey = itemNumberPageUiCode + "_" + modelObjKey;
        UITextView numberTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(number_tkey, UIKeyDefine.TextView);
        if (numberTextView != null)
            numberTextView.setText(number);
    }

    public void setDes(String modelObjKey, String des) {
        String des_tkey = itemDesPageUiCode + "_" + modelObjKey;
        UITextView desTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(des_tkey, UIKeyDefine.TextView);
        if (desTextView != null)
            desTextView.setText(des);
    }


    //下面是外观挂接-----------------------------------------------------------

    /**
     * 确认显示
     */
    private void setStoreyShow(String taskType, String modelObjKey) {
        // All three layers are closed before one is shown, so an item refilled by updateListData
        // with a changed type does not keep its previous layer visible. Exactly one layer ends up
        // shown when all three exist.
        FactoryUI uiObject = Factoray.getInstance().getUiObject();

        //先隐藏全部内容层
        String images_tkey = itemImgPageUiCode + "_" + modelObjKey;
        UIPageBaseView storyPage = (UIPageBaseView) uiObject.getControl(images_tkey);
        if (storyPage != null)
            storyPage.setShowMode(UIBaseView.SH_CLOSE);

        String copyTextKey = copyCode + "_" + modelObjKey;
        UIPageBaseView copyTextPage = (UIPageBaseView) uiObject.getControl(copyTextKey);
        if (copyTextPage != null)
            copyTextPage.setShowMode(UIBaseView.SH_CLOSE);

        String downloadkey = downloadCode + "_" + modelObjKey;
        UIPageBaseView downloadstoryPage = (UIPageBaseView) uiObject.getControl(downloadkey);
        if (downloadstoryPage != null)
            downloadstoryPage.setShowMode(UIBaseView.SH_CLOSE);

        //显示内容层
        if (taskType.equals("downloadApp")) {
            // For download steps, both description texts inside the download layer are closed
            // before the layer is shown.
            closeDescTxt(modelObjKey);
            if (downloadstoryPage != null)
                downloadstoryPage.setShowMode(UIBaseView.SH_SHOW);
        } else if (taskType.equals("copyText")) {
            if (copyTextPage != null)
                copyTextPage.setShowMode(UIBaseView.SH_SHOW);
        } else {
            if (storyPage != null)
                storyPage.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    //set文本
    protected void setCopyTxt(String modelObjKey, String showTxt) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        String copyTextKey = copyTxt + "_" + modelObjKey;
        // The control is looked up without a type argument and then cast. setStoreyShow shows the
        // layer holding this text only for copyText steps.
        UITextView copyTextTextView = (UITextView) uiObject.getControl(copyTextKey);
        if (copyTextTextView != null)
            copyTextTextView.setText(showTxt);
    }

    protected void closeDescTxt(String modelObjKey) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();

        String desTxt1_Tkey = desTxt1 + "_" + modelObjKey;
        UITextView desTxt1TextView = (UITextView) uiObject.getControl(desTxt1_Tkey);
        if (desTxt1TextView != null)
            desTxt1TextView.setShowMode(UIBaseView.SH_CLOSE);

        String desTxt2_Tkey = desTxt2 + "_" + modelObjKey;
        UITextView desTxt2TextView = (UITextView) uiObject.getControl(desTxt2_Tkey);
        if (desTxt2TextView != null)
            desTxt2TextView.setShowMode(UIBaseView.SH_CLOSE);
    }

    public void setImgOne(String modelObjKey, String localImgUrl) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        String imgTwoKey = itemImgTwoPageUiCode + "_" + modelObjKey;
        // The store icon is hidden first, so a step moving from downloadApp to a picture type does
        // not keep that image visible.
        UIImageView imgTwoView = (UIImageView) uiObject.getControl(imgTwoKey);
        if (imgTwoView != null)
            imgTwoView.setShowMode(UIBaseView.SH_CLOSE);

        String imgOnekey = itemImgOnePageUiCode + "_" + modelObjKey;
        UIImageView imgOneView = (UIImageView) uiObject.getControl(imgOnekey);
        // The scale type is set whenever the view exists, before the path check, so it applies
        // even while the image is hidden.
        if (imgOneView != null)
            imgOneView.setScaleType(4);

        // SystemTool.isEmpty decides the case: an empty path hides image one, and any other path
        // shows it and passes the path to setImagePath.
        if (SystemTool.isEmpty(localImgUrl)) {
            if (imgOneView != null)
                imgOneView.setShowMode(UIBaseView.SH_CLOSE);
        } else {
            if (imgOneView != null) {
                imgOneView.setShowMode(UIBaseView.SH_SHOW);
                imgOneView.setImagePath(localImgUrl);
            }
        }
    }

    public void setImgTwo(String modelObjKey, String localImgUrl) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();

        String imgOnekey = itemImgOnePageUiCode + "_" + modelObjKey;
        // Mirror of setImgOne for the store icon: image one is hidden first, and no scale type is
        // set here.
        UIImageView imgOneView = (UIImageView) uiObject.getControl(imgOnekey);
        if (imgOneView != null)
            imgOneView.setShowMode(UIBaseView.SH_CLOSE);

        String imgTwoKey = itemImgTwoPageUiCode + "_" + modelObjKey;
        UIImageView imgTwoView = (UIImageView) uiObject.getControl(imgTwoKey);

        if (SystemTool.isEmpty(localImgUrl)) {
            if (imgTwoView != null)
                imgTwoView.setShowMode(UIBaseView.SH_CLOSE);
        } else {
            if (imgTwoView != null) {
                imgTwoView.setShowMode(UIBaseView.SH_SHOW);
                imgTwoView.setImagePath(localImgUrl);
            }
        }
    }
}
