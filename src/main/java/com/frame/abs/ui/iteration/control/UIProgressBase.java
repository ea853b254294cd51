/*
 * A progress control that keeps its value between 0 and m_iTotalProgess, which defaults to 100,
 * and shows it on its ProgressBar once the view exists.
 */
package com.frame.abs.ui.iteration.control;

import android.widget.ProgressBar;

public class UIProgressBase extends UIBaseView {
	protected int  	 m_iTotalProgess      		  = 100;
	protected int  	 m_iCurrentProgess     	      = 0;

	public UIProgressBase() {

	}

	public int getProgess(){
		return m_iCurrentProgess;
	}
	
	public  void setProgess(int iProgess){
		// Out-of-range values are clamped before they are stored: 150 becomes 100 and -5 becomes
		// 0.
		if(iProgess > m_iTotalProgess){
			iProgess = m_iTotalProgess;
		}else if(iProgess < 0){
			iProgess = 0;
		}

		m_iCurrentProgess = iProgess;

		if(this.m_pView != null){
			((ProgressBar)this.m_pView).setProgress(iProgess);
		}
	}
}
