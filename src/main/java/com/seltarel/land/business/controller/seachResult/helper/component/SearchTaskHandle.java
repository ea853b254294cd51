/*
 * Handles the search button on the result page: it reads the input box, sends the text as a
 * "SeachReultStartMsg" for the result list handler to search with, then hides the soft keyboard.
 */
package com.seltarel.land.business.controller.seachResult.helper.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIEditTextView;

/**
 * 搜索任务处理
 */
public class SearchTaskHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String msgAreaName, String msgName, Object param) {

        if( searchClickMsgHandle(msgAreaName, msgName, param) ) return true;


        return false;
    }

    protected boolean searchClickMsgHandle(String msgAreaName, String msgName, Object param){

        if (msgAreaName.equals("搜索结果页-标题层-输入框层-搜索按钮") == false) return false;
        if (msgName.equals("MSG_CLICK") == false) return false;

        UIEditTextView uiEditTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl("搜索结果页-搜索输入框");
        // If the input control is missing, nothing is sent, yet the click is still claimed by
        // returning true.
        if(uiEditTextView != null){
            Factoray.getInstance().getMsgObject().sendMessage("SeachReultStartMsg","","",uiEditTextView.getText());
            closeInputEdit((EditText) uiEditTextView.getView());
        }

        return true;
    }


    /**
     * 关闭输入法
     * @param editText
     */
    public static void closeInputEdit(EditText editText){
        // Clears focus, then asks the system input method service to hide the keyboard for this
        // field's window; flag 0 sets no extra hide conditions.
        editText.clearFocus();
        InputMethodManager systemService = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
