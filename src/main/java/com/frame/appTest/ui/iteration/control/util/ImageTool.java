/*
 * Static helpers that turn strings into Android graphics values: one decodes a bitmap from a path
 * under the environment's official directory, the other parses a color string into an ARGB
 * integer. Both log any exception through SystemTool and return null instead of throwing, so
 * callers must null-check each result.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

/**
 * 图片工具类
 */
public class ImageTool extends ToolsObjectBase {


    /**
     * 获取图片信息
     *
     * @param imagePath 图片相对于官方目录的路径
     * @return 图片
     */
    public static Bitmap decodeFile(String imagePath) {

        try {
            if (imagePath == null || imagePath.length() == 0) {
                return null;
            }

            // The path is joined with a single slash, so "img/a.png" becomes
            // "<officialDir>/img/a.png"; BitmapFactory itself returns null when the file is
            // missing or cannot be decoded.
            String filePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + imagePath;

            return BitmapFactory.decodeFile(filePath);

        } catch (Exception e) {
            SystemTool.LogException(e);
        }

        return null;
    }


    /**
     * 解析颜色值
     *
     * @param color 颜色字符串
     * @return 颜色整型数值
     */
    public static Integer parseColor(String color) {

        Integer realColor = null;
        try {
            // The literal text "null" counts as no value. Otherwise "#FF0000" parses to
            // 0xFFFF0000, while an unknown string throws, is logged, and leaves null.
            if (color != null && color.length() != 0 && !color.equals("null")) {
                realColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        return realColor;
    }
}
