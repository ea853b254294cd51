/*
 * Holds the unlock settings: six UnlockInfoBase records, a task-verification switch, a recommended
 * count and three lists of tab types to hide. jsonToObj first resets the records and lists. It
 * then reads the first element of the top-level "UnlockConfig" array and fills each record from
 * the first element of its own named array through UnlockInfoBase.jsonToObj. The getters return
 * the live records and lists, so a later jsonToObj changes what earlier callers hold.
 */
package com.seltarel.land.business.model.unlock;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解锁配置信息类
 *
 * */
public class UnlockConfig extends BusinessModelBase {

    /**
     * 数据唯一ID
     */
    public static final String objKey = "UnlockConfig";

    /**
     * 是否启动任务验证
     */
    protected boolean isOpenTaskVerify = false;

    /**
     * app列表不展示的类型
     */
    protected ArrayList<String> appNoShowListTab = new ArrayList<String>();
    /**
     * game列表不展示的类型
     */
    protected ArrayList<String> gameNoShowListTab = new ArrayList<String>();
    /**
     * audit列表不展示的类型
     */
    protected ArrayList<String> auditNoShowListTab = new ArrayList<String>();

    /**
     * 推荐显示数量
     */
    protected int recommendNum = 9999;

    /**
     * 应用广场解锁信息
     */
    protected AppListUnlockInfo appListUnlockInfo = new AppListUnlockInfo();

    /**
     * 稽核广场解锁信息
     */
    protected AuditListUnlockInfo auditListUnlockInfo = new AuditListUnlockInfo();

    /**
     * 青铜解锁信息
     */
    protected BronzeUnlockInfo bronzeUnlockInfo = new BronzeUnlockInfo();

    /**
     * 游戏广场解锁信息
     */
    protected GameListUnlockInfo gameListUnlockInfo = new GameListUnlockInfo();

    /**
     * 更多广场解锁信息
     */
    protected MoreListUnlockInfo moreListUnlockInfo = new MoreListUnlockInfo();

    /**
     * 推客解锁信息
     */
    protected PromotionUnlockInfo promotionUnlockInfo = new PromotionUnlockInfo();

    /**
     * Json转obj对象
     *
     * @param json
     */
    @Override
    public void jsonToObj(String json) {
        // 初始化数据
        appListUnlockInfo.initData();
        auditListUnlockInfo.initData();
        bronzeUnlockInfo.initData();
        gameListUnlockInfo.initData();
        moreListUnlockInfo.initData();
        promotionUnlockInfo.initData();
        // The lists are cleared in place rather than replaced. A list passed in through a setter
        // is therefore emptied and refilled here, and any reference obtained from a getter sees
        // the new content.
        appNoShowListTab.clear();
        gameNoShowListTab.clear();
        auditNoShowListTab.clear();

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonData = jsonUtil.jsonToObject(json);

        // An early return leaves the six records at their initData values and the three lists
        // empty. isOpenTaskVerify and recommendNum are not reset, so they keep what the last
        // successful parse set.
        if(jsonData == null) {
            return;
        }

        JSONArray UnlockConfigArray = jsonUtil.getArray(jsonData, "UnlockConfig");

        // Only index 0 of the array is used and any further elements are ignored. If getObj yields
        // null, the method stops with the reset defaults.
        JSONObject jsonObject = jsonUtil.getObj(UnlockConfigArray, 0);

        if(jsonObject == null) {
            return;
        }

        //应用广场解锁信息
        JSONArray appListUnlockInfoArray = jsonUtil.getArray(jsonObject, "appListUnlockInfo");
        // UnlockInfoBase.jsonToObj returns at once on null. So when getObj gives null for a
        // missing or empty array, that record keeps its initData values, including
        // registerAutomaticUnlock 72.
        appListUnlockInfo.jsonToObj(jsonUtil.getObj(appListUnlockInfoArray, 0));

        //稽核广场解锁信息
        JSONArray auditListUnlockInfoArray = jsonUtil.getArray(jsonObject, "auditListUnlockInfo");
        auditListUnlockInfo.jsonToObj(jsonUtil.getObj(auditListUnlockInfoArray, 0));

        //青铜解锁信息
        JSONArray bronzeUnlockInfoArray = jsonUtil.getArray(jsonObject, "bronzeUnlockInfo");
        bronzeUnlockInfo.jsonToObj(jsonUtil.getObj(bronzeUnlockInfoArray, 0));

        //游戏广场解锁信息
        JSONArray gameListUnlockInfoArray = jsonUtil.getArray(jsonObject, "gameListUnlockInfo");
        gameListUnlockInfo.jsonToObj(jsonUtil.getObj(gameListUnlockInfoArray, 0));

        //更多广场解锁信息
        JSONArray moreListUnlockInfoArray = jsonUtil.getArray(jsonObject, "moreListUnlockInfo");
        moreListUnlockInfo.jsonToObj(jsonUtil.getObj(moreListUnlockInfoArray, 0));

        //推客解锁信息
        JSONArray promotionUnlockInfoArray = jsonUtil.getArray(jsonObject, "promotionUnlockInfo");
        promotionUnlockInfo.jsonToObj(jsonUtil.getObj(promotionUnlockInfoArray, 0));

        //是否启动任务验证
        String isOpenTaskVerify = jsonUtil.getString(jsonObject, "isOpenTaskVerify");
        // Only the exact text "false" switches verification off. A missing key, "0" or "FALSE" all
        // switch it on, so once a config object is read the default is true.
        if(!SystemTool.isEmpty(isOpenTaskVerify) && isOpenTaskVerify.equals("false")) {
            setOpenTaskVerify(false);
        }else {
            setOpenTaskVerify(true);
        }

        //推荐显示数量
        try {
            // parseInt throws NumberFormatException for a missing, empty or non-numeric value, and
            // the catch then sets 9999. For example, "12" gives 12 and "12.5" gives 9999.
            setRecommendNum(Integer.parseInt(jsonUtil.getString(jsonObject, "recommendNum")));
        }catch (Exception e) {
            setRecommendNum(9999);
        }

        //app列表不展示的类型
        String appNoShowListTabStr = jsonUtil.getString(jsonObject, "appNoShowListTab");
        if(!SystemTool.isEmpty(appNoShowListTabStr)) {
            // split(",") keeps inner empty entries, drops trailing ones and trims nothing, so "a,
            // b,,c," adds "a", " b", "" and "c". Duplicates are added again, and the game and
            // audit lists below follow the same rule.
            String[] str = appNoShowListTabStr.split(",");
            for(int i = 0; i < str.length; i++) {
                appNoShowListTab.add(str[i]);
            }
        }
        //game列表不展示的类型
        String gameNoShowListTabStr = jsonUtil.getString(jsonObject, "gameNoShowListTab");
        if(!SystemTool.isEmpty(gameNoShowListTabStr)) {
            String[] str = gameNoShowListTabStr.split(",");
            for(int i = 0; i < str.length; i++) {
                gameNoShowListTab.add(str[i]);
            }
        }
        //audit列表不展示的类型
        String auditNoShowListTabStr = jsonUtil.getString(jsonObject, "auditNoShowListTab");
        if(!SystemTool.isEmpty(auditNoShowListTabStr)) {
            String[] str = auditNoShowListTabStr.split(",");
            for(int i = 0; i < str.length; i++) {
                auditNoShowListTab.add(str[i]);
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

    public boolean isOpenTaskVerify() {
        return isOpenTaskVerify;
    }

    public void setOpenTaskVerify(boolean openTaskVerify) {
        isOpenTaskVerify = openTaskVerify;
    }

    public ArrayList<String> getAppNoShowListTab() {
        return appNoShowListTab;
    }

    /**
     * This replaces the list reference. The next jsonToObj clears and refills the list passed
     * here, so the caller's own list changes along with it.
     */
    public void setAppNoShowListTab(ArrayList<String> appNoShowListTab) {
        this.appNoShowListTab = appNoShowListTab;
    }

    public ArrayList<String> getGameNoShowListTab() {
        return gameNoShowListTab;
    }

    public void setGameNoShowListTab(ArrayList<String> gameNoShowListTab) {
        this.gameNoShowListTab = gameNoShowListTab;
    }

    public ArrayList<String> getAuditNoShowListTab() {
        return auditNoShowListTab;
    }

    public void setAuditNoShowListTab(ArrayList<String> auditNoShowListTab) {
        this.auditNoShowListTab = auditNoShowListTab;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }
}
