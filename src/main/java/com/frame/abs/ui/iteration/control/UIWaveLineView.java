/*
 * Wraps a WaveLineView as a configurable UI element with three properties, sensibility, volume and
 * line color, plus calls to start and stop its animation. Each setter caches its value and
 * forwards it to the view when one exists. Values come from JSON in init(JSONObject) or are copied
 * from a template by cloneAttr and updatePageAttr, which copy the three properties before
 * delegating to the base class. The template-based init overloads clone once before creating the
 * view, to fill the fields, and once after, to apply them.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Color;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.waveLine.WaveLineView;

import org.json.JSONObject;

public class UIWaveLineView extends UIBaseView
{

    /**
     * Defaults used until JSON or a template overrides them; keeping them in fields lets cloneAttr
     * copy values before any view exists.
     */
    private int sensibility = 5;
    private int volume = 0;
    private int lineColor = Color.RED;

    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey,boolean isCreateUI)
    {
    	setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
    	cloneAttr(pUIBaseView);
    	if(isCreateUI){
    		// creatView builds the view with the application context, whereas the other two
    		// overloads use the activity.
    		creatView();
            cloneAttr(pUIBaseView);
    	}
    	if(szKey!=null){
    		// The key becomes the template's mode key, an underscore and szKey; a null szKey
    		// leaves it untouched here.
    		setKey(pUIBaseView.getModeKey()+"_"+szKey);
    	}
    	return true;
    }
    
    @Override
    public boolean init(UIBaseView pUIBaseView)
    {
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        m_pView = new WaveLineView(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        cloneAttr(pUIBaseView);
        return true;
    }
    
    @Override
	public boolean init(UIBaseView pUIBaseView, String szKey) {
    	setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		m_pView = new WaveLineView(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
		cloneAttr(pUIBaseView);
		if(szKey!=null){
    		setKey(pUIBaseView.getModeKey()+"_"+szKey);
    	}
		return true;
	}

    /**
     * 功能：JSON格式的解析
     * 
     * @param pJsonObj
     *            解析数据源
     * @return 是否初始化成功
     */
    @Override
    public boolean init(JSONObject pJsonObj)
    {
        boolean bSuccess = false;

        // 非空判断
        if (null == pJsonObj)
        {
            return false;
        }

        bSuccess = super.init(pJsonObj);
        if (bSuccess)
        {
            int iTemp = 5;
            try
            {
                // optInt does not throw. It returns the given fallback for a missing or
                // non-numeric key, so a missing "sensibility" keeps the preset 5.
                iTemp = pJsonObj.optInt("sensibility", iTemp);
            }
            catch (Exception e)
            {
            }
            setSensibility(iTemp);

            // A missing or non-numeric volume leaves 0.
            iTemp = 0;
            try
            {
                iTemp = pJsonObj.optInt("volume");
            }
            catch (Exception e)
            {
            }
            setVolume(iTemp);

            iTemp = Color.RED;
            try
            {
                // A missing line_color yields "" from optString, which parseColor rejects; the
                // catch then keeps red.
                iTemp = Color.parseColor(pJsonObj.optString("line_color"));
            }
            catch (Exception e)
            {
            }
            setLineColor(iTemp);

        }

        return bSuccess;
    }

    /**
     * 功能：把页面配置更新到本对像
     * 
     * @param pBaseConfig
     *            配置文件更新对象
     * @return bool 是否更新成功
     */
    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig)
    {
        boolean bSuccess = false;

        // 非空判断
        if (null == pBaseConfig)
        {
            return false;
        }

        // 页面配置数据转型
        UIWaveLineView uiWaveLineView = (UIWaveLineView) pBaseConfig;
        // The cast throws ClassCastException for a template that is not a UIWaveLineView. Here the
        // wave fields are set before the base attributes, the reverse of UITextView's order.
        setSensibility(uiWaveLineView.getSensibility());
        setVolume(uiWaveLineView.getVolume());
        setLineColor(uiWaveLineView.getLineColor());
        super.updatePageAttr(pBaseConfig);
        bSuccess = true;

        return bSuccess;
    }
    
    /**
                * 功能：从其他UI继承属性
     * 
     * @param pBaseConfig
     *            配置文件更新对象
     * @return bool 是否克隆成功
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig)
    {
        boolean bSuccess = false;

        // 非空判断
        if (null == pBaseConfig)
        {
            return false;
        }

        // 页面配置数据转型
        UIWaveLineView uiWaveLineView = (UIWaveLineView) pBaseConfig;
        // Same order as updatePageAttr; before the view exists only the fields change.
        setSensibility(uiWaveLineView.getSensibility());
        setVolume(uiWaveLineView.getVolume());
        setLineColor(uiWaveLineView.getLineColor());
        super.cloneAttr(pBaseConfig);
        bSuccess = true;

        return bSuccess;
    }

    private void creatView()
    {
        // Uses the application context rather than the activity.
        m_pView = new WaveLineView(EnvironmentTool.getInstance().getApplicationContext());
        m_pCurrentView = m_pView;
    }

    /**
     * 设置灵敏度
     * 
     * @param sensibility
     *            默认5
     */
    public void setSensibility(int sensibility)
    {
        this.sensibility = sensibility;
        // Without a view the value is only stored and reaches the view later through the second
        // cloneAttr in init.
        if (null != m_pView)
        {
            ((WaveLineView) m_pView).setSensibility(sensibility);
        }
    }

    /**
     * 设置音量大小 控制波动幅度
     * 
     * @param volume
     */
    public void setVolume(int volume)
    {
        this.volume = volume;
        if (null != m_pView)
        {
            ((WaveLineView) m_pView).setVolume(volume);
        }
    }

    /**
     * 开始所有的动画
     */
    public void startAnim()
    {
        // Before a view is created, startAnim and stopAnim do nothing and nothing is queued.
        if (null != m_pView)
        {
            ((WaveLineView) m_pView).startAnim();
        }
    }

    /**
     * 停止所有的动画
     */
    public void stopAnim()
    {
        if (null != m_pView)
        {
            ((WaveLineView) m_pView).stopAnim();
        }
    }

    /**
     * 设置线的颜色
     * 
     * @param lineColor
     *            int类型,使用Color.xxx
     */
    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
        if (null != m_pView)
        {
            ((WaveLineView) m_pView).setLineColor(lineColor);
        }
    }

    public int getSensibility()
    {
        return sensibility;
    }

    public int getVolume()
    {
        return volume;
    }

    public int getLineColor()
    {
        return lineColor;
    }

}
