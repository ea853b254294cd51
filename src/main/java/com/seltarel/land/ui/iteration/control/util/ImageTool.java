/*
 * Static image helpers: one loads a bitmap from a path under the official directory, the other
 * turns a loosely written hex color string into an int. Both log any exception through the UI log
 * business object and return null instead of throwing it.
 */
package com.seltarel.land.ui.iteration.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;

import java.io.File;

public class ImageTool extends ToolsObjectBase {

	public static Bitmap decodeFile(String imgPath) {

		try {
			if (imgPath == null || imgPath.length() == 0) {
				return null;
			}
			// Every path is joined under the official directory, so callers pass a relative path.
			String officialDir = EnvironmentTool.getInstance().getOfficialDir();
			String fname = officialDir + "/" + imgPath;
			File f = new File(fname);

			if (!f.exists())
				return null;
			Bitmap b = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses two bytes per pixel and has no alpha, so transparent images decode
			// without transparency.
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			b = BitmapFactory.decodeFile(fname, options);
			return b;
		} catch (Exception e) {
			((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("ImageTool",
					"decodeFile", "1", "1", e.toString());
		}
		return null;
	}

	/**
	 *将 'FFFFFFFF' 转成 int型数值
	 * @param value 颜色值，例如 #FFFFFFFF  #9d9d9d  等都行
	 * @return
	 *  int 0xFFFFFFFF  或 RGB值，解析失败时为 null
	 */
	public static Integer parseColor(String value) {
		Integer converterValue = null;
		try {
			if (value != null && value.length() != 0 && !value.equals("null")) {
				if (value.equals("##FFEEEEEE")) {
					return 0xffeeeeee;
				}

				// Only the first nine characters are scanned, enough for '#' plus eight hex
				// digits; for example, '#FFEEEEEE99' keeps '#FFEEEEEE'.
				int maxLen = value.length() > 9 ? 9 : value.length();
				StringBuffer sb = new StringBuffer();
				char currentChar;
				for (int i = 0; i < maxLen; i++) {
					currentChar = value.charAt(i);

					// Any other character is dropped, so ' #9d9d9d' becomes '#9d9d9d' before
					// parsing.
					if (currentChar == '#' || ((currentChar >= '0' && currentChar <= '9'))
							|| ((currentChar >= 'A' && currentChar <= 'F'))
							|| ((currentChar >= 'a' && currentChar <= 'f'))) {
						sb.append(currentChar);
					}
				}

				converterValue = Color.parseColor(sb.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
			((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("ImageTool",
					"parseColor", "1", "1", e.toString());
		}
		return converterValue;
	}
}
