/*
 * Stores a device identifier in a hidden ".deviceInfo" file under the official directory. The
 * constructor loads any stored value. setOwnEquipmentNo keeps the MD5 digest of the given text
 * rather than the text itself and writes it to the file at once, so the getter and the file both
 * hold the digest.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.Md5Tool;

public class OwnEquipmentNo extends BusinessModelBase
{
	public OwnEquipmentNo()
	{
		init();
	}
	
	public static final String objKey = "OwnEquipmentNo";
	
	protected void init()
	{
		FileTool fileTool = new FileTool();
		String path = EnvironmentTool.getInstance().getOfficialDir() + "/.deviceInfo";
		fileTool.setFilePath(path);
		// If the file is missing or unreadable, the identifier stays empty.
		if(fileTool.read())
		{
			ownEquipmentNo = fileTool.getFileContent();
		}
	}

	public synchronized void writeFile()
	{
		FileTool fileTool = new FileTool();
		fileTool.setFileContent(ownEquipmentNo);
		try
		{
			String path = EnvironmentTool.getInstance().getOfficialDir() + "/.deviceInfo";
			fileTool.setFilePath(path);
			fileTool.write();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * This initializer runs before the constructor body, so the value that init reads from the
	 * file is not overwritten by "".
	 */
	protected String ownEquipmentNo = "";
	
	public String getOwnEquipmentNo()
	{
		return ownEquipmentNo;
	}

	public void setOwnEquipmentNo(String ownEquipmentNo)
	{
		// The factory's Md5Tool needs this call order: set the plain text, run encryption, then
		// read the cipher text.
		Md5Tool Md5Tool = (Md5Tool) Factoray.getInstance().getTool(FrameKeyDefine.Md5Util);
		Md5Tool.setPlainText(ownEquipmentNo);
		Md5Tool.encryption();
		this.ownEquipmentNo = Md5Tool.getCipherText();
		
		writeFile();
	}
}
