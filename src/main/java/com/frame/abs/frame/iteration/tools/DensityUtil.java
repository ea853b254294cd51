/*
 * Converts between dip and pixels and reports the screen size, reading DisplayMetrics from the
 * context held by EnvironmentTool. Each value is read once and cached in a static field, with -1
 * marking a value not yet read.
 */
package com.frame.abs.frame.iteration.tools;

public final class DensityUtil {

    private DensityUtil() { }

    private static float density = -1;
    
    public static float getDensity() {
        // Only a non-positive cached value triggers a read, so after the first successful read the
        // metrics are never read again.
        if (density <= 0) {
            // 依赖 EnvironmentTool 中已设置的 ApplicationContext
            density= (EnvironmentTool.getInstance().getApplicationContext()).getResources().getDisplayMetrics().density;
        }
        
        return density;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds to the nearest integer: density 2.0 and 10.3 dip give
        // 20.6 + 0.5 = 21.1, returned as 21.
        return (int) (getDensity() * dip + 0.5f);
    }

    public static int px2dip(float px) {
        // Same rounding in the other direction: density 3.0 and 50 px give 16.67 + 0.5 = 17.17,
        // returned as 17.
        return (int) (px / getDensity() + 0.5f);
    }

    /**
     * Width and height are cached independently, each on its own first call.
     */
    private static int widthPixels = -1;
    private static int heightPixels = -1;
    public static int getScreenWidth() {
        if (widthPixels <= 0) {
            widthPixels= (EnvironmentTool.getInstance().getApplicationContext()).getResources().getDisplayMetrics().widthPixels;
        }
        
        return widthPixels;
    }
    
    public static int getScreenHeight() {
        if (heightPixels <= 0) {
            heightPixels= (EnvironmentTool.getInstance().getApplicationContext()).getResources().getDisplayMetrics().heightPixels;
        }
        
        return heightPixels;
    }
}
