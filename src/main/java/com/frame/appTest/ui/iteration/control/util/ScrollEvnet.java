/*
 * Shared on/off switch for whether a scroll container may take gestures.
 */
package com.frame.appTest.ui.iteration.control.util;

public  interface  ScrollEvnet
{
    public  boolean  isCanTouch();
    public  void     setIsCanTouch(boolean  isCanTouch);
}
