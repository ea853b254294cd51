/*
 * Holds the two texts shown when an unlocked list has no data, with built-in Chinese defaults, and
 * lets jsonToObj replace them from a JSON section.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 列表解锁后，列表无数据显示提示信息
 */
public class NoListTipsInfo {
	
	private String listNoDataTips = "没有更多任务，戳一下赚钱";
	
	private String listNoDataButtonTips = "戳一下";

	public NoListTipsInfo(){
	};
	
	/**
	 * A null obj keeps the current texts; otherwise both fields take whatever JsonTool.getString
	 * returns, with no fallback to the defaults.
	 */
	public void jsonToObj(JSONObject obj){
		if(obj != null){
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			listNoDataTips = jsonTool.getString(obj, "listNoDataTips");
			listNoDataButtonTips = jsonTool.getString(obj, "listNoDataButtonTips");
		}
	}

	public String getListNoDataTips() {
		return listNoDataTips;
	}

	public void setListNoDataTips(String listNoDataTips) {
		this.listNoDataTips = listNoDataTips;
	}

	public String getListNoDataButtonTips() {
		return listNoDataButtonTips;
	}

	public void setListNoDataButtonTips(String listNoDataButtonTips) {
		this.listNoDataButtonTips = listNoDataButtonTips;
	}
}
