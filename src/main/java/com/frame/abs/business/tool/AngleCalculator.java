/*
 * Static helpers that give the direction from one point to another in radians and convert a radian
 * value to degrees.
 */
package com.frame.abs.business.tool;

import android.graphics.PointF;

/**
 * 角度计算器
 */
public class AngleCalculator {

    /**
     * 计算两个点的角度
     * @param point1
     * @param point2
     * @return
     */
    public static double calculateAngle(PointF point1, PointF point2) {
        // atan2 takes dy before dx, so the result lies in (-π, π]; for example, (0,0) to (0,1)
        // gives π/2.
        double angleRadians = Math.atan2(point2.y - point1.y, point2.x - point1.x);
        return angleRadians;
    }

    /**
     * 弧度转角度
     * @param radians
     * @return
     */
    public static double convertRadiansToDegrees(double radians) {
        return Math.toDegrees(radians);
    }
}
