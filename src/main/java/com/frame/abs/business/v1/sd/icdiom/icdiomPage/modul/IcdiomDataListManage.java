/*
 * Shared model for the idiom page that keeps the parsed idiom list and the idiom chosen by a list
 * tap. Its constructor sets the inherited request object key, message key and request URL.
 * jsonToObject rebuilds the list from a server reply, and the size and index getters let the page
 * handler draw it.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IcdiomDataListManage extends BusinessModelBase{
	
	protected List<IcdiomData> icdiomList;
	protected IcdiomData  curIcdiomData;
	
	public IcdiomDataListManage()
	{
		super();
		uploadServerRequestObjKey="QuestionBankController";
		uploadServerRequestMsgKey="appGetIdiomsList";
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain();
	}
	
	public int getIcdiomListSize()
	{
		// A list that was never parsed reads as size 0, which makes the page request a sync.
		return icdiomList==null?0:icdiomList.size();
	}
	
	public IcdiomData getIcdiom(int iIndex)
	{
		return icdiomList==null?null:icdiomList.get(iIndex);
	}
	
	
	@Override
	public  void  jsonToObject(String json)
	{
		try
		{
			// The list is replaced before parsing, so a reply that fails partway leaves only the
			// idioms read so far.
			this.icdiomList = new ArrayList<IcdiomData>();
			
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		    JSONObject jsonObject1 = jsonTool.jsonToObject(json);
		    String contStr = jsonTool.getString(jsonObject1, "returnData");
		    
		    // returnData is read as a string and parsed as an array; an array of three objects
		    // yields three IcdiomData in the same order.
		    JSONArray  content = jsonTool.jsonToArrayObj(contStr);
		    for(int i=0;i<content.length();i++)
		    {
		    	IcdiomData icdiomData = new IcdiomData();
		    	icdiomData.jsonToObject(content.getString(i));
		    	this.icdiomList.add(icdiomData);
		    }
		}
		 catch (Exception e)
		 {
			 SystemTool.LogException(e);
		 }
	}

	public IcdiomData getCurIcdiomData() {
		return curIcdiomData;
	}

	public void setCurIcdiomData(IcdiomData curIcdiomData) {
		this.curIcdiomData = curIcdiomData;
	}
}
