/*
 * Records, per ad code, the last show time and the current position in that code's interval list,
 * and persists the records through save(). setLastShowTime advances a code's position, and
 * getNowIndex reads it back.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.DataStorageBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class CodeAdIntervalDataManage extends DataStorageBase {
	
	public static final String objKey = "CodeAdIntervalDataManage";
	
	protected ArrayList<CodeAdIntervalData> codeAdIntervalDataList = new ArrayList<CodeAdIntervalData>();
	
	
	public CodeAdIntervalDataManage() {
		
	}
	
	/**
	 * Does nothing unless a CodeAdInterval model registered as codeId + "_CodeAdInterval" exists
	 * with a non-empty adCode; any exception, including one from save(), is swallowed.
	 */
	public void setLastShowTime(String codeId)
	{
		try 
		{
			CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(codeId + "_" + CodeAdInterval.typeKey);
			if (codeAdInterval != null && !SystemTool.isEmpty(codeAdInterval.getAdCode())) {
				CodeAdIntervalData codeAdIntervalData = getCodeAdIntervalData(codeId);				
				if (codeAdIntervalData == null) {
					codeAdIntervalData = new CodeAdIntervalData();
					codeAdIntervalData.setAdCode(codeId);
					codeAdIntervalDataList.add(codeAdIntervalData);
				}
				
				// advance to the next interval, wrapping around at the end
				int index = codeAdIntervalData.getIndex() + 1;
				// Example with three intervals: successive calls move the index -1, 0, 1, 2, 0;
				// with an empty list it stays 0.
				if (index >= codeAdInterval.getAdInterval().size()) {
					index = 0;
				}
				codeAdIntervalData.setIndex(index);
				// The stored time is SystemTool.currentTimeMillis() divided by 1000 with integer
				// division.
				codeAdIntervalData.setLastShowTime(SystemTool.currentTimeMillis() / 1000);
				save();
			}
		}
		catch (Exception e)
		{
			
		}
		
		
	}
	
	/**
	 * A code with no record yields 0, the same as the first slot.
	 */
	public int getNowIndex(String codeId)
	{
		int index = 0;
		CodeAdIntervalData codeAdIntervalData = getCodeAdIntervalData(codeId);
		if (codeAdIntervalData != null) {
			index = codeAdIntervalData.getIndex(); 
		}
		return index;
	}
	
	/**
	 * Linear search on adCode, which here holds the codeId; codeId must not be null.
	 */
	public CodeAdIntervalData getCodeAdIntervalData(String codeId)
	{
		CodeAdIntervalData codeAdIntervalData;
		for (int i = 0; i < codeAdIntervalDataList.size(); i++) {
			codeAdIntervalData = codeAdIntervalDataList.get(i);
			if (codeId.equals(codeAdIntervalData.getAdCode())) {
				return codeAdIntervalData;
			}
		}
		return null;
	}
	
	public ArrayList<CodeAdIntervalData> getCodeAdIntervalDataList() {
		return codeAdIntervalDataList;
	}

	public void setCodeAdIntervalDataList(ArrayList<CodeAdIntervalData> codeAdIntervalDataList) {
		this.codeAdIntervalDataList = codeAdIntervalDataList;
	}
	
}
