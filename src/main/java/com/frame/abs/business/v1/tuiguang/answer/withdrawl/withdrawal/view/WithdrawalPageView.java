/*
 * Drives the answer-withdrawal page by looking up each UI control through the framework's UI
 * object by its string code, then setting its text, image, visibility or clickability. The class
 * holds no state of its own: every field is a control code, and each method fetches its control
 * again on every call. The amount list is filled from WithdrawalGold objects by cloning a template
 * item. The children of each cloned item are found by the template child code plus "_" and the
 * item's mode object key. Selection is shown by making exactly one of an item's two state layers
 * visible.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.view;

import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.WithdrawalGold;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

public class WithdrawalPageView extends BusinessViewBase {
    /**
     * 提现页界面
     */
    public static String WITHDRAWAL_PAGE_CODE = "答题提现页";
    /**
     * 返回按钮
     */
    public static String BACK_BUTTON_CODE = "答题提现页-标题层-返回";
    /**
     * 用户头像
     */
    public static String USER_HEAD_CODE = "答题提现页-个人信息层-头像";
    /**
     * 用户等级
     */
    public static String USER_LEVEL_CODE = "答题提现页-个人信息层-昵称";
    /**
     * Code of the text control that setUserId fills with the user ID.
     */
    public static String USER_ID_CODE = "答题提现页-个人信息层-ID";
    /**
     * 用户金额代码
     */
    public static String USER_GOLD_CODE = "答题提现页-账户层-金额";
    /**
     * 提现记录按钮
     */
    public static String TX_RECORD_CODE = "答题提现页-账户层-提现记录按钮";

    /**
     * 提现列表
     */
    public static String TX_LIST_CODE = "答题提现页-提现金额列表";

    /**
     * Template passed to addItem; every list item is created from this layout.
     */
    public static String TX_LIST_MODE_CODE = "答题提现页-提现金额列表模板";

    /**
     * Child codes like this one name controls in the template; for a given item they are used with
     * "_" plus its mode object key appended.
     */
    public static String TX_LIST_MODE_GOLD_CODE = "答题提现页-提现金额列表模板-金额";

    public static String TX_LIST_MODE_SELECT_CODE = "答题提现页-提现金额列表模板-选中状态";

    public static String TX_LIST_MODE_NORMAL_CODE = "答题提现页-提现金额列表模板-默认状态";

    /**
     * 立即提现按钮
     */
    public static String GO_TX_BUTTON_CODE = "答题提现页-立即提现按钮";

    /**
     * 提示文字
     */
    public static String TX_WARN_TEXT_CODE = "答题提现页-内容层-提示层-提示文本";
    /**
     * 提示层
     */
    public static String TX_WARN_CODE = "答题提现页-内容层-提示层";
    /**
     * 任务层代码
     */
    public static String TASK_BUTTON_CODE = "答题提现页-Tab层-任务层";
    /**
     * 答题层代码
     */
    public static String ANSWER_BUTTON_CODE = "答题提现页-Tab层-直播层";
    /**
     * 签到按钮
     */
    public static String SIGNIN_BUTTON = "答题提现页-标题层-签到";

    /**
     * 打开提现页面
     */
    public void openTxPage() {
        // Every open page is closed first, so the withdrawal page is opened on its own rather than
        // stacked over another page.
        UIManager uIManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uIManager.closeAll();
        uIManager.openPage(WITHDRAWAL_PAGE_CODE);
    }

    /**
     * 关闭提现页面
     */
    public void closeTxPage() {
        UIManager uIManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uIManager.closePage(WITHDRAWAL_PAGE_CODE);
    }

    /**
     * 设置个人等级
     *
     * @param level
     */
    public void setUserLevelr(String level) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(USER_LEVEL_CODE);
        // The level is wrapped in fixed text, so "3" is shown as "等级：3级".
        uiTextView.setText("等级：" + level + "级");
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(String userId) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(USER_ID_CODE);
        uiTextView.setText("用户ID：" + userId);
    }

    /**
     * 设置头像
     *
     * @param head
     */
    public void setUserHead(String head) {
        SystemTool.LogWarn("头像："+head);
        // head must not be null, because calling equals on null throws NullPointerException.
        if (head.equals("")) {
            UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(USER_HEAD_CODE);
            // An empty head falls back to the control's first resource image, at index 0.
            uiImageView.setImagePath(uiImageView.getResource(0));
        } else {
            UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(USER_HEAD_CODE);
            // "http" may appear anywhere in the value: a value that starts with https is loaded as
            // an online image, and any other value is loaded as a local image path.
            if(head.indexOf("http")!=-1) {
                uiImageView.setOnlinePath(head);
            }else{
                uiImageView.setImagePath(head);
            }
        }
    }

    /**
     * 设置账户金额
     */
    public void setUserGold(String gold) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(USER_GOLD_CODE);
        // The amount is shown with the unit appended, so "12.5" becomes "12.5元".
        uiTextView.setText(gold + "元");
    }

    /**
     * 设置规则信息
     *
     * @param rule
     */
    public void setRule(String rule) {
        // The rule text control has its code written inline rather than among the constants above.
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl("答题提现页-规则层-内容");
        uiTextView.setText(rule);
    }

    /**
     * Only refreshes the list control; the selected or normal state of each item is left as it
     * was.
     */
    public void updateList() {
        String listCode = TX_LIST_CODE;
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listCode);

        listView.updateList();
    }

    /**
     * After the refresh, item 0 is marked selected and every other item normal. With 3 items, item
     * 0 is selected and items 1 and 2 are normal. An empty list skips the loop.
     */
    public void refreshTxList() {
        String listCode = TX_LIST_CODE;
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listCode);
        listView.updateList();
        for (int i = 0; i < listView.getListItemCount(); i++) {
            ItemData itemData = listView.getListItem(i);
            setItemInfo(itemData, i == 0 ? true : false);
        }
    }

    public UIListView getTxList() {
        String listCode = TX_LIST_CODE;
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listCode);
        return listView;
    }

    public ItemData addTxItem(WithdrawalGold withdrawalGold) {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(TX_LIST_CODE);
        // Adding an item also makes the list visible, so a list hidden earlier reappears once it
        // has content.
        listView.setShowMode(UIBaseView.SH_SHOW);
        // The item's position comes from withdrawalGold.getIndex(). The WithdrawalGold object
        // becomes the item's data, which setItemInfo later casts back.
        ItemData itemData = listView.addItem(withdrawalGold.getIndex(), TX_LIST_MODE_CODE, withdrawalGold);

        return itemData;
    }

    /**
     * Requires the item's view to be a UIPageBaseView and its data a WithdrawalGold; otherwise the
     * casts throw. It always returns true.
     */
    public boolean setItemInfo(ItemData itemData, boolean isSelect) {
        UIPageBaseView pageBaseView = (UIPageBaseView) itemData.getUIBaseView();
        WithdrawalGold withdrawalGold = (WithdrawalGold) itemData.getData();
        // With mode object key "2", this looks up "答题提现页-提现金额列表模板-金额_2" inside this item only.
        UITextView gold = (UITextView) pageBaseView.findView(TX_LIST_MODE_GOLD_CODE + "_" + itemData.getModeObjKey());
        gold.setText(withdrawalGold.getGold() + "");
        UIBaseView normal = pageBaseView.findView(TX_LIST_MODE_NORMAL_CODE + "_" + itemData.getModeObjKey());
        UIBaseView slectet = pageBaseView.findView(TX_LIST_MODE_SELECT_CODE + "_" + itemData.getModeObjKey());
        // The two state layers are always set opposite to each other, so only one is visible.
        if (isSelect) {
            normal.setShowMode(UIBaseView.SH_CLOSE);
            slectet.setShowMode(UIBaseView.SH_SHOW);
        } else {
            normal.setShowMode(UIBaseView.SH_SHOW);
            slectet.setShowMode(UIBaseView.SH_CLOSE);
        }
        return true;
    }

    /**
     * 设置提现警告文本
     */
    public void setTxWarn(String warn) {
        // The warning layer is shown before its text is set; hideTxWarn hides the layer but does
        // not clear the text.
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(TX_WARN_CODE);
        uiPageBaseView.setShowMode(UIBaseView.SH_SHOW);
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(TX_WARN_TEXT_CODE);
        uiTextView.setText(warn);
    }

    /**
     * 隐藏提现警告文本
     */
    public void hideTxWarn() {
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(TX_WARN_CODE);
        uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * 设置立即提现按钮禁用
     */
    public void setTxButtonDisable() {
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(GO_TX_BUTTON_CODE);
        uiButtonView.setIsCanClick(false);
    }

    /**
     * 设置立即提现按钮正常
     */
    public void setTxButtonNormal() {
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(GO_TX_BUTTON_CODE);
        uiButtonView.setIsCanClick(true);
    }

    public void selectItem(ItemData itemData) {
        setItemInfo(itemData, true);
    }

    public void cancelSelectItem(ItemData itemData) {
        setItemInfo(itemData, false);
    }

    public void setUnclaimedTask(String count) {
        // Only the text control is null-checked. The badge layer is used without a check.
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题提现页-Tab层-任务层-新消息提示层");
        UITextView UnclaimedTask = (UITextView) Factoray.getInstance().getUiObject().getControl("答题提现页-Tab层-任务层-新消息提示");
        if (UnclaimedTask != null) {
            // The badge layer is shown for any count other than "0" or an empty string. For
            // example, "2" shows it and "0" hides it. The text is set in both cases.
            if(!count.equals("0")&&!count.equals("")) {
                uiPageBaseView.setShowMode(UIBaseView.SH_SHOW);
            }else{
                uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
            }
            UnclaimedTask.setText(count);
        }
    }

    /**
     * Hides only the badge layer; its text keeps the last count.
     */
    public void hideUnclaimedTask() {
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题提现页-Tab层-任务层-新消息提示层");
        uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
    }
}
