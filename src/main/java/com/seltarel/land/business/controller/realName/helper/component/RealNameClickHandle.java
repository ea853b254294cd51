/*
 * Routes click messages from several pops. A list-item click on one task list, and MSG_CLICK on
 * any code in a fixed list, are relayed unchanged through MsgBridgingTool.sendMainMsg. The bind
 * back button instead steps the UIManager back one page. receiveMsg tries the list handler, then
 * the button list, then the back button, and stops at the first match.
 */
package com.seltarel.land.business.controller.realName.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;

public class RealNameClickHandle extends ComponentBase {
    /**
     * Exact target strings checked by clickMsgHandle. A target outside this list, such as the back
     * button, falls through to aliPayClickMsgHandle.
     */
    protected ArrayList<String> buttonUiCode;

    public RealNameClickHandle() {
        buttonUiCode = new ArrayList<>();
        buttonUiCode.add("支付宝实名认证弹窗-关闭按钮");
        buttonUiCode.add("支付宝实名认证弹窗-内容层-微信认证");
        buttonUiCode.add("支付宝实名认证弹窗-内容层-立即认证");
        buttonUiCode.add("新人限时福利弹窗-内容层-支付宝认证");
        buttonUiCode.add("新人限时福利弹窗-关闭按钮");
        buttonUiCode.add("新人限时福利弹窗-内容层-立即领取按钮");
        buttonUiCode.add("被占用提示弹窗-内容层-按钮层-知道啦");
        buttonUiCode.add("被占用提示弹窗-内容层-按钮层-联系客服");
        buttonUiCode.add("绑定支付宝-保存按钮");
        buttonUiCode.add("手机号验证失败提示弹窗-内容层-按钮层-左");
        buttonUiCode.add("手机号验证失败提示弹窗-内容层-按钮层-右");
    }
    @Override
    public boolean receiveMsg(String target, String msg, Object bodyMsg) {
        boolean currState;

        currState = listClickMsgHandle(target, msg, bodyMsg);
        if (!currState) {
            currState = clickMsgHandle(target, msg, bodyMsg);
        }

        if (!currState) {
            currState = aliPayClickMsgHandle(target, msg, bodyMsg);
        }
        return currState;
    }
    protected boolean aliPayClickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;
        if (target.equals("绑定支付宝-返回按钮") && msg.equals("MSG_CLICK")) {

            // Handled here rather than relayed: the back button goes back a page without
            // forwarding the message.
            UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            manager.backPage();

            currState = true;
        }
        return currState;
    }

    protected boolean clickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;
        if (msg.equals("MSG_CLICK") && buttonUiCode.contains(target)) {
            // msg and target are passed in that order, with bodyMsg untouched, to the bridging
            // tool.
            MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");

            msgBridgingTool.sendMainMsg(msg, target, bodyMsg);
            currState = true;
        }

        return currState;
    }

    /**
     * Matches only LIST_CLICK_ITEM on the task list, so a MSG_CLICK on that list is ignored by all
     * three handlers.
     */
    protected boolean listClickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;
        if (target.equals("新人限时福利弹窗-内容层-任务列表") && msg.equals("LIST_CLICK_ITEM")) {
            MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");

            msgBridgingTool.sendMainMsg(msg, target, bodyMsg);
            currState = true;
        }

        return currState;
    }
}
