/*
 * Holds the interval settings for one ad code, parsed from a JSON object: adInterval and
 * adUpdateInterval arrive as comma-separated text and are split into integer lists. Instances are
 * fetched from the Factoray model registry under adCode plus "_CodeAdInterval", which is how the
 * manage classes in this package reach them.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONObject;

public class CodeAdInterval  extends BusinessModelBase{
	
	public static final String typeKey = "CodeAdInterval";
	
	protected String adCode = "";
	protected ArrayList<Integer> adInterval = new ArrayList<>();
	protected ArrayList<Integer> adUpdateInterval = new ArrayList<>();
	
	public CodeAdInterval() {
		
	}
	
	public void jsonToObj(JSONObject obj)
	{
		
		// Both lists are emptied first, so a null obj leaves them empty while adCode keeps its
		// previous value.
		adInterval.clear();
		adUpdateInterval.clear();
		if (obj != null) {
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			
			adCode = jsonTool.getString(obj, "adCode");
			// Example: "30,60,120" becomes [30, 60, 120]. A piece that is not a plain integer,
			// such as " 60" or the empty piece in "30,,60", makes Integer.valueOf throw out of
			// this method, with earlier values already added.
			String adIntervalString = jsonTool.getString(obj, "adInterval");
			if (!SystemTool.isEmpty(adIntervalString)) {
				String[] adIntervalStrings =  adIntervalString.split(",");
				if (adIntervalStrings.length > 0) {
					for (int i = 0; i < adIntervalStrings.length; i++) {
						adInterval.add(Integer.valueOf(adIntervalStrings[i]));
					}
				}
			}
			
			String adUpdateIntervalString = jsonTool.getString(obj, "adUpdateInterval");
			if (!SystemTool.isEmpty(adUpdateIntervalString)) {
				String[] adUpdateIntervals =  adUpdateIntervalString.split(",");
				if (adUpdateIntervals.length > 0) {
					for (int i = 0; i < adUpdateIntervals.length; i++) {
						adUpdateInterval.add(Integer.valueOf(adUpdateIntervals[i]));
					}
				}
			}
		}
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public ArrayList<Integer> getAdInterval() {
		return adInterval;
	}

	public void setAdInterval(ArrayList<Integer> adInterval) {
		this.adInterval = adInterval;
	}

	public ArrayList<Integer> getAdUpdateInterval() {
		return adUpdateInterval;
	}

	public void setAdUpdateInterval(ArrayList<Integer> adUpdateInterval) {
		this.adUpdateInterval = adUpdateInterval;
	}
}
