/*
 * Builds and refreshes the CPL task stage list in the detail float window. Each
 * CPLTaskPhaseShowData becomes a fragment child keyed by its objKey, and the child's inner
 * controls are found by joining a template UI code, "_" and that key. Every item has a
 * default-style page and a complete-style page, each with its own title, status and money text.
 * The setters write the same value into both pages, and setCompleteState picks which page is
 * visible.
 */
package com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage;

import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;

/**
 * cpl task 细节 列表样式 的 管理器
 *
 */
public class CPLTaskStageListManage extends ToolsObjectBase {

    public CPLTaskStageListManage(){}

    protected String listViewPageUICode = "CPL类详情浮窗-展开层-任务列表层";
    protected String itemViewPageUiCode = "CPL类奖励列表模板";

    protected String itemCompletePageUiCode = "CPL类奖励列表模板-完成状态";
    protected String itemDefaultPageUiCode = "CPL类奖励列表模板-默认状态";

    protected String itemTitleUiCode = "CPL类奖励列表模板-模态-标题";
    protected String itemStatusNameUiCode = "CPL类奖励列表模板-模态-状态";

    protected String itemTitleCompleteUiCode = "CPL类奖励列表模板-已完成-标题";
    protected String itemCompleteStatusNameUiCode = "CPL类奖励列表模板-已完成-状态";

    protected String itemRewardMoneyUiCode = "CPL类奖励列表模板-模态-奖励金额";
    protected String itemRewardCompleteMoneyUiCode = "CPL类奖励列表模板-已完成-奖励金额";

    /**
     * Children are added at position i in list order, without clearing or checking for existing
     * children. Call removeAll first when rebuilding the list.
     */
    public void setTaskStageListDate(ArrayList<CPLTaskPhaseShowData> dataList){
        UIPageBaseView listView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.listViewPageUICode +"_FloatTipManageSzKey", UIKeyDefine.Page);
        for (int i=0;i<dataList.size();i++){
            CPLTaskPhaseShowData showData = dataList.get(i);
            listView.addChild(this.itemViewPageUiCode, showData.getObjKey(), UIKeyDefine.FragmentView, i);
            // Runs right after addChild, so the controls named with this objKey belong to the
            // child just added.
            this.setItemData(showData.getObjKey(), showData);
        }
    }

    private void setItemData(String objKey, CPLTaskPhaseShowData phaseShowData){
        // The state goes first because it sets both page visibility and the status text. Title and
        // money only fill texts.
        this.setCompleteState(objKey, phaseShowData.getState());
        this.setTitle(objKey, phaseShowData.getAwardTitle());
        this.setRewardMoney(objKey, phaseShowData.getAwardMoney());
    }

    public void removeAll(){
        UIPageBaseView listView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.listViewPageUICode +"_FloatTipManageSzKey", UIKeyDefine.Page);
        listView.removeAll();
    }

    /**
     * 设置完成状态
     * @param objKey item key
     */
    public void setCompleteState(String objKey, int state){
        UIPageBaseView defaultState = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.itemDefaultPageUiCode+"_"+objKey, UIKeyDefine.Page);
        UIPageBaseView completeState = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.itemCompletePageUiCode+"_"+objKey, UIKeyDefine.Page);
        // Only state 2 shows the complete page, and any other value shows the default page. For
        // example, state 1 closes the complete page and shows the default one.
        completeState.setShowMode((state==2) ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
        defaultState.setShowMode((state==2) ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
        this.setStatusName(objKey, state);
    }

    /**
     * 设置标题样式 当有了标题变化的情况
     * @param objKey item key
     * @param title 标题文本
     */
    public void setTitle(String objKey, String title){
        UITextView nameTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemTitleUiCode+"_"+objKey, UIKeyDefine.TextView);
        UITextView completeNameTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemTitleCompleteUiCode+"_"+objKey, UIKeyDefine.TextView);
        nameTextView.setText(title);
        completeNameTextView.setText(title);
    }

    /**
     * 设置 状态 描述名称
     * @param objKey item key
     * @param state 【0 不可用】 【1 待完成】 【2 已完成】
     */
    public void setStatusName(String objKey, int state){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemStatusNameUiCode+"_"+objKey, UIKeyDefine.TextView);
        UITextView completeTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemCompleteStatusNameUiCode+"_"+objKey, UIKeyDefine.TextView);
        // nameList is indexed directly by state, so only 0, 1 and 2 are valid. Any other value
        // throws ArrayIndexOutOfBoundsException before either text is set.
        String[] nameList = new String[]{"不可用", "待完成", "已完成"};
        textView.setText(nameList[state]);
        completeTextView.setText(nameList[state]);
    }

    /**
     * 设置奖励金额
     * @param objKey item key
     * @param moneyText text
     */
    public void setRewardMoney(String objKey, String moneyText){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemRewardMoneyUiCode+"_"+objKey, UIKeyDefine.TextView);
        UITextView completeTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.itemRewardCompleteMoneyUiCode+"_"+objKey, UIKeyDefine.TextView);
        // The money text is written as given, with no formatting.
        textView.setText(moneyText);
        completeTextView.setText(moneyText);
    }
}
