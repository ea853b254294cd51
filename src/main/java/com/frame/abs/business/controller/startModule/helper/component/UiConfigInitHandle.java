/*
 * Runs the UI configuration loader during start-up and turns its callback into the base class's
 * complete or fail report; it handles no messages itself.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import android.widget.Toast;

import com.frame.abs.business.controller.startModule.bztool.ExecuteCallBack;
import com.frame.abs.business.controller.startModule.bztool.uiConfig.UIConfigInitTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * @Description UI数据初始化处理
 **/
public class UiConfigInitHandle extends StartBusinessHandleBase {

    /**
     * @param mode
     */
    public UiConfigInitHandle(int mode) {
        super(mode);
    }

    /**
     * 功能描述: UI初始化
     * 
     * @Param:
     * @return:
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Results arrive through the callback below, not through messages, so every message is
        // declined.
        return false;
    }

    /**
     * @Description UI初始化工具类执行
     **/
    @Override
    public void startExecute() {
        // 启动UI配置
        UIConfigInitTool uiConfigInitTool = new UIConfigInitTool();
        uiConfigInitTool.setExecuteCallBack(new ExecuteCallBack() {
            @Override
            public void suc() {
                sendExecuteCompleteMsg();
            }

            @Override
            public void fail() {
                // On failure a short toast tells the user before the failure is reported; the tool
                // is not retried here.
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "UI加载失败，请重试！", Toast.LENGTH_SHORT).show();
                sendExecuteFailMsg();
            }
        });
        uiConfigInitTool.startExecute();

    }

}
