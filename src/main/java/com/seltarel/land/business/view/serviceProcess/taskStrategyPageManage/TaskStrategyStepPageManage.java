/*
 * Builds and refreshes the step list of one task's strategy window. settingStep finds the step
 * layer by its code plus "_" plus the task key, adds one step template per entry and fills each
 * copy at once. updateStep only refills copies that settingStep added earlier, and removeAll
 * clears the layer. Inside each template, every control is found by its own code plus "_" plus the
 * step's object key, the same key that addChild registered. So the object key of each
 * TaskTextStrategyInfo has to stay the same between settingStep and updateStep.
 */
package com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage;

import com.seltarel.land.business.model.taskTextStrategyInfo.StrategyImageData;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 步记录列表管理类
 * ================================
 */
public class TaskStrategyStepPageManage extends ToolsObjectBase {
    /**
     * Base code of the step layer; the layer for a given task is looked up as this code + "_" +
     * taskObjKey.
     */
    protected String taskStepPageUiCode = "浮窗任务攻略模板-攻略步骤层";
    /**
     * Template added once per step; the six control codes below live inside it and are found by
     * suffixing the step's object key.
     */
    protected String modelUIPageUiCode = "攻略步骤模板";

    protected String taskStepPageNameUiCode = "攻略步骤模板-攻略描述层-步骤描述层-步数名称";
    /**
     * Checked and unchecked step-number labels; setStepNumber shows the checked one, hides the
     * other, and writes the same text to both.
     */
    protected String taskStepPageCheckUiCode = "攻略步骤模板-攻略描述层-步数层-选中步数";
    protected String taskStepPageUnCheckUiCode = "攻略步骤模板-攻略描述层-步数层-非选中步数";
    protected String taskStepPageDescribeUiCode = "攻略步骤模板-攻略描述层-步骤描述层-步数描述";
    protected String taskStepPageImgOneUiCode = "攻略步骤模板-攻略图片层-攻略图片1";
    protected String taskStepPageImgTwoUiCode = "攻略步骤模板-攻略图片层-攻略图片2";
    /**
     * 填入所有的攻略步骤
     */
    public void settingStep(ArrayList<TaskTextStrategyInfo> strategyInfoList, String taskObjKey){
        UIPageBaseView pageBaseView =  (UIPageBaseView) Factoray.getInstance().getUiObject()
                .getControl(taskStepPageUiCode + "_" + taskObjKey, UIKeyDefine.Page);
        for (int index = 0; index < strategyInfoList.size(); index++){
            TaskTextStrategyInfo strategyInfo = strategyInfoList.get(index);
            // The step string is parsed as the insert position, so a non-numeric step throws
            // NumberFormatException; a step of "2" places this copy at index 2.
            pageBaseView.addChild(modelUIPageUiCode,strategyInfo.getObjKey(),UIKeyDefine.FragmentView,
                    Integer.parseInt(strategyInfo.getStep()));
            // Must follow addChild, since every setter looks up controls inside the copy just
            // added under strategyInfo.getObjKey().
            setStepData(strategyInfo);
        }
    }

    /**
     * 清空攻略步骤
     * @param taskObjKey 任务
     */
    public void removeAll(String taskObjKey){
        UIPageBaseView pageBaseView =  (UIPageBaseView) Factoray.getInstance().getUiObject()
                .getControl(taskStepPageUiCode + "_" + taskObjKey, UIKeyDefine.Page);
        pageBaseView.removeAll();
    }


    /**
     * Rewrites number, name, description and images of steps already on the layer; it adds no
     * children, so each entry needs a template from an earlier settingStep.
     */
    public void updateStep(ArrayList<TaskTextStrategyInfo> strategyInfoList){
        for (int index = 0; index < strategyInfoList.size(); index++){
            TaskTextStrategyInfo strategyInfo = strategyInfoList.get(index);
            setStepData(strategyInfo);
        }

    }


    /**
     * 填入步骤信息
     */
    private void setStepData(TaskTextStrategyInfo strategyInfo){
        // All five setters suffix their control codes with the same object key, so they all write
        // into one template copy.
        setStepNumber(strategyInfo.getObjKey(),strategyInfo.getStep());
        setStepName(strategyInfo.getObjKey(),strategyInfo.getStrategyTitle());
        setStepDescribe(strategyInfo.getObjKey(),strategyInfo.getStrategyDescribe());
        setStepImgOne(strategyInfo.getObjKey(),strategyInfo.getStrategyImageList());
        setStepImgTwo(strategyInfo.getObjKey(),strategyInfo.getStrategyImageList());
    }

    /**
     * 设置攻略步数
     *
     */
    private void setStepNumber(String stepModelObjKey,String stepNumber){
        UITextView checkTv = (UITextView)Factoray.getInstance().getUiObject().
                getControl(taskStepPageCheckUiCode + "_" + stepModelObjKey,UIKeyDefine.TextView);

        UITextView unCheckTv = (UITextView)Factoray.getInstance().getUiObject().
                getControl(taskStepPageUnCheckUiCode + "_" + stepModelObjKey,UIKeyDefine.TextView);
        // Every step is drawn in its checked form; the unchecked label stays hidden but still gets
        // identical text.
        unCheckTv.setShowMode(UIBaseView.SH_CLOSE);
        checkTv.setShowMode(UIBaseView.SH_SHOW);

        // The step string is parsed again here, so it must be numeric as in settingStep; the
        // number goes through SystemTool.intToChinese and is wrapped between 第 and 步.
        String stepNumberValue = "第" + SystemTool.intToChinese(Integer.parseInt(stepNumber)) + "步";

        checkTv.setText(stepNumberValue);
        unCheckTv.setText(stepNumberValue);
    }

    /**
     * 设置攻略名称
     * @param stepModelObjKey 攻略模板的object key
     * @param stepName 攻略步骤名称
     */
    private void setStepName(String stepModelObjKey,String stepName){
        ((UITextView)Factoray.getInstance().getUiObject().
                getControl(taskStepPageNameUiCode + "_" + stepModelObjKey,UIKeyDefine.TextView)).setText(stepName);
    }

    /**
     * 设置攻略描述
     * @param stepModelObjKey 攻略模板的object key
     * @param stepDesKey 攻略步骤描述
     */
    private void setStepDescribe(String stepModelObjKey,String stepDesKey){
        ((UITextView)Factoray.getInstance().getUiObject().
                getControl(taskStepPageDescribeUiCode + "_" + stepModelObjKey,UIKeyDefine.TextView)).setText(stepDesKey);
    }

    /**
     * 设置攻略图片1
     * @param stepModelObjKey 攻略模板的object key
     * @param imgList 攻略图片列表
     */
    private void setStepImgOne(String stepModelObjKey, ArrayList<StrategyImageData> imgList){
        UIImageView itemImgOne = (UIImageView)Factoray.getInstance().getUiObject()
                .getControl(taskStepPageImgOneUiCode + "_" + stepModelObjKey,UIKeyDefine.ImageView);
        // An empty image list hides image 1; otherwise image 1 shows the local path of element 0.
        if (imgList.size() > 0){
            itemImgOne.setShowMode(UIBaseView.SH_SHOW);
            itemImgOne.setImagePath(imgList.get(0).getImageLocalSrc());
        }else {
            itemImgOne.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    /**
     * 设置攻略图片2
     * @param stepModelObjKey 攻略模板的object key
     * @param imgList 攻略图片列表
     */
    private void setStepImgTwo(String stepModelObjKey, ArrayList<StrategyImageData> imgList){
        UIImageView itemImgOne = (UIImageView)Factoray.getInstance().getUiObject()
                .getControl(taskStepPageImgTwoUiCode + "_" + stepModelObjKey,UIKeyDefine.ImageView);
        // Needs at least two images: with a one-element list image 1 shows and image 2 is closed.
        if (imgList.size() > 1){
            itemImgOne.setShowMode(UIBaseView.SH_SHOW);
            itemImgOne.setImagePath(imgList.get(1).getImageLocalSrc());
        }else {
            itemImgOne.setShowMode(UIBaseView.SH_CLOSE);
        }
    }


}
