/*
 * Reacts to the app-monitor message that reports a finished task's reward. It reads rewardGold and
 * des from the ControlMsgParam map. When the reward is a non-zero number, it sends
 * CardProgressPopOpenMsg so CardProgressPopHandle shows the card-progress popup with des, then
 * requests the account balance.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import com.frame.abs.business.view.CardProgressPopManage;

/**
 * 星球乐园任务完成处理
 */
public class PlanetLandTaskCompleteHandle  extends ComponentBase {
    
    protected String idCard = "PlanetLandTaskCompleteHandle";
    
    
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        if (!isHandle) { isHandle = this.monitorEndMsgHandle(id, msg, parameter); }
        
        return isHandle;
    }
    
    /**
     * 监听应用完成任务奖励处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean monitorEndMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // 消息id
        String idText = "MonitorApplicationId";
        String msgText = "MonitorApplicationFinishTaskAward";

        // 判断id是否相等
        if (!id.equals(idText) || !msg.equals(msgText)) {
            return isHandle;
        }

        // 获取传递过来的参数
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;

        // 获取值对象
        HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();

        // 获取数值
        String rewardGold = (String) map.get("rewardGold");

        // 获取信息
        String des = (String) map.get("des");
        
        // rewardGold arrives as a String, so the numeric check is done in the helper; a missing
        // des passes null along.
        this.monitorEndMsgHelper(rewardGold,des);

        isHandle = true;

        return isHandle;
    }
    
    /**
     * 奖励金币不为0时打开卡包进度弹窗
     * 
     * @param rewardGold    奖励金币
     * @param des           弹窗描述
     */
    protected void monitorEndMsgHelper(String rewardGold, String des) {

        // An empty string skips everything, as does "0"; "20" opens the popup and requests the
        // balance. A value Long.parseLong cannot read, such as "1.5", throws
        // NumberFormatException, which nothing here catches.
        if (!SystemTool.isEmpty(rewardGold) && (Long.parseLong(rewardGold) != 0)) {
            this.openPop(des);
            // the home's balance follows the award that arrived
            Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", "");
        }
    }
    
    /**
     * 打开卡包进度弹窗
     */
    protected void openPop(String des) {
        //显示弹窗
        
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        
        // The map is HashMap<String, Object> with the keys popType and des, matching what
        // CardProgressPopHandle casts and reads.
        HashMap<String, Object> map = new HashMap<String, Object>();
        
        //弹窗对应的类型 0是引导任务弹窗，1是卡片赚钱任务
        map.put("popType", CardProgressPopManage.PopType.NORMAL);
        
        map.put("des", des);
        
        controlMsgParam.setParam(map);
        
        // Sending a message rather than calling the view lets CardProgressPopHandle store popType
        // NORMAL, so its "view now" click later takes the code-0 branch.
        Factoray.getInstance().getMsgObject().sendMessage("CardProgressPopOpenMsg", "", "",controlMsgParam);
        
    }

}
