/*
 * Wraps an Android WebView as a UI component that is set up from JSON or cloned from a prototype
 * component. It loads its URL through a one-shot 100 ms timer and reports scroll, touch, title,
 * page-finished, URL-change and load-failure events as messages on the shared message manager. Two
 * creation paths build the view. init(UIBaseView, String, boolean) builds it only when asked and
 * stores scroll data on the component, while init(UIBaseView) always builds it and puts the scroll
 * data in the message itself. Attributes are cloned again after the view exists, because setUrl
 * schedules a load only once m_pView is set.
 */
package com.seltarel.land.ui.iteration.control;

import android.content.Intent;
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

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.ui.iteration.control.util.UIWebview;
import com.seltarel.land.ui.iteration.control.util.WebViewJsBridge;

import org.json.JSONObject;

/**
 * 
 * 描述：Webview 网页视图
 * 
 *
 */
public class UIWebView extends UIBaseView {

	/**
	 * URL most recently passed to setUrl. The timer reads it when it fires, so two setUrl calls
	 * within 100 ms both load the later URL.
	 */
	protected String m_szUrl = null; // 当前页url
	/**
	 * Set to true only by onPageFinished of the client built in init(UIBaseView, String, boolean).
	 */
	protected boolean isUrlLoad = false; // 是否加载过 URL
	protected String lastUrl = ""; //上一个url
	/**
	 * Filled only by the scroll listener of init(UIBaseView, String, boolean). It stays null until
	 * the first scroll.
	 */
	protected ScrollInfo scrollInfo; //滑动信息

	/**
	 * Immutable snapshot of one scroll change; the old values are the offsets from before that
	 * change.
	 */
	public static  class ScrollInfo {
		public final int scrollX, scrollY, oldScrollX, oldScrollY;

		public ScrollInfo(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			this.scrollX = scrollX;
			this.scrollY = scrollY;
			this.oldScrollX = oldScrollX;
			this.oldScrollY = oldScrollY;
		}
	}

	/**
	 * Returns the latest snapshot, or null if no scroll has been recorded.
	 */
	public ScrollInfo getScrollInfo() {
		return scrollInfo;
	}

	/**
	 * 
	 * 描述：获取url
	 * @return
	 */
	public String getUrl() {
		return m_szUrl;
	}
	/**
	 * Unlike getUrl, this asks the WebView for the page it is showing now, which can differ after
	 * link navigation or goBack. It returns an empty string before the view exists.
	 */
	public String getCurUrl() {
		return m_pView!=null?((WebView)m_pView).getUrl():"";
	}

	/**
	 * 
	 * 描述：设置 url，延时 100 毫秒后加载
	 * @param szUrl
	 */
	public void setUrl(String szUrl) {
		// Stored even when nothing is loaded, so a later cloneAttr or updatePageAttr can carry it
		// to another component.
		m_szUrl = szUrl;
		// No view yet, a null URL or an empty URL means no load is scheduled.
		if (m_pView != null && (szUrl != null) && (szUrl.length() != 0)) {
			final UIWebView that = this;
			// One-shot timer: a run count of 1 with a 100 ms delay.
			TimerTool pTimerTool = new TimerTool();
			pTimerTool.setDelyTime(100);
			pTimerTool.setRunCount(1);
			pTimerTool.setCallBack(new TimerTool.TimerCallback() {

				@Override
				public void onTimer(String szTimerKey, int iTimerKey) {
					WebView pWebView = (WebView) that.m_pView;
					pWebView.getSettings().setJavaScriptEnabled(true);
					// Loads the field as it is when the timer fires, not the szUrl argument.
					pWebView.loadUrl(that.m_szUrl);
				}
			});
			pTimerTool.openTimer();
		}

	}

	@Override
	public boolean init(JSONObject pJsonObject) {
		if (pJsonObject == null) {
			return false;
		}
		if (!super.init(pJsonObject)) {
			return false;
		}
		// A missing key gives an empty string here, so setUrl schedules nothing.
		String url = pJsonObject.optString("webview_url");
		if (url == null) {
			url = "";
		}
		setUrl(url);// 设置页面地址
		return true;
	}

	// 转义后放入 JS 双引号字符串
	private static String escapeJs(String value) {
		// The caller wraps the result in double quotes, so a null argument reaches the page as the
		// string "null".
		if (value == null) {
			return "null";
		}
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again. For example, a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Runs the page's webviewCallClient function with three string arguments on the view's UI
	 * thread. It returns true once the call is queued, not once it has run, and the script's
	 * result is ignored. It returns false when there is no view or msgKey is empty.
	 */
	public boolean sendMsgToHtml(String msgKey, String souceKey,final String param){

		if (null == m_pView) {
			return false;
		}

		if (msgKey.isEmpty()) {
			return false;
		}
		// For example, keys "open" and "home" with param {"a":1} produce
		// webviewCallClient("open","home","{\"a\":1}").
		final String func = " webviewCallClient(\""+escapeJs(msgKey)+"\",\""+escapeJs(souceKey)+"\",\""+escapeJs(param)+"\")";
		((WebView)m_pView).post(new Runnable() {
			@Override
			public void run() {
				((UIWebview) m_pView).evaluateJavascript(func, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {

					}
				});
			}

		});

		return true;

	}

	/**
	 * 
	 * 描述：初始化
	 * @param pView 原型
	 * @param szModuleKey	属性key
	 * @param isNeedCreateView	是否需要创建对象
	 * @return
	 */
	@Override
	public boolean init(UIBaseView pView, String szModuleKey, boolean isNeedCreateView) {
		// Keys are set before cloning so that setKey below can build on them.
		setViewModeKey(szModuleKey);
		setModeKey(pView.getKey());

		// clone 原型属性
		this.cloneAttr(pView);
		
		// 创建项目实例视图
		if (isNeedCreateView) {
			// When isNeedCreateView is false, no view is built. The method only copies attributes
			// and sets keys, and m_pView keeps whatever it held.
			m_pView = new UIWebview(EnvironmentTool.getInstance().getActivity());
			m_pCurrentView = m_pView;

			final UIWebView that = this;
			((UIWebview) m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
				@Override
				public void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// 记录滚动信息并发出滚动消息
					scrollInfo = new ScrollInfo(scrollX, scrollY, oldScrollX, oldScrollY);
					// The payload is the component itself; receivers read the offsets through
					// getScrollInfo.
					m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED", getModeKey(), m_szType, that);
				}
			});
			//webView 属性设置
			WebSettings webSettings = ((WebView) m_pView).getSettings();
			webSettings.setUseWideViewPort(true); // 让网页自适应屏幕大小
			webSettings.setLoadWithOverviewMode(true);//是否使用预览模式加载界面

			webSettings.setSaveFormData(true); // 保存表单数据
			webSettings.setSavePassword(false); //是否保存密码
			webSettings.setAllowFileAccess(false);//是否可以访问本地文件
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许Js打开新的视窗
			webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setDomStorageEnabled(true); //开启HTML5 DomStorage 功能
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false); //隐藏控制器
			webSettings.setAllowFileAccess(false);// 关闭File协议
			webSettings.setDatabaseEnabled(true); //开启 Database storage API 功能
			webSettings.setJavaScriptEnabled(true);// 启用 JavaScript
			m_pView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除滚动到边缘的光亮效果
			m_pView.setScrollBarSize(0); // 去除滚动条
			((WebView) m_pView).clearCache(true);
			((WebView) m_pView).addJavascriptInterface(new WebViewJsBridge(this), "WebViewJsBridge");

			((UIWebview) m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
				@Override
				public void onMouseDown() {
					m_pMessageManager.sendMessage("ON_MOUSE_DOWN", getModeKey(), m_szType, that);
				}
				@Override
				public void onMouseUp() {
					m_pMessageManager.sendMessage("ON_MOUSE_UP", getModeKey(), m_szType, that);
				}
				@Override
				public void onMouseMove() {
				}
			});

			((WebView) m_pView).setWebChromeClient(
					new WebChromeClient(){
						@Override
						public void onReceivedTitle(WebView view, String title) {
							super.onReceivedTitle(view, title);
							m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED", getModeKey(), m_szType, title);
							// android 6.0 以下通过title获取判断错误网页
							if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
								// Below API 23 the request-based onReceivedError is not delivered,
								// so the page title is the only failure signal here. A title such
								// as "404 Not Found" matches and sends the failure message.
								if (title.contains("404") || title.contains("500") || title.contains("Error")
										|| title.contains("找不到网页") || title.contains("网页无法打开")) {
									m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, title);
								}
							}
						}
					}
			);

			((WebView) m_pView).setWebViewClient(
					new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
							String url = request.getUrl().toString();
							m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL", getModeKey(), m_szType, url);
							// Reports the new URL, then returns the default answer, so the WebView
							// keeps loading it itself.
							return super.shouldOverrideUrlLoading(view,request);
						}

						/**
						 * http(s) 链接由 WebView 加载，其余链接解析为 Intent 交给系统打开
						 */
						@Override
						public boolean shouldOverrideUrlLoading(WebView webView, String s) {
							// Only http and https links stay inside the WebView.
							if (s != null && (s.startsWith("http://") || s.startsWith("https://") )) {
								return false;
							}
							try {
								// Any other scheme is parsed as an intent URI. The component and
								// selector are cleared before startActivity. The method returns
								// true in every non-http case, including a parse failure or an
								// exception from startActivity, so the WebView never loads those
								// links.
								Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME );
								if (intent != null) {
									intent.addCategory(Intent.CATEGORY_BROWSABLE);
									intent.setComponent(null);
									intent.setSelector(null);
									webView.getContext().startActivity(intent);
									return true;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						}

						@Override
						public void onPageFinished(WebView webView, String s) {
							isUrlLoad = true;
							super.onPageFinished(webView,s);
							m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, s);
						}

						//处理HTTP请求错误的回调(>=23(6.0))
						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
							super.onReceivedError(view, request, err);
							// The API 23 check keeps this path from firing alongside the
							// title-based check, which handles older versions.
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// Only failures of the main page count; failed images or scripts
								// are ignored.
								if (request.isForMainFrame()) {
									String url = request.getUrl().toString();
									m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, url);
								}
							}
						}

						//处理HTTP响应错误的回调(>=23(6.0))
						//例如 404
						@Override
						public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
							super.onReceivedHttpError(view, request, errorResponse);
							int statusCode = errorResponse.getStatusCode();
							// Only 404 and 500 are reported, so a 403 or 503 sends nothing. There
							// is no main-frame check in this callback.
							if (404 == statusCode || 500 == statusCode) {
								String url = request.getUrl().toString();
								m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, url);
							}
						}

					}

			);

			// 更新页面属性
			this.cloneAttr(pView);
		}

		// 设置主视图属性关健字
		if (szModuleKey != null) {
			// The key joins the prototype's mode key and the module key, for example "list" and
			// "web1" give "list_web1". A null module key leaves the key unchanged.
			this.setKey(pView.getModeKey() + "_" + szModuleKey);
		}
	

		return true;
	}

	@Override
	public boolean init(UIBaseView pView, String szModuleKey) {
		setViewModeKey(szModuleKey);
		setModeKey(pView.getKey());

		// init(UIBaseView) sets the mode key again from the same prototype, so the value set above
		// is kept.
		boolean bRet = this.init(pView);

		// 设置主视图属性关健字
		if (szModuleKey != null) {
			this.setKey(pView.getModeKey() + "_" + szModuleKey);
		}
		
		return bRet;
	}

	@Override
	public boolean init(UIBaseView pView) {
		// A new WebView is always created, replacing any view this component already held.
		setModeKey(pView.getKey());

		// clone，必须放在 m_pView 属性之前。
		this.cloneAttr(pView);

		// 创建项目实例视图
		{
			m_pView = new UIWebview(EnvironmentTool.getInstance().getActivity());
			m_pCurrentView = m_pView;

			final UIWebView that = this;
			((UIWebview) m_pView).setOnScrollChangeListener(new UIWebview.OnScrollChangeListener() {
				@Override
				public void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// 发出带滚动信息的滚动消息
					m_pMessageManager.sendMessage("WEB_VIEW_SCROLL_CHANGED", getModeKey(), m_szType, new ScrollInfo(scrollX, scrollY, oldScrollX, oldScrollY));
				}
			});

			WebSettings webSettings = ((WebView) m_pView).getSettings();
			webSettings.setUseWideViewPort(true); // 让网页自适应屏幕大小
			webSettings.setLoadWithOverviewMode(true);

			webSettings.setSaveFormData(true); // 保存表单数据
			webSettings.setSavePassword(false);
			webSettings.setAllowFileAccess(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false); //隐藏控制器
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setDomStorageEnabled(true);//开启HTML5 DomStorage 功能
			webSettings.setAllowFileAccess(false);// 关闭File协议
			webSettings.setDatabaseEnabled(true);//开启 Database storage API 功能
			webSettings.setJavaScriptEnabled(true);// 启用 JavaScript

			m_pView.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除滚动到边缘的光亮效果
			m_pView.setScrollBarSize(0); // 去除滚动条

			((WebView) m_pView).clearCache(true);
			((WebView) m_pView).addJavascriptInterface(new WebViewJsBridge(this), "WebViewJsBridge");
			((UIWebview) m_pView).setOnTouchScreenListener(new UIWebview.OnTouchScreenListener() {
				@Override
				public void onMouseDown() {
					m_pMessageManager.sendMessage("ON_MOUSE_DOWN", getModeKey(), m_szType, that);
				}

				@Override
				public void onMouseUp() {
					m_pMessageManager.sendMessage("ON_MOUSE_UP", getModeKey(), m_szType, that);
				}

				@Override
				public void onMouseMove() {

				}
			});

			// Posted so the script runs on the view's thread after it is set up; its result is
			// ignored.
			m_pView.post(new Runnable() {
				@Override
				public void run() {
					((UIWebview) m_pView).evaluateJavascript("javascript:ClientCallJs", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {

						}
					});
				}
			});

			((WebView) m_pView).setWebChromeClient(
					new WebChromeClient(){
						@Override
						public void onReceivedTitle(WebView view, String title) {
							super.onReceivedTitle(view, title);
							m_pMessageManager.sendMessage("WEB_VIEW_TITLE_RECEIVED", getModeKey(), m_szType, title);
						}
					}
			);

			((WebView) m_pView).setWebViewClient(
					new WebViewClient() {
						// Every URL, whatever its scheme, is loaded in this WebView. Returning
						// true stops the default handling, so the page is not loaded twice.
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, final String url) {
							view.loadUrl(url);
							m_pMessageManager.sendMessage("WEB_VIEW_PAGE_EXCHANGE_URL", getModeKey(), m_szType, url);
							return true;
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view,url);
							m_pMessageManager.sendMessage("WEB_VIEW_PAGE_FINISHED", getModeKey(), m_szType, url);
						}


						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							if (request.isForMainFrame()) {
								// Unlike the other init path, the failure payload is the
								// component, not the failing URL.
								m_pMessageManager.sendMessage("WEB_VIEW_PAGE_LOAD_FAILD", getModeKey(), m_szType, that);
							}
						}
					}

			);
			// 这里由于clone 的时候 ，没有创建 webview 视图，无法更新webview 地址
			this.cloneAttr(pView);
		}
		
		return true;
	}

	public boolean canGoBack() {
		if (m_pView != null) {
			return ((WebView) m_pView).canGoBack();
		}
		return false;
	}

	/**
	 * Returns whether a step back was taken, so a caller can fall back to other handling, such as
	 * closing the page, on false.
	 */
	public boolean goBack() {

		if (m_pView != null && canGoBack()) {

			((WebView) m_pView).goBack();
			return true;
		}

		return false;
	}

	@Override
	public boolean cloneAttr(UIBaseView pView) {
		if (pView == null) {
			return false;
		}
		
		super.cloneAttr(pView);
		UIWebView pTempView = (UIWebView) pView;
		this.setUrl(pTempView.getUrl());
		
		return true;
	}

	@Override
	public boolean updatePageAttr(UIBaseView pView) {
		if (pView == null) {
			return false;
		}
		
		super.updatePageAttr(pView);
		// setUrl does not compare URLs, so each call schedules a fresh load even when the URL is
		// unchanged.
		UIWebView pTempView = (UIWebView) pView;
		this.setUrl(pTempView.getUrl()); // 要排在 最下面 （很重要！）
		
		return true;
	}

	
	@Override
	public boolean delete() {
		return super.delete();
	}
}
