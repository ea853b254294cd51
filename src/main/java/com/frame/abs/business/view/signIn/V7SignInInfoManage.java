/*
 * Fills text controls on the sign-in page through static setters, each of which looks up its
 * UITextView by a UI code constant on every call. Only the rule text is transformed: setRule
 * passes it through textConversion, which turns literal backslash-n sequences into real line
 * breaks.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

//7.0签到页信息
public class V7SignInInfoManage {

    /**
     * 每日可领的任务数量
     */
    public static final String coundNumUiCode="7.0签到页-今日任务层-有效任务数值";
    /**
     * 累计赚钱
     */
    public static final String getMoneyUiCOde="7.0签到页-累计赚钱层-已赚现金";
    /**
     * 规则文本
     */
    public static final String ruleUiCode="7.0签到页-签到规则层-规则层-规则说明文本";
    /**
     * 描述1
     */
    public static final String des1UiCode="7.0签到页-标题层-每日签到文本";
    /**
     * 描述2
     */
    public static final String des2UiCode="7.0签到页-标题层-签到奖励文本";


    /**
     * 设置可领任务的数量
     * @param count
     */
    public static void setTaskCountNum(int count){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(coundNumUiCode);
        // The int is turned into text by concatenating it with an empty string.
        uiTextView.setText(""+count);
    }

    /**
     * 设置已赚现金
     * @param money
     */
    public static void setTaskMoney(String money){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(getMoneyUiCOde);
        uiTextView.setText(money);
    }

    /**
     * 设置规则文字
     * @param rule
     */
    public static void setRule(String rule){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(ruleUiCode);
        uiTextView.setText(textConversion(rule));
    }

    /**
     *设置描述1
     * @param des
     */
    public static void setDes1(String des){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(des1UiCode);
        uiTextView.setText(des);
    }

    /**
     *设置描述2
     * @param des
     */
    public static void setDes2(String des){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(des2UiCode);
        uiTextView.setText(des);
    }




    //文本转换：把字面的 \n 换成换行
    protected static String textConversion(String text){
        String data=text;
        // The Java literal becomes the regex \\n, which matches a literal backslash followed by n,
        // not a real newline.
        String[] array=data.split("\\\\n");
        // With no such sequence the text is returned unchanged. Because split drops trailing empty
        // pieces, a text ending in one literal \n also returns unchanged. Otherwise every piece,
        // including the last, is followed by a newline, so a\nb becomes a, newline, b, newline.
        if(array.length>1){
            data="";
            for (int i=0;i<array.length;i++){
                data=data+array[i]+"\n";
            }
        }
        return data;
    }
}
