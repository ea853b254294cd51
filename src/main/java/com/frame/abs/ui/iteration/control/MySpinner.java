/*
 * Creates an Android Spinner for a UI element whose attributes come from a prototype UIBaseView,
 * and reads a raw spinner_items string from JSON config.
 */
package com.frame.abs.ui.iteration.control;

import android.widget.Spinner;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;

public class MySpinner extends UIBaseView {

	/**
	 * Raw spinner_items text, stored as read; nothing here splits it into items.
	 */
	protected String spinnerItems;
	
	protected Spinner spinner;
	
	public void init(){
		m_pView = new Spinner(EnvironmentTool.getInstance().getActivity() );
		// m_pView and m_pCurrentView point at the same new Spinner, and spinner is that object
		// typed as Spinner.
		m_pCurrentView = m_pView;
		spinner = (Spinner)m_pCurrentView;
	}
	
    /**
     * With isCreateUI a new Spinner is made and the attributes are applied to it; without it,
     * m_pView and spinner keep whatever they held before.
     */
    @Override
    public  boolean  init( UIBaseView pUIBaseView,String szKey ,boolean isCreateUI){
    	//根据视图的模型标识生成视图的唯一标识（前部分与视图模型标识一致，后半部作为参数附加到相关视图逻辑编码中）：模型标识-[后部分|系统自动生成]
    	setViewModeKey( szKey);
    	setModeKey( pUIBaseView.getKey() );
    	cloneAttr( pUIBaseView );
    	if(isCreateUI){
    		// Attributes are applied again once the new Spinner exists; the first cloneAttr ran
    		// before it was created.
    		init();
    		cloneAttr(pUIBaseView);
    	}
    	// Example: a prototype with mode key "list" and szKey "3" gives the key "list_3"; with a
    	// null szKey this method leaves the key unchanged.
    	if(szKey!=null)  
    	    setKey( pUIBaseView.getModeKey()+"_"+szKey);

		return true;
    }
    
    @Override
    public  boolean init( UIBaseView pUIBaseView, String szKey ){
    	boolean ret = false;	
    	//根据视图的模型标识生成视图的唯一标识（前部分与视图模型标识一致，后半部作为参数附加到相关视图逻辑编码中）：模型标识-[后部分|系统自动生成]
    	setViewModeKey( szKey);
    	setModeKey( pUIBaseView.getKey() );
    	cloneAttr( pUIBaseView ); //初始化的配置信息
    	
    	do{
		    // Unlike the three-argument overload, a new Spinner is always created here.
		    m_pView = new Spinner(EnvironmentTool.getInstance().getActivity() );
		    m_pCurrentView = m_pView;
		    spinner = (Spinner)m_pCurrentView;
		    //Spinner  如果重新设置的属性要重新设置到该对象中
		    cloneAttr(pUIBaseView);
		    if(szKey!=null){
		    	setKey(pUIBaseView.getModeKey()+"_"+szKey);
		    }
		    ret = true;
    	}while(false);
	    return ret;
    }
    
    
    /**
     * @Description: 通过原型对象创建实例对象
     * @param pUIBaseView
     * @return
     */
    @Override
    public  boolean init( UIBaseView pUIBaseView ){
    	//根据视图的模型标识生成视图的唯一标识（前部分与视图模型标识一致，后半部作为参数附加到相关视图逻辑编码中）：模型标识-[后部分|系统自动生成]
    	this.setModeKey( pUIBaseView.getKey() );
    	this.cloneAttr( pUIBaseView );
    	
    	m_pView = new Spinner(EnvironmentTool.getInstance().getActivity() );
	    m_pCurrentView = m_pView;
	    spinner = (Spinner)m_pCurrentView;
	    //Spinner  如果重新设置的属性要重新设置到该对象中
	    cloneAttr(pUIBaseView);
	    return true;
    }

    
	/**
	 * 系统初始化时进行配置文件信息初始化。
	 * @param pJsonObj 主配置文件对象
	 * @return
	 */
    @Override
    public boolean init( JSONObject pJsonObj){ 
        boolean ret = false;
        
        do{
            // Returns false on a null object, or when the base init fails, without reading
            // spinner_items.
            if(pJsonObj == null) break;
            
            ret = super.init(pJsonObj);
            if(!ret)  break;

            String bTemp = pJsonObj.optString("spinner_items");
			if(bTemp==null||bTemp.equals(""))
				bTemp = "";
			this.spinnerItems = bTemp;
            
            ret = true;
        }while(false);
        
        return ret;
    }
}
