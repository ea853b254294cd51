/*
 * Common unlock rule for one list: a required count, a condition string and an automatic-unlock
 * delay for new registrations, filled from one JSON object.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UnlockInfoBase {
	
	/**
	 * 解锁需求次数
	 */
	protected int unlockNum;
	
	/**
	 * 解锁条件
	 */
	protected String unlockCondition;
	
	/**
	 * 新注册用户多长时间后自动解锁
	 */
	protected int registerAutomaticUnlock;
	
	public UnlockInfoBase(){
		unlockNum = 0;
		unlockCondition = "";
		registerAutomaticUnlock = 72;
	}
	
	public void jsonToObj(JSONObject obj){
		if(obj != null){
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			try {
				// Values arrive as strings and are parsed with Integer.parseInt; a missing or
				// non-numeric value falls back to 0.
				unlockNum = Integer.parseInt(jsonTool.getString(obj, "unlockNum"));
			} catch (Exception e) {
				unlockNum = 0;
			}
			
			unlockCondition = jsonTool.getString(obj, "unlockCondition");
			
			try {
				// A parse failure here gives -1, not 72, so a present section without a usable
				// value differs from an absent section, which keeps 72.
				registerAutomaticUnlock = Integer.parseInt(jsonTool.getString(obj, "registerAutomaticUnlock"));
			} catch (Exception e) {
				registerAutomaticUnlock = -1;
			}
		}
	}

	/**
	 * Repeats the constructor defaults so UnlockConfig can clear earlier values before each parse.
	 */
	protected void initData(){
		unlockNum = 0;
		unlockCondition = "";
		registerAutomaticUnlock = 72;
	}
	
	public int getUnlockNum() {
		return unlockNum;
	}

	public void setUnlockNum(int unlockNum) {
		this.unlockNum = unlockNum;
	}

	public String getUnlockCondition() {
		return unlockCondition;
	}

	public void setUnlockCondition(String unlockCondition) {
		this.unlockCondition = unlockCondition;
	}

	public int getRegisterAutomaticUnlock() {
		return registerAutomaticUnlock;
	}

	public void setRegisterAutomaticUnlock(int registerAutomaticUnlock) {
		this.registerAutomaticUnlock = registerAutomaticUnlock;
	}
}
