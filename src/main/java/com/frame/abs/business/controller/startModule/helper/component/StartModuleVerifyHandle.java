/*
 * Waits for the start-up sequence to report that all initialization is done, then closes every
 * open page and sends the messages that bring up the first screen for the package's version type.
 * receiveMsg routes each message to startModuleCompleteMsgHandle, which sets dataState and calls
 * sendMsgToNextModule. That method is synchronized and checks isFiring, so a repeated or
 * concurrent all-complete message cannot open the first screen twice.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 启动模块验证处理类
 * 
 */
public class StartModuleVerifyHandle extends ComponentBase {

    /**
     * 启动数据是否全部完成
     **/
    protected volatile boolean dataState = false;

    /**
     * 启动页执行状态
     **/
    protected volatile boolean isFiring = false;

    /**
     * 全局部分应用信息对象
     **/
    protected PackageInfo packageInfo;

    /**
     * @Description 构造函数
     **/
    public StartModuleVerifyHandle() {
        super();
        // The package info model is fetched once here, so every later version check reads this
        // same object.
        packageInfo = (PackageInfo) Factoray.getInstance()
                .getModel("PackageInfo");
    }

    /**
     * 消息接受处理方法 功能描述:
     * 
     * @Param:
     * @return:
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startModuleCompleteMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * @Description 启动验证启动完成消息验证处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     **/
    protected boolean startModuleCompleteMsgHandle(String id, String msg,
            Object parameter) {
        boolean isHandle = false;
        // Only the message text is compared and the id is ignored; a null msg would throw here.
        if (msg.equals("StartModuleAllCompleteMsg")) {
            dataState = true;
            sendMsgToNextModule();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * @Description 构件启动后执行
     **/
    private synchronized void sendMsgToNextModule() {
        if (dataState) {
            // isFiring is set before any page work and is never cleared in this class, so later
            // all-complete messages are still claimed as handled but do nothing.
            if (!isFiring) {
                isFiring = true;
                UIManager uiManager = (UIManager) Factoray.getInstance()
                        .getUiObject()
                        .getBussiness(UIKeyDefine.UIManager);
                // 清理页面
                uiManager.closeAll();
                // 普通版打开首页
                ordinaryPackageHandle();
                // 推广版发送数据消息
                businessPackageHandle();
            }
        }
    }

    /**
     * @Description 普通版打开首页方法
     **/
    private void ordinaryPackageHandle() {
        // A version type other than "ordinary" or "business" sends nothing, which leaves start-up
        // with all pages closed.
        if (packageInfo.getVersionType()
                .equals("ordinary")) {
            // 打开申导首页
            Factoray.getInstance().getMsgObject().sendMessage(
                    SDBzMsgKeyDefine.OPEN_SD_HOME_PAGE, "", "", "");
        }
    }

    /**
     * @Description 推广版发送启动消息
     **/
    private void businessPackageHandle() {
        if (packageInfo.getVersionType()
                .equals("business")) {
            // Business builds first start the two background syncs, then open the home page, and
            // finally send StartModuleRequsetStartMsg, in that order.
            Factoray.getInstance().getMsgObject().sendMessage(
                    BzMsgKeyDefine.OPEN_BACK_SYNC_TOPIC_LIST_MSG, "", "", "");

            Factoray.getInstance().getMsgObject().sendMessage(
                    BzMsgKeyDefine.OPEN_BACK_SYNC_TX_BOARD_LIST_MSG, "", "",
                    "");

            Factoray.getInstance().getMsgObject().sendMessage(
                    BzMsgKeyDefine.OPEN_HOMEPAGE, "", "", "");

            Factoray.getInstance().getMsgObject().sendMessage(
                    "StartModuleRequsetStartMsg", "", "", "");
        }
    }

}
