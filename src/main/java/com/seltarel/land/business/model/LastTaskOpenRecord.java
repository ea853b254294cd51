/*
 * Records whether the last page opened was an SDK task page, and which task key it belonged to, in
 * a "lastpage" file under the official directory. init loads that file with Gson and copies the
 * two fields. setSdkPage and cancelSdkPage change the fields and then rewrite the file, so after
 * either call the file matches memory. writeFile serializes this whole object with Gson.
 */
package com.seltarel.land.business.model;

import com.google.gson.Gson;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class LastTaskOpenRecord extends BusinessModelBase
{
	public static final String objKey = "LastTaskOpenRecord";
	
	public void init()
	{
		FileTool fileTool = new FileTool();
		String path = EnvironmentTool.getInstance().getOfficialDir() + "/lastpage";
		fileTool.setFilePath(path);
		// If the file cannot be read, both fields keep their defaults of false and empty.
		if(fileTool.read())
		{
			String data = fileTool.getFileContent();
			if(SystemTool.isEmpty(data)) return;
			
			try
			{
				Gson gson = new Gson();
				LastTaskOpenRecord lastTaskOpenRecord = gson.fromJson(data, this.getClass());
				
				lastTaskObjKey = lastTaskOpenRecord.lastTaskObjKey;
				isSdkLastPage = lastTaskOpenRecord.isSdkLastPage;
			}
			catch(Exception e)
			{
				// A file that does not parse is reset to defaults and overwritten, so the next
				// load succeeds.
				lastTaskObjKey = "";
				isSdkLastPage = false;
				writeFile();
			}
			
		}
	}
	

	public void setSdkPage(TaskBase taskBase)
	{
		// Both fields are cleared first, so a null task is recorded as "no SDK page" and does not
		// keep the previous key.
		isSdkLastPage = false;
		lastTaskObjKey = "";
		
		if(taskBase==null)
		{
			writeFile();
			return;
		}
		
		try {
			isSdkLastPage = true;
			lastTaskObjKey = taskBase.getObjKey();
			writeFile();
		}
		catch (Exception e) {
			// If getObjKey throws, isSdkLastPage remains true in memory with an empty key, and the
			// file is not rewritten.
			return;
		}
	}
	
	public void cancelSdkPage()
	{
		isSdkLastPage = false;
		lastTaskObjKey = "";
		writeFile();
	}
	
	/**
	 * Synchronized on this instance, so two writes from the same object cannot interleave.
	 */
	public synchronized void writeFile()
	{
		Gson gson = new Gson();
		String data = gson.toJson(this);
		FileTool fileTool = new FileTool();
		fileTool.setFileContent(data);
		try
		{
			String path = EnvironmentTool.getInstance().getOfficialDir() + "/lastpage";
			fileTool.setFilePath(path);
			fileTool.write();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Gson writes and reads these fields under these names, so renaming them changes the stored
	 * file's keys.
	 */
	protected boolean isSdkLastPage = false;
	protected String lastTaskObjKey = "";
	public boolean isSdkLastPage()
	{
		return isSdkLastPage;
	}

	public void setSdkLastPage(boolean isSdkLastPage)
	{
		this.isSdkLastPage = isSdkLastPage;
	}

	public String getLastTaskObjKey()
	{
		return lastTaskObjKey;
	}

	public void setLastTaskObjKey(String lastTaskObjKey)
	{
		this.lastTaskObjKey = lastTaskObjKey;
	}
}
