/*
 * Keeps per-user unlock flags in a map keyed by user ID and saves the whole record as JSON in a
 * file under the official directory. Call init once to load the saved map. After that, each getter
 * and setter asks MediaInfoManage for the current user ID and fetches or creates that user's
 * UserUnlockInfo. Every setter rewrites the file straight away. Getters never write, so an entry
 * created only by a read stays in memory until the next save.
 */
package com.seltarel.land.business.model.unlockInfoRecord;

import com.google.gson.Gson;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class UserUnlockRecord extends BusinessModelBase {

    public static final String objKey = "UserUnlockRecord";


    /**
     * Maps user ID to flags; HashMap accepts a null key, so a null user ID shares one entry.
     */
    protected HashMap<String, UserUnlockInfo> userUnlockInfoHashMap = new HashMap<>();

    private MediaInfoManage mediaInfoManage;


    public UserUnlockRecord() {
        // Looked up once from the Factoray singleton; the active user ID is still read from it on
        // every call rather than fixed here.
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    public void init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/userUnlockRecordV2");
        // If the file can't be read, the map is left as it is and nothing is written.
        if (fileTool.read()) {
            String configStr = fileTool.getFileContent();
            if (SystemTool.isEmpty(configStr)) {
                return;
            }
            try {
                Gson gson = new Gson();
                // Gson builds a throwaway instance of the runtime class, and only its map is kept.
                UserUnlockRecord userUnlockRecord = (UserUnlockRecord) gson.fromJson(configStr, this.getClass());
                userUnlockInfoHashMap = userUnlockRecord.userUnlockInfoHashMap;
            } catch (Exception e) {
                // Any parse failure, including a null result from Gson, drops all saved flags and
                // overwrites the file with an empty map.
                userUnlockInfoHashMap = new HashMap<>();
                writeFile();
            }

        }

    }


    /**
     * Serializes the whole object, not just the map, and overwrites the same path that init reads.
     * It is synchronized so two writers can't interleave, and a failed write is only printed.
     */
    public synchronized void writeFile() {
        String json = new Gson().toJson(this);
        FileTool fileTool = new FileTool();
        fileTool.setFileContent(json);

        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/userUnlockRecordV2");
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Lazily adds an all-false entry for an unseen ID, so callers never get null; for example, a
     * first read for "u1" stores "u1" with all six flags false.
     */
    private UserUnlockInfo getUserUnlockInfo(String userID) {
        UserUnlockInfo userUnlockInfo = userUnlockInfoHashMap.get(userID);
        if (null == userUnlockInfo) {
            userUnlockInfo = new UserUnlockInfo();
            userUnlockInfoHashMap.put(userID, userUnlockInfo);
        }
        return userUnlockInfo;
    }


    public boolean isAppListUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isAppListUnlock;
    }

    public void setAppListUnlock(boolean appListUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setAppListUnlock(appListUnlock);

        writeFile();
    }

    public boolean isAuditListUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isAuditListUnlock;
    }

    public void setAuditListUnlock(boolean auditListUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setAuditListUnlock(auditListUnlock);

        writeFile();
    }

    public boolean isBronzeUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isBronzeUnlock;
    }

    public void setBronzeUnlock(boolean bronzeUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setBronzeUnlock(bronzeUnlock);


        writeFile();
    }

    public boolean isGameListUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isGameListUnlock;
    }

    public void setGameListUnlock(boolean gameListUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setGameListUnlock(gameListUnlock);

        writeFile();
    }

    public boolean isMoreListUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isMoreListUnlock;
    }

    public void setMoreListUnlock(boolean moreListUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setMoreListUnlock(moreListUnlock);

        writeFile();
    }

    public boolean isPromotionUnlock() {
        String userID = mediaInfoManage.getUserID();
        return getUserUnlockInfo(userID).isPromotionUnlock;
    }

    public void setPromotionUnlock(boolean promotionUnlock) {
        String userID = mediaInfoManage.getUserID();
        getUserUnlockInfo(userID).setPromotionUnlock(promotionUnlock);

        writeFile();
    }
}
