/*
 * Opens the task page and sets up its tabs. It closes the loading overlay, stores the call
 * parameters and reorders the tabs from the unlock config's top-tag string. Then it closes all UI,
 * shows the page, and decides which tabs are visible and which one is selected. The order matters:
 * changeTabSort writes title orders that showTopTab reads back through TaskTopTabTool, and
 * showTopTab needs the parameterMap saved at the start.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.taskPage.TaskPageManage;
import com.frame.abs.business.view.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskPageOpenTool extends ToolsObjectBase {
    public static final String objKey = "TaskPageOpenTool";

    protected UIManager uiManager;
    protected AppBaseConfig appBaseConfig;
    protected TaskTopTabTool taskTopTabTool;


    protected OnTaskPageInitListener onTaskPageInitListener;
    protected HashMap<String, Object> parameterMap;


    /**
     * Collaborators are looked up once here, so the factory must already hold UIManager,
     * AppBaseConfig and TaskTopTabTool when this tool is built.
     */
    public TaskPageOpenTool() {
        uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
        taskTopTabTool = (TaskTopTabTool) Factoray.getInstance().getTool("TaskTopTabTool");
    }

    /**
     * parameterMap must be set before showTopTab reads "pageTypeCode", and changeTabSort must run
     * before showTopTab rebuilds the list from title orders.
     */
    public void openTaskPage(HashMap<String, Object> parameter) {
        loaddingClose();
        parameterMap = parameter;
        changeTabSort();
        openTaskPage();
        showTopTab();
    }

    private void openTaskPage() {
        openPage();
    }

    /**
     * Tabs whose label is missing from the tag string get their button hidden and their page
     * deleted. The default selection is the first visible tab in sorted order, which
     * "pageTypeCode" overrides only when it names a visible tab. Example: tags "应用,游戏" with
     * pageTypeCode "old" select appprogram, because old is hidden. If no tab is visible, an empty
     * key is passed to setButtonSelect.
     */
    protected void showTopTab() {
        String nowObjTypeKey = "";
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        taskTopTabTool.creatTabList(unlockConfig.getPromotionTaskTopTag());
        ArrayList<ObjTypeInfo> objTypeKeyList = taskTopTabTool.getObjTypeKeyList();
        for (int i = 0; i < objTypeKeyList.size(); i++) {
            ObjTypeInfo objTypeInfo = objTypeKeyList.get(i);
            TaskPageTopTabManage.isShowButton(objTypeInfo.getObjTypeKey(), objTypeInfo.isShow());
            if (!objTypeInfo.isShow()) {
                TaskPageTopTabManage.deletePage(objTypeInfo.getPageCode());
            }
            if (SystemTool.isEmpty(nowObjTypeKey) && objTypeInfo.isShow()) {
                nowObjTypeKey = objTypeInfo.getObjTypeKey();
            }
        }
        // The parameter map must be non-null, and any "pageTypeCode" value must be a String or the
        // cast fails.
        String objTypeKey = (String) getParameterMap().get("pageTypeCode");
        if (SystemTool.isEmpty(objTypeKey)) {
            objTypeKey = "";
        }
        if (!SystemTool.isEmpty(objTypeKey)) {
            for (int i = 0; i < objTypeKeyList.size(); i++) {
                ObjTypeInfo objTypeInfo = objTypeKeyList.get(i);
                if (objTypeInfo.getObjTypeKey().equals(objTypeKey) && objTypeInfo.isShow()) {
                    nowObjTypeKey = objTypeKey;
                    break;
                }
            }
        }
        TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
        h5ShowHandle(objTypeKeyList);
    }

    /**
     * The H5 content is loaded only when the xzb tab is visible, and at most once per call.
     */
    private void h5ShowHandle(ArrayList<ObjTypeInfo> objTypeKeyList) {
        for (ObjTypeInfo objTypeInfo : objTypeKeyList) {
            if (objTypeInfo.getObjTypeKey().equals(ObjTypeInfo.Type.XZB) && objTypeInfo.isShow()) {
                XBZTaskH5Tool.loadH5();
                break;
            }
        }
    }

    /**
     * Uses the same tag string as showTopTab, so the applied order and the visibility check agree.
     */
    protected void changeTabSort() {
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        ArrayList<String> objTypeKeyList = ChangeObjTypeSortTool.createObjTypeKeyList(unlockConfig.getPromotionTaskTopTag());
        ChangeObjTypeSortTool.sortObjType(objTypeKeyList);
    }

    protected void openPage() {
        // Every open UI is closed first, so the task page is shown on its own.
        uiManager.closeAll();
        TaskPageManage.showPage();
    }

    protected void loaddingShow(String tips) {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent(tips);
        pageTool.showLoaddingPage();
    }

    protected void loaddingClose() {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    public HashMap<String, Object> getParameterMap() {
        return parameterMap;
    }

    public OnTaskPageInitListener getOnTaskPageInitListener() {
        return onTaskPageInitListener;
    }

    public void setOnTaskPageInitListener(OnTaskPageInitListener onTaskPageInitListener) {
        this.onTaskPageInitListener = onTaskPageInitListener;
    }

    public interface OnTaskPageInitListener {
        public void onInitComplete();
    }

}
