/*
 * Fills and shows the reward list of one task in the detail window. setRewardTypeListData finds
 * the list view as listPageUiCode + "_" + task key and hides it when there is at most one reward.
 * It then clears the old items, adds one item per reward keyed by its phase object key, fills each
 * item and refreshes the list. Each item has a selected and an unselected sublayer that both
 * receive the same title and amount text, and only the item at selectIndex shows its selected one.
 * Every lookup here is null-checked, so a control that is not found is skipped.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * 详情界面奖励列表
 * ===================================
 */
public class AppAndGameAlsoCpaAndCpdRewardListView extends ToolsObjectBase {

    public  String objKey = "AppAndGameAlsoCpaAndCpdRewardListView";
    /**
     * List code; the real list for a task is this code + "_" + task key, shared by the visibility
     * setter, the filler and removeAll.
     */
    protected String listPageUiCode = "天类详情浮窗-展开层-天奖励列表";
    protected String itemPageUiCode = "天类奖励模板";
    protected String itemTitlePageUiCode = "天类奖励模板-选中状态-日期文本";
    protected String itemUnTitlePageUiCode = "天类奖励模板-未选中状态-日期文本";
    protected String itemRewardMoney = "天类奖励模板-选中状态-奖励金额";
    protected String itemUnRewardMoney = "天类奖励模板-未选中状态-奖励金额";
    protected String itemCheckPageUiCode = "天类奖励模板-选中状态";
    protected String itemUnCheckPageUiCode = "天类奖励模板-未选中状态";


    /**
     * 设置列表展示效果
     * @param showType
     */
    public void setListPageUiCodeIsShow(int showType,String taskObjekey){
        // Looked up without a type argument; showType goes straight to setShowMode, for example
        // UIBaseView.SH_SHOW or SH_CLOSE.
        UIBaseView showList = Factoray.getInstance().getUiObject().getControl(listPageUiCode + "_" + taskObjekey);
        if (showList != null){
            showList.setShowMode(showType);
        }
    }

    /**
     * 列表数据
     * @param rewardList 奖励列表
     * @param selectIndex 展示的Index
     */
    public void setRewardTypeListData(ArrayList<AwardListData> rewardList,
                                      int selectIndex, String taskObjKey) {

        UIListView taskTypeListView = (UIListView) Factoray.getInstance().getUiObject()
                .getControl(listPageUiCode + "_" + taskObjKey,UIKeyDefine.ListView);

        if (taskTypeListView == null) {
            return;
        }
        // With zero or one reward the list is closed, but it is still cleared and filled below, so
        // one reward still yields one hidden item.
        if (rewardList.size() <= 1){
            taskTypeListView.setShowMode(UIBaseView.SH_CLOSE);
        }else {
            taskTypeListView.setShowMode(UIBaseView.SH_SHOW);
        }
        // Clears items left by an earlier call before adding the new ones; removeAll looks the
        // same list up again by the same key.
        removeAll(taskObjKey);
        for (int index = 0; index < rewardList.size(); index++) {
            AwardListData rewardListData = rewardList.get(index);
            // When addItem returns null, that reward gets no text or selection state, but the loop
            // goes on with the next one.
            ItemData itemData = taskTypeListView.addItem(rewardListData.getPhaseObjKey(),
                    itemPageUiCode, rewardListData);
            if (itemData != null){
                // Selection is by position: with three rewards and selectIndex 1, only the second
                // item shows its selected layer, and an index outside 0..size-1 leaves every item
                // unselected.
                setItemData(itemData.getModeObjKey(),rewardListData,index == selectIndex);
            }
        }
        // Refresh once, after all items are added and filled.
        taskTypeListView.updateList();
    }

    /**
     * 填充item中的数据
     * @param modeObjKey item的key
     * @param data -- 奖励数据
     * @param isCheck 是否选中
     */
    private void setItemData(String modeObjKey, AwardListData data,boolean isCheck){
        FactoryUI ui = Factoray.getInstance().getUiObject();
        UIPageBaseView checkPage = (UIPageBaseView) ui.getControl(itemCheckPageUiCode + "_" + modeObjKey,UIKeyDefine.Page);
        UIPageBaseView unCheckPage = (UIPageBaseView) ui.getControl(itemUnCheckPageUiCode + "_" + modeObjKey,UIKeyDefine.Page);
        // Exactly one of the two sublayers is shown for each item, driven by isCheck.
        if (checkPage != null) checkPage.setShowMode(isCheck ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
        if (unCheckPage != null) unCheckPage.setShowMode(isCheck ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
        // Title and amount are written into both sublayers, so whichever one is visible shows the
        // same values.
        setTitle(modeObjKey,data.getTitle());
        setDes(modeObjKey,data.getDes());
    }

    /**
     * 清空内容
     * @param taskObjKey 任务天的Key
     */
    public void removeAll(String taskObjKey){
        UIListView taskTypeListView = (UIListView) Factoray.getInstance().getUiObject()
                .getControl(listPageUiCode + "_" + taskObjKey,UIKeyDefine.ListView);
        if (taskTypeListView != null){
            taskTypeListView.removeAll();
        }
    }

    /**
     * 设置标题
     * @param itemModelObkKey item模板的key
     * @param title 标题文本
     */
    protected void setTitle(String itemModelObkKey, String title){
        FactoryUI ui = Factoray.getInstance().getUiObject();
        UITextView check = (UITextView) ui.getControl(itemTitlePageUiCode + "_" +itemModelObkKey,UIKeyDefine.TextView);
        UITextView unCheck = (UITextView) ui.getControl(itemUnTitlePageUiCode + "_" + itemModelObkKey,UIKeyDefine.TextView);
        if (check != null){
            check.setText(title);
        }
        if (unCheck != null){
            unCheck.setText(title);
        }
    }

    /**
     * Writes the reward's des text into the amount labels of both states, skipping any label not
     * found.
     */
    protected void setDes(String itemModelObkKey, String des){
        FactoryUI ui = Factoray.getInstance().getUiObject();
        UITextView check = (UITextView) ui.getControl(itemRewardMoney + "_" +itemModelObkKey,UIKeyDefine.TextView);
        UITextView unCheck = (UITextView) ui.getControl(itemUnRewardMoney + "_" + itemModelObkKey,UIKeyDefine.TextView);
        if (check != null){
            check.setText(des);
        }
        if (unCheck != null){
            unCheck.setText(des);
        }
    }
}
