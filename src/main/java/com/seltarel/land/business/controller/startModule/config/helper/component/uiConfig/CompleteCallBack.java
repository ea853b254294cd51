/*
 * Single-method callback used to signal that some work has finished.
 */
package com.seltarel.land.business.controller.startModule.config.helper.component.uiConfig;

public interface CompleteCallBack {
    void complete();
}
