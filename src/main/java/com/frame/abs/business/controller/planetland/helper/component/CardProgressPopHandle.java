/*
 * Shows and answers a card-progress popup driven by three messages. An open message carries a map
 * with popType and des; both are kept in fields and passed to CardProgressPopManage. A later "view
 * now" click reads the stored popType, closes the popup and opens the withdrawal record page
 * through the UIManager, while the close click only hides the popup. receiveMsg tries the handlers
 * in turn and stops at the first that claims the message, so an open message must come before a
 * click for popType to reflect that popup.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.abs.business.view.CardProgressPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CardProgressPopHandle extends ComponentBase {

    /**卡包弹窗对应的进度类型**/
    private int popType         = CardProgressPopManage.PopType.NORMAL;
    
    /**卡包弹窗显示的描述**/
    private String des          = "";
    
    /**
     * Returns true as soon as one handler matches; false means none of the three recognised the id
     * and msg pair.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        /*界面事件相关处理*/
        
        /*打开弹窗*/
        if (!isHandle) { isHandle = this.openPopMsgHandle(id, msg, parameter); }

        /*立即查看按钮点击*/
        if (!isHandle) { isHandle = this.clickMsgHandle(id, msg, parameter); }
        
        /*关闭按钮点击*/
        if (!isHandle) { isHandle = this.closePop(id, msg, parameter); }
        
        return isHandle;
    }
    
    /**
     * 打开弹窗处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // 消息id
        String msgId = "CardProgressPopOpenMsg";

        // 判断消息是否相等
        if (!msg.equals(msgId)) {
            return isHandle;
        }

        // 获取传递过来的参数
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            
        // Only msg is compared, so the open message is accepted from any sender id; the parameter
        // must be a ControlMsgParam whose param is a HashMap.
        HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();

        // popType must be stored as an Integer; a missing key makes the unboxing throw
        // NullPointerException, which nothing here catches.
        this.popType = (int) map.get("popType");
        
        this.des     = (String) map.get("des");
        
        
        // The fields are set before opening, so a later click uses this popup's type and text.
        this.openPop(this.popType,this.des);
        
        isHandle = true;

        return isHandle;
    }
    
    /**
     * 立即查看按钮点击处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean clickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // id
        String viewId   = "卡包进度提示弹窗-立即查看";
        String msgId    = "MSG_CLICK";

        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        this.closePop();
        
        //判断弹窗对应的类型 0是引导任务弹窗，1是卡片赚钱任务
        if(this.popType == CardProgressPopManage.PopType.NORMAL) {
            // NORMAL yields code 0 and every other type yields 1; a popup opened by
            // PlanetLandTaskCompleteHandle carries NORMAL and takes this branch.
            this.openDetailPage(0);
        }else {
            this.openDetailPage(1);
        }
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 关闭弹窗
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean closePop(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // id
        String viewId   = "卡包进度提示弹窗-关闭按钮";
        String msgId    = "MSG_CLICK";

        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        this.closePop();
        
        isHandle = true;
        
        return isHandle;
    }
    
    
    /**
     * 显示弹窗
     * @param popType   0是引导任务弹窗，1是卡片赚钱任务
     * @param des   描述信息
     */
    protected void openPop(int popType,String des) {
        CardProgressPopManage.openPop(popType, des);
    }
    
    /**
     * 关闭弹窗
     */
    protected void closePop() {
        CardProgressPopManage.closePop();
    }
    
    /**
     * 打开提现记录界面
     */
    protected void openDetailPage(int code) {
        // The UIManager is fetched from the factory's UI object on each call under
        // UIKeyDefine.UIManager, and the page opened is keyed by
        // WithdrawalRecordView.TX_RECORD_PAGE_CODE.
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(WithdrawalRecordView.TX_RECORD_PAGE_CODE);
    }

}
