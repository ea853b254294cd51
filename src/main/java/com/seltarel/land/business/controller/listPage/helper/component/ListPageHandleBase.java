/*
 * Base for a list page that opens, resumes and closes on UI messages and tells the label handlers
 * when to build or refresh. receiveMsg tries open, back, page-resume and app-restart handling in
 * turn and stops at the first match. Opening shows a loading tip, sets the title from the app
 * label and broadcasts ListPageInitStartMsg. Resume and restart broadcast ListPageUpdateStartMsg
 * instead. Every broadcast carries objTypeKey so receivers can tell list types apart.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import android.content.Context;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.ListPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public abstract class ListPageHandleBase extends ComponentBase {
    /**
     * objTypeKey is the mode key for the shared view manager and is sent in every broadcast. The
     * three codes are the UI names of the page, its back button and its title control.
     */
    protected String objTypeKey = "";
    protected String listPageCode = "";
    protected String backButtonCode = "";
    protected String titleUiCode = "";
    protected ListPageManage listPageManage;

    public ListPageHandleBase(String _objTypeKey, String _listPageCode, String _backButtonCode, String _titleUiCode) {
        objTypeKey = _objTypeKey;
        listPageCode = _listPageCode;
        backButtonCode = _backButtonCode;
        titleUiCode = _titleUiCode;
        // One ListPageManage object serves as both the inherited bzViewManage and the typed
        // listPageManage. Registration through the base and title setting here therefore act on
        // the same manager.
        bzViewManage = listPageManage = new ListPageManage();
        init();
    }

    @Override
    public boolean receiveMsg(String target, String msg, Object data) {
        // Each handler returns true once it has consumed the message. Later handlers are skipped,
        // and the result tells the caller whether this component handled the message.
        boolean isFinish = false;
        isFinish = openPageMsgHandle(target, msg, data);
        if (!isFinish) {
            isFinish = backButtonMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = pageResumwMsgHandle(target, msg, data);
        }
        if (!isFinish) {
            isFinish = appResumwMsgHandle(target, msg, data);
        }
        return isFinish;
    }

    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(objTypeKey, "listTitleUiCode", titleUiCode);
        return true;
    }

    /**
     * 打开界面
     */
    protected boolean openPageMsgHandle(String target, String msg, Object data) {
        if (target.equals(listPageCode) && msg.equals("PAGE_OPEN")) {
            // The loading tip appears before the mode key is switched and before the init
            // broadcast that leads to the list being filled.
            loaddingShow("加载中...");
            bzViewManage.setUseModeKey(objTypeKey);
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            try {
                // The title is the application's label, read through the package manager. Any
                // exception is swallowed, so the page still opens and sends its init message, only
                // without a new title.
                listPageManage.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
            } catch (Exception e) {
            }

            // The init broadcast goes to ListPageId with this objTypeKey. A label handler of the
            // same type answers it in listInitMsgHandle and builds its labels.
            sendLabelInitMsg();
            return true;
        }
        return false;
    }

    /**
     * 界面回显
     */
    protected boolean pageResumwMsgHandle(String target, String msg, Object data) {
        if (target.equals(listPageCode) && msg.equals("PAGE_RESUME")) {
            // A resume sends the update broadcast rather than the init one, so the labels refresh
            // the current list instead of being rebuilt.
            sendLabelUpdateMsg();
            return true;
        }
        return false;
    }

    /**
     * app重启
     */
    protected boolean appResumwMsgHandle(String target, String msg, Object data) {
        // APP_RESTART is matched on message alone. It is handled only when UIManager reports this
        // list page as the current view, so a restart on another page is left to other handlers.
        if (msg.equals("APP_RESTART") && ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).getCurrentView().equals(listPageCode)) {
            sendLabelUpdateMsg();
            return true;
        }
        return false;
    }

    /**
     * 返回按钮模块
     */
    protected boolean backButtonMsgHandle(String target, String msg, Object data) {
        if (target.equals(backButtonCode) && msg.equals("MSG_CLICK")) {
            // Closing goes back one page through UIManager rather than closing listPageCode by
            // name.
            closePage();
            return true;
        }
        return false;
    }


    /**
     * 打开界面
     */
    public void openPage() {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(listPageCode);
    }

    /**
     * 关闭界面
     */
    public void closePage() {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
    }


    // 消息

    /**
     * 发送列表页面加载消息
     */
    protected void sendLabelInitMsg() {
        // The payload map holds only objTypeKey. The message name is the first argument, and
        // ListPageId, which receivers check as the target, is the second.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sendModelKey = new HashMap<>();
        sendModelKey.put("objTypeKey", objTypeKey);
        msgParam.setParam(sendModelKey);
        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg", "ListPageId", "", msgParam);
    }

    /**
     * 页面更新时，继续刷新界面
     */
    protected void sendLabelUpdateMsg() {
        // Built like the init payload but sent as ListPageUpdateStartMsg, which label handlers
        // route to listUpdateMsgHandle.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> sendModelKey = new HashMap<>();
        sendModelKey.put("objTypeKey", objTypeKey);
        msgParam.setParam(sendModelKey);
        Factoray.getInstance().getMsgObject().sendMessage("ListPageUpdateStartMsg", "ListPageId", "", msgParam);
    }

}
