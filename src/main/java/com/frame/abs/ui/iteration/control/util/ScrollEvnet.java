/*
 * Declares a readable and settable flag for whether touch is allowed.
 */
package com.frame.abs.ui.iteration.control.util;

public interface ScrollEvnet {
    boolean isCanTouch() ;
    void    setIsCanTouch(boolean flag);
}
