/*
 * Manages the left-hand label list of a list page and tells the right-hand content which label's
 * tasks to load. Building starts on ListPageInitStartMsg: "我玩过的" always goes first, the subclass's
 * labels follow, and index 1 is selected. Clicking a tab sends ListPageInitTaskListStartMsg for
 * that label. A countdown end, an update broadcast or a successful replay download resends the
 * current label as ListPageInitTaskListDoubleStartMsg. The sendTimeEnd flag lets only the first
 * countdown end per cycle trigger a refresh, and resume, restart and tab clicks clear it.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.UnlockVerifyTool;
import com.seltarel.land.business.view.ListPageLabelManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public abstract class ListPageLabelHandleBase extends ComponentBase {
    /**
     * idCard is null until PAGE_OPEN sets it to objTypeKey + "ReplayIdCard". Before that,
     * downloadSucMsgHandle never matches.
     */
    protected String idCard; // 回放数据同步标识
    protected UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
    protected ArrayList<String> showLabelList = new ArrayList<>(); // 当前显示的标签
    protected String objTypeKey = ""; // 列表类型
    /**
     * Position 0 always holds the replay label, so the default of 1 is the first label returned by
     * getLabelListData.
     */
    protected int index = 1; // 当前操作的下标
    protected boolean sendTimeEnd = false; // 防止页面消失操作与显示对应页面操作重复 操作一次后不再接收
    protected UnlockVerifyTool tool = (UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool"); // 解锁工具
    protected String pageUiCode = ""; // 列表页面
    protected ListPageLabelManage pageLabelManage;

    public ListPageLabelHandleBase(String _objTypeKey, String _pageUiCode) {
        objTypeKey = _objTypeKey;
        pageUiCode = _pageUiCode;
        // The same ListPageLabelManage object is both bzViewManage and pageLabelManage, so
        // mode-key switches and list updates act on one manager.
        bzViewManage = pageLabelManage = new ListPageLabelManage();
        init();
    }

    /**
     * 消息处理
     */
    @Override
    public boolean receiveMsg(String target, String msg, Object data) {
        // Handlers run in this order, and the first one that consumes the message ends the chain.
        boolean isFinish = false;
        isFinish = openPageMsgHandle(target, msg, data);
        if (!isFinish) {
            isFinish = tabClickMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = listInitMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = timeEndMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = pageResumwMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = appResumwMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = downloadSucMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = listUpdateMsgHandle(target, msg, data);
        }
        return isFinish;
    }

    /**
     * 数据下载成功后的数据展示
     */
    protected boolean downloadSucMsgHandle(String target, String msg, Object data) {
        // The message must target this type's replay id card. The current label is reselected and
        // resent as a double-list init only when errCode is "10000". Other codes are still
        // consumed but change nothing. A payload that fails the cast shows an error tip instead.
        if (target.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            try {
                HashMap<String, String> recModelKey = (HashMap<String, String>) data;
                if (Objects.equals(recModelKey.get("errCode"), "10000")) {
                    setSelectLabel(index);
                    sendTaskListDoubleInitMsg(showLabelList.get(index));
                }
            } catch (Exception e) {
                showErrTips("标签列表页面处理基类", "标签列表页面处理基类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            return true;
        }
        return false;
    }

    /**
     * 倒计时结束
     */
    protected boolean timeEndMsgHandle(String target, String msg, Object data) {
        // Every countdown control registered under countDownUiCodeKey can send ProgressTimeEnd.
        // Only the first one acts: it marks its view's mode key for update in
        // NeedUpdateTaskListTool and refreshes. Repeats are consumed but ignored until the flag is
        // cleared.
        if (isInCodeKey(target, pageLabelManage.countDownUiCodeKey) && msg.equals("ProgressTimeEnd")) {
            // 只处理一次 防止数据重复 如果发生先执行退出界面 后执行进入界面时 会刷两次数据 导致卡顿
            if (!sendTimeEnd) {
                UIBaseView taskCodeUiView = (UIBaseView) data;
                ((NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool")).addUpdateTask(taskCodeUiView.getViewModeKey());
                updateHelper();
                sendTimeEnd = true;
            }
            return true;
        }
        return false;
    }

    /**
     * 界面回显
     */
    protected boolean pageResumwMsgHandle(String target, String msg, Object data) {
        if (target.equals(pageUiCode) && msg.equals("PAGE_RESUME")) {
            // Resume only re-arms the countdown refresh. The list refresh itself arrives as
            // ListPageUpdateStartMsg from the page handler.
            sendTimeEnd = false;
            return true;
        }
        return false;
    }

    /**
     * app重启
     */
    protected boolean appResumwMsgHandle(String target, String msg, Object data) {
        // On an app restart while this page is current, the countdown refresh is re-armed and the
        // replay data is requested again.
        if (msg.equals("APP_RESTART") && ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).getCurrentView().equals(pageUiCode)) {
            sendTimeEnd = false;
            gainReplayInit();
            sendMyReplayMsg();
            return true;
        }
        return false;
    }

    /**
     * 打开界面
     */
    protected boolean openPageMsgHandle(String target, String msg, Object data) {
        if (target.equals(pageUiCode) && msg.equals("PAGE_OPEN")) {
            bzViewManage.setUseModeKey(objTypeKey);
            // The replay id card is rebuilt on every open, and the selection goes back to the
            // first subclass label.
            idCard = objTypeKey + "ReplayIdCard";
            index = 1;
            return true;
        }
        return false;
    }

    /**
     * 列表页面加载后初始化页面
     */
    protected boolean listInitMsgHandle(String target, String msg, Object data) {
        if (target.equals("ListPageId") && msg.equals("ListPageInitStartMsg")) { // 初始化
            // The payload must be a ControlMsgParam whose param is a map. A different objTypeKey
            // leaves the message unhandled for the handler of that type.
            HashMap<String, Object> recModelKey = (HashMap<String, Object>) ((ControlMsgParam) data).getParam();
            if (objTypeKey.equals(recModelKey.get("objTypeKey"))) {
                bzViewManage.setUseModeKey(objTypeKey);
                openPageHelper();
                return true;
            }
        }
        return false;
    }

    /**
     * 列表页面加载后刷新当前显示列表
     */
    protected boolean listUpdateMsgHandle(String target, String msg, Object data) {
        if (target.equals("ListPageId") && msg.equals("ListPageUpdateStartMsg")) { // 更新
            HashMap<String, Object> recModelKey = (HashMap<String, Object>) ((ControlMsgParam) data).getParam();
            if (objTypeKey.equals(recModelKey.get("objTypeKey"))) {
                bzViewManage.setUseModeKey(objTypeKey);
                updateHelper();
                return true;
            }
        }
        return false;
    }

    /**
     * 切换列表
     */
    protected boolean tabClickMsgHandle(String target, String msg, Object data) {
        // A click in the label list deselects every label, selects the clicked one, stores its
        // position in index and asks for that label's tasks. Any exception, such as an item index
        // outside showLabelList, is swallowed and the message is reported as not handled.
        if (isInCodeKey(target, pageLabelManage.listUiCodeKey) && msg.equals("LIST_CLICK_ITEM")) {
            sendTimeEnd = false;
            try {
                loaddingShow("加载中...");
                ItemData itemData = (ItemData) data;
                pageLabelManage.setCloseAllSelect(showLabelList);
                setSelectLabel(itemData.getIndex());
                pageLabelManage.updateList();
                index = itemData.getIndex();
                sendTaskListInitMsg(showLabelList.get(index));
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }


    //页面开启时

    /**
     * 界面打开时界面初始化
     */
    protected void openPageHelper() {
        // The list is rebuilt in order. For example, if getLabelListData returns ["推荐", "解锁进度"],
        // showLabelList becomes ["我玩过的", "推荐", "解锁进度"] and index 1 selects "推荐". Unlike
        // updateHelper, this path does not check the size, so the subclass must return at least
        // one label or get(1) throws.
        showLabelList.clear();
        addRePlayLabel();
        index = 1;
        showLabelList.addAll(getLabelListData());
        showData();
        pageLabelManage.setCloseAllSelect(showLabelList);

        setSelectLabel(index);
        sendTaskListInitMsg(showLabelList.get(index));

        gainReplayInit();
        sendMyReplayMsg();
    }

    /**
     * Subclasses supply the labels that follow the replay label, in display order.
     */
    protected abstract ArrayList<String> getLabelListData();

    /**
     * Hook run before each replay request. It does nothing here.
     */
    protected void gainReplayInit() {

    }

    /**
     * 更新数据帮助
     */
    protected void updateHelper() {
        // The replay data is requested first. The stored index is then reselected, and its label
        // is resent only while it still exists in showLabelList.
        gainReplayInit();
        sendMyReplayMsg();
        setSelectLabel(index);
        if (showLabelList.size() > index) {
            sendTaskListDoubleInitMsg(showLabelList.get(index));
        }
    }

    protected void setSelectLabel(int index) {
        pageLabelManage.setItemSelect(index);
    }

    // 页面初始化

    /**
     * 插入回放标签
     */
    protected void addRePlayLabel() {
        showLabelList.add("我玩过的");
    }

    /**
     * 插入解锁标签
     */
    protected void addUnlockLabel() {
        showLabelList.add("解锁进度");
    }

    /**
     * 插入推荐标签
     */
    protected void addRecommendLabel() {
        showLabelList.add("推荐");
    }

    /**
     * 数据加载到界面
     */
    protected void showData() {
        // Each label is added with its position, so an item's index in the UI equals its index in
        // showLabelList, which tabClickMsgHandle relies on.
        pageLabelManage.clearList();
        for (int i = 0; i < showLabelList.size(); i++) {
            pageLabelManage.addList(showLabelList.get(i), i);
        }
        pageLabelManage.updateList();
    }

    // 消息

    /**
     * 发送列表页右边内容列表标签信息
     */
    protected void sendTaskListInitMsg(String label) {
        // Sent on a tab click and on the first build. The receiver checks objTypeKey and takes the
        // label from "Label".
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sendModelKey = new HashMap<>();
        sendModelKey.put("Label", label);
        sendModelKey.put("objTypeKey", objTypeKey);
        msgParam.setParam(sendModelKey);
        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitTaskListStartMsg", "ListPageId", "", msgParam);
    }

    /**
     * 发送列表页信息（双列表）
     */
    protected void sendTaskListDoubleInitMsg(String label) {
        // Same payload as sendTaskListInitMsg, but sent as ListPageInitTaskListDoubleStartMsg on
        // refreshes and after a replay download.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sendModelKey = new HashMap<>();
        sendModelKey.put("Label", label);
        sendModelKey.put("objTypeKey", objTypeKey);
        msgParam.setParam(sendModelKey);
        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitTaskListDoubleStartMsg", "ListPageId", "", msgParam);
    }

    /**
     * 发送回放标签数据结果信息
     */
    protected abstract void sendMyReplayMsg();

    /**
     * 初始化控件模板
     */
    @Override
    protected boolean initModeCode() {
        // Registers the templates for a label item's normal and selected states and their text.
        bzViewManage.registerModeCode(pageLabelManage.modeUiCodeKey, "51星球SDK-左边导航模板");
        bzViewManage.registerModeCode(pageLabelManage.selectPageUiCodeKey, "51星球SDK-左边导航模板-选中状态");
        bzViewManage.registerModeCode(pageLabelManage.normalTextUiCodeKey, "51星球SDK-左边导航模板-模态导航文本");
        bzViewManage.registerModeCode(pageLabelManage.selectTextUiCodeKey, "51星球SDK-左边导航模板-选中状态-导航文本");
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // The label list is cleared and dropped before the superclass finalizer runs.
        if (showLabelList != null) {
            showLabelList.clear();
            showLabelList = null;
        }
        super.finalize();
    }
}
