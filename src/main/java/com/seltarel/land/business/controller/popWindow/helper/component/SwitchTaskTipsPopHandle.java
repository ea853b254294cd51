/*
 * Runs the switch-task tip pop, which shows a task's icon, name and amount and offers a left and a
 * right button. An open message fills the pop from a parameter map and keeps the ControlMsgParam
 * on pageManage. A later image-update message with the same source replaces only the icon. Each
 * button click forwards the clicked view's control message under its own message type and then
 * closes the page. The page itself is opened and closed by name through UIManager, while
 * pageManage only receives the content.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.SwitchTaskPopShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 切换任务提示弹窗
 */
public class SwitchTaskTipsPopHandle extends ComponentBase {
    protected SwitchTaskPopShowManage pageManage;
    protected String pageModeKey = "switchTaskTipsPopHandle";

    public SwitchTaskTipsPopHandle(){
        pageManage = new SwitchTaskPopShowManage();
        this.bzViewManage = this.pageManage;
        // pageManage doubles as bzViewManage, so the codes registered in initControlCode under
        // pageModeKey belong to this manager.
        this.init();
    }

    @Override
    public boolean receiveMsg(String src, String type, Object obj) {
        boolean isHandle = false;
        // Handlers are tried in order, and the first one to return true stops the chain. Open and
        // image update share the same source id and are told apart only by message type.
        isHandle = this.popOpenMsgHandle(src,type,obj);
        if(!isHandle){
            isHandle = this.buttonLeftClickMsgHandle(src,type,obj);
        }
        if(!isHandle){
            isHandle = this.buttonRightClickMsgHandle(src,type,obj);
        }
        if(!isHandle){
            isHandle = this.popImageUpdateMsgHandle(src,type,obj);
        }
        return isHandle;
    }

    /**
     * 打开切换任务提示弹窗消息处理
     */
    protected boolean popOpenMsgHandle(String src,String type,Object obj){
        if(src.equals("PopSwitchPageId") && type.equals("PopSwitchPageOpenMsg")){
            try {
                pageManage.setUseModeKey(pageModeKey);
                // Both casts happen before openPop, so a payload of the wrong class leaves the
                // page closed. A map value that is not a String fails after the page is already
                // open and partly filled.
                ControlMsgParam conMsg = (ControlMsgParam)obj;
                HashMap<String,Object> param = (HashMap<String,Object>)conMsg.getParam();
                this.openPop();
                this.setImage((String)param.get("imageUrl"));
                this.setTitle((String)param.get("taskName"));
                this.setMoney((String)param.get("taskMoney"));
                // This is stored only after the fields are set, so it records only a payload that
                // filled the pop completely.
                pageManage.setConMsg(conMsg);
                return true;
            }catch (Exception ex){
                showErrTips("切换任务提示弹窗处理","切换任务提示弹窗处理-切换任务弹窗打开消息处理-控件消息参数错误");
            }
        }
        return false;
    }
    protected boolean buttonLeftClickMsgHandle(String src,String type,Object obj){
        if(this.isInCodeKey(src,this.pageManage.taskLeftButton) && type.equals("MSG_CLICK")){
            try {
                UIBaseView uiView = (UIBaseView)obj;
                // The message goes out before the page closes. A failed cast skips both steps, so
                // the page stays open.
                this.sendButtonLeftClickMsg(uiView.getControlMsgObj());
                this.closePop();
                return true;
            }catch (Exception ex){
                showErrTips("切换任务提示弹窗处理","切换任务提示弹窗处理-返回完成点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }
    protected boolean buttonRightClickMsgHandle(String src,String type,Object obj){
        if(this.isInCodeKey(src,this.pageManage.taskRightButton) && type.equals("MSG_CLICK")){
            try {
                UIBaseView uiView = (UIBaseView)obj;
                this.sendButtonRightClickMsg(uiView.getControlMsgObj());
                this.closePop();
                return true;
            }catch (Exception ex){
                showErrTips("切换任务提示弹窗处理","切换任务提示弹窗处理-确认提交按钮点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /**
     * 弹窗图标更新消息处理
     */
    protected boolean popImageUpdateMsgHandle(String src,String type,Object obj){
        // Only the icon is updated. Nothing checks that the page is open, and keys other than
        // imageUrl are ignored.
        if(src.equals("PopSwitchPageId") && type.equals("PopSwitchPageImageUpdateMsg")){
            try {
                ControlMsgParam conMsg = (ControlMsgParam)obj;
                HashMap<String,Object> param = (HashMap<String,Object>)conMsg.getParam();
                this.setImage((String)param.get("imageUrl"));
                return true;
            }catch (Exception ex){
                showErrTips("切换任务提示弹窗处理","切换任务提示弹窗处理-弹窗图片更新消息处理-控件消息参数错误");
            }
        }
        return false;
    }
    protected void openPop(){
        // Opening and closing go by page name through UIManager, so this handler never calls
        // pageManage's own open or close methods.
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage("切换任务提示弹窗");
    }
    protected void closePop(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage("切换任务提示弹窗");
    }
    protected void setImage(String path){
        this.pageManage.setTaskIcon(path);
    }
    protected void setTitle(String title){
        this.pageManage.setTaskTitle(title);
    }
    protected void setMoney(String money){
        this.pageManage.setTaskMoney(money);
    }
    protected void sendButtonRightClickMsg(ControlMsgParam param){
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageClickRightMsg","PopSwitchPageId","",param);
    }
    protected void sendButtonLeftClickMsg(ControlMsgParam param){
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageClickLeftMsg","PopSwitchPageId","",param);
    }
    @Override
    protected boolean initControlCode() {
        // Five controls are registered: the icon, title and amount that the open handler fills,
        // and the left and right buttons that the click handlers match with isInCodeKey.
        this.bzViewManage.registerCode(this.pageModeKey,this.pageManage.taskIcon,"切换任务提示弹窗-任务图标");
        this.bzViewManage.registerCode(this.pageModeKey,this.pageManage.taskTitle,"切换任务提示弹窗-任务标题");
        this.bzViewManage.registerCode(this.pageModeKey,this.pageManage.taskMoney,"切换任务提示弹窗-任务金额");
        this.bzViewManage.registerCode(this.pageModeKey,this.pageManage.taskLeftButton,"切换任务提示弹窗-返回完成按钮");
        this.bzViewManage.registerCode(this.pageModeKey,this.pageManage.taskRightButton,"切换任务提示弹窗-确定按钮");
        return true;
    }
}
