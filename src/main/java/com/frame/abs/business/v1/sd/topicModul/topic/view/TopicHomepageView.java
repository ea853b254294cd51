/*
 * Drives the answer-mode home page through the shared UI manager and through text controls, each
 * addressed by a hierarchical control-key string held in a static field. openPage closes every
 * open page before opening the answer page, so that page ends up the only one shown, while
 * closePage only closes everything. Each of the four setContentCount methods looks up one count
 * text control by its key and writes the given string into it. The button key fields are not read
 * by any method in this class.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

public class TopicHomepageView
extends BusinessViewBase
{
    /**
     * Page key passed to the UI manager; the control keys below start with it, followed by the
     * layer path down to the control.
     */
    public static String ANSWER_PAGE="商店版答题页V2";
    
    //题目模式一层
    public static String CONTENT_BUTTON_1="商店版答题页V2-答题模式一层-小试牛刀层";
    
    /**
     * Key of the count text inside the first mode button of layer one; the other count keys follow
     * the same layer-button-count pattern.
     */
    public static String CONTENT_COUNT_1="商店版答题页V2-答题模式一层-小试牛刀层-篇数层-篇数文本";
    
    public static String CONTENT_BUTTON_2="商店版答题页V2-答题模式一层-略有小成层";
    
    public static String CONTENT_COUNT_2="商店版答题页V2-答题模式一层-略有小成层-篇数层-篇数文本";
    
    //题目模式二层
    public static String CONTENT_BUTTON_3="商店版答题页V2-答题模式二层-融会贯通层";
    
    public static String CONTENT_COUNT_3="商店版答题页V2-答题模式二层-融会贯通层-篇数层-篇数文本";
    
    public static String CONTENT_BUTTON_4="商店版答题页V2-答题模式二层-最强大脑层";
    
    public static String CONTENT_COUNT_4="商店版答题页V2-答题模式二层-最强大脑层-篇数层-篇数文本";
    
    //底部按钮层
    public static String BUTTON_CANLANDER_BUTTON="商店版答题页V2-按钮一层-日历按钮层";
    
    public static String BUTTON_IDIOM_BUTTON="商店版答题页V2-按钮一层-成语按钮层";
    
    public static String BUTTON_MY_BUTTON="商店版答题页V2-按钮二层-我的按钮层";
    

        
    public void openPage()
    {
        // The manager is looked up on each call rather than kept in a field.
        UIManager aoUIManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        aoUIManager.closeAll();
        aoUIManager.openPage(ANSWER_PAGE);
    }

    public void closePage()
    {
        UIManager aoUIManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        aoUIManager.closeAll();
    }
    
    /**
     * The value is shown as given, so the caller formats the count text.
     */
    public void setContentCount1(String title)
    {
        UITextView asTitileText= (UITextView)Factoray.getInstance().getUiObject().getControl(CONTENT_COUNT_1);
        
        asTitileText.setText(title);
    }
    
    public void setContentCount2(String title)
    {
        UITextView asTitileText= (UITextView)Factoray.getInstance().getUiObject().getControl(CONTENT_COUNT_2);
        
        asTitileText.setText(title);
    }
    
    public void setContentCount3(String title)
    {
        UITextView asTitileText= (UITextView)Factoray.getInstance().getUiObject().getControl(CONTENT_COUNT_3);
        
        asTitileText.setText(title);
    }
    
    public void setContentCount4(String title)
    {
        UITextView asTitileText= (UITextView)Factoray.getInstance().getUiObject().getControl(CONTENT_COUNT_4);
        
        asTitileText.setText(title);
    }



}
