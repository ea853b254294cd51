/*
 * Drives the game variant of the task list's right-hand content area, answering only list messages
 * whose objTypeKey matches its own. When a label's task list is asked to start, it switches the
 * shared view manager to this type, sets the search layer's show mode from the label model, stores
 * the label and hands off to lableInitHandle. It also registers the game page's control names,
 * routes the no-task buttons to the SDK callback, and feeds the game unlock threshold and
 * completed count to the page manager.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.model.TaskPageLabeInfo;
import com.seltarel.land.business.model.unlock.GameListUnlockInfo;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 游戏界面显示控制
 */
public class GameTaskInfoShowListHandle extends TaskInfoShowListHandleBase {

    /**
     * The tool is looked up by name in the factory and cast; the base class uses it as
     * taskListDataHandle.
     */
    public GameTaskInfoShowListHandle() {
        super("game");
        this.taskListDataHandle = (TaskListStateDataTool) Factoray.getInstance().getTool("GameTaskListStateDataTool");
    }

    @Override
    protected boolean taskInfoListInitMsgHandle(String target, String msg, Object data) {
        // Only the start-task-list message for this handler's objTypeKey is taken; returning false
        // lets other handlers in the chain answer messages for other list types.
        if (target.equals("ListPageId") && msg.equals("ListPageInitTaskListStartMsg")) {
            HashMap<String, Object> recModelKey = (HashMap<String, Object>) ((ControlMsgParam) data).getParam();
            if (!objTypeKey.equals(recModelKey.get("objTypeKey"))) {
                return false;
            }
            bzViewManage.setUseModeKey(objTypeKey);
            // The search layer gets show mode 1 when the label model says game search is shown,
            // and mode 3 otherwise.
            Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-右边滚动内容层-搜索层").setShowMode(((TaskPageLabeInfo) Factoray.getInstance().getModel("TaskPageLabeInfo")).isGameSearchShow() ? 1 : 3);
            label = (String) recModelKey.get("Label");
            // isDetection is cleared before lableInitHandle runs, so every label switch starts
            // from the same state.
            isDetection = false;
            lableInitHandle();
            return true;
        }
        return false;
    }

    @Override
    protected boolean initControlCode() {
        // Each control name is registered under objTypeKey, so the shared page manager resolves
        // the game page's own controls only while this mode key is in use.
        bzViewManage.registerCode(objTypeKey, pageManage.listUiCodeKey, "51星球SDK-游戏列表页-右边内容列表层");
        bzViewManage.registerCode(objTypeKey, pageManage.noMoreDataUiCodeKey, "51星球SDK-游戏列表页-已加载全部内容层");
        bzViewManage.registerCode(objTypeKey, pageManage.listPageUiCodeKey, "51星球SDK-游戏列表页-右边滚动内容层");
        bzViewManage.registerCode(objTypeKey, pageManage.noDataUiCodeKey, "51星球SDK-游戏列表页-右边内容-暂无数据");
        bzViewManage.registerCode(objTypeKey, pageManage.nullUiCode, "51星球SDK-游戏列表页-空状态层");
        bzViewManage.registerCode(objTypeKey, pageManage.lockPageCode, "51星球SDK-游戏列表页-解锁进度层");
        bzViewManage.registerCode(objTypeKey, pageManage.lockListUiCode, "51星球SDK-游戏列表页-解锁进度层-任务列表");
        bzViewManage.registerCode(objTypeKey, pageManage.lockTextUiCode, "51星球SDK-游戏列表页-解锁进度层-标题");
        return true;
    }

    @Override
    protected boolean noTaskClickMsgHandle(String target, String msg, Object data) {
        // Both the unlock-progress poke button and the earn button fire the same callback. The
        // click counts as handled even when no callback is set, so it stops here.
        if (msg.equals("MSG_CLICK") && (target.equals("51星球SDK-游戏列表页-解锁进度层-戳一下按钮") ||
                target.equals("51星球SDK-游戏列表页-去赚钱按钮"))) {
            if (PlanetLandSDK.getInstance().getNoTaskClickCallBack() != null) {
                PlanetLandSDK.getInstance().getNoTaskClickCallBack().click();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void unlockHandle() {
        // The unlock target comes from the game section of UnlockConfig, and the completed count
        // comes from unlockVerifyTool. Both go to the page manager, which sets up the unlock page
        // for this type.
        GameListUnlockInfo model = ((UnlockConfig) Factoray.getInstance().getModel("UnlockConfig")).getGameListUnlockInfo();
        int unlockNum = model.getUnlockNum();
        int completeNum = unlockVerifyTool.getCompleteNum(model);
        pageManage.setUnLockPage(unlockNum, completeNum, objTypeKey);
    }
}
