/*
 * Parses the unlock configuration JSON into one model holding per-list unlock rules, feature
 * switches, treasure-task verification limits, no-data tips, SDK switches, audit mode and a
 * customer QQ. jsonToObj first resets the sub-objects, then expects a root of the form
 * {"UnlockConfig":[{...}]} and reads only the first element. Each nested section is likewise an
 * array whose first object is passed to that section's own jsonToObj. Top-level fields fall back
 * to fixed defaults when a value is empty or fails to parse, and the getters return the live
 * sub-objects, so callers share them.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnlockConfig extends BusinessModelBase{

	/**
	 * Key of the root array in the config JSON; its first element carries every setting.
	 */
	public static final String objKey = "UnlockConfig";
	
	/**
	 * appList 列表解锁信息
	 */
	protected AppListUnlockInfo appListUnlockInfo;
	
	/**
	 * auditList 列表解锁信息
	 */
	protected AuditListUnlockInfo auditListUnlockInfo;
	
	/**
	 * 青铜列表解锁信息
	 */
	protected BronzeUnlockInfo bronzeUnlockInfo;
	
	/**
	 * 游戏列表解锁信息
	 */
	protected GameListUnlockInfo gameListUnlockInfo;
	
	/**
	 * 更多列表解锁信息
	 */
	protected MoreListUnlockInfo moreListUnlockInfo;
	
	/**
	 * 推广列表解锁信息
	 */
	protected PromotionUnlockInfo promotionUnlockInfo;
	
	/**
	 * 是否开启挑战游戏功能
	 */
	protected boolean isOpenChallengeGame;
	
	/**
	 * 是否开启绑定/认证功能
	 */
	protected boolean isOpenBindPhone;
	
	/**
	 * 是否开启任务认证
	 */
	protected boolean isOpenTaskVerify;
	
	/**
	 * 地理位置验证是否开启
	 */
	protected boolean isOpenLocationVerify;
	
	/**
	 * 推广任务顶部标签
	 */
	protected String promotionTaskTopTag;
	
	/**
	 * treasure 任务验证次数
	 */
	protected int treasureTaskVerifyCount;
	
	/**
	 * treasure 任务验证等待时间
	 */
	protected int treasureTaskVerifyInterval;
	
	/**
	 * 列表无数据提示信息
	 */
	protected NoListTipsInfo noListTipsInfo;
	
	/**
	 * 其他平台SDK功能解锁
	 */
	protected OtherSdkUnlockInfo otherSdkUnlockInfo;
	
	/**
	 * 是否是审核模式
	 */
	protected boolean isAuditMode;
	
	/**
	 * 客服qq
	 */
	protected String customerQQ;

	/**
	 * These defaults apply until jsonToObj finds a config: all feature switches on, both treasure
	 * limits 999, audit mode off, an empty tag and QQ, and fresh sub-objects built with their own
	 * defaults.
	 */
	public UnlockConfig(){
		isOpenChallengeGame = true;
		isOpenBindPhone = true;
		isOpenTaskVerify = true;
		isOpenLocationVerify = true;
		promotionTaskTopTag = "";
		treasureTaskVerifyCount = 999;
		treasureTaskVerifyInterval = 999;
		isAuditMode = false;
		customerQQ = "";
		appListUnlockInfo = new AppListUnlockInfo();
		auditListUnlockInfo = new AuditListUnlockInfo();
		bronzeUnlockInfo = new BronzeUnlockInfo();
		gameListUnlockInfo = new GameListUnlockInfo();
		moreListUnlockInfo = new MoreListUnlockInfo();
		promotionUnlockInfo = new PromotionUnlockInfo();
		noListTipsInfo = new NoListTipsInfo();
		otherSdkUnlockInfo = new OtherSdkUnlockInfo();
	}
	
	public void jsonToObj(String json) {
		
		//数据重置
		appListUnlockInfo.initData();
		// The reset covers the six list infos and otherSdkUnlockInfo. noListTipsInfo and the
		// top-level fields change only when the root and its first UnlockConfig element are found,
		// so otherwise they keep their earlier values.
		auditListUnlockInfo.initData();
		bronzeUnlockInfo.initData();
		gameListUnlockInfo.initData();
		moreListUnlockInfo.initData();
		promotionUnlockInfo.initData();
		otherSdkUnlockInfo.initData();
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject root = jsonTool.jsonToObject(json);
		if(root != null){
			JSONArray unlockConfigArray = jsonTool.getArray(root, objKey);
			// Only index 0 is read; further elements of the UnlockConfig array are ignored.
			JSONObject unlockConfig = jsonTool.getObj(unlockConfigArray, 0);
			if(unlockConfig != null){
				//appList
				JSONArray obj = jsonTool.getArray(unlockConfig, "appListUnlockInfo");
				// If getObj yields null for a section, that sub-object's jsonToObj does nothing
				// and the values reset above stay.
				appListUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//auditList
				obj = jsonTool.getArray(unlockConfig, "auditListUnlockInfo");
				auditListUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//bronzeList
				obj = jsonTool.getArray(unlockConfig, "bronzeUnlockInfo");
				bronzeUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//gameList
				obj = jsonTool.getArray(unlockConfig, "gameListUnlockInfo");
				gameListUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//moreList
				obj = jsonTool.getArray(unlockConfig, "moreListUnlockInfo");
				moreListUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//promotionList
				obj = jsonTool.getArray(unlockConfig, "promotionUnlockInfo");
				promotionUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//NoListData
				obj = jsonTool.getArray(unlockConfig, "noListTipsInfo");
				noListTipsInfo.jsonToObj(jsonTool.getObj(obj, 0));
				//OtherSdk
				obj = jsonTool.getArray(unlockConfig, "otherSdkUnlockInfo");
				otherSdkUnlockInfo.jsonToObj(jsonTool.getObj(obj, 0));
				
				//challengeOption
				String isOpenFun = jsonTool.getString(unlockConfig, "isOpenChallengeGame");
				// Unlike the SDK switches, these four switches turn off only on exactly "false";
				// empty, "0" or "False" all leave the feature on.
				if(!SystemTool.isEmpty(isOpenFun) && isOpenFun.equals("false")){
					isOpenChallengeGame = false;
				}else{ 
					isOpenChallengeGame = true;
				}
				
				//bindPhone
				isOpenFun = jsonTool.getString(unlockConfig, "isOpenBindPhone");
				if(!SystemTool.isEmpty(isOpenFun) && isOpenFun.equals("false")){
					isOpenBindPhone = false;
				}else{
					isOpenBindPhone = true;
				}
				
				//location verify
				isOpenFun = jsonTool.getString(unlockConfig, "isOpenLocationVerify");
				if(!SystemTool.isEmpty(isOpenFun) && isOpenFun.equals("false")){
					isOpenLocationVerify = false;
				}else{
					isOpenLocationVerify = true;
				}
				
				//task verify
				isOpenFun = jsonTool.getString(unlockConfig, "isOpenTaskVerify");
				if(!SystemTool.isEmpty(isOpenFun) && isOpenFun.equals("false")){
					isOpenTaskVerify = false;
				}else{
					isOpenTaskVerify = true;
				}
				
				//promotionTaskTopTag
				promotionTaskTopTag = jsonTool.getString(unlockConfig, "promotionTaskTopTag");
				// An empty tag falls back to the three default labels, whereas the constructor
				// starts it as an empty string.
				if(SystemTool.isEmpty(promotionTaskTopTag)){
					promotionTaskTopTag = "应用,游戏,更多";
				}
				
				try {
					// Any exception from getInt, such as one for a missing or non-numeric value,
					// restores the 999 default.
					treasureTaskVerifyCount = jsonTool.getInt(unlockConfig, "treasureTaskVerifyCount");
				} catch (Exception e) {
					treasureTaskVerifyCount = 999;
				}
				
				try {
					treasureTaskVerifyInterval = jsonTool.getInt(unlockConfig, "treasureTaskVerifyInterval");
				} catch (Exception e) {
					treasureTaskVerifyInterval = 999;
				}
				
				// The value is kept as returned, with no default applied.
				customerQQ  = jsonTool.getString(unlockConfig, "customerQQ");
				
				//auditModel
				String auditModeJar = jsonTool.getString(unlockConfig, "auditModeJarVersion");
				// Audit mode turns on when the configured string contains the running jar version
				// from UpdateConfigGetTool as a substring. For example, a value "A,B" with jar
				// version "B" gives true, and an empty value gives false without consulting the
				// tool.
				if(SystemTool.isEmpty(auditModeJar)){
					isAuditMode = false;
				}else{
					UpdateConfigGetTool updateTool = (UpdateConfigGetTool)Factoray.getInstance().getTool("UpdateConfigGetTool");
					isAuditMode = auditModeJar.contains(updateTool.getJarVersion());
				}
				
			}
		}
	}

	public AppListUnlockInfo getAppListUnlockInfo() {
		return appListUnlockInfo;
	}

	public AuditListUnlockInfo getAuditListUnlockInfo() {
		return auditListUnlockInfo;
	}

	public BronzeUnlockInfo getBronzeUnlockInfo() {
		return bronzeUnlockInfo;
	}

	public GameListUnlockInfo getGameListUnlockInfo() {
		return gameListUnlockInfo;
	}

	public MoreListUnlockInfo getMoreListUnlockInfo() {
		return moreListUnlockInfo;
	}

	public PromotionUnlockInfo getPromotionUnlockInfo() {
		return promotionUnlockInfo;
	}

	public boolean isOpenChallengeGame() {
		return isOpenChallengeGame;
	}

	public boolean isOpenBindPhone() {
		return isOpenBindPhone;
	}

	public boolean isOpenTaskVerify() {
		return isOpenTaskVerify;
	}

	public boolean isOpenLocationVerify() {
		return isOpenLocationVerify;
	}

	public NoListTipsInfo getNoListTipsInfo() {
		return noListTipsInfo;
	}

	public OtherSdkUnlockInfo getOtherSdkUnlockInfo() {
		return otherSdkUnlockInfo;
	}

	public String getPromotionTaskTopTag() {
		return promotionTaskTopTag;
	}

	public int getTreasureTaskVerifyCount() {
		return treasureTaskVerifyCount;
	}

	public int getTreasureTaskVerifyInterval() {
		return treasureTaskVerifyInterval;
	}

	/**
	 * Reflects the last parse that reached the config object; false when no auditModeJarVersion
	 * was given.
	 */
	public boolean isAuditMode() {
		return isAuditMode;
	}

	public String getCustomerQQ() {
		return customerQQ;
	}
}
