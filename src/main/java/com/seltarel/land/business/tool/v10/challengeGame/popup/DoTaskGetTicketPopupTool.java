/*
 * Drives the challenge-ticket popup: opening shows the view and then fills its description,
 * closing hides it, and the send methods post messages through the shared MessageManager or the
 * MsgBridgingTool. The view and message manager are fetched from the Factoray singleton when the
 * tool is constructed and kept for its lifetime.
 */
package com.seltarel.land.business.tool.v10.challengeGame.popup;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.view.v10.challengeGame.popup.DoTaskGetTicketPopupView;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class DoTaskGetTicketPopupTool extends ToolsObjectBase {
	public static String idCard = "DoTaskGetTicketPopupTool";

    /**
     * Field initializers run before any constructor body, so this lookup through getTool happens
     * as soon as the tool is created.
     */
    private final DoTaskGetTicketPopupView viewObj = getTool("DoTaskGetTicketPopupView");
    private final MessageManager msgManage = getFactoray().getMsgObject();

    // callBack Task Complete Msg
    public void sendTaskCompleteCallBackMsg(String msg) {
    	// Wraps the text under the key "msg" and sends it with the id CallBackMsgId; the open
    	// message below uses the key "msgParam" instead, so receivers must read the matching key.
    	ControlMsgParam param = new ControlMsgParam();
    	HashMap<String, Object> param1 = new HashMap<>();
    	param.setParam(param1);
    	param1.put("msg", msg);
    	msgManage.sendMessage("CallBackTaskCompleteMsg", "CallBackMsgId", "", param);
    }

    // open DoTaskGetTicketPopup msg
	public void sendOpenDoTaskGetTicketPopupMsg(String msgParam){
    	HashMap<String, Object> param1 = new HashMap<>();
    	param1.put("msgParam", msgParam);
    	ControlMsgParam controlMsgParam = new ControlMsgParam();
    	controlMsgParam.setParam(param1);
    	msgManage.sendMessage("OpenDoTaskGetTicketPopupMsg", "", "", controlMsgParam);
    }
    
	public void openChallengeGameListPageMsg(){
		// The bridge tool is looked up on every call rather than cached, and this message goes
		// through sendMainMsg instead of msgManage.
		MsgBridgingTool tool = Factoray.getInstance().getTool("MsgBridgingTool");
		tool.sendMainMsg("openChallengeGameHomePageMsg","", "");
    }
    
    public void openPopup(){
    	// The page is opened first, so the description is written into a view that is already
    	// open.
    	viewObj.openCurrentPage();
    	setDesTxt();
    }

    public void closePopup(){
    	viewObj.closeCurrentPage();
    }

    private void setDesTxt(){
    	// The text is fixed, so the popup shows the same description every time.
    	String des = "恭喜您获得挑战券";
    	viewObj.setDesTxt(des);
    }

    /**
     * These accessors all resolve through the Factoray singleton; overriding getFactoray changes
     * where they look, except getBusiness, which calls Factoray.getInstance directly.
     */
    protected Factoray getFactoray() {
        return Factoray.getInstance();
    }

    protected FactoryUI getUiObject() {
        return getFactoray().getUiObject();
    }

    protected <T extends ToolsObjectBase> T getTool(String toolKey) {
        return getFactoray().getTool(toolKey);
    }

    protected <T extends BusinessModelBase> T getModel(String modelKey) {
        return getFactoray().getModel(modelKey);
    }

    public BussinessObjectBase getBusiness(String businessKey) {
        return Factoray.getInstance().getBussiness(businessKey);
    }

}
