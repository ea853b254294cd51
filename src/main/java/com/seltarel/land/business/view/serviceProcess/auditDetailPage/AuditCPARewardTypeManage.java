/*
 * Fills the per-day reward list in the audit float window and marks one entry as selected.
 * setRewardTypeListData hides the list for zero or one phase; otherwise it clears the list, adds
 * one item per phase, fills each through setItemData and refreshes the list once. Each item holds
 * a selected and an unselected layer. Both layers get the same title and text, and only their
 * visibility depends on whether the item index equals checkIndex.
 */
package com.seltarel.land.business.view.serviceProcess.auditDetailPage;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class AuditCPARewardTypeManage extends ToolsObjectBase {

    public static final String objKey = "AuditCPARewardTypeManage";

    protected String itemCheckPageUiCode = "天类奖励模板-选中状态";

    protected String itemUnCheckPageUiCode = "天类奖励模板-未选中状态";

    protected String listPageUiCode = "审核浮窗模板模板-展开层-天奖励列表";

    protected String itemPageUiCode = "天类奖励模板";

    protected String itemTitlePageUiCode = "天类奖励模板-选中状态-日期文本";

    protected String itemUnTitlePageUiCode = "天类奖励模板-未选中状态-日期文本";

    protected String itemRewardMoney = "天类奖励模板-选中状态-奖励金额";

    protected String itemUnRewardMoney = "天类奖励模板-未选中状态-奖励金额";


    /**
     * With one phase the list is closed and the method returns before removeAll, so earlier items
     * stay in it while hidden. For three phases and checkIndex 1, the middle item shows its
     * selected layer and the other two show their unselected layer. An index outside 0..size-1
     * leaves every item unselected.
     */
    public void setRewardTypeListData(ArrayList<AwardListData> phases, int checkIndex) {
        UIListView list = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageUiCode + "_FloatTipManageSzKey", UIKeyDefine.ListView);
        if (phases.size() <= 1) {
            list.setShowMode(UIBaseView.SH_CLOSE);
            return;
        } else {
            list.setShowMode(UIBaseView.SH_SHOW);
        }
        removeAll();
       int size = phases.size();
        for (int i = 0; i < size; i++) {
            AwardListData awardListData = phases.get(i);
            // Sub-controls are addressed by the key in the returned ItemData, not the phase key; a
            // null return skips filling that item.
            ItemData itemData = list.addItem(awardListData.getPhaseObjKey(), itemPageUiCode, awardListData);
            if (itemData != null) {
                setItemData(itemData.getModeObjKey(), awardListData, i == checkIndex);
            }
        }
        // Refreshes once after all items are added, not once per item.
        list.updateList();
    }

    /**
     * Writing text to both layers lets the selection change by visibility alone, without refilling
     * the text.
     */
    private void setItemData(String itemKey, AwardListData awardListData, boolean isCheck) {
        UIPageBaseView selectView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemCheckPageUiCode + "_" + itemKey, UIKeyDefine.Page);
        UIPageBaseView unselectView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemUnCheckPageUiCode + "_" + itemKey, UIKeyDefine.Page);
        selectView.setShowMode(isCheck ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
        unselectView.setShowMode(isCheck ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
        setTitle(itemKey, awardListData.getTitle());
        setDes(itemKey, awardListData.getDes());
    }

    public void removeAll() {
        UIListView list = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageUiCode + "_FloatTipManageSzKey", UIKeyDefine.ListView);
        list.removeAll();
    }

    protected void setTitle(String itemKey, String title) {
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(itemTitlePageUiCode + "_" + itemKey, UIKeyDefine.TextView);
        UITextView unselectView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemUnTitlePageUiCode + "_" + itemKey, UIKeyDefine.TextView);
        view.setText(title);
        unselectView.setText(title);
    }


    /**
     * The description is written into the reward amount labels of both layers.
     */
    protected void setDes(String itemKey, String des) {


        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(itemRewardMoney + "_" + itemKey, UIKeyDefine.TextView);

        UITextView unselectView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemUnRewardMoney + "_" + itemKey, UIKeyDefine.TextView);

        view.setText(des);
        unselectView.setText(des);
    }


}
