/*
 * A UI control that wraps an Android WebView, configures it from JSON or from another UIWebView,
 * and reports page activity as messages through m_pMessageManager, keyed by getModeKey() and
 * m_szType. init(JSONObject) reads "webview_url" into setUrl, which stores the URL and, once a
 * view exists, loads it after a 100 ms one-shot timer. The init(UIBaseView, ...) overloads create
 * a UIWebview, apply settings, register a WebViewJsBridge and attach scroll, touch, chrome and
 * client listeners. sendMsgToHtml calls the page's webviewCallClient function, and
 * canGoBack/goBack drive WebView history.
 */
package com.frame.appTest.ui.iteration.control;

import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.TimerTool;
import com.frame.appTest.ui.iteration.control.util.UIWebview;
import com.frame.appTest.ui.iteration.control.util.WebViewJsBridge;

import org.json.JSONObject;

//ui 网页控件
public class UIWebView  extends UIBaseView
{
	/**
	 * Immutable payload of WEB_VIEW_SCROLL_CHANGED, holding the new and previous horizontal and
	 * vertical scroll offsets passed by the scroll listener.
	 */
	public static class ScrollInfo {
		public final int scrollX;
		public final int scrollY;
		public final int oldScrollX;
		public final int oldScrollY;

		public ScrollInfo(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			this.scrollX = scrollX;
			this.scrollY = scrollY;
			this.oldScrollX = oldScrollX;
			this.oldScrollY = oldScrollY;
		}
	}

	/**
	 * The URL last given to setUrl, which getUrl, cloneAttr and updatePageAttr copy; it can differ
	 * from the page actually shown, which getCurUrl reads from the WebView.
	 */
	protected String            m_szUrl                = null;//网址
	/**
	 * Set to true by onPageFinished in the three-argument init only.
	 */
	protected boolean           isUrlLoad              = false;//页面是否加载完成
	protected String 			lastUrl                = "";//最后一次的url
	public String               getUrl(){
		return m_szUrl;
	}
	/**
	 * Returns an empty string while no view exists; otherwise it returns whatever the WebView
	 * reports as its current URL.
	 */
	public String getCurUrl(){
		String  szCurUrl = "";
		if(m_pView != null){
			szCurUrl = ((WebView)m_pView).getUrl();
		}
		return  szCurUrl;
	}

	/**
	 * The URL is always stored, but loading happens only when a view exists and the URL is
	 * non-empty. The timer callback reads that.m_szUrl when it fires, so two calls within 100 ms,
	 * for example with "a" then "b", both end up loading "b".
	 */
	public void                 setUrl(String szUrl)
	{
		m_szUrl    = szUrl;
		if( m_pView != null )
		{
			if( (m_szUrl != null) && (m_szUrl.length() != 0) )
			{
				TimerTool pTimer = new TimerTool();
				pTimer.setDelyTime( 100 );
				pTimer.setRunCount( 1 );
				final UIWebView that = this;
				pTimer.setCallBack(new TimerTool.TimerCallback() {
					@Override
					public void onTimer(String szTimerKey, int iCount) {
						((WebView)that.m_pView).getSettings().setJavaScriptEnabled(true);
						((WebView)that.m_pView).loadUrl(that.m_szUrl);
					}
				});
				pTimer.openTimer();
			}
		}
	}
	
    public UIWebView()
    {
    	super();
    }

	/**
	 * 用JSON配置对当前UI属性赋值
	 */
	@Override
	public boolean init(JSONObject pJsonUI)
	{
		if( pJsonUI == null)
		{
			return false;
		}
		boolean isOk = super.init(pJsonUI);
		if(!isOk)
		{
			return false;
		}

		// org.json's optString returns "" for a missing key, so setUrl then stores "" and loads
		// nothing.
		String szTag = pJsonUI.optString( "webview_url" );
		if( szTag == null )
		{
			szTag = "";
		}
		this.setUrl(szTag);

		return true;
	}

	/**
	 * Returns false when no view exists or msgKey is empty; true means only that the call was
	 * queued, not that the page ran it. Each argument is quoted as a JSON string, so param x"y
	 * becomes "x\"y" inside webviewCallClient(...).
	 */
	public boolean sendMsgToHtml(String msgKey, String souceKey, String param){
		if(m_pView == null){
			return false;
		}
		if(msgKey.isEmpty()){
			return false;
		}

		// Posting queues the script on the view's UI thread, where evaluateJavascript must run.
		m_pView.post(new Runnable(){
			@Override
			public void run()
			{
				// 参数转成JS字符串字面量,防止引号等字符破坏脚本
				String url = " webviewCallClient(" + JSONObject.quote(msgKey) + "," + JSONObject.quote(souceKey) + "," + JSONObject.quote(param) + ")";

				((UIWebview)m_pView).evaluateJavascript(url, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						//此处为 js 返回的结果
					}
				});

			}
		});

		return true;
	}


	//初始话显示UI的窗口控件
	@Override
    public boolean init(UIBaseView pUiView,String szViewKey,boolean bCratView)
    {
		// Keys and attributes are copied first, but the view and its listeners are created only
		// when bCratView is true. This first cloneAttr only stores the URL if no view exists yet.
		// The second cloneAttr after creation is what starts the load.
		super.setViewModeKey(szViewKey);
		this.setModeKey(pUiView.getKey());
		this.cloneAttr( pUiView );

		if( bCratView )
		{
			m_pView = new UIWebview( EnvironmentTool.getInstance().getActivity() );
			m_pCurrentView = m_pView;

			((UIWebview)m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
				@Override
				public void onScrollChange(WebView view, int l, int t, int oldl, int oldt) {
					// Every scroll change is forwarded with a ScrollInfo, for example l=0, t=120,
					// oldl=0, oldt=80 after scrolling down 40 pixels.
					m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED",
							getModeKey(),
							m_szType,
							new ScrollInfo(l, t, oldl, oldt));
				}
			});

			// JavaScript, DOM storage and the database are enabled for the page, and file access
			// is turned off.
			WebSettings webSettings = ((WebView)m_pView).getSettings();
			webSettings.setUseWideViewPort(true);                                //将图片调整到适合webView的大小
			webSettings.setLoadWithOverviewMode(true);                            // 缩放至屏幕的大小
			webSettings.setSaveFormData(true);                                //保存表单数据
			webSettings.setSavePassword(false);                                //不保存密码
			webSettings.setAllowFileAccess(false);//不允许访问本地文件
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);    //支持通过JS打开新窗口
			webSettings.setLoadsImagesAutomatically(true);                        //支持自动加载图片
			webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
			webSettings.setDomStorageEnabled(true);//支持DOM Storage
			webSettings.setAllowFileAccess(false);//不允许访问本地文件
			webSettings.setDatabaseEnabled(true);
			webSettings.setJavaScriptEnabled(true);

			m_pView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉纵向滑动阴影
			m_pView.setScrollBarSize(0);                                    //去除滚动条

			//清理缓存
			((WebView)m_pView).clearCache(true);
			((WebView)m_pView).addJavascriptInterface(new WebViewJsBridge(UIWebView.this), "WebViewJsBridge");

			// Kept so the touch listeners pass this control itself as the message payload.
			final UIWebView that = this;
			((UIWebview)m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
				@Override
				public void onMouseDown() {
					m_pMessageManager.sendMessage( "ON_MOUSE_DOWN" , getModeKey() , m_szType, that );
				}

				@Override
				public void onMouseMove() {
				}

				@Override
				public void onMouseUp() {
					m_pMessageManager.sendMessage( "ON_MOUSE_UP" , getModeKey() , m_szType, that );
				}
			});

			((WebView)m_pView).setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED" , getModeKey() , m_szType, title);

					// The request-based onReceivedError exists only from API 23, so older devices
					// detect failures from the title text. A title such as "404 Not Found" sends
					// WEB_VIEW_PAGE_LOAD_FAILD with the title as payload.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){//版本 < 23

						if(            title.contains("404")
								|| title.contains("500")
								|| title.contains("Error")
								|| title.contains("找不到网页")
								|| title.contains("网页无法打开")

								){
							//加载失败
							m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD" , getModeKey() , m_szType, title);
						}
					}

				}
			});

			((WebView)m_pView).setWebViewClient(new WebViewClient(){

				// From API 24 the framework calls this overload. It reports the new URL and
				// returns false so the WebView loads the page itself.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					String url = request.getUrl().toString();
					m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL" , getModeKey() , m_szType, url);

					return false;//默认进行处理
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				//重写onPageFinished
				@Override
				public void onPageFinished(WebView view, String url)
				{
					isUrlLoad = true;
					super.onPageFinished(view, url);
					m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, url);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);

					// Below API 23 failures are reported through the title check in
					// onReceivedTitle, so this returns early.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
						return;
					}

					// Failures of sub-resources such as images or scripts are ignored; only the
					// main document's failure is reported, with its URL.
					if(request.isForMainFrame())
					{//如果是主frame请求时
						String url = request.getUrl().toString();
						m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD" , getModeKey() , m_szType, url);
					}
				}

				@Override
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);

					// Only statuses 404 and 500 count as failures; a 403 or 502 sends no message.
					int statusCode = errorResponse.getStatusCode();
					if (404 == statusCode || 500 == statusCode) {
						String url = request.getUrl().toString();
						m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, url);
					}
				}
			});


	    	//本类属性同步
	    	this.cloneAttr(pUiView);
		}

    	// The key joins the source's mode key and the view key, so "home" and "web" give
    	// "home_web".
    	if( szViewKey != null )
    	{
    		String szKey = pUiView.getModeKey()+"_"+szViewKey;
    		super.setKey(szKey);
    	}
    	
    	return true;
    }
	
	@Override
    public boolean init(UIBaseView pUiView,String szViewKey)
    {
		// Sets the keys, delegates to the one-argument init, which always creates a new view, then
		// overrides the key as the three-argument version does.
		super.setViewModeKey(szViewKey);
		this.setModeKey(pUiView.getKey());
		
    	boolean bOk = init( pUiView );

    	if( szViewKey != null )
    	{
    		String szKey = pUiView.getModeKey()+"_"+szViewKey;
    		super.setKey(szKey);
    	}
    	
    	return bOk;
    }

	//初始话显示UI的窗口控件
	@Override
    public boolean init( UIBaseView pUiView )
    {
		// Always creates a fresh view, unlike the three-argument version. Its chrome client
		// reports only titles. URL-change messages come from the string overload. isUrlLoad is not
		// set, HTTP errors are not handled, and a main-frame failure sends this control rather
		// than the URL.
		super.setModeKey(pUiView.getKey());
    	
    	//属性同步
    	this.cloneAttr( pUiView );
    	
    	m_pView                = new UIWebview( EnvironmentTool.getInstance().getActivity() );
    	m_pCurrentView         = m_pView;
		((UIWebview)m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
			@Override
			public void onScrollChange(WebView view, int l, int t, int oldl, int oldt) {
				m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED",
						getModeKey(),
						m_szType,
						new ScrollInfo(l, t, oldl, oldt));
			}
		});
        WebSettings webSettings = ((WebView)m_pView).getSettings();
        webSettings.setUseWideViewPort(true);						//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);				    // 缩放至屏幕的大小
        webSettings.setSaveFormData(true);								//保存表单数据
        webSettings.setSavePassword(false);								//不保存密码
        webSettings.setAllowFileAccess(false);//不允许访问本地文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);	//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);						//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
		webSettings.setDomStorageEnabled(true);//支持DOM Storage
		webSettings.setAllowFileAccess(false);//不允许访问本地文件
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		
		m_pView.setOverScrollMode(View.OVER_SCROLL_NEVER);	//去掉纵向滑动阴影
		m_pView.setScrollBarSize(0);								    //去除滚动条

		//清理缓存
		((WebView)m_pView).clearCache(true);
		((WebView)m_pView).addJavascriptInterface(new WebViewJsBridge(UIWebView.this), "WebViewJsBridge");

		// Queues a one-off evaluation of "javascript:ClientCallJs" on the UI thread and ignores
		// its result.
		m_pView.post(new Runnable() {
			@Override
			public void run() {
				((UIWebview)m_pView).evaluateJavascript("javascript:ClientCallJs", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
					}
				});
			}
		});

		final UIWebView that = this;
		((UIWebview)m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
			@Override
			public void onMouseDown() {
				m_pMessageManager.sendMessage("ON_MOUSE_DOWN", getModeKey(), m_szType, that);
			}

			@Override
			public void onMouseMove() {
			}

			@Override
			public void onMouseUp() {
				m_pMessageManager.sendMessage("ON_MOUSE_UP", getModeKey(), m_szType, that);
			}
		});

		((WebView)m_pView).setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED", getModeKey(), m_szType, title);
			}
		});

        ((WebView)m_pView).setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL" , getModeKey() , m_szType, url);
				return true;
			}

			//重写onPageFinished
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, url);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError( view, request, error );
				if(request.isForMainFrame()){//如果是主frame请求时
					// Here the failure payload is the control itself, not the failing URL.
					m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD" , getModeKey() , m_szType, that);
				}
			}
		});
        
    	//本类属性同步
    	this.cloneAttr( pUiView );

    	return true;
    }

    /**
     * Returns false while no view exists.
     */
    public boolean canGoBack(){
		boolean isCanBack   = false;
		if( m_pView != null )
		{
			isCanBack = ((WebView)m_pView).canGoBack();
		}
		return isCanBack;
	}

	/**
	 * Returns true only when a history entry existed and goBack was issued.
	 */
	public boolean goBack(){
		boolean isOk = false;
		if( (m_pView != null) && canGoBack() )
		{
			((WebView)m_pView).goBack();
			isOk = true;
		}
		return isOk;
	}

    /**
     * 克隆另一ui的属性
     * @param pUiAttr 被克隆的ui
     * @return 参数为空时返回false
     */
	@Override
	public boolean cloneAttr( UIBaseView pUiAttr )
	{
		// The argument must be a UIWebView; any other UIBaseView makes the cast below throw
		// ClassCastException.
		if( pUiAttr == null )
		{
			return false;
		}
		
		super.cloneAttr(pUiAttr);
		
		UIWebView pCloneAttr  = (UIWebView)pUiAttr;
		// When this control already has a view, copying the URL also schedules a load.
		this.setUrl( pCloneAttr.getUrl() );		
		
		return true;
	}
	
	
	/**
	 * 动态更新控件的基础属性和当前属性
	 * @return 参数为空时返回false
	 */
	@Override
	public boolean updatePageAttr(UIBaseView uiAttr)
	{
		// Like cloneAttr, the argument must be a UIWebView. setUrl does not compare URLs, so an
		// unchanged URL is loaded again.
		if( uiAttr == null )
		{
			return false;
		}
		
		super.updatePageAttr(uiAttr);
		UIWebView pUiAttr = (UIWebView)uiAttr;

		this.setUrl( pUiAttr.getUrl() );

		return true;
	}

	/**
	 * 删除控件
	 */
	@Override
    public boolean delete()
    {
		return super.delete();
    }
}
