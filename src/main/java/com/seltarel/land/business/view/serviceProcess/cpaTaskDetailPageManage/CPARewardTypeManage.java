/*
 * Shows the reward phases as a list with one entry marked selected. setRewardTypeListData rebuilds
 * the list from AwardListData, and setItemData sets each entry's selected or unselected look plus
 * its texts. Each entry has a selected page and an unselected page, and every text goes into both,
 * so only visibility differs between them. The list itself is looked up under FloatTipManageSzKey.
 */
package com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage;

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

public class CPARewardTypeManage extends ToolsObjectBase {
    public static final String objKey = "CPARewardTypeManage";

    protected String itemCheckPageUiCode = "天类奖励模板-选中状态";
    protected String itemUnCheckPageUiCode = "天类奖励模板-未选中状态";
    protected String listPageUiCode = "天类详情浮窗-展开层-天奖励列表";
    protected String itemPageUiCode ="天类奖励模板";

    protected String itemTitlePageUiCode ="天类奖励模板-选中状态-日期文本";
    protected String itemUnTitlePageUiCode ="天类奖励模板-未选中状态-日期文本";

    protected String itemRewardMoney="天类奖励模板-选中状态-奖励金额";
    protected String itemUnRewardMoney="天类奖励模板-未选中状态-奖励金额";


    /**
     * With zero or one phase, the list is hidden and the method returns without removing old
     * entries. Otherwise it is shown, cleared and refilled, and updateList runs once after all
     * entries are added. For example, three phases with currentIndex 1 mark only the second entry;
     * a currentIndex outside the range marks none.
     */
    public void setRewardTypeListData(ArrayList<AwardListData> userDataList,int currentIndex) {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);
        // the list is hidden (mode 3) when there is at most one reward phase
        if(userDataList.size()<=1){
            listView.setShowMode(UIBaseView.SH_CLOSE);
        return;
        }
        listView.setShowMode(UIBaseView.SH_SHOW);

        removeAll();
        for (int i = 0; i < userDataList.size(); i++) {
            AwardListData data= userDataList.get(i);
            ItemData item = listView.addItem(data.getPhaseObjKey(), itemPageUiCode, data);
            // When addItem returns null, that entry gets no state or text. Control keys come from
            // getModeObjKey, not from the phase key.
            if(item!=null) {
                setItemData(item.getModeObjKey(), data,currentIndex==i);
            }
          }

            listView.updateList();
    }

    /**
     * isSelect decides which of the two pages is visible, and exactly one of them is shown.
     */
    private void setItemData(String itemModelObjKey, AwardListData workTable,boolean isSelect) {

        UIPageBaseView checkPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemCheckPageUiCode + "_" + itemModelObjKey, UIKeyDefine.Page);
        UIPageBaseView unCheckPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemUnCheckPageUiCode + "_" + itemModelObjKey, UIKeyDefine.Page);
        checkPage.setShowMode((isSelect ?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE));
        unCheckPage.setShowMode((isSelect ? UIBaseView.SH_CLOSE:UIBaseView.SH_SHOW));

        setTitle(itemModelObjKey, workTable.getTitle());
        setDes(itemModelObjKey, workTable.getDes());
    }


    public void removeAll() {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listPageUiCode+"_FloatTipManageSzKey", UIKeyDefine.ListView);

        listView.removeAll();
    }

    /**
     * Writing the title to both pages means a later change of selection needs no text update.
     */
    protected void setTitle(String itemModelObjKey, String titleTxt) {
        UITextView controlView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemTitlePageUiCode+ "_" + itemModelObjKey, UIKeyDefine.TextView);
        UITextView unControlView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemUnTitlePageUiCode+ "_" + itemModelObjKey, UIKeyDefine.TextView);

        controlView.setText(titleTxt);
        unControlView.setText(titleTxt);
    }

    /**
     * Writes the given text into the reward amount controls of both pages.
     */
    protected void setDes(String itemModelObjKey, String desTxt) {
        UITextView controlView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemRewardMoney+ "_" + itemModelObjKey, UIKeyDefine.TextView);
        UITextView unControlView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemUnRewardMoney+ "_" + itemModelObjKey, UIKeyDefine.TextView);

        controlView.setText(desTxt);
        unControlView.setText(desTxt);
    }


}
