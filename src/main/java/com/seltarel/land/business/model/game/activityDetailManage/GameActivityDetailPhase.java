/*
 * Represents one activity phase: its name and the award records under it, built from one array
 * element passed in by GameActivityDetailManage. jsonToObj never reads showType, so it stays 0
 * unless its setter is called.
 */
package com.seltarel.land.business.model.game.activityDetailManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameActivityDetailPhase {
    protected  String aname = "";
    protected  int  showType = 0;
    protected ArrayList<GameAwardRank> awardrecord = new ArrayList<GameAwardRank>();

    public void jsonToObj(JSONObject json) {
        // Clearing first means a repeated parse replaces the records instead of adding to them.
        awardrecord.clear();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance(). getTool(FrameKeyDefine.JsonUtil);
        // aname is overwritten on every call with whatever getString returns for the key.
        aname = jsonTool.getString(json,"aname");

        JSONArray itemsRateArray = jsonTool.getArray(json,"awardrecord");

        int i = 0;
        // The loop ends at the first index where getObj returns null, so it keeps only the entries
        // before the first gap.
        while (true) {
            JSONObject addObj = jsonTool.getObj(itemsRateArray, i);
            if( addObj == null) {
                break;
            }
            GameAwardRank gameAwardRank = new GameAwardRank();
            gameAwardRank.jsonToObj(addObj);
            awardrecord.add(gameAwardRank);
            i++;
        }
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public ArrayList<GameAwardRank> getAwardrecord() {
        return awardrecord;
    }

    public void setAwardrecord(ArrayList<GameAwardRank> awardrecord) {
        this.awardrecord = awardrecord;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * The record list reference is dropped before the superclass finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        if(awardrecord != null ) {
            awardrecord = null;
        }
        super.finalize();
    }
}
