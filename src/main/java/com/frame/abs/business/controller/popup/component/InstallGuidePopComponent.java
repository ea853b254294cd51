/*
 * Controls an install-guide popup opened by OpenInstallGuidePopMsg, remembering the sender's id in
 * idCard. The close button only closes the popup. The acknowledge button closes it and sends
 * InstallGuideClickMsg back under the stored id. receiveMsg tries the close, acknowledge and open
 * handlers in that order, and the first to return true ends dispatch.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.popup.InstallGuidePopView;
import com.frame.abs.frame.base.Factoray;

/**
 * 新人任务安装引导弹窗控制器
 */
public class InstallGuidePopComponent extends ComponentBase
{
    /**
     * 调用ID信息
     */
    protected String idCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (!isHandle)
        {
            isHandle = closeButtonClickHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = iKnowButtonClickHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = openPopMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 关闭按钮点击处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean closeButtonClickHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (id.equals("安装提示弹窗-关闭按钮") && msg.equals("MSG_CLICK"))
        {
            InstallGuidePopView.closePop();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 知道了按钮点击处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean iKnowButtonClickHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (id.equals("安装提示弹窗-居中层-提示按钮") && msg.equals("MSG_CLICK"))
        {
            InstallGuidePopView.closePop();
            // Only this button reports back to the opener; closing through the close button sends
            // nothing.
            Factoray.getInstance().getMsgObject().sendMessage("InstallGuideClickMsg", idCard, "", "");
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 打开弹窗消息处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean openPopMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (msg.equals("OpenInstallGuidePopMsg"))
        {
            // Every message named OpenInstallGuidePopMsg is accepted whatever its id, and that id
            // becomes the reply target.
            idCard = id;
            InstallGuidePopView.openPop();
            isHandle = true;
        }

        return isHandle;
    }
}
