/*
 * Keeps, in memory only, a map from task key to the time in seconds when that task was first
 * marked. addTask keeps the first timestamp for a repeated key, delTask ignores unknown keys, and
 * getTaskTime returns -1 for a key that is not present.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * 任务放入不可玩列表
 */
public class NoPlayTaskRAMRecored extends BusinessModelBase
{
	public static final String objKey = "NoPlayTaskRAMRecored";
	
	private HashMap<String,Long> taskNoPlayTaskRAMRecored = new HashMap<String,Long>();
	
	public void addTask(String taskKey)
	{
		if(taskNoPlayTaskRAMRecored.containsKey(taskKey))
		{
			return;
		}
		// Milliseconds divided by 1000 with truncation, e.g. 5123 ms becomes 5.
		taskNoPlayTaskRAMRecored.put(taskKey, (SystemTool.currentTimeMillis()/1000));
	}
	
	public void delTask(String taskKey)
	{
		if(!taskNoPlayTaskRAMRecored.containsKey(taskKey))
		{
			return;
		}
		
		taskNoPlayTaskRAMRecored.remove(taskKey);
	}
	
	public long getTaskTime(String taskKey)
	{
		if(taskNoPlayTaskRAMRecored.containsKey(taskKey))
		{
			return taskNoPlayTaskRAMRecored.get(taskKey);
		}
		
		return -1;
	}

	/**
	 * Returns the live map, so changes made by the caller change this record.
	 */
	public HashMap<String, Long> getTaskNoPlayTaskRAMRecored() {
		return taskNoPlayTaskRAMRecored;
	}
}
