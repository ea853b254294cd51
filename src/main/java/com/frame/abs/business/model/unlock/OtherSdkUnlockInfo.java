/*
 * Holds eight on/off switches for features tied to other platforms' SDKs, all on by default.
 * UnlockConfig resets them with initData and then hands jsonToObj the first object of its
 * otherSdkUnlockInfo array. Each flag is read as a string and stays on unless it holds non-empty
 * text other than exactly "true". Callers read the result through the isOpen getters, and the
 * setters let code override a flag after parsing.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 其他平台SDK 功能解锁开关
 */
public class OtherSdkUnlockInfo {
	
	/**
	 * Every flag starts true, so a missing or unparsed config leaves these features enabled.
	 */
	protected boolean isOpenDuoYouGame = true;
	
	protected boolean isOpenVoiceRedPacket = true;
	
	protected boolean isOpenIBXApp = true;
	
	protected boolean isOpenMoKuStar = true;
	
	protected boolean isOpenXianWan = true;
	
	protected boolean isOpenDianZhuan = true;
	
	protected boolean isOpenHelpGroup = true;
	
	protected boolean isOpenEveryDayEarn = true;
	
	public OtherSdkUnlockInfo(){};
	
	/**
	 * A null obj leaves every flag as it was, so in that case the caller's earlier initData call
	 * decides the values.
	 */
	public void jsonToObj(JSONObject obj){
		if(obj != null){
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			
			// Each of the eight blocks below follows the same rule: empty or exactly "true" gives
			// true, and anything else gives false. For example "false", "True" and "1" all switch
			// the feature off, because equals is case-sensitive.
			String isOpenDuoYouGame = jsonTool.getString(obj, "isOpenDuoYouGame");
			if(SystemTool.isEmpty(isOpenDuoYouGame) || isOpenDuoYouGame.equals("true")){
				this.isOpenDuoYouGame = true;
			}else{
				this.isOpenDuoYouGame = false;
			}
			
			String isOpenVoiceRedPacket = jsonTool.getString(obj, "isOpenVoiceRedPacket");
			if(SystemTool.isEmpty(isOpenVoiceRedPacket) || isOpenVoiceRedPacket.equals("true")){
				this.isOpenVoiceRedPacket = true;
			}else{
				this.isOpenVoiceRedPacket = false;
			}
			
			String isOpenIBXApp = jsonTool.getString(obj, "isOpenIBXApp");
			if(SystemTool.isEmpty(isOpenIBXApp) || isOpenIBXApp.equals("true")){
				this.isOpenIBXApp = true;
			}else{
				this.isOpenIBXApp = false;
			}
			
			String isOpenMoKuStar = jsonTool.getString(obj, "isOpenMoKuStar");
			if(SystemTool.isEmpty(isOpenMoKuStar) || isOpenMoKuStar.equals("true")){
				this.isOpenMoKuStar = true;
			}else{
				this.isOpenMoKuStar = false;
			}
			
			String isOpenXianWan = jsonTool.getString(obj, "isOpenXianWan");
			if(SystemTool.isEmpty(isOpenXianWan) || isOpenXianWan.equals("true")){
				this.isOpenXianWan = true;
			}else{
				this.isOpenXianWan = false;
			}
			
			String isOpenDianZhuan = jsonTool.getString(obj, "isOpenDianZhuan");
			if(SystemTool.isEmpty(isOpenDianZhuan) || isOpenDianZhuan.equals("true")){
				this.isOpenDianZhuan = true;
			}else{
				this.isOpenDianZhuan = false;
			}
			
			String isOpenHelpGroup = jsonTool.getString(obj, "isOpenHelpGroup");
			if(SystemTool.isEmpty(isOpenHelpGroup) || isOpenHelpGroup.equals("true")){
				this.isOpenHelpGroup = true;
			}else{
				this.isOpenHelpGroup = false;
			}
			
			String isOpenEveryDayEarn = jsonTool.getString(obj, "isOpenEveryDayEarn");
			if(SystemTool.isEmpty(isOpenEveryDayEarn) || isOpenEveryDayEarn.equals("true")){
				this.isOpenEveryDayEarn = true;
			}else{
				this.isOpenEveryDayEarn = false;
			}
		}
	}
	
	/**
	 * Restores all eight flags to true. It is protected, so UnlockConfig in the same package can
	 * call it before each parse and values from an earlier JSON do not carry over.
	 */
	protected void initData(){
		isOpenDuoYouGame = true;
		isOpenVoiceRedPacket = true;
		isOpenIBXApp = true;
		isOpenMoKuStar = true;
		isOpenXianWan = true;
		isOpenDianZhuan = true;
		isOpenHelpGroup = true;
		isOpenEveryDayEarn = true;
	}

	public boolean isOpenDuoYouGame() {
		return isOpenDuoYouGame;
	}

	/**
	 * Setters change only the in-memory value; a later jsonToObj with a non-null object overwrites
	 * them.
	 */
	public void setOpenDuoYouGame(boolean isOpenDuoYouGame) {
		this.isOpenDuoYouGame = isOpenDuoYouGame;
	}

	public boolean isOpenVoiceRedPacket() {
		return isOpenVoiceRedPacket;
	}

	public void setOpenVoiceRedPacket(boolean isOpenVoiceRedPacket) {
		this.isOpenVoiceRedPacket = isOpenVoiceRedPacket;
	}

	public boolean isOpenIBXApp() {
		return isOpenIBXApp;
	}

	public void setOpenIBXApp(boolean isOpenIBXApp) {
		this.isOpenIBXApp = isOpenIBXApp;
	}

	public boolean isOpenMoKuStar() {
		return isOpenMoKuStar;
	}

	public void setOpenMoKuStar(boolean isOpenMoKuStar) {
		this.isOpenMoKuStar = isOpenMoKuStar;
	}

	public boolean isOpenXianWan() {
		return isOpenXianWan;
	}

	public void setOpenXianWan(boolean isOpenXianWan) {
		this.isOpenXianWan = isOpenXianWan;
	}

	public boolean isOpenDianZhuan() {
		return isOpenDianZhuan;
	}

	public void setOpenDianZhuan(boolean isOpenDianZhuan) {
		this.isOpenDianZhuan = isOpenDianZhuan;
	}

	public boolean isOpenHelpGroup() {
		return isOpenHelpGroup;
	}

	public void setOpenHelpGroup(boolean isOpenHelpGroup) {
		this.isOpenHelpGroup = isOpenHelpGroup;
	}

	public boolean isOpenEveryDayEarn() {
		return isOpenEveryDayEarn;
	}

	public void setOpenEveryDayEarn(boolean isOpenEveryDayEarn) {
		this.isOpenEveryDayEarn = isOpenEveryDayEarn;
	}
}
