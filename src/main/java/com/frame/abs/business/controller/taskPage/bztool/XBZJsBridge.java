/*
 * Object that XBZTaskH5Tool exposes to page JavaScript under the name "app". It lets the H5 page
 * open a URL in the browser and save an image; close does nothing.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.frame.abs.frame.iteration.tools.DonwloadImageTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class XBZJsBridge {
    Context mContext;

    public XBZJsBridge(Context context) {
        mContext=context;
    }

    @JavascriptInterface
    public void close() {

    }

    @JavascriptInterface
    public void browser(String url) {
        SystemTool.openBrowser(url);
    }

    @JavascriptInterface
    public void saveImage(String url) {
        // A URL containing "http" is downloaded through the stored context; any other URL shows a
        // short failure toast. A null URL throws.
        if (url.contains("http")||url.contains("https")) {
           DonwloadImageTool.donwloadImg(mContext,url);
        } else {
            Toast.makeText(mContext,"保存图片失败！",Toast.LENGTH_SHORT).show();
        }
    }

}
