/*
 * Drives the tab list of a CPL detail floating window. Each award tier becomes one list item built
 * from a template that has an unchecked page and a checked page, and their visibility is swapped.
 * The selected tier's phase description is written to a separate text control. Every control is
 * looked up in the Factoray UI registry by a base UI code joined to a key with "_", so one
 * instance serves any number of windows, each named by windowKey. Call setRewardListDate before
 * setSelectIndex or updateData, because those two fetch existing items with getItem and never add
 * them.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.cpl;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 分类详情浮窗自定义界面
 */
public class CplRewardTabView extends ToolsObjectBase {
    /**
     * 对象key ，唯一
     */
    public String objKey = "CplRewardTabView";

    /**
     * 界面code
     */
    /**
     * 试玩范围界面
     */
    protected String theTrialRangePageUiCode="CPL类详情浮窗-展开层-试玩范围层-文本";
    /**
     * Base code of the list control. With windowKey "w1" the key looked up is this code followed
     * by "_w1".
     */
    protected String theTrialRangeListPageUiCode="CPL类详情浮窗-展开层-标题列表";
    /**
     * 列表对象
     */
    protected String theTrialRangeItemPageUiCode="CPL类列表标题模板";
    /**
     * 模态
     */
    protected String unCheckPageUiCode="CPL类列表标题模板-模态";
    /**
     * 选中状态
     */
    protected String checkPageUiCode="CPL类列表标题模板-选中状态";
    /**
     * 模态文本
     */
    protected String unCheckTitlePageUiCode="CPL类列表标题模板-模态文本";
    /**
     * 选中状态文本
     */
    protected String checkTitlePageUiCode="CPL类列表标题模板-选中状态文本";


    /**
     * 更新阶段列表数据
     *
     * @param windowKey 浮窗唯一标识
     */
    public void updateList(String windowKey) {
        // Each public method rebuilds this key and returns quietly when no list is registered
        // under it, so a call for an unknown window key does nothing.
        String listPageKey=this.theTrialRangeListPageUiCode+"_"+windowKey;
        UIListView rewardListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.ListView);
        if (rewardListView == null)
            return;

        rewardListView.updateList();
    }

    /**
     * 移除所有数据
     */
    public void removeAll(String windowKey) {
        String listPageKey=this.theTrialRangeListPageUiCode+"_"+windowKey;
        UIListView rewardListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.ListView);
        if (rewardListView == null)
            return;

        rewardListView.removeAll();
    }

    /**
     * 设置奖励列表数据
     *
     * @param theRewardList 奖励列表
     */
    public void setRewardListDate(ArrayList<AwardType> theRewardList,String windowKey) {
        String listPageKey=this.theTrialRangeListPageUiCode+"_"+windowKey;
        UIListView rewardListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.ListView);
        if (rewardListView == null)
            return;

        // Entries whose stair type key is "activitytask" are skipped here and in updateData, so
        // they never get an item or a check state.
        for (int i = 0; i < theRewardList.size(); i++) {
            AwardType awardData = theRewardList.get(i);
            if (awardData.getStairTypeKey().equals("activitytask"))   //该数据不需要在此处理
                continue;

            // Keys already in the list are skipped, so calling this again with the same list adds
            // only the new entries and leaves the state of existing items untouched.
            if (rewardListView.isInList(awardData.getObjKey()))   //该数据是否是已存在数据 true为已存在
                continue;

            //构建列表对象
            setItemData(rewardListView.addItem(awardData.getObjKey(), theTrialRangeItemPageUiCode, awardData).getModeObjKey(), awardData,false);
        }
    }

    /**
     * The template controls are found by the item's mode key, not the award key. When isCheck is
     * true the checked page is shown and the unchecked page is closed; false does the reverse, so
     * only one page is visible when both exist.
     */
    private void setItemData(String objKey,AwardType awardData,boolean isCheck){
        String unCheckUiCode=this.unCheckPageUiCode+"_"+objKey;
        UIPageBaseView uncheckPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(unCheckUiCode,UIKeyDefine.Page);
        String checkUiCode=this.checkPageUiCode+"_"+objKey;
        UIPageBaseView checkPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(checkUiCode,UIKeyDefine.Page);

        if (null != uncheckPage) {
            uncheckPage.setShowMode(isCheck ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
        }
        if (null != checkPage) {
            checkPage.setShowMode(isCheck ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
        }

        // Both titles get the same tier name, so the text is right whichever page is currently
        // shown.
        String unCheckTitleUI=this.unCheckTitlePageUiCode+"_"+objKey;
        UITextView unCheckTitle=(UITextView)Factoray.getInstance().getUiObject().getControl(unCheckTitleUI,UIKeyDefine.TextView);
        String checkTitleUi=this.checkTitlePageUiCode+"_"+objKey;
        UITextView titleObj=(UITextView)Factoray.getInstance().getUiObject().getControl(checkTitleUi,UIKeyDefine.TextView);

        if (null != unCheckTitle) {
            unCheckTitle.setText(awardData.getStairTypeName());
        }
        if (null != titleObj) {
            titleObj.setText(awardData.getStairTypeName());
        }
    }

    /**
     * 设置选中项
     *
     * @param theRewardList
     * @param selectIndex
     */
    public void setSelectIndex(ArrayList<AwardType> theRewardList, int selectIndex, String windowKey) {
        String listPageKey=this.theTrialRangeListPageUiCode+"_"+windowKey;
        UIListView rewardListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.ListView);
        if (rewardListView == null)
            return;

        // Resetting every item to unchecked first is what clears the previous selection; without
        // it, two items could appear checked.
        updateData(theRewardList, windowKey);

        // selectIndex indexes theRewardList, skipped activitytask entries included, and must be
        // within 0..size-1, or get throws IndexOutOfBoundsException.
        AwardType selectObj = theRewardList.get(selectIndex);

        setItemData(rewardListView.getItem(selectObj.getObjKey()).getModeObjKey(), selectObj,true);


        // The range text always follows the selected entry; for example, index 1 writes entry 1's
        // phase description into the range text control.
        String phaseTypeDes = selectObj.getPhaseTypeDes();   //阶段描述

         //展示阶段描述
        setTheTrialRange(phaseTypeDes, windowKey);
    }

    /**
     * Marks every listed item unchecked. It looks items up with getItem, so each entry that is not
     * skipped must already have been added by setRewardListDate.
     */
    public void updateData(ArrayList<AwardType> theRewardList,String windowKey) {
        String listPageKey=this.theTrialRangeListPageUiCode+"_"+windowKey;
        UIListView rewardListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.ListView);
        if (rewardListView == null)
            return;

        for (int i = 0; i < theRewardList.size(); i++) {
            AwardType awardData = theRewardList.get(i);
            if (awardData.getStairTypeKey().equals("activitytask"))   //该数据不需要在此处理
                continue;

            //重置列表对象为未选中
            setItemData(rewardListView.getItem(awardData.getObjKey()).getModeObjKey(), awardData,false);
        }
    }

    /**
     * 设置试玩范围文本
     * @param theTrialRangeText
     */
    protected void setTheTrialRange(String theTrialRangeText,String windowKey) {
        // The range text control is keyed per window, like the list, and if it is missing the text
        // stays unchanged.
        String textPageKey=this.theTrialRangePageUiCode+"_"+windowKey;
        UITextView theRangeTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(textPageKey,UIKeyDefine.TextView);
        if (theRangeTextView == null)
            return;

        theRangeTextView.setText(theTrialRangeText);
    }
}
