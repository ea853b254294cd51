/*
 * Drives the result area of the detail float window. setStatus switches between the unfinished and
 * finished result layers and the related back, step and collapse controls, while the text setters
 * fill rows in those layers. The only state kept is the isFinish flag; setFinish stores it without
 * touching any view. Controls are found by UI code plus "_" plus a key, which is either the fixed
 * FloatTipManageSzKey or one passed in by the caller.
 */
package com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class CPARewardHintManage extends ToolsObjectBase {
    public static final String objKey="CPARewardHintManage";

    protected String taskRewardInfoUnfinishPageUiCode= "天类详情浮窗-展开层-结果反馈模态层";
    protected String taskRewardInfoUnfinishLeftOnePageUiCode= "天类详情浮窗-展开层-结果反馈模态层-左边层第1行";
    protected String taskRewardInfoUnfinishLeftTwoPageUiCode= "天类详情浮窗-展开层-结果反馈模态层-左边层第2行";
    protected String taskRewardInfoUnfinishRightOnePageUiCode= "天类详情浮窗-展开层-结果反馈模态层-右边层第1行";
    protected String taskRewardInfoUnfinishRightTwoPageUiCode= "天类详情浮窗-展开层-结果反馈模态层-右边层第2行";


    protected String taskRewardInfoFinishPageUiCode= "天类详情浮窗-展开层-结果反馈完成状态层";
    protected String taskRewardInfoFinishLeftOnePageUiCode= "天类详情浮窗-展开层-结果反馈完成状态层-左边层第1行";
    protected String taskRewardInfoFinishLeftTwoPageUiCode= "天类详情浮窗-展开层-结果反馈完成状态层-左边层第2行";
    protected String taskRewardInfoFinishRightOnePageUiCode= "天类详情浮窗-展开层-结果反馈完成状态层-右边层第1行";
    protected String taskRewardInfoFinishRightTwoPageUiCode= "天类详情浮窗-展开层-结果反馈完成状态层-右边层第2行";


    protected String strategyUiCode="天类详情浮窗-展开层-攻略及刷新层-攻略按钮";
    protected String backPageUiCode="天类详情浮窗模板-强制返回层";
    protected String stepPageUiCode="天类详情浮窗-展开层-步骤层";
    protected String titleBackUiCode="天类详情浮窗-展开层-标题层-收起";

    /**
     * Holds the last value given to setStatus or setFinish and is read back through isFinish().
     */
    protected  boolean isFinish=false;
    /**
     * Passing true shows the strategy button for the given key, and false hides it.
     */
    public  void setStrategyButton(String itemObjKey,boolean showMode){
        UIBaseView controlView= Factoray.getInstance().getUiObject().getControl(strategyUiCode+"_"+itemObjKey);
        // show mode 1 shows the view, 3 hides it
        if(showMode){
            controlView.setShowMode(UIBaseView.SH_SHOW);
        }else {
            controlView.setShowMode(UIBaseView.SH_CLOSE);
        }

    }
    /**
     * Every view follows the flag. When finished, the finished layer and back layer show, while
     * the unfinished layer, step layer and title collapse control hide; when not finished, each is
     * reversed. For example, setStatus(false) shows the unfinished layer, step layer and collapse
     * control.
     */
    public void setStatus(boolean isFinish){
        this.isFinish=isFinish;
       UIBaseView unfinishPage= Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.FragmentView);
        UIBaseView finishPage= Factoray.getInstance().getUiObject().getControl(taskRewardInfoFinishPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.FragmentView);
       UIBaseView backPage= Factoray.getInstance().getUiObject().getControl(backPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.FragmentView);
        UIBaseView stepPage= Factoray.getInstance().getUiObject().getControl(stepPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.FragmentView);
        UIBaseView titleBackPage= Factoray.getInstance().getUiObject().getControl(titleBackUiCode+"_FloatTipManageSzKey", UIKeyDefine.FragmentView);

        unfinishPage.setShowMode(!isFinish?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
        finishPage.setShowMode(isFinish?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);

        backPage.setShowMode(isFinish?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
        stepPage.setShowMode(!isFinish?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);

        titleBackPage.setShowMode(isFinish?UIBaseView.SH_CLOSE:UIBaseView.SH_SHOW);

    }
    /**
     * The duration goes between a fixed label and an "s" suffix, so "30" ends as "30s", with no
     * check or unit conversion.
     */
    public  void   setExperienceDuration(String duration){
        UITextView controlView= (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishLeftOnePageUiCode+"_FloatTipManageSzKey", UIKeyDefine.TextView);
        controlView.setText("体验时长："+duration+"s");
    }
    /**
     * Same pattern for the second left row: the remaining duration is set inside a fixed sentence,
     * followed by "s".
     */
    public void  setExperienceDurationLength(String duration) {
        UITextView controlView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishLeftTwoPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.TextView);
        controlView.setText("再体验：" +duration+ "s即可领取奖励");

    }
    /**
     * Writes the same amount to the first right row of both layers, so it stays correct after
     * setStatus switches layers; "5" becomes "+5" followed by the character 元.
     */
    public void   seTawardMoney(String money){
        UITextView moneyControl = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishRightOnePageUiCode+"_FloatTipManageSzKey", UIKeyDefine.TextView);
        UITextView finishMoneyControl = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoFinishRightOnePageUiCode+"_FloatTipManageSzKey", UIKeyDefine.TextView);

           moneyControl.setText("+"+money+"元");
        finishMoneyControl.setText("+"+money+"元");
    }
    /**
     * Writes the same text to the second right row of both layers for the given key.
     */
    public void   setStateTxt(String itemObjKey,String txt){

            UITextView stateControl = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishRightTwoPageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);
            UITextView finishStateControl = (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoFinishRightTwoPageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);

            stateControl.setText(txt);
            finishStateControl.setText(txt);
        }

    /**
     * Targets the unfinished layer's first left row, the same control setExperienceDuration fills
     * when the key is FloatTipManageSzKey, so whichever runs last wins.
     */
    public void setFinshLeftTopTxt(String itemObjKey,String txt){
        UITextView controlView= (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishLeftOnePageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);
        controlView.setText(txt);
    }
    /**
     * Targets the unfinished layer's second left row, shared with setExperienceDurationLength
     * under the same key.
     */
    public void setFinshLeftBottomTxt(String itemObjKey,String txt){
        UITextView controlView= (UITextView) Factoray.getInstance().getUiObject().getControl(taskRewardInfoUnfinishLeftTwoPageUiCode+"_"+itemObjKey, UIKeyDefine.TextView);
        controlView.setText(txt);
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Only stores the flag; call setStatus to update the views as well.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
