/*
 * Builds and refreshes the step list of the text guide. Each TaskTextStrategyInfo becomes a list
 * item keyed by its getObjKey and created from the template at modeKey. The item's mode key,
 * joined with an underscore to each template control code, reaches that item's own step labels,
 * title, description and two image slots. setStepList only adds new keys and updateStepList only
 * rewrites existing ones; both call updateList once at the end. showList and showNoStratrgy switch
 * between the list and the tip shown when a task has no guide.
 */
package com.seltarel.land.business.view.taskStrategy;

import com.seltarel.land.business.model.taskTextStrategyInfo.StrategyImageData;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class TaskStrategyStepShowManage extends ToolsObjectBase {
    public final static String objKey="TaskStrategyStepShowManage";

    protected String pageUiCodeKey="文字攻略-攻略步骤层-攻略步骤列表";
    protected String modeKey="文字攻略-攻略模板页";
    protected String selectStepCodeUiCode="文字攻略-攻略模板-攻略描述层-步数层-选中步数";
    protected String unSelectStepCodeUiCode="文字攻略-攻略模板-攻略描述层-步数层-非选中步数";
    protected String stepTitleUiCodeKey="文字攻略-攻略模板-攻略描述层-步骤描述层-步数名称";
    protected String stepDesUiCodeKey="文字攻略-攻略模板-攻略描述层-步骤描述层-步数描述";
    protected String imageOneUiCodeKey="文字攻略-攻略模板-攻略图片层-攻略图片1";
    protected String imageTwoUiCodeKey="文字攻略-攻略模板-攻略图片层-攻略图片2";

    protected String noStratrgyTipsUiCodeKey="文字攻略-无攻略层";

    /**
     * Steps whose key is already in the list are skipped, so calling this twice with the same data
     * adds nothing the second time; use updateStepList to change their content.
     */
    public void setStepList(ArrayList<TaskTextStrategyInfo> stepList){
        for(int i=0;i<stepList.size();i++){
            TaskTextStrategyInfo step=stepList.get(i);
            if(getListObj().isInList(step.getObjKey())==false){
                setItemData(getListObj().addItem(step.getObjKey(),modeKey,step).getModeObjKey(),step);
            }
        }

        // One refresh after the whole loop rather than one per item.
        getListObj().updateList();
    }

    /**
     * Steps whose key is not yet in the list are ignored here; they must first be added through
     * setStepList.
     */
    public void updateStepList(ArrayList<TaskTextStrategyInfo> stepList){
        for(int i=0;i<stepList.size();i++){
            TaskTextStrategyInfo step=stepList.get(i);
            if(getListObj().isInList(step.getObjKey())==true){
                setItemData(getListObj().getItem(step.getObjKey()).getModeObjKey(),step);
            }
        }

        getListObj().updateList();
    }

    /**
     * Each of these two methods sets the list and the tip to opposite modes, so only one of them
     * is visible after either call.
     */
    public void showList(){
        getListObj().setShowMode(UIBaseView.SH_SHOW);
        Factoray.getInstance().getUiObject().getControl(noStratrgyTipsUiCodeKey).setShowMode(UIBaseView.SH_CLOSE);
    }

    public void showNoStratrgy(){
        getListObj().setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(noStratrgyTipsUiCodeKey).setShowMode(UIBaseView.SH_SHOW);
    }

    public void removeAll(){
        getListObj().removeAll();
    }

    /**
     * Looked up again on every call rather than cached, so it always uses whatever control is
     * registered under pageUiCodeKey at that moment.
     */
    protected UIListView getListObj(){
        return (UIListView)Factoray.getInstance().getUiObject().getControl(pageUiCodeKey);
    }

    /**
     * Image slots are filled by position. With two or more images, slot one gets index 0, slot two
     * gets index 1, and any further images are not shown. With one image, slot two gets an empty
     * path; with none, both slots do.
     */
    protected void setItemData(String modeObjKey,TaskTextStrategyInfo strategyInfo){
        setStepData(modeObjKey,strategyInfo.getStep());
        setTitleData(modeObjKey,strategyInfo.getStrategyTitle());
        setDesData(modeObjKey,strategyInfo.getStrategyDescribe());
        if(strategyInfo.getStrategyImageList().size()>0){
            setImageOne(modeObjKey,strategyInfo.getStrategyImageList().get(0).getImageLocalSrc());
        }else{
            setImageOne(modeObjKey,"");
        }
        if(strategyInfo.getStrategyImageList().size()>1){
            setImageTwo(modeObjKey,strategyInfo.getStrategyImageList().get(1).getImageLocalSrc());
        }else{
            setImageTwo(modeObjKey,"");
        }
    }

    /**
     * Control codes are the template code plus an underscore plus the item's mode key; for
     * example, key k7 gives selectStepCodeUiCode + "_k7". The step is parsed with
     * Integer.parseInt, so a non-numeric step throws NumberFormatException. Both labels get the
     * same text, and the unselected one starts hidden.
     */
    protected void setStepData(String modeObjKey,String step){
        UITextView selectStepView=(UITextView)Factoray.getInstance().getUiObject().getControl(selectStepCodeUiCode+"_"+modeObjKey);
        UITextView unSelectStepView=(UITextView)Factoray.getInstance().getUiObject().getControl(unSelectStepCodeUiCode+"_"+modeObjKey);

        selectStepView.setText("第"+SystemTool.numToCN(Integer.parseInt(step))+"步");
        unSelectStepView.setText("第"+SystemTool.numToCN(Integer.parseInt(step))+"步");
        unSelectStepView.setShowMode(UIBaseView.SH_CLOSE);
    }

    protected void setTitleData(String modeObjKey,String title){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(stepTitleUiCodeKey+"_"+modeObjKey);
        titleView.setText(title);
    }

    protected void setDesData(String modeObjKey,String des){
        UITextView desView=(UITextView)Factoray.getInstance().getUiObject().getControl(stepDesUiCodeKey+"_"+modeObjKey);
        desView.setText(des);
    }

    /**
     * Paths that SystemTool.isEmpty accepts hide this slot; any other path shows it and loads the
     * image. So when an update removes an image from an item, its slot is hidden again.
     */
    protected void setImageOne(String modeObjKey,String imagePath){
        UIImageView imageView=(UIImageView) Factoray.getInstance().getUiObject().getControl(imageOneUiCodeKey+"_"+modeObjKey);
        if(SystemTool.isEmpty(imagePath)){
            imageView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            imageView.setShowMode(UIBaseView.SH_SHOW);
            imageView.setImagePath(imagePath);
        }
    }

    /**
     * Same rule as setImageOne, applied to the second image slot.
     */
    protected void setImageTwo(String modeObjKey,String imagePath){
        UIImageView imageView=(UIImageView) Factoray.getInstance().getUiObject().getControl(imageTwoUiCodeKey+"_"+modeObjKey);
        if(SystemTool.isEmpty(imagePath)){
            imageView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            imageView.setShowMode(UIBaseView.SH_SHOW);
            imageView.setImagePath(imagePath);
        }
    }
}
