/*
 * Runs the ad waterfall for UI controls. Each control id maps to an ordered list of ad tools held
 * by the V4AdPositionManage model. Incoming messages pass through a chain of handlers. A show
 * request configures and starts the first tool. A load or show failure moves on to the next tool
 * in the list, and when the list runs out the control is closed. Initialization results are copied
 * onto every tool. Counters for exposure, conditions met or not met, and failures are uploaded
 * through HttpApiStartUpload messages.
 */
package com.frame.abs.business.controller.base.AdBussiness;

import android.view.ViewGroup;

import com.frame.abs.business.controller.base.AdBussiness.Tool.AdPositionManagerTool;
import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.CodeFactory;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles ad messages for every control that has an ad list. Per-control state lives in the
 * adStateManageModul model and in each control's user data, not in this object.
 */
public class AdBussiness extends BusinessControlFactoryBase {
	protected UIManager uiManager;
	protected AdPositionManage adPositionManage;
	/**
	 * Obtained once in the constructor under "code_CodeFactory"; showAd asks it to request an ad
	 * for a control id.
	 */
	protected CodeFactory codeFactory;
	/**
	 * Owned by this instance; failure handlers call insertAdType to record the failed tool's
	 * business name, and showAd or the end of a waterfall calls clearAdPosition for the control.
	 */
	protected AdPositionManagerTool adPositionManagerTool;
	

	
	public AdBussiness(){
	
		uiManager = (UIManager) Factoray.getInstance().getUiObject()
				.getBussiness(UIKeyDefine.UIManager);
		codeFactory = (CodeFactory)Factoray.getInstance().getModel("code_CodeFactory");
		this.adPositionManagerTool = new AdPositionManagerTool();

	}

	@Override
	protected void register() {
	

	}
	
	

	@Override
	protected void registerStateMachine() {
	
	
		
	}

	
	
	HashMap<String,HashMap<String,String>> m_mapControlState = new HashMap<String,HashMap<String,String>>();
	@Override
	protected boolean receiveMsg(String id, String msg, Object parameter) {
		// Short-circuit chain: the first handler that returns true ends dispatch, so order
		// matters. For AD_LOAD_SUC only webShowSuc is reached, and only when the sender id has an
		// ad list. A handler that returns false lets the later ones still inspect the message.
		return adActive(id,msg,parameter) || adLoadFail(id,msg,parameter) || adShowFail(id,msg,parameter) || initAdConfig(id,msg,parameter) || initSuc(id,msg,parameter) || initFail(id,msg,parameter)
				|| controlShowDeal(id,msg,parameter) || webShowSuc(id,msg,parameter)|| webClick(id,msg,parameter) ||  preloadAdMsgDeal(id,msg,parameter);
	}
	
	/**
	 * Turns a load success from a control with an ad list into AD_SHOW_SUC, carrying the ad id of
	 * the first tool in that list, not necessarily the tool that loaded.
	 */
	protected boolean webShowSuc(String id, String msg, Object parameter){
		
		if(!msg.equals("AD_LOAD_SUC")){
			return false;
		}
		
		if(findAdList(id) == null){
			return false;
		}
		
		AdBaseTool adBaseTool = findAdList(id).get(0);
		
		Factoray.getInstance().getMsgObject().sendMessage("AD_SHOW_SUC",adBaseTool.getAdId(), "", adBaseTool);
		return true;
		
	}
	
	/**
	 * Turns a mouse-up on a control that has an ad list into AD_Click, using the first tool of
	 * that list as both id source and parameter.
	 */
	protected boolean  webClick(String id, String msg, Object parameter){
		
		if(!msg.equals("ON_MOUSE_UP")){
			return false;
		}
		
		if(findAdList(id) == null){
			return false;
		}
		
		AdBaseTool adBaseTool = findAdList(id).get(0);
		
		Factoray.getInstance().getMsgObject().sendMessage("AD_Click",adBaseTool.getAdId(), "", adBaseTool);
		return true;
	}

	/**
	 * Marks every tool of every ad type as initialized, then broadcasts AD_INIT_COMPLETE with
	 * object key "AdBussiness" and result "true".
	 */
	protected boolean initSuc(String id, String msg, Object parameter) {
		
		if(msg.equals("AD_INIT_SUC")){
	
			adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
			
			Map<String,List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
			for(String key : map.keySet()){
				List<AdBaseTool> adList = map.get(key);
				for(int i = 0 ; i < adList.size(); i ++){
					adList.get(i).setInitSuc(true);
				}
			}
			
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey("AdBussiness");
			Map<String,String> param = new HashMap<String,String>();
			param.put("result", "true");
			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE", "", "", controlMsgParam);
			
			return true;
		}
		
		return false;
	}
	
/**
 * Mirror of initSuc for AD_INIT_FAIL: every tool gets initSuc false and AD_INIT_COMPLETE_FAIL is
 * broadcast. Its result parameter is also "true".
 */
protected boolean initFail(String id, String msg, Object parameter) {
		
		if(msg.equals("AD_INIT_FAIL")){
	
			adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
			
			Map<String,List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
			for(String key : map.keySet()){
				List<AdBaseTool> adList = map.get(key);
				for(int i = 0 ; i < adList.size(); i ++){
					adList.get(i).setInitSuc(false);
				}
			}
			
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey("AdBussiness");
			Map<String,String> param = new HashMap<String,String>();
			param.put("result", "true");
			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE_FAIL", "", "", controlMsgParam);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Calls initAdConfig once per ad type, on the first tool of each type list, so each list must
	 * be non-empty. Completion is signalled later by AD_INIT_SUC or AD_INIT_FAIL, not here.
	 */
	protected boolean initAdConfig(String id, String msg, Object parameter) {
		if(msg.equals("AD_INIT")){
			
		
			adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
			
			Map<String,List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
			for(String key : map.keySet()){
				List<AdBaseTool> adList = map.get(key);
				AdBaseTool adBaseTool = adList.get(0);
				adBaseTool.initAdConfig();
			}
			
			
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey("AdBussiness");
			Map<String,String> param = new HashMap<String,String>();
			param.put("result", "true");
			controlMsgParam.setParam(param);
			
			return true;
		}
		
		return false;
	}
	
	//加载广告
	protected boolean adLoadSuc(String id, String msg, Object parameter) {
		
		if(msg.equals("AD_LOAD_SUC")){
			
			AdBaseTool ad = (AdBaseTool) parameter;
			String controlId = ad.getAdPositinName();
			if(controlId != null && controlId.isEmpty()){
				
			}
			return true;
		}
		
		return false;
	}

	//广告显示失败
	protected boolean adShowFail(String id, String msg, Object parameter) {
		//显示失败，再次显示广告。
		if (msg.equals("AD_SHOW_FAIL")) {
			
			// The parameter must be the AdBaseTool whose show failed; its position name is the
			// control id used for the whole retry.
			AdBaseTool oldAd = (AdBaseTool)parameter;
			
			String controlId = oldAd.getAdPositinName();
			
			List<AdBaseTool> curAdList = findAdList(controlId);
			
			HashMap<String,String> map  = m_mapControlState.get(controlId);
		
			adPositionManagerTool.insertAdType(controlId, oldAd.getBussinessName());

			// The failed tool was last in the list, so the waterfall is exhausted: the position is
			// cleared, the control is closed, and false is returned so dispatch continues.
			if(isContineGetAd(oldAd) == false){
				adPositionManagerTool.clearAdPosition(controlId);
				sendFailMsg(oldAd);
				return false;
			}
			
			
			// getCurAdIndex gives the slot after the failed tool. For example, a failure at slot 0
			// of three tools retries slot 1. The last slot never reaches here because of the check
			// above.
			AdBaseTool ad = curAdList.get(this.getCurAdIndex(oldAd)
					);
			if(ad == null){
				sendFailMsg(oldAd);
				return false;
			}
			
			

			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			String user = personInfoRecord.getNickName();
			if(user == null || user.isEmpty()) {
				// Fallback user id used when the profile has no nickname.
				user = "12333";
			}
			ad.setUserId(user);
			
			// The retry tool is attached to the same control's view before showAd, so the control
			// must be registered and its view must be a ViewGroup.
			UIBaseView pageBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
			ad.setParentControl(pageBaseView);
			ad.setParentView((ViewGroup)pageBaseView.getView());
			ad.showAd();
			
			return true;
		}

		return false;
	}
	/**
	 * Returns false only when the tool's code id equals that of the last entry in its list.
	 * Example: codes [a,b,c] with failed c gives false; failed a or b gives true.
	 */
	protected boolean isContineGetAd(AdBaseTool ad){
		List<AdBaseTool> curAdList = findAdList(ad.getAdPositinName());
		for(int i = 0 ; i < curAdList.size(); i ++){
			if(curAdList.get(i).getCodeId().equals(ad.getCodeId())){
				if(i == curAdList.size() - 1){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Reads the stored fail count for the control and writes it back increased by one.
	 */
	protected void addFailCount(String controlId){
		AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
		int failCount = adStateManage.getFailCount(controlId);
		failCount ++;
		adStateManage.setFailCount(controlId, failCount);
	}
	
	/**
	 * Returns the slot after the tool with a matching code id, or -1 when that slot is past the
	 * end. Example with 3 tools: match at 1 gives 2, match at 2 gives 3, which is ≥ 3, so -1. With
	 * no match the index stays 0, so the first tool is chosen.
	 */
	protected int getCurAdIndex(AdBaseTool adBaseTool){
		List<AdBaseTool>curAdList = findAdList(adBaseTool.getAdPositinName());
		int index = 0;
		for(int i = 0; i <  curAdList.size(); i ++){
			if(curAdList.get(i).getCodeId().equals(adBaseTool.getCodeId())){
				index = i + 1;
				break;
			}
		}
		if(index >= curAdList.size()){
			return -1;
		}
		return index ;
		
	}

	/**
	 * Handles a load failure like adShowFail, but also sets the control's load state to "2"
	 * (showAd sets "0" when it starts a request) and returns true on every path.
	 */
	protected boolean adLoadFail(String id, String msg, Object parameter) {
		if (msg.equals("AD_LOAD_FAIL")) {
			
			AdBaseTool oldAd = (AdBaseTool)parameter;
			
			String controlId = oldAd.getAdPositinName();
			
			List<AdBaseTool> curAdList = findAdList(controlId);
			
			AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
			adStateManage.setLoadState(controlId,"2");
			

			HashMap<String,String> map  = m_mapControlState.get(controlId);
			
		
			adPositionManagerTool.insertAdType(controlId, oldAd.getBussinessName());

			// Once the last tool has failed, a codeFailNum counter is uploaded using the ad type
			// of the list's first tool.
			if(isContineGetAd(oldAd) == false){
				adPositionManagerTool.clearAdPosition(controlId);
				sendFailMsg(oldAd);
				sendAdUpdate(controlId,"codeFailNum",curAdList.get(0).getAdType());
				return true;
			}
			
			int index= getCurAdIndex(oldAd
					);
			// A negative index means no next tool; the failure is then dropped without closing the
			// control.
			if(index < 0) {
				return true;
			}
			AdBaseTool ad = curAdList.get(index);
			if(ad == null){
				sendFailMsg(oldAd);
				return true;
			}
			
			

			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			String user = personInfoRecord.getNickName();
			if(user == null || user.isEmpty()) {
				user = "12333";
			}
			ad.setUserId(user);
			
			UIBaseView pageBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
			ad.setParentControl(pageBaseView);
			ad.setParentView((ViewGroup)pageBaseView.getView());
			ad.showAd();
			
			return true;
		}
		return false;
	}

	/**
	 * Wraps the tool's position name as the object key and delegates to the overload below.
	 */
	protected boolean sendFailMsg(AdBaseTool ad){
		
		
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		controlMsgParam.setObjKey(ad.getAdPositinName());

		sendFailMsg(controlMsgParam);
		return true;
	}

	/**
	 * Hides the control with SH_CLOSE and broadcasts AD_FAIL_SHOW_MANY keyed by the control id.
	 * getControl must return a registered control for this id, or the call throws.
	 */
	protected boolean sendFailMsg(ControlMsgParam controlMsgParam) {
		

		String controlId = controlMsgParam.getObjKey();
		HashMap<String,String> map  = m_mapControlState.get(controlId);

		Factoray.getInstance().getUiObject().getControl(controlId).setShowMode(UIBaseView.SH_CLOSE);
		Factoray.getInstance().getMsgObject().sendMessage("AD_FAIL_SHOW_MANY", controlMsgParam.getObjKey(), "", controlMsgParam);
		return true;
	}

	

	
	//控件显示
	protected boolean controlShowDeal(String id, String msg, Object parameter) {
		// The message id is the control id itself; controls without an ad list are left to later
		// handlers.
		if (msg.equals("CONTROL_IN_SCREEN")) {
			
			List<AdBaseTool> curAdList = findAdList(id);
			if (curAdList == null) {
			
				return false;
			}
			
			showAd(id);
			
			
			
			return true;
		}

		return false;
	}
	
	//预加载
	protected boolean preloadAdMsgDeal(String id, String msg, Object parameter) {
		if (msg.equals("PRELOAD_AD_MSG")) {
			
			ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
			
				// The parameter's payload is expected to be the control id as a String; any other
				// type fails the cast.
				String controlId = (String)controlMsgParam.getParam();
				loadAd(controlId);
				return true;
		}
		return false;
	}
	
	/**
	 * Prepares a control for preloading. A null or empty list closes the control via sendFailMsg.
	 * Otherwise the preload flags are set to started and not finished, and the control's ad-shown
	 * flag is reset. Returns true when the first tool exists.
	 */
	protected boolean loadAd(String controlId){
		List<AdBaseTool>curAdList = findAdList(controlId);
		if (curAdList == null) {
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);

			sendFailMsg(controlMsgParam);
			return false;
		}
		if (curAdList.size() == 0) {
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);

			sendFailMsg(controlMsgParam);
			return false;
		}

		AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
		
		adStateManage.setIsPreload(controlId,true);
		adStateManage.setIsPreloadOver(controlId,false);
		
		AdBaseTool ad = curAdList.get(0);

		//先恢复广告显示状态为false
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
		uiBaseView.setAdShow(false);
		
		if (ad == null) {
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);

			sendFailMsg(controlMsgParam);
			return false;
		}
		return true;
		
	}
	//广告激活
	protected boolean adActive(String id, String msg, Object parameter) {
		
		if(msg.equals("adActive")) {
			
			
			// The parameter is the control that became active. Its key is used to fetch the
			// registered control instance, which is the one that gets adjusted.
			UIBaseView baseView = (UIBaseView)parameter;
			
			String controlId = baseView.getKey();
			
			UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
			
			
			if(uiBaseView.isIsJudeScreen()) {
				// For controls that judge screen position, the temporary height is set to 1 before
				// the ad is shown.
				uiBaseView.setTempHeight(1);
			}
			showAd(controlId);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Sends one counter increment: adCode is the control id, codeType is the ad type, and the
	 * named key has value 1. It is posted as HttpApiStartUpload with id AdUploadDataSyncMsg.
	 */
	protected void sendAdUpdate(String contorlCode,String key,String adType){
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object>adCodeMsMap = new HashMap<String, Object>();					
		adCodeMsMap.put("adCode", contorlCode);
		adCodeMsMap.put("codeType", adType);
		adCodeMsMap.put(key, 1);
		controlMsgParam.setParam(adCodeMsMap);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
	}

	/**
	 * Starts the waterfall at the first tool. Each call that passes the empty-list checks uploads
	 * exposure, then exactly one of conditionNotMetNum or conditionsMetNum, depending on the
	 * control's user-data guard.
	 */
	protected boolean showAd(String controlId){

		List<AdBaseTool> curAdList = findAdList(controlId);
		if (curAdList == null) {
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);
			sendFailMsg(controlMsgParam);
			return false;
		}
		if (curAdList.size() == 0) {
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);
			sendFailMsg(controlMsgParam);
			
			return false;
		}
		
		AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
		
		sendAdUpdate(controlId,"exposure",curAdList.get(0).getAdType());
		
				
		
		//先恢复广告显示状态为false，再请求广告
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
		
		uiBaseView.setAdShow(false);
		// User data Boolean true means a request was already made for this control. The call then
		// only counts conditionNotMetNum and returns true without requesting again.
		Boolean ret = (Boolean)uiBaseView.getUserData();
		if(ret != null && ret == true){

			sendAdUpdate(controlId,"conditionNotMetNum",curAdList.get(0).getAdType());
			return true;
		}
		
		AdBaseTool ad = curAdList.get(0);
		if (ad == null) {
			sendAdUpdate(controlId,"conditionNotMetNum",curAdList.get(0).getAdType());
			
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey(controlId);

			sendFailMsg(controlMsgParam);
			
			return false;
		}
		
		// Sets the guard before requesting, so repeated show messages for this control stop at the
		// check above.
		uiBaseView.setUserData(true);
		

		// Records that a load started: isLoad "1", loadState "0", and the current tool's slot
		// taken from getAdIndex.
		adStateManage.setIsLoad(controlId, "1");
		adStateManage.setLoadState(controlId, "0");
		int index = this.getAdIndex(ad);
		adStateManage.setCurAdIndex(controlId, index);
		

		UIBaseView pageBaseView = Factoray.getInstance().getUiObject().getControl(controlId);
		
		
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		String user = personInfoRecord.getNickName();
		if(user == null || user.isEmpty()) {
			user = "12333";
		}
		// The control's Android view id becomes the tool's image resource id, and the control and
		// its ViewGroup become the parent that the ad is placed into.
		ad.setImageResId(pageBaseView.getId());
		ad.setUserId(user);

		ad.setParentControl(pageBaseView);
		ad.setParentView((ViewGroup)pageBaseView.getView());
		

		// Clears the business names recorded by earlier failures, so a fresh waterfall starts with
		// an empty record.
		adPositionManagerTool.clearAdPosition(controlId);

		sendAdUpdate(controlId,"conditionsMetNum",curAdList.get(0).getAdType());
		
		codeFactory.requestAd(controlId);
		
		ad.showAd();

		return true;
	}
	
	/**
	 * Returns the slot of the first tool with the same code id. It returns 0 both for a match at
	 * slot 0 and when the list is null or has no match.
	 */
	protected int getAdIndex(AdBaseTool adBaseTool){
		
		List<AdBaseTool> curAdList = findAdList(adBaseTool.getAdPositinName());
		
		if(curAdList == null){
			return 0;
		}
		
		for(int i = 0 ; i < curAdList.size(); i ++){
			if(curAdList.get(i).getCodeId().equals(adBaseTool.getCodeId())){
				return i ;
			}
		}
		return 0;
	}
	
	

	/**
	 * Fetches the position model again on each call and stores it in the shared field. The result
	 * may be null, which callers check before use.
	 */
	protected List<AdBaseTool> findAdList(String controlId) {
		adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage");
		return adPositionManage.findAdList(controlId);

	}

	/**
	 * Draws a loop count between 30 and 100, then overwrites the result with a fresh draw each
	 * pass. Only the last draw, a value from 1 to 100, is returned.
	 */
	protected int getRand() {

		int iRandLen = getRandData(30, 100);
		int iRand = 1;
		for (int j = 0; j < iRandLen; j++) {

			int nowrand = getRandData(1, 100);
			iRand = nowrand;
		}
		return iRand;
	}

	protected int getRandData(int up, int down) {
		// Computes down + r·(up − down) with r in [0,1), so the value lies in (up, down] when up <
		// down. For (1,100) the truncated result is 1 to 100.
		double data = down + Math.random() * (up - down);
		return (int) data;
	}

}
