/*
 * Routes page and pop-window requests from the rest of the program to two UIPageViewManager
 * instances built by init(). m_pPages receives every open, close, back, save-page and activity
 * call. m_pPopPages is used here only by init() and by the getView lookups, which try it before
 * falling back to m_pPages. The page-opening methods share one pattern: look up the mode key with
 * FactoryUI.getInstance().getUIControlConfig, cast the result to UIPageBaseView, hand it to
 * m_pPages.openPage or openToastWindow, and turn any exception into a logged false. After delete()
 * clears both managers, most methods return early, yielding null or false where they return a
 * value.
 */
package com.frame.abs.ui.iteration.bussiness;

import android.app.Activity;
import android.view.View;

import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.uimanager.UIPageViewManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

/** 
* @ClassName: UIManager 
* @Description: UI管理业务对象
*/
public class UIManager  extends BussinessBase {
	private String m_szId = null;
	/**
	* @Title: init 
	* @Description: 初始化
	* @return boolean
	 */
	public boolean init(){
		// Each run builds fresh managers, so calling init() again discards all page state held by
		// the previous ones.
		m_pPages = new UIPageViewManager();
		m_pPages.init();
		
		m_pPopPages = new UIPageViewManager();
		m_pPopPages.init();
		
		return true;
	}
	/**
	*  页面管理对象
	*/
	private UIPageViewManager m_pPages = null;
	/**
	*  弹出页面管理对象
	*/
	private UIPageViewManager m_pPopPages = null;
	/**
    * @Description: 默认构造击函数
    */ 
	public UIManager(){
		// Field initializers run before this constructor body, including the = null on the manager
		// fields declared below init(), so the managers set here are not overwritten.
		init();
	}
	/**
	* @Title: getMainActivity 
	* @Description: 得到主对象
	* @return
	* @return Activity
	 */
	public Activity  getMainActivity(){
		return (m_pPages == null)? null : m_pPages.getMainActivity();
	}
	/**
	* @Title: setMainActivity 
	* @Description: 设置主对象
	* @param pMainActivity
	* @return void
	 */
	public void setMainActivity(Activity pMainActivity){
		if(m_pPages==null) return;
		m_pPages.setMainActivity(pMainActivity);
	}
	
	/**
	 * 设置当前页面 
	* @Title: setCurActivity 
	* @param cuActivity
	* @return void
	 */
	public void setCurActivity(Activity cuActivity){
		if(m_pPages!=null||m_pPopPages!=null){
			m_pPages.setCurActivity(cuActivity);
		}
	}
	
	/**
	* @Title: getView 
	* @Description: 得到某个界面上的对象，先在弹出页面中查找
	* @param modeKey
	* @param viewModeKey
	* @return
	* @return UIBaseView
	 */
	public UIBaseView getView(String modeKey,String viewModeKey){
		UIBaseView pUIBaseView = null;
		
		if(m_pPages==null&&m_pPopPages==null) return null;

		// Pop pages are searched first, so a view found there hides a view with the same keys in
		// the main pages.
		pUIBaseView = m_pPopPages.getView(modeKey,viewModeKey);
		
		if(pUIBaseView == null){
			pUIBaseView = m_pPages.getView(modeKey,viewModeKey);
		}
		
		return pUIBaseView;
	}
	
	/**
	 * 得到某个界面上的对象，先在弹出页面中查找
	 * @param viewKey
	 * @return
	 */
	public UIBaseView getView(String viewKey){
		UIBaseView pUIBaseView = null;
		
		if(m_pPages==null&&m_pPopPages==null) return null;

		pUIBaseView = m_pPopPages.getView(viewKey);
		
		if(pUIBaseView == null){
			pUIBaseView = m_pPages.getView(viewKey);
		}

		return pUIBaseView;
	}
	
	/**
	 * 交给页面管理对象处理显示栈
	 * @param viewid
	 */
	public void inputDisStack(String viewid){
		m_pPages.inputDisStack(viewid);
	}
	
	/**
	* @Title: getCurrentView 
	* @Description: 得到当前页面.
	* @return
	* @return String
	 */
	public String getCurrentView(){
		if(m_pPages==null&&m_pPopPages==null) return null;

		// Only the main page manager's current view is reported; pop pages are not consulted.
		return m_pPages.getCurrentView();
	}
	
	/**
	 * 显示页面的子页面
	 * @param viewid : 页面视图逻辑id
	 * @param childid：子页面地址
	 * @return
	 */
	public boolean showChildPage(String viewid,String childid){
		boolean ret = false;
		
		if(viewid==null||childid==null) return false;

		if(m_pPages==null) return false;
		ret = m_pPages.showChildPage(viewid,childid);

		return ret;
	}
	
	/* ==================对弹出模式窗口的处理=========================*/
	
	 /* 打开一个弹出模式窗口对外接口,需要把整体窗口往某个视图的右下角位置(通常这样做)弹出时
	 * @param modeKey  弹出模式标识
	 * @param popToView 弹出到哪一个视图对像控件
	 * @param obj 弹出模式中的对象
	 * @return
	 */
	public UIBaseView openPopWindow(String modeKey,View popToView,Object obj){
		if(m_pPages==null) return null;

		// Pop windows are opened and closed through m_pPages; this class never hands pages to
		// m_pPopPages.
		return m_pPages.openPopWindow(modeKey,popToView,obj);
	}
	
	/**
	 * 关闭对应的弹出窗口
	 * @param modeId
	 */
	public void closePopWindow(String modeId){
		if(m_pPages==null) return;

		m_pPages.closePopWindow(modeId);
	}
	
	/**
	 *  打开一个弹出模式窗口对外接口，但这个弹出窗口默认在任务条的右下角位置
	 * @param modeKey
	 * @param obj
	 * @return
	 */
	public UIBaseView openPopWindow(String modeKey, Object obj) {

		if(m_pPages==null) return null;
		
		return m_pPages.openPopWindow(modeKey, obj);
	}
 
	/**
	 * 打开一个弹出模式窗口
	 * @param modeKey
	 * @param viewKey
	 * @return
	 */
	public boolean openToastWindow(String modeKey,String viewKey){
		boolean ret = false;
		
		if(modeKey == null)  return false;
		try{
		    // A config that is not a UIPageBaseView throws ClassCastException, which the catch
		    // below logs, so the method returns false.
		    UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(modeKey);
		    if(pUIPageBaseConfig!=null&&m_pPages!=null){
		    	m_pPages.openToastWindow(pUIPageBaseConfig,viewKey);
		    	ret = true;
		    }  
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		
		return ret;
	}
	
	/**
	 * 打开一个弹出模式窗口
	 * @param modeKey
	 * @return
	 */
	public boolean openToastWindow(String modeKey){
		boolean ret = false;
		
		if(modeKey == null)  return false;
		try{
		    UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(modeKey);
		    if(pUIPageBaseConfig!=null&&m_pPages!=null){
		    	// Same path as the two-argument overload, with a null view key.
		    	m_pPages.openToastWindow(pUIPageBaseConfig,null);
		    	ret = true;
		    }  
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		
		return ret;
	}

    /**
     * @Description: 判断界面是否在UIpage容器中
     * @param mode_key
     * @return
     * return boolean
     */
	public boolean isPageIn(String mode_key){
		return m_pPages.isInView(mode_key);
	}
	
	 /**
     * @Description: 判断界面是否在保存的页面中
     * @param mode_key
     * @return
     * return boolean
     */
	public boolean isSavePageIn(String mode_key){
		return m_pPages.isSavePageIn(mode_key);
	}
	
   /**
    * @Description: 加载后台页面，不会要求关闭其它页面
    * @param mode_key
    * @return
    * return boolean
    */
	public boolean loadPage(String mode_key){
		boolean ret = false;
		// The current activity is reset to the main activity before any check, so this happens
		// even when mode_key is null and nothing is loaded.
		setCurActivity(getMainActivity()); //查找父页面
		
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				// The page is opened with third argument true, as openPageNotRemove does, and then
				// closePage runs with the same mode key. A true result therefore means both calls
				// ran without throwing.
				m_pPages.openPage(pUIPageBaseConfig,null,true,true);
				closePage(mode_key);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	 /**
     * @Description: 加载后台页面，不会要求关闭其它页面
     * @param mode_key
     * @param viewkey
     * @return
     * return boolean
     */
	public boolean loadPage(String mode_key,String viewkey){
		boolean ret = false;
		
		// Unlike the one-argument overload, this one leaves the current activity unchanged.
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				m_pPages.openPage(pUIPageBaseConfig,viewkey,true,true);
				closePage(mode_key);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
   /**
    * @Description: 打开保存的页面
    * @param mode_key
    * return void
    */
	public void openSavePage(String mode_key){
		setCurActivity(getMainActivity()); //查找父页面
		if(mode_key == null) return ;
		if(m_pPages==null) return ;
		
		m_pPages.openSavePage(mode_key);
	}
	
	/**
	* @Title: closeSavePage 
	* @Description: 关闭某个保存的页面.
    * @param mode_key
	* @return void
	 */
	public void closeSavePage(String mode_key){
		if(mode_key == null) return ;
		if(m_pPages==null) return ;
		
		m_pPages.closeSavePage(mode_key);
	}
	
	/**
	 * Hands the clearing of every saved page to the manager; it does nothing after delete().
	 */
	public void closeAllSavePage(){
		if(m_pPages==null) return ;
		m_pPages.closeAllSavePage();
	}
	
	/**
	* @Title: openPage 
	* @Description: 打开子页面.
    * @param mode_key
	* @param szKey：可以为null,如果szKey不与null,就显示已经打开过的子页面的实例
	* @return
	* @return boolean
	 */
	public boolean openPage(String mode_key, String szKey) {
		boolean ret = false;
		
		setCurActivity(getMainActivity()); //查找父页面
		
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				// The third argument false sets this apart from openPageNotRemove and loadPage,
				// which pass true; every open call in this class passes true as the fourth.
				m_pPages.openPage(pUIPageBaseConfig,szKey,false,true);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	/**
	* @Title: openPageNotRemove 
	* @return
	* @return boolean
	 */
	public boolean openPageNotRemove(String mode_key, String szKey) {
		boolean ret = false;
		
		// Unlike the one-argument overload, this one does not reset the current activity to the
		// main activity.
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				m_pPages.openPage(pUIPageBaseConfig,szKey,true,true);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	/**
	* @Title: openPageNotRemove 
	* @return
	* @return boolean
	 */
	public boolean openPageNotRemove(String mode_key) {
		boolean ret = false;
		
		setCurActivity(getMainActivity()); //查找父页面
		
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				m_pPages.openPage(pUIPageBaseConfig,null,true,true);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	/**
	* @Title: openPage 
	* @Description: 打开子页面.
    * @param mode_key
	* @return
	* @return boolean
	 */
	public boolean openPage(String mode_key) {
		boolean ret = false;
		
		setCurActivity(getMainActivity()); //查找父页面
		
		if(mode_key == null) return ret;
		try{
			if(m_pPages==null) return ret;
			
			UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(mode_key);
			if(pUIPageBaseConfig!=null){
				m_pPages.openPage(pUIPageBaseConfig,null,false,true);
				ret = true;
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	/**
	* @Title: closePage 
	* @Description: 关闭某个页面
	* @return boolean
	 */
	public boolean  closePage(String szKey){
		boolean ret = false;
		
		if((szKey == null)||(m_pPages==null)) return ret;
		
		m_pPages.closePage(szKey);
		// ret becomes true whenever the key and the manager are non-null, whether or not a page
		// with that key was open.
		ret = true;
		
		return ret;
	}
	
	/**
	* @Title: closeAll 
	* @Description: 关闭所有页面
	* @return
	* @return boolean
	 */
	public boolean  closeAll(){
		boolean ret = false;
		try{
			if(m_pPages==null) return ret;
			// Any exception thrown while closing is logged and reported as false.
			m_pPages.closeAll();
			
			ret = true;
		}catch (Exception ex) {
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	/**
	 * Returns the manager's own result, or false when there is no manager or the call throws.
	 */
	public boolean backPage(){
		boolean ret = false;
		try{
			if(m_pPages!=null) {
				  ret = m_pPages.backPage();
			}
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}
	
	public boolean goBack(String szSourceMode,String szTargetMode){
		boolean ret = false;
		try{
			// After delete() this call throws NullPointerException, which the catch logs, so false
			// is returned.
			ret = m_pPages.goBack(szSourceMode,szTargetMode);
		}catch(Exception ex){
			SystemTool.LogException(ex);
		}
		return ret;
	}

    /**
     * Drops both managers without closing their pages; init() must run again before this object
     * can serve pages.
     */
    public void delete(){
    	m_pPages = null;
		m_pPopPages = null;
    }
}
