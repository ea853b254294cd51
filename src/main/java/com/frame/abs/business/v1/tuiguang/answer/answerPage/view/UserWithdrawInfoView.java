/*
 * Renders a withdrawal notice into one text control. The plain text is set first, then an optional
 * base font colour is applied, and finally the same text is set again as a spannable with
 * per-fragment foreground colours from the notice's colour list.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.ChangeColor;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.NoticeData;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.List;

/**
 * 用户提现提示界面视图类
 */
public class UserWithdrawInfoView extends BusinessViewBase {
	
	/*************************编码**********************************/
	//提现提示文本
	public static String WARN_INFO_TEXT = "WARN_INFO_TEXT";
	
	/****************************组件编号说明*************************/
	//提现提示文本
	public static String warnInfoText = "答题页-内容层-title层-提现提示文本";
	
	/**
	 * A null notice leaves the control unchanged, but getColor and getChangeColorList are
	 * dereferenced directly and must return non-null values.
	 */
	public void setUserGold(NoticeData notice){
		if(notice==null){
			return;
		}
		UITextView userGold = (UITextView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(WARN_INFO_TEXT));
		String noticeText =  notice.getText();
		userGold.setText(noticeText);
		
		String color = notice.getColor();
		// An empty colour keeps the control's existing font colour.
		if(!color.isEmpty()){
			userGold.setFontColor(color);
		}
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(noticeText);
		List<ChangeColor> changeColorList = notice.getChangeColorList();
		
		for(int i=0;i<changeColorList.size();i++){
			ChangeColor changeColorText = changeColorList.get(i);
			String changeColorString = changeColorText.getText();
			int iStart = changeColorText.getStartIndex();
			// Each span runs from the start index for the fragment's length, so start 3 with text
			// 10元 covers 3 to 6. Start plus length must stay within noticeText or setSpan throws,
			// and the colour must be a string Color.parseColor accepts, such as #FF0000.
			int iEnd = iStart+changeColorString.length();
			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(changeColorText.getColor()));
			// With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of a span does not
			// take its colour.
			ssb.setSpan(span, iStart, iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);        //设置该片段的字体颜色
		}
		//填入带颜色的文本
		userGold.setText(ssb);
	}
	

}
