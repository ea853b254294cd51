/*
 * Fills the reward list inside the expanded layer of the audit floating window with one templated
 * item per AwardListData entry. setRewardTypeListData clears the list through removeAll, adds the
 * items, passes each created item's model key to setItemData, and calls updateList once at the
 * end. setItemData switches each item between its selected and unselected sub-pages and hands the
 * date and amount text to setTitle and setDes. Those two address controls by template name plus
 * "_" plus the item's model key rather than the window flag.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class AuditAlsoCpaAndCpdRewardListView extends ToolsObjectBase {

    public String objKey = "AuditAlsoCpaAndCpdRewardListView";

    //UIListView
    protected String listPageUiCode = "审核浮窗模板模板-展开层-天奖励列表";

    protected String itemPageUiCode = "天类奖励模板";
    //选中状态日期文本
    protected String itemTitlePageUiCode = "天类奖励模板-选中状态-日期文本";
    //未选中状态日期文本
    protected String itemUnTitlePageUiCode = "天类奖励模板-未选中状态-日期文本";
    //选中状态奖励金额
    protected String itemRewardMoney = "天类奖励模板-选中状态-奖励金额";
    //未选中状态奖励金额
    protected String itemUnRewardMoney = "天类奖励模板-未选中状态-奖励金额";
    //选中状态
    protected String itemCheckPageUiCode = "天类奖励模板-选中状态";
    //未选中状态
    protected String itemUnCheckPageUiCode = "天类奖励模板-未选中状态";

    public AuditAlsoCpaAndCpdRewardListView() {

    }

    /**
     * 刷新完整的奖励列表
     */
    public void setRewardTypeListData(ArrayList<AwardListData> rewardData, int nowIndex, String flag) {
        // The list control is keyed by window flag; if it is not found, the method returns before
        // touching the data.
        String listkey = listPageUiCode + "_" + flag;
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listkey, UIKeyDefine.ListView);
        if (listView == null)
            return;
        // A list with zero or one entry is hidden but is still cleared and filled below, so its
        // contents stay current if it is shown later.
        if (rewardData.size() <= 1)
            listView.setShowMode(UIBaseView.SH_CLOSE);
        else
            listView.setShowMode(UIBaseView.SH_SHOW);
        // Clearing first keeps repeated calls from stacking items; removeAll repeats the lookup
        // with the same flag.
        removeAll(flag);

        for (int i = 0; i < rewardData.size(); i++) {
            AwardListData obj = rewardData.get(i);
            // Each entry's phase key names the item, and the entry itself is attached as its data.
            // addItem may return null, and in that case the entry gets no text or selection state.
            ItemData itemData = listView.addItem(obj.getPhaseObjKey(), itemPageUiCode, obj);
            if (itemData != null) {
                // Only the position equal to nowIndex is selected. With three entries and nowIndex
                // 1, the second item shows its selected page and the others show their unselected
                // page; a nowIndex outside 0..size-1 leaves all items unselected.
                setItemData(itemData.getModeObjKey(), obj, (i == nowIndex));
            }
        }
        // Runs after every item has been added and filled, so the refresh sees the final set.
        listView.updateList();
    }


    private void setItemData(String modelObjKey, AwardListData data, boolean selected) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        String checkPageUiKey = itemCheckPageUiCode + "_" + modelObjKey;
        String unCheckPageUiKey = itemUnCheckPageUiCode + "_" + modelObjKey;
        UIPageBaseView checkPage = (UIPageBaseView) uiObject.getControl(checkPageUiKey, UIKeyDefine.Page);
        UIPageBaseView unCheckPage = (UIPageBaseView) uiObject.getControl(unCheckPageUiKey, UIKeyDefine.Page);

        // The title is written only when the selected page exists, and the amount only when the
        // unselected page exists. Even so, setTitle and setDes each fill the matching text on both
        // pages.
        if (checkPage != null) {
            checkPage.setShowMode(selected ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
            setTitle(modelObjKey,data.getTitle());
        }
        if (unCheckPage != null) {
            unCheckPage.setShowMode(selected ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
            setDes(modelObjKey,data.getDes());
        }
    }

    /**
     * 删除全体元素
     */
    public void removeAll(String flag) {
        String listkey = listPageUiCode + "_" + flag;
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listkey, UIKeyDefine.ListView);
        if (listView == null)
            return;
        listView.removeAll();
    }

    /**
     * Writes the same date text to the selected and unselected variants, so the item reads the
     * same whichever page is visible.
     */
    protected void setTitle(String modeObjKey, String title) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        String checkPageUiCode = itemTitlePageUiCode + "_" + modeObjKey;
        String unCheckPageUiCode = itemUnTitlePageUiCode + "_" + modeObjKey;
        UITextView checkPageTextView = (UITextView) uiObject.getControl(checkPageUiCode, UIKeyDefine.TextView);
        UITextView unCheckTextView = (UITextView) uiObject.getControl(unCheckPageUiCode, UIKeyDefine.TextView);

        if (checkPageTextView != null) {
            checkPageTextView.setText(title);
        }
        if (unCheckTextView != null) {
            unCheckTextView.setText(title);
        }
    }

    /**
     * Amount counterpart of setTitle: it fills the reward amount text on both pages of the item.
     */
    protected void setDes(String modeObjKey, String des) {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        String checkPageUiCode = itemRewardMoney + "_" + modeObjKey;
        String unCheckPageUiCode = itemUnRewardMoney + "_" + modeObjKey;
        UITextView checkPageTextView = (UITextView) uiObject.getControl(checkPageUiCode, UIKeyDefine.TextView);
        UITextView unCheckTextView = (UITextView) uiObject.getControl(unCheckPageUiCode, UIKeyDefine.TextView);

        if (checkPageTextView != null) {
            checkPageTextView.setText(des);
        }
        if (unCheckTextView != null) {
            unCheckTextView.setText(des);
        }
    }
}
