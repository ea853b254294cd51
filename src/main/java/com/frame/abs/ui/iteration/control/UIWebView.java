/*
 * Wraps an Android WebView (the UIWebview subclass) as a framework UI control. It creates and
 * configures the view, installs a JavaScript bridge, and turns WebView callbacks into messages
 * sent through m_pMessageManager, each tagged with getModeKey() and m_szType. There are two
 * construction paths: init(UIBaseView, String, boolean) and init(UIBaseView), which
 * init(UIBaseView, String) also reaches. They differ in how links are intercepted, which load
 * errors are reported and what each message carries. The URL is stored in m_szUrl, and setUrl
 * loads it after a short timer; cloneAttr and updatePageAttr both call setUrl, so copying from a
 * template loads the page once a view exists.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.control.util.UIWebview;
import com.frame.abs.ui.iteration.control.util.WebViewJsBridge;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seltarel.land.frame.iteration.tools.GlideEngine;

import java.util.ArrayList;

import org.json.JSONObject;

//网页控件WebView
public class UIWebView extends UIBaseView {
    /**
     * Holds the current and previous offsets of one scroll event, exactly as the scroll listener
     * reports them.
     */
    public static class ScrollInfo {
        public final int scrollX, scrollY, oldScrollX, oldScrollY;

        public ScrollInfo(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.oldScrollX = oldScrollX;
            this.oldScrollY = oldScrollY;
        }
    }

    /**
     * The configured URL. setUrl stores it even when no view exists yet, so a later cloneAttr from
     * this control can pass it on.
     */
    protected String                                                                                                                     m_szUrl             = null;
    /**
     * Set to true in onPageFinished, but only on the isCreateUI path; nothing in this class sets
     * it back to false.
     */
    protected boolean                                                                                                                    isUrlLoad = false;
    protected String                                                                                                                    lastUrl = "";
    /**
     * On the isCreateUI path this is replaced on every scroll event. It stays null until the first
     * scroll. init(UIBaseView) never sets it and puts the snapshot in the message instead.
     */
    protected ScrollInfo                                                                                                                 scrollInfo;

    /**
     * Listeners of WEB_VIEW_SCROLL_CHANGED from the isCreateUI path receive this control as the
     * payload and read the latest offsets here.
     */
    public ScrollInfo getScrollInfo() {
        return scrollInfo;
    }

    /**
     * Returns the configured URL, not the page reached after navigation; use getCurUrl for that.
     */
    public String getUrl() {
        return m_szUrl;
    }

    /**
     * Asks the WebView for the page it is showing, which can differ from m_szUrl after link
     * navigation. Returns an empty string when no view has been created.
     */
    public String getCurUrl() {
        String url = "";
        if (null != m_pView) {
            WebView webView = (WebView) m_pView;
            url = webView.getUrl();
        }
        return url;
    }

    /**
     * Always stores the value. The page is loaded only when a view exists and the URL is
     * non-empty, so passing null or "" replaces m_szUrl but leaves the shown page unchanged.
     */
    public void setUrl(String szUrl) {
        m_szUrl = szUrl;
        if (null != m_pView && null != szUrl && 0 != szUrl.length()) {
            // The load is deferred by a one-shot 100 ms timer. The callback reads m_szUrl when it
            // fires, not the argument. So if setUrl runs twice within the delay, both timers load
            // the newer URL.
            TimerTool t = new TimerTool();
            t.setDelyTime(100);
            t.setRunCount(1);
            t.setCallBack(new TimerTool.TimerCallback() {
                @Override
                public void onTimer(String key, int iCount) {
                    ((WebView) m_pView).getSettings().setJavaScriptEnabled(true);
                    ((WebView) m_pView).loadUrl(m_szUrl);
                }
            });
            t.openTimer();
        }
    }

    /**
     * Reads "webview_url" only after base initialisation succeeds. Returns false for null JSON or
     * a failed base init, and leaves the URL untouched in that case.
     */
    @Override
    public boolean init(JSONObject pJsonObj) {
        boolean ret = false;
        if (null != pJsonObj) {
            ret = super.init(pJsonObj);
            if (ret) {
                // optString returns "" for a missing key, so the null check below is only a guard.
                // Passing "" to setUrl stores it but loads nothing.
                String bTemp = pJsonObj.optString("webview_url");
                if (null == bTemp) {
                    bTemp = "";
                }
                setUrl(bTemp);
            }
        }
        return ret;
    }

    /**
     * Builds a call to the page's webviewCallClient function and runs it on the UI thread via
     * post. Returns true once the call is queued, not once the script has run. msgKey must be
     * non-null; an empty key or a missing view returns false.
     */
    public boolean sendMsgToHtml(String msgKey, String souceKey, String param) {
        if (null != m_pView && !msgKey.isEmpty()) {
            ((WebView) m_pView).post(new Runnable() {
                @Override
                public void run() {
                    // The values are inserted without escaping, so none may contain the quote that
                    // wraps it. For example, msgKey "a", souceKey "b" and param "{}" produce
                    // webviewCallClient("a","b",'{}').
                    String JsMothed1 =
                            " webviewCallClient(\"" + msgKey + "\",\"" + souceKey + "\",'" + param + "')";
                    ((UIWebview) m_pView).evaluateJavascript(JsMothed1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Takes its names and attributes from a template control. When isCreateUI is true it also
     * builds and wires the WebView. The final key is the parent's mode key plus "_" plus szKey.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {
        this.setViewModeKey(szKey);

        // The mode key comes from the template's key and is sent with every message, so listeners
        // see the template's identity.
        this.setModeKey(pUIBaseView.getKey());
        // On a fresh control this runs before any view exists, so setUrl only stores the URL; the
        // second cloneAttr at the end starts the load.
        cloneAttr(pUIBaseView);

        if(isCreateUI) {
            m_pView = new com.frame.abs.ui.iteration.control.util.UIWebview(EnvironmentTool.getInstance().getActivity());
            m_pCurrentView = m_pView;

            // Captured so the touch and scroll messages carry this control as their payload.
            final UIWebView uiView = this;
            ((UIWebview) m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
                @Override
                public void onScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Stored before the message is sent, so a listener calling getScrollInfo sees
                    // this event's offsets.
                    scrollInfo = new ScrollInfo(scrollX, scrollY, oldScrollX, oldScrollY);
                    m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED", getModeKey(), m_szType, uiView);
                }
            });


            // Wide viewport with overview mode fits the page width to the view.
            WebSettings webSettings= ((WebView)m_pView).getSettings();

            //宽度自适应
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            // Form data is saved, passwords are not, and file access is off; file access is set to
            // false again below with the same value.
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");

            // Turns on DOM storage and the database API for pages that keep data on the client.
            webSettings.setDomStorageEnabled(true);

            //启用缩放，但不显示缩放按钮
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            webSettings.setAllowFileAccess(false);

            webSettings.setDatabaseEnabled(true);

            // 基本上要用H5当然要开启JS咯
            webSettings.setJavaScriptEnabled(true);

            // 去除滑动阴影
            m_pView.setOverScrollMode(m_pView.OVER_SCROLL_NEVER);
            // After this the cache is cleared and WebViewJsBridge is exposed to pages under the
            // name "WebViewJsBridge", with this control passed to it.
            m_pView.setScrollBarSize(0);

            ((WebView) m_pView).clearCache(true);

            ((WebView) m_pView).addJavascriptInterface(new WebViewJsBridge(this), "WebViewJsBridge");

            ((UIWebview) m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
                // Touch down and up become ON_MOUSE_DOWN and ON_MOUSE_UP messages; move events
                // send nothing.
                @Override
                public void onMouseDown() {
                    m_pMessageManager.sendMessage("ON_MOUSE_DOWN", getModeKey(), m_szType, uiView);
                }

                @Override
                public void onMouseMove() {
                }

                @Override
                public void onMouseUp() {
                    m_pMessageManager.sendMessage("ON_MOUSE_UP", getModeKey(), m_szType, uiView);
                }
            });
            ((WebView) m_pView).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED", getModeKey(), m_szType, title);
                    // Below API 23 the request-based onReceivedError is not delivered, so the
                    // title text is checked instead. Any title containing "404", "500", "Error" or
                    // either Chinese not-found phrase sends a failure message with the title as
                    // payload.
                    if (Build.VERSION.SDK_INT < 23 && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开"))) {
                        m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    int chooseType = SelectMimeType.ofImage();
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("video")) {
                            chooseType = SelectMimeType.ofVideo();
                            break;
                        }
                    }
                    // Opens the gallery without a camera entry and allows at most one item.
                    // Returning true means the app itself delivers the result to filePathCallback.
                    PictureSelector.create(EnvironmentTool.getInstance().getActivity())
                            .openGallery(chooseType)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
        /* 结果回调*/
                                    Uri uriList[] = new Uri[result.size()];
                                    // Each picked item's path is parsed into a Uri. With a limit
                                    // of one, the array holds zero or one element.
                                    for (int i = 0; i < result.size(); i++) {
                                        Uri uri = Uri.parse(result.get(i).getPath());
                                        uriList[i] = uri;
                                    }

                                    filePathCallback.onReceiveValue(uriList);
                                }

                                // Sending null on cancel finishes the page's file request, so the
                                // input can open a chooser again.
                                @Override
                                public void onCancel() {
        /* 取消*/
                                    filePathCallback.onReceiveValue(null);
                                }
                            });
                    return true;
                }
            });
            ((WebView) m_pView).setWebViewClient(new WebViewClient() {
                // Reports the navigation URL first. The platform default then passes the decision
                // on to the String overload below.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().toString();
                    m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL", getModeKey(), m_szType, url);
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load http and https itself. Any other
                    // scheme is parsed as an intent URI and started outside the WebView.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        return false;
                    } else try {
                        //处理intent协议
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding CATEGORY_BROWSABLE and clearing the component and selector
                            // limits the launch to activities that accept browsable links, not a
                            // component named in the URL.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A URI that cannot be parsed, or an intent with no activity to handle it,
                        // is only logged. True is still returned, so the page stays where it is.
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    isUrlLoad = true;
                    super.onPageFinished(view, url);
                    m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, url);

                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // On API 23 and above, only main-frame failures are reported, with the URL as
                    // payload; failed images or scripts are ignored.
                    if (Build.VERSION.SDK_INT >= 23 && webResourceRequest.isForMainFrame()) {
                        String url = webResourceRequest.getUrl().toString();
                        m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, url);
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    // Only 404 and 500 are reported, so a 403 or 502 passes silently. There is no
                    // main-frame check here, so a failed subresource with those codes also reports
                    // a failure.
                    if (404 == statusCode || 500 == statusCode) {
                        String url = request.getUrl().toString();
                        m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, url);
                    }
                }
            });

            // The view now exists, so the setUrl inside cloneAttr schedules the page load.
            cloneAttr(pUIBaseView);
        }

        // A null key leaves the key as it was.
        if (null != szKey) {
            this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
        }
        return true;
    }

    /**
     * Sets the mode keys around init(UIBaseView), which always creates the view. The key is then
     * built the same way as in the isCreateUI variant.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        this.setViewModeKey(szKey);

        this.setModeKey(pUIBaseView.getKey());
        boolean ret = this.init(pUIBaseView);

        if (null != szKey) {
            this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
        }
        return ret;
    }

    /**
     * Always creates a new view. Compared with the isCreateUI path: the scroll offsets travel in
     * the message, every link loads inside this WebView, there is no title or HTTP-status check,
     * and the failure message carries this control instead of a URL.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView) {
        this.setModeKey(pUIBaseView.getKey());
        // On a fresh control m_pView is still null here, so this only copies attributes and the
        // URL without loading.
        cloneAttr(pUIBaseView);

        m_pView = new UIWebview(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;

        ((UIWebview) m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The ScrollInfo object is the message payload; the scrollInfo field is not
                // updated on this path.
                m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED", getModeKey(), m_szType, new ScrollInfo(scrollX, scrollY, oldScrollX, oldScrollY));
            }
        });
        WebSettings webSettings= ((WebView) m_pView).getSettings();

        //宽度自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(false);

        webSettings.setDatabaseEnabled(true);


        // 基本上要用H5当然要开启JS咯
        webSettings.setJavaScriptEnabled(true);

        // 去除滑动阴影
        m_pView.setOverScrollMode(m_pView.OVER_SCROLL_NEVER);
        m_pView.setScrollBarSize(0);

        ((WebView) m_pView).clearCache(true);
        ((WebView) m_pView).addJavascriptInterface(new WebViewJsBridge(this), "WebViewJsBridge");

        // Posts one evaluation of "javascript:ClientCallJs" after the view is set up; the result
        // is ignored.
        m_pView.post(new Runnable() {
            @Override
            public void run() {
                ((UIWebview) m_pView).evaluateJavascript("javascript:ClientCallJs", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        final UIWebView uiView = this;
        ((UIWebview) m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
            @Override
            public void onMouseDown() {
                // Same touch messages as the isCreateUI path, with this control as payload.
                m_pMessageManager.sendMessage("ON_MOUSE_DOWN", getModeKey(), m_szType, uiView);
            }

            @Override
            public void onMouseMove() {
            }

            @Override
            public void onMouseUp() {
                m_pMessageManager.sendMessage("ON_MOUSE_UP", getModeKey(), m_szType, uiView);
            }
        });
        ((WebView) m_pView).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED", getModeKey(), m_szType, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Same chooser logic as the isCreateUI path: image by default, and the first
                // accept type containing "video" switches it to video.
                int chooseType = SelectMimeType.ofImage();
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains("video")) {
                        chooseType = SelectMimeType.ofVideo();
                        break;
                    }
                }
                PictureSelector.create(EnvironmentTool.getInstance().getActivity())
                        .openGallery(chooseType)
                        .isDisplayCamera(false)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
        /* 结果回调*/
                                Uri uriList[] = new Uri[result.size()];
                                for (int i = 0; i < result.size(); i++) {
                                    Uri uri = Uri.parse(result.get(i).getPath());
                                    uriList[i] = uri;
                                }

                                filePathCallback.onReceiveValue(uriList);
                            }

                            @Override
                            public void onCancel() {
        /* 取消*/
                                filePathCallback.onReceiveValue(null);
                            }
                        });
                return true;
            }
        });
        ((WebView) m_pView).setWebViewClient(new WebViewClient() {
            // Returning true cancels the WebView's own navigation and loadUrl replaces it. So
            // every scheme, including intent links, is loaded inside this view, and the message is
            // sent after the load starts.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL", getModeKey(), m_szType, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Unlike the isCreateUI path, isUrlLoad is not set here.
                m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame errors are reported, and the payload is this control, not the
                // failing URL.
                if (webResourceRequest.isForMainFrame()) {
                    m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, uiView);
                }
            }
        });
        // Now that the view exists, the setUrl inside cloneAttr schedules the load.
        cloneAttr(pUIBaseView);
        return true;
    }

    /**
     * Releases the WebView's resources. Does nothing before a view exists, and m_pView keeps the
     * reference.
     */
    public void destroy() {
        if (null != m_pView) {
            ((WebView) m_pView).destroy();
        }
    }

    /**
     * Returns false when no view exists.
     */
    public boolean canGoBack() {
        return null != m_pView ? ((WebView) m_pView).canGoBack() : false;
    }

    /**
     * Returns true only when a history step was actually taken.
     */
    public boolean goBack() {
        if (null != m_pView && canGoBack()) {
            ((WebView) m_pView).goBack();
            return true;
        }
        return false;
    }


    /**
     * Returns false for null. The argument is cast to UIWebView, so any other UIBaseView type
     * throws ClassCastException. The URL is copied through setUrl, which loads it if this control
     * already has a view and the URL is non-empty.
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        if (null == pBaseConfig) {
            return false;
        }
        super.cloneAttr(pBaseConfig);
        UIWebView pUIWebView = (UIWebView) pBaseConfig;
        setUrl(pUIWebView.getUrl());
        return true;
    }

    /**
     * Same as cloneAttr, but goes through the base page update. The copied URL is reloaded when a
     * view exists, even if it has not changed.
     */
    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig) {
        if (null == pBaseConfig) {
            return false;
        }
        super.updatePageAttr(pBaseConfig);
        UIWebView pUIWebView = (UIWebView) pBaseConfig;
        setUrl(pUIWebView.getUrl());
        return true;
    }

    /**
     * Only defers to the base class; the WebView itself is released by destroy.
     */
    @Override
    public boolean delete() {
        return super.delete();
    }

}
