/*
 * Fetches a lookup URL asynchronously and hands the response text to a subclass, which stores it
 * in address and raises isFinishRequest. startGetIpAddress starts the download. On a text success
 * the listener calls callback and then getIp with the body; on failure it calls getIp with an
 * empty string. Either way a finished flag follows, which the owner polls and clears.
 */
package com.seltarel.land.business.tool.ipAddressTool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;

public abstract  class IpAddressGetBase {
    protected String url;
    protected String returnString;
    protected String address;
    /**
     * Shared download tool, taken from the factory when each instance is built.
     */
    protected final Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
    protected boolean isFinishRequest = false;

    public void startGetIpAddress(){
        HttpListener listener = new HttpListener() {
            @Override
            public void onSuccess(String link, String content, Object extrObj) {
                IpAddressGetBase.this.callback();
                getIp(content);
            }

            @Override
            public void onFailure(String link, String mess, Object extrObj) {
                // Passing "" still lets the subclass raise the finish flag; the empty address then
                // fails the owner's IPv4 check.
                getIp("");
            }

            @Override
            public void onProgress(String link, long current, long count, Object extrObj) {

            }

            @Override
            public void onSuccess(String link, byte[] content, Object extrObj) {

            }
        };
        // The task name is the class name plus whole seconds. For example, 12345678 ms gives the
        // suffix "_12345", so two starts of the same getter within one second share a name.
        // The lookup host named by the subclass, moved to the server the app's softInfo.txt names when it names one
        String doMain = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getGainTaskDoMain();
        String link = SystemTool.isEmpty(doMain) ? url : url.replaceFirst("^https?://[^/]+", doMain);
        download.beganAsynDowload(link,this.getClass().getName() + "_" + (System.currentTimeMillis() / 1000),listener, null);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReturnString() {
        return returnString;
    }

    public void setReturnString(String returnString) {
        this.returnString = returnString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFinishRequest() {
        return isFinishRequest;
    }

    public void setFinishRequest(boolean finishRequest) {
        isFinishRequest = finishRequest;
    }

    /**
     * Both hooks are package-private, so a subclass must sit in this package to override them.
     */
    abstract void callback();
    abstract void getIp(String content);
}
