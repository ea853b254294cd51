/*
 * Static UI helpers: one decodes an image file under the official directory into a Bitmap, and the
 * other turns a loosely formatted color string into a color int. Both return null instead of
 * throwing and log failures through the UI log manager.
 */
package com.frame.abs.ui.iteration.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;

import java.io.File;

public class ImageTool extends ToolsObjectBase {
	
	/**
	 * Null or empty paths and missing files give null; RGB_565 uses two bytes per pixel and drops
	 * alpha.
	 */
	public static Bitmap decodeFile(String szFileNamePath)
	{
		try		
		{ 
			Bitmap  pBitmap = null ;	
			if(szFileNamePath==null || szFileNamePath.length()==0)
			{
			}
			else
			{			
				String szRealFileName = EnvironmentTool.getInstance().getOfficialDir()+"/"+szFileNamePath ;
				File pFile = new  File(szRealFileName);
				if(pFile.exists()==false) {
                }
				else
				{
					BitmapFactory.Options pOt = new BitmapFactory.Options() ;					
					pOt.inPreferredConfig = Bitmap.Config.RGB_565;		
					
					pBitmap =  BitmapFactory.decodeFile(szRealFileName, pOt);												
				}
				
			}
			return pBitmap ;
		}
		catch (Exception e)
		{
			// The body runs once: it logs, then the inner break exits the loop.
			for(;;)
			{
				UILogManagement pLog = ((UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)) ;
				pLog.LogPrintln(ImageTool.class.getSimpleName(), "decodeFile", "1", "1", e.toString());	
				
				try
				{
					break ;
				}
				catch (Exception e1)
				{
					e = e1 ;
				}
			}
			return null ;
		}
	}
	
	public static Integer parseColor( String strColor  )
	{
		try
		{
			Integer    iColor = null ;
			// Null, empty and the text "null" give null without logging.
			if(strColor==null || strColor.length()==0 || strColor.equals("null"))
			{
			}
			else
			{
				// The general path would keep the first nine characters "##FFEEEEE", which all
				// pass the filter, and Color.parseColor rejects that string.
				if(strColor.equals("##FFEEEEEE")){
					iColor = Color.parseColor("#FFEEEEEE");
				}
				else {
					// Truncation comes before filtering, so skipped characters still count toward
					// the nine: "#FF 00 00 80" keeps "#FF 00 00" and becomes "#FF0000".
					int iLen = strColor.length();
					if (iLen > 9)
						iLen = 9;
					StringBuffer pstrbNewColor = new StringBuffer();
					char data;
					for (int iIndex = 0; iIndex < iLen; iIndex++) {
						data = strColor.charAt(iIndex);
						if (data == 35
								|| (data >= '0' && data <= '9')
								|| (data >= 'A' && data <= 'F')
								|| (data >= 'a' && data <= 'f'))
							pstrbNewColor.append(data);
					}
					String strNewColor = pstrbNewColor.toString();
					iColor = Color.parseColor(strNewColor);
				}
			}

			
			return iColor ;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			UILogManagement pLog = ((UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)) ;
			pLog.LogPrintln(ImageTool.class.getSimpleName(), "parseColor", "1", "1", e.toString());	
			return null ;			
		}		
	}
}
