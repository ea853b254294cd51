/*
 * Base for update flows. A message goes first to the download-success hook and then to the
 * download-failure hook, and reaches the parent handler only when both return false, as they do
 * here. beganUpdate loads the server config, the local config and the downloader from the Factoray
 * tool registry into fields, so it must run before any step that reads them. The other steps
 * return true here and do nothing else.
 */
package com.frame.appTest.business.business.Update;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.tool.resversion.LocalVersionConfig;
import com.frame.appTest.business.tool.resversion.ServerVersionConfig;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.BussinessBase;
import com.frame.appTest.ui.iteration.bussiness.UIManager;

public class UpdateBase extends BussinessBase
{
    protected String szObjKey;
    protected String configUrl;

    protected LocalVersionConfig localConfigObj;
    protected ServerVersionConfig serverConfigObj;

    protected Download downloadObj;


    protected boolean isUpdate()
    {
        return true;
    }



    /**
     * Both hooks take no arguments, so an override must use its own fields to decide whether this
     * message is a download result. Returning true stops the message from reaching BussinessBase.
     */
    public boolean receiveMsg(String szKey, String szMsgValue, String szUserData)
    {
        if(downSuc()) return true;
        if(downFail()) return true;

        return super.receiveMsg(szKey,szMsgValue,szUserData);
    }

    public boolean downSuc()
    {
        return false;
    }

    public boolean downFail()
    {
        return false;
    }

    public boolean beganUpdate()
    {
        serverConfigObj = (ServerVersionConfig) Factoray.getInstance().getTool(BussinessObjKey.SERVER_VERSION_CONFIG);
        localConfigObj = (LocalVersionConfig) Factoray.getInstance().getTool(BussinessObjKey.LOCAL_VERSION_CONFIG);
        downloadObj =(Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        return true;
    }

    protected boolean openUpdateWind()
    {
        UIManager uiObj =(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiObj.openPage("升级弹窗");
        return true;
    }

    //需要更新的下载
    protected boolean beganDown()
    {
       return true;
    }



    //不更新处理
    protected boolean exchangeState()
    {
        return true;
    }

    //更新的替换
    protected boolean repleace()
    {
        return true;
    }
}
