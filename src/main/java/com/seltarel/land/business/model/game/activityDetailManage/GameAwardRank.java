/*
 * Holds one award record. jsonToObj copies five string fields from JSON keys of the same names,
 * without converting them, so even awardMoeny and itime stay as text.
 */
package com.seltarel.land.business.model.game.activityDetailManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class GameAwardRank {
    /**
     * Every field defaults to an empty string, so a record that was never parsed reads as blank
     * rather than null.
     */
    protected  String arank = "";
    protected  String merid = "";
    protected  String itime = "";
    protected  String awardMoeny = "";
    protected String phaseEntryType = "";
    public void jsonToObj(JSONObject json) {
        // Each call overwrites all five fields from the given object. A missing key gets whatever
        // JsonTool.getString returns for it, and no earlier value is kept.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance(). getTool(FrameKeyDefine.JsonUtil);
        arank = jsonTool.getString(json,"arank");
        merid = jsonTool.getString(json,"merid");
        itime = jsonTool.getString(json,"itime");
        awardMoeny = jsonTool.getString(json,"awardMoeny");
        phaseEntryType = jsonTool.getString(json,"phaseEntryType");
    }

    public String getArank() {
        return arank;
    }

    public void setArank(String arank) {
        this.arank = arank;
    }

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getItime() {
        return itime;
    }

    public void setItime(String itime) {
        this.itime = itime;
    }

    public String getAwardMoeny() {
        return awardMoeny;
    }

    public void setAwardMoeny(String awardMoeny) {
        this.awardMoeny = awardMoeny;
    }

    public String getPhaseEntryType() {
        return phaseEntryType;
    }

    public void setPhaseEntryType(String phaseEntryType) {
        this.phaseEntryType = phaseEntryType;
    }
}
