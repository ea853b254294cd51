/*
 * Switch that scroll views read and write to allow or block touch interception.
 */
package com.seltarel.land.ui.iteration.control.util;

public interface ScrollEvnet {
    public boolean isCanTouch() ;

    public void setIsCanTouch(boolean canTouch);
}
