/*
 * Fills a list of reward-stage titles in the CPL detail float window and marks one as selected,
 * with a text showing the selected stage's trial range. setRewardListDate adds an item per
 * AwardType. setSelectIndex resets every item to the unchecked style through updateData, then
 * checks the chosen item and writes its phase description. Each control is found by joining a UI
 * code with "_FloatTipManageSzKey" or with an item's mode object key. updateData and
 * setSelectIndex look items up without an isInList check, so their entries should already have
 * been added by setRewardListDate.
 */
package com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;

/**
 * cpl 任务页面 阶段分页列表组控制类
 *
 */
public class CPLTaskRewardTypeManage extends ToolsObjectBase {

    public CPLTaskRewardTypeManage(){}

    protected String unCheckPageUiCode = "CPL类列表标题模板-模态";
    protected String checkPageUiCode = "CPL类列表标题模板-选中状态";

    protected String unCheckTitlePageUiCode = "CPL类列表标题模板-模态文本";
    protected String checkTitlePageUiCode = "CPL类列表标题模板-选中状态文本";

    protected String theTrialRangePageUiCode = "CPL类详情浮窗-展开层-试玩范围层-文本";
    protected String theTrialRangeListPageUiCode = "CPL类详情浮窗-展开层-标题列表";
    protected String theTrialRangeItemPageUiCode = "CPL类列表标题模板";

    /**
     * Entries whose stairTypeKey is "activitytask" are skipped, and so is any objKey already in
     * the list view. A second call with the same keys therefore only appends stages that are new,
     * and every added item starts unchecked.
     */
    public void setRewardListDate(ArrayList<AwardType> awardList){
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangeListPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
        for(int i=0; i<awardList.size() ; i++){
            AwardType awardType = awardList.get(i);
            if(awardType.getStairTypeKey().equals("activitytask")){
                continue;
            }
            if(listView.isInList(awardType.getObjKey())){
                continue;
            }
            // addItem returns the item whose mode object key is the suffix setItemData uses to
            // find that item's inner pages and texts.
            this.setItemData(listView.addItem(awardType.getObjKey(), this.theTrialRangeItemPageUiCode, awardType).getModeObjKey(), awardType, false);
        }
    }

    private void setItemData(String modeObjKey, AwardType awardType, boolean state){
        UIPageBaseView unCheckPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.unCheckPageUiCode+"_"+modeObjKey, UIKeyDefine.Page);
        UIPageBaseView checkPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.checkPageUiCode+"_"+modeObjKey, UIKeyDefine.Page);
        // The two pages always get opposite modes: state false puts 1 on the unchecked page and 3
        // on the checked page, and state true swaps them.
        unCheckPage.setShowMode((!state) ? 1 : 3);
        checkPage.setShowMode((!state) ? 3 : 1);

        UITextView checkTitle = (UITextView) Factoray.getInstance().getUiObject().getControl(this.unCheckTitlePageUiCode+"_"+modeObjKey, UIKeyDefine.TextView);
        UITextView uncheckTitle = (UITextView) Factoray.getInstance().getUiObject().getControl(this.checkTitlePageUiCode+"_"+modeObjKey, UIKeyDefine.TextView);

        // Both title texts get the same stage name, so switching between checked and unchecked
        // styles does not change the text.
        checkTitle.setText(awardType.getStairTypeName());
        uncheckTitle.setText(awardType.getStairTypeName());
    }

    /**
     * index is a position in awardList, not in the list view. For example, with awardList [A, B]
     * and index 1, updateData resets A and B, then B is set to the checked style and B's phase
     * description becomes the trial range text.
     */
    public void setSelectIndex(ArrayList<AwardType> awardList, int index){
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangeListPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
        // Resetting every item first leaves at most one item in the checked style after this call.
        this.updateData(awardList);
        AwardType awardType = awardList.get(index);
        this.setItemData(listView.getItem(awardType.getObjKey()).getModeObjKey(), awardType, true);
        this.setTheTrialRange(awardType.getPhaseTypeDes());
    }

    public void updateData(ArrayList<AwardType> awardList){
        for(int i=0; i<awardList.size() ; i++){
            UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangeListPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
            AwardType awardType = awardList.get(i);
            // These entries were never added by setRewardListDate, so they are skipped here as
            // well.
            if(awardType.getStairTypeKey().equals("activitytask")){
                continue;
            }

            this.setItemData(listView.getItem(awardType.getObjKey()).getModeObjKey(), awardType, false);
        }
    }

    public void updateList() {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangeListPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
        listView.updateList();
    }

    public void removeAll(){
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangeListPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
        listView.removeAll();
    }

    /**
     * 设置试玩范围文本
     * @param text
     */
    protected void setTheTrialRange(String text){
        // The trial range text is looked up under the fixed "_FloatTipManageSzKey" suffix, not
        // under an item key.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.theTrialRangePageUiCode+"_FloatTipManageSzKey", UIKeyDefine.TextView);
        textView.setText(text);
    }
}
