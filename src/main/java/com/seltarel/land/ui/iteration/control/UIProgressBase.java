/*
 * Keeps a progress value clamped to 0..m_iTotalProgess (100 by default) and pushes it to the
 * ProgressBar when one exists; setProgess(150) stores 100, and -5 stores 0.
 */
package com.seltarel.land.ui.iteration.control;

import android.widget.ProgressBar;

public class UIProgressBase extends UIBaseView  {
    protected int m_iTotalProgess = 100;
    protected int m_iCurrentProgess = 0;
    public int getProgess( ) {
        return  m_iCurrentProgess  ;
    }
    public void setProgess(int iProgess){
        if( iProgess > m_iTotalProgess)
            iProgess = m_iTotalProgess;
        else if( iProgess < 0)
            iProgess = 0;

        m_iCurrentProgess = iProgess;
        if( m_pView != null)
            ((ProgressBar)m_pView).setProgress(m_iCurrentProgess);
    }

}
