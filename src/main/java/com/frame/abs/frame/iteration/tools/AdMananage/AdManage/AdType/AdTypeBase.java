/*
 * Holds per-ad settings such as user, timeout, size, orientation and code ID next to an ad tool
 * reference; showAd and closeAd only return true.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdType;

import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

public class AdTypeBase {
    protected AdBaseTool adTool;

    protected String userId;//用户ID

    protected String userData;

    protected String timeOut;

    protected String viewSizeH;

    protected String viewSizeW;

    protected String orientation;

    protected String codeId;

    public boolean showAd() {

        return true;
    }

    public boolean closeAd() {


        return true;
    }

}
