/*
 * Front end for page navigation that holds two UIPageViewManager instances, one for pages and one
 * for pop-up pages. View lookups search the pop-up manager before the page manager, while open,
 * close, back, pop-window and toast operations go to the page manager alone. Page objects are
 * fetched by key from FactoryUI's control configuration and must be UIPageBaseView instances.
 * Failures come back as false or null with exceptions logged, and delete drops both managers.
 */
package com.frame.appTest.ui.iteration.bussiness;

import android.view.View;

import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.bussiness.uimanager.UIPageViewManager;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;

public class UIManager extends BussinessBase {
    /**
     * The constructor runs init, so both managers exist at once; calling init again replaces them
     * and loses their open pages.
     */
    public UIManager() {
        init();
    }
    public boolean init()
    {
        m_pPages =new UIPageViewManager();
        m_pPages.init();
        m_pPopPages =new UIPageViewManager();
        m_pPopPages.init();
       return true;
    }
    private String m_szId =null;
    private UIPageViewManager m_pPages =null;
    private UIPageViewManager m_pPopPages =null;
    public UIBaseView getView(String szParentKey,String key)
    {
        // Returns null only when both managers are missing, as after delete. A pop-up match wins
        // over a page with the same keys.
        if ((null== m_pPages)&&(null==m_pPopPages))
        {
            return null;
        }
        UIBaseView view = m_pPopPages.getView(szParentKey,key);
        if(null==view)
        {
            view = m_pPages.getView(szParentKey,key);
        }
        return view;
    }
    public UIBaseView getView(String key)
    {
        if ((null== m_pPages)&&(null==m_pPopPages))
        {
            return null;
        }
        UIBaseView view = m_pPopPages.getView(key);
        if(null==view)
        {
            view = m_pPages.getView(key);
        }
        return view;
    }
    //把view放到栈中
    public void inputDisStack(String  targetKey)
    {
        m_pPages.inputDisStack(targetKey);
    }
    /**
     * Reports the page manager's current view; pop-up pages are not considered.
     */
    public String getCurrentView()
    {
        if ((null== m_pPages)&&(null==m_pPopPages))
        {
            return null;
        }
        return m_pPages.getCurrentView();
    }
    public boolean showChildPage(String szChildKey,String szParentKey)
    {
        if ((null == szChildKey) || (null == szParentKey))
        {
            return false;
        }
        if (null== m_pPages)
        {
            return false;
        }

        return m_pPages.showChildPage(szChildKey,szParentKey);

    }


    /**
     * Pop windows open through the page manager; m_pPopPages is read only by the two getView
     * lookups.
     */
    public UIBaseView openPopWindow(String key, View view, Object param)
    {
        if (null== m_pPages)
        {
            return null;
        }
        return m_pPages.openPopWindow(key, view, param);
    }

    public boolean openToastWindow(String szToastUIKey, String szMessage)
    {
        if (null ==szToastUIKey)
        {
            return false;
        }
        try
        {
            // A configured object that is not a UIPageBaseView throws ClassCastException here,
            // which is logged and reported as false.
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szToastUIKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            if (null== m_pPages)
            {
                return false;
            }
            m_pPages.openToastWindow(pNewPageObj,szMessage);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    /**
     * Same as the two-argument form, with a null message.
     */
    public boolean openToastWindow(String szToastUIKey)
    {
        if (null ==szToastUIKey)
        {
            return false;
        }
        try
        {
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szToastUIKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            if (null== m_pPages)
            {
                return false;
            }
            m_pPages.openToastWindow(pNewPageObj,null);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }

    /**
     * Has no null check, so it needs the managers built by init and throws after delete.
     */
    public boolean isPageIn(String pageKey)
    {
        return m_pPages.isInView(pageKey);
    }

    /**
     * 打开一个界面，并且销毁当前的
     * @param szPageKey
     * @param szParam
     * @return
     */
    public boolean openPage(String szPageKey, String szParam)
    {
        // openPage and openPageNotRemove differ only in the third argument to
        // UIPageViewManager.openPage: false here, true in the NotRemove forms.
        if (null ==szPageKey)
        {
            return false;
        }
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szPageKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            m_pPages.openPage(pNewPageObj,szParam,false);

        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    /**
     * 打开一个界面，并且不会销毁当前的
     * @param szPageKey
     * @param szParam
     * @return
     */
    public boolean openPageNotRemove(String szPageKey,String szParam)
    {
        if (null ==szPageKey)
        {
            return false;
        }
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szPageKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            m_pPages.openPage(pNewPageObj,szParam,true);

        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }

    /**
     * Overload passing a null parameter while keeping the current page.
     */
    public boolean openPageNotRemove(String szPageKey)
    {
        if (null ==szPageKey)
        {
            return false;
        }
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szPageKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            m_pPages.openPage(pNewPageObj,null,true);

        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }

    /**
     * Overload passing a null parameter and replacing the current page, as openPage with a
     * parameter does.
     */
    public boolean openPage(String szPageKey)
    {
        if (null ==szPageKey)
        {
            return false;
        }
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            UIPageBaseView pNewPageObj = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szPageKey);
            if (null ==pNewPageObj)
            {
                return false;
            }
            m_pPages.openPage(pNewPageObj,null,false);

        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    /**
     * Returns true whenever the key and the manager exist; the manager's outcome is not reported.
     */
    public boolean closePage(String szPageKey)
    {
        if (null ==szPageKey)
        {
            return false;
        }
        if (null== m_pPages)
        {
            return false;
        }
        m_pPages.closePage(szPageKey);
        return  true;
    }

    public boolean closeAll()
    {
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            m_pPages.closeAll();

        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }

    /**
     * Unlike closePage, passes on the manager's own result.
     */
    public boolean backPage()
    {
        try
        {
            if (null== m_pPages)
            {
                return false;
            }
            return m_pPages.backPage();
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
    }
    /**
     * Has no null check, so a call after delete throws NullPointerException, which is caught,
     * logged and returned as false.
     */
    public boolean goBack(String markKey,String targetKey)
    {
        try
        {
            //将markkey的返回到targetkey
           return m_pPages.goBack(markKey,targetKey);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
    }
    /**
     * Afterwards lookups return null and most operations return false, but isPageIn and
     * inputDisStack throw.
     */
    public void delete()
    {
        m_pPages=null;
        m_pPopPages=null;
    }
}
