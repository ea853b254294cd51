/*
 * Configures and runs a particle effect inside a FrameLayout container, using the Leonids
 * ParticleSystem. Settings come from JSON through init(JSONObject), which supplies defaults for
 * missing keys. They can also be copied from a template view by cloneAttr or updatePageAttr. The
 * init(UIBaseView, ...) overloads copy those settings and create the container, and pageComplete
 * calls startRun when isStartNow is set. startRun builds a new ParticleSystem from the image and
 * settings, then fires a one-shot burst or emits for a set time; setShowMode hides the container
 * and cancels the current system.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import org.json.JSONObject;

/**
 * 粒子动画
 */
 public class ParticleAnimationView extends UIBaseView {
	/**
	 * Holds the system built by the latest startRun call, and setShowMode cancels it when hiding;
	 * it stays null until the first run.
	 */
	public ParticleSystem particleSystem;

	/**
	 * ImageTool decodes this file in startRun to make the particle bitmap; the JSON default is an
	 * empty string.
	 */
	public String imagPath;
	/** 最小x轴初始速度(以像素/毫秒为单位)。 */
	public float speedMinX;
	/** 最大x轴初始速度(以像素/毫秒为单位)。 */
	public float speedMaxX;
	/** 最小y轴初始速度(以像素/毫秒为单位)。 */
	public float speedMinY;
	/** 最大y轴初始速度(以像素/毫秒为单位)。 */
	public float speedMaxY;
	
	/** 角度颗粒方向设置*/
	public float acceleration;//设置加速粒子
	/**
	 * startRun casts this to int, so a fractional angle such as 90.7 is passed as 90.
	 */
	public float accelerationAngle;//设置加速粒子的角度 (0-360)
	
	/** 最大角度（初始）。 */
	public float maxAngle;
	/** 最小角度（初始）。 */
	public float minAngle;
	/** 最小倾斜角（初始）。 */
	public float minTiltAngle;
	/** 最大初始倾斜角度。 */
	public float maxTiltAngle;
	/** 旋转速度。 */
	public float rotationSpeed;
	/** 动画持续时间，毫秒后的初始粒子赋值淡出。 */
	public int duration;
	/** 是否放大或缩小。 */
	public boolean isScale;
	/** 动画开始时的最大放大或缩小。 */
	public float scaleMax;
	/** 动画开始时的最小放大或缩小。 */
	public float scaleMin;
	/** 放大或缩小动画的持续时间 */
	public float scaleTime;
	/** 颗粒的Alpha效果 */
	public boolean isAlpha;
	/** 最大Alpha值 */
	public float alphaMax;
	/** 最小Alpha值 */
	public float alphaMin;
	/** 粒子Alpha时间 */
	public int alphaTime;
	
	/** 让漂亮的颗粒数量。 */
	public int paritcleCount;
	/** 管理自己的应用粒子配置页面代码。 */
	public String startViewCode;
	/**
	 * Gives the milliseconds of continuous emission, used only when paritcleEmissionCount is 0 or
	 * less; the JSON default is 3000.
	 */
	public int emittingTime;
	/**
	 * Only the sign of this count picks the mode; the number of particles in a one-shot burst
	 * comes from paritcleCount.
	 */
	public int paritcleEmissionCount;//如果>0 一次性发射；如果<=0 持续发射 emittingTime 毫秒
	/**
	 * This is set only when the JSON value holds exactly two integer parts; otherwise it keeps its
	 * previous value, which is null on a new object.
	 */
	public Point emitterPos;
	
	/**
	 * This is the time to live of each particle in milliseconds, passed to the ParticleSystem
	 * constructor; the JSON default is 3000.
	 */
	public int particleLifecycle;

    /**
     * When true, pageComplete starts the effect as soon as the three-argument init finishes.
     */
    public boolean isStartNow;

    /**
     * Copies every particle setting from the given config, then lets the base class copy its own
     * attributes. The unchecked cast throws ClassCastException for a config of another view type,
     * and null returns false without changes.
     */
    @Override
	public boolean updatePageAttr(UIBaseView pBaseConfig) {
		if(pBaseConfig == null)	return false;
		ParticleAnimationView pp = (ParticleAnimationView)pBaseConfig;
		setImagPath(pp.getImagPath());
		setParticleLifecycle(pp.getParticleLifecycle());
		setParitcleEmissionCount(pp.getParitcleEmissionCount());
		setSpeedMinX(pp.getSpeedMinX());
		setSpeedMaxX(pp.getSpeedMaxX());
		setSpeedMinY(pp.getSpeedMinY());
		setSpeedMaxY(pp.getSpeedMaxY());

		setAcceleration(pp.getAcceleration());
		setAccelerationAngle(pp.getAccelerationAngle());

		setMaxAngle(pp.getMaxAngle());
		setMinAngle(pp.getMinAngle());
		setMinTiltAngle(pp.getMinTiltAngle());
		setMaxTiltAngle(pp.getMaxTiltAngle());
		setRotationSpeed(pp.getRotationSpeed());
		setDuration(pp.getDuration());
		setIsScale(pp.getIsScale());
		setScaleMax(pp.getScaleMax());
		setScaleMin(pp.getScaleMin());
		setScaleTime(pp.getScaleTime());
		setIsAlpha(pp.getIsAlpha());
		setAlphaMax(pp.getAlphaMax());
		setAlphaMin(pp.getAlphaMin());
		setAlphaTime(pp.getAlphaTime());
		setParitcleCount(pp.getParitcleCount());
		setStartViewCode(pp.getStartViewCode());
		setEmittingTime(pp.getEmittingTime());
		setEmitterPos(pp.getEmitterPos());
		
		super.updatePageAttr(pBaseConfig);
		return true;
	}
	
	/**
	 * Performs the same field copy as updatePageAttr but finishes with the base cloneAttr, and the
	 * init overloads use it. emitterPos is copied by reference, so both views share one Point
	 * instance.
	 */
	public boolean cloneAttr(UIBaseView pBaseConfig) {
		if(pBaseConfig == null)	return false;
		ParticleAnimationView pp = (ParticleAnimationView)pBaseConfig;
		setImagPath(pp.getImagPath());
		setParticleLifecycle(pp.getParticleLifecycle());
		setParitcleEmissionCount(pp.getParitcleEmissionCount());
		setSpeedMinX(pp.getSpeedMinX());
		setSpeedMaxX(pp.getSpeedMaxX());
		setSpeedMinY(pp.getSpeedMinY());
		setSpeedMaxY(pp.getSpeedMaxY());

		setAcceleration(pp.getAcceleration());
		setAccelerationAngle(pp.getAccelerationAngle());

		setMaxAngle(pp.getMaxAngle());
		setMinAngle(pp.getMinAngle());
		setMinTiltAngle(pp.getMinTiltAngle());
		setMaxTiltAngle(pp.getMaxTiltAngle());
		setRotationSpeed(pp.getRotationSpeed());
		setDuration(pp.getDuration());
		setIsScale(pp.getIsScale());
		setScaleMax(pp.getScaleMax());
		setScaleMin(pp.getScaleMin());
		setScaleTime(pp.getScaleTime());
		setIsAlpha(pp.getIsAlpha());
		setAlphaMax(pp.getAlphaMax());
		setAlphaMin(pp.getAlphaMin());
		setAlphaTime(pp.getAlphaTime());
		setParitcleCount(pp.getParitcleCount());
		setStartViewCode(pp.getStartViewCode());
		setEmittingTime(pp.getEmittingTime());
		setEmitterPos(pp.getEmitterPos());
		
		
		super.cloneAttr(pBaseConfig);
		return true;
	}
	public boolean delete() {
		boolean deleted=super.delete();
		return deleted;
	}

	/**
	 * Takes the template's key as the mode key and copies its settings, then creates an empty
	 * FrameLayout from the current activity. The settings are copied again after the container
	 * exists.
	 */
	public boolean init(UIBaseView pUIBaseView )
	{
		setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		m_pView = new FrameLayout(EnvironmentTool.getInstance().getActivity());
		cloneAttr(pUIBaseView);
		return true;
	}
	/**
	 * Also stores szKey as the view mode key and points m_pCurrentView at the new container, whose
	 * context startRun uses for Resources. A non-null szKey builds the key from the template's
	 * mode key, e.g. mode key "star" and szKey "3" give "star_3".
	 */
	public boolean init(UIBaseView pUIBaseView, String  szKey)
	{
		setViewModeKey(szKey);
		setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		 m_pView = new FrameLayout(EnvironmentTool.getInstance().getActivity());
		 m_pCurrentView = m_pView;
		 cloneAttr(pUIBaseView);
		if(szKey != null)
		 setKey(pUIBaseView.getModeKey() + "_" + szKey);
		return true;
	}
	/**
	 * The container is created only when isCreateUI is true; otherwise m_pView and m_pCurrentView
	 * keep whatever they already held. The call to pageComplete at the end may start the animation
	 * right away.
	 */
	public boolean init(UIBaseView pUIBaseView, String  szKey, boolean isCreateUI)
	{
		setViewModeKey(szKey);
		setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		if(isCreateUI)
		{
			m_pView = new FrameLayout(EnvironmentTool.getInstance().getActivity());
			m_pCurrentView = m_pView;
			cloneAttr(pUIBaseView);
		}
		if(szKey != null) setKey(pUIBaseView.getModeKey() + "_" + szKey); //添加绑定关系
		
		pageComplete();
		return true;
	}

	/**
	 * Runs the base completion first so the page is set up before startRun uses m_pView and
	 * getView().
	 */
	@Override
	protected void pageComplete(){
		super.pageComplete();
		if(isStartNow()){
			startRun();
		}
	}

	/**
	 * Each call replaces particleSystem with a new instance built from the current settings. The
	 * container is the parent ViewGroup, paritcleCount is the maximum particle count, and
	 * particleLifecycle is each particle's time to live.
	 */
	public void startRun() {
         
        try {
        	particleSystem=null;
			Bitmap ba = ImageTool.decodeFile(getImagPath());
			BitmapDrawable da=new BitmapDrawable(m_pCurrentView.getContext().getResources(), ba);
			particleSystem = new ParticleSystem((ViewGroup)m_pView, this.paritcleCount, da, getParticleLifecycle());
			particleSystem.setSpeedByComponentsRange(getSpeedMinX(), getSpeedMaxX(), getSpeedMinY(), getSpeedMaxY());
			// The acceleration angle and the initial rotation range are truncated to int degrees.
			particleSystem.setAcceleration(getAcceleration(), (int)getAccelerationAngle());
	        particleSystem.setInitialRotationRange((int)getMinAngle(), (int)getMaxAngle());
	        particleSystem.setRotationSpeed(getRotationSpeed());
	        // Particles fade out over the last duration milliseconds of their life.
	        particleSystem.setFadeOut(getDuration());
	        if(getIsScale()){
	        	// Scales each particle from scaleMin to scaleMax over the window from 0 to
	        	// scaleTime milliseconds, with scaleTime truncated to int.
	        	particleSystem.addModifier(new ScaleModifier(getScaleMin(),getScaleMax(), 0, (int)getScaleTime()));
	        }
	        if(getIsAlpha()){
	        	// Fades alpha from alphaMin to alphaMax, both truncated to int in the 0–255 range,
	        	// over 0 to alphaTime ms. With the JSON defaults of 255 for both, no change is
	        	// visible.
	        	particleSystem.addModifier(new AlphaModifier((int)getAlphaMin(),(int)getAlphaMax(), 0, getAlphaTime()));
	        }
	        // A positive count fires one burst of paritcleCount particles from the anchor view.
	        // Zero or less emits paritcleCount particles per second for emittingTime ms, e.g. 10
	        // per second for 3000 ms gives about 30 particles.
	        int iault=getParitcleEmissionCount();
	        if(iault>0){
	        	 particleSystem.oneShot(getView(),getParitcleCount());
	        }else{  
	        	particleSystem.emit(getView(), this.paritcleCount, getEmittingTime());
	        }
	      
			
		} catch (Exception e) {
			// Any exception during setup is printed and swallowed, so a failed run shows no
			// particles and particleSystem may be null or only partly configured.
			e.printStackTrace();
		}

    }
	
	/**
	 * Modes outside 1–3 are clamped to 1, so 0 or 5 mean visible. Modes 2 and 3 hide the container
	 * and cancel the running system; mode 1 only shows the container and does not restart the
	 * particles.
	 */
	public void setShowMode(int iShowMode)
	{
		m_iShowMode = iShowMode > 3 || iShowMode < 1 ? 1 : iShowMode;
		if(m_pView != null){
			if(m_iShowMode == 1)
				m_pView.setVisibility(View.VISIBLE);
			else if(m_iShowMode == 2){
				m_pView.setVisibility(View.INVISIBLE);
				if(null!=particleSystem){
					particleSystem.cancel();
				}
			}else if(m_iShowMode == 3){
				m_pView.setVisibility(View.GONE);
				if(null!=particleSystem){
					particleSystem.cancel();
				}
			}
			if(isAdPositon && getShowMode() == UIBaseView.SH_SHOW)
			{
			}
		}
	}
	
	/**
	 * Returns false for null JSON or when the base init fails. For each key, optString returns ""
	 * when the key is missing, and "" or the literal "null" falls back to a default. parseInt and
	 * parseFloat throw NumberFormatException out of this method on malformed text.
	 */
	public boolean init(JSONObject pJsonObj) {
		boolean ret = false;
		if(pJsonObj == null)
			return ret;
		ret = super.init(pJsonObj);
		if(ret){
			String bTemp;
			// If not configured, 10 particles are used at most.
			bTemp = pJsonObj.optString("paritcleCount");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "10";
			setParitcleCount(Integer.parseInt(bTemp));
			
			bTemp = pJsonObj.optString("particleLifecycle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "3000";
			setParticleLifecycle(Integer.parseInt(bTemp));
			
			bTemp = pJsonObj.optString("imagPath");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "";
			setImagPath(bTemp);
			
			// The default speed range is -0.1 to 0.1 px/ms on both axes, which spreads particles
			// in every direction.
			bTemp = pJsonObj.optString("speedMinX");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "-0.1";
			setSpeedMinX(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("speedMinY");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "-0.1";
			setSpeedMinY(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("speedMaxX");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0.1";
			setSpeedMaxX(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("speedMaxY");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0.1";
			setSpeedMaxY(Float.parseFloat(bTemp));

			// The default is a small acceleration of 0.000003 toward 90 degrees.
			bTemp = pJsonObj.optString("acceleration");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0.000003";
			setAcceleration(Float.parseFloat(bTemp));

			bTemp = pJsonObj.optString("accelerationAngle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "90";
			setAccelerationAngle(Float.parseFloat(bTemp));

			bTemp = pJsonObj.optString("maxAngle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "360";
			setMaxAngle(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("minAngle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0";
			setMinAngle(Float.parseFloat(bTemp));

			bTemp = pJsonObj.optString("minTiltAngle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0";
			setMinTiltAngle(Float.parseFloat(bTemp));

			bTemp = pJsonObj.optString("maxTiltAngle");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "90";
			setMaxTiltAngle(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("rotationSpeed");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "120";
			setRotationSpeed(Float.parseFloat(bTemp));
		
			bTemp = pJsonObj.optString("duration");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "3000";
			setDuration(Integer.parseInt(bTemp));
			
			// Any non-empty value other than "0", "false" or "null" counts as true, e.g. "1" or
			// "yes". The comparison is case-sensitive, so "False" also counts as true.
			bTemp = pJsonObj.optString("isScale");
			if (bTemp != null && !bTemp.equals("") && !bTemp.equals("null")
					&& !bTemp.equals("0") && !bTemp.equals("false")) {
				setIsScale(true);
			} else {
				setIsScale(false);
			}
			
			bTemp = pJsonObj.optString("scaleMax");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "1";
			setScaleMax(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("scaleMin");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "1";
			setScaleMin(Float.parseFloat(bTemp));
			
			// scaleTime is parsed as an integer and then stored as a float, so a value such as
			// "1500.5" throws.
			bTemp = pJsonObj.optString("scaleTime");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "3000";
			setScaleTime(Integer.parseInt(bTemp));
			
			bTemp = pJsonObj.optString("isAlpha");
			if (bTemp != null && !bTemp.equals("") && !bTemp.equals("null")
					&& !bTemp.equals("0") && !bTemp.equals("false")) {
				setIsAlpha(true);
			} else {
				setIsAlpha(false);
			}
			
			// Both alpha bounds default to 255, which is fully opaque.
			bTemp = pJsonObj.optString("alphaMax");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "255";
			setAlphaMax(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("alphaMin");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "255";
			setAlphaMin(Float.parseFloat(bTemp));
			
			bTemp = pJsonObj.optString("alphaTime");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "3000";
			setAlphaTime(Integer.parseInt(bTemp));
			
			// The default of 0 selects continuous emission for emittingTime ms.
			bTemp = pJsonObj.optString("paritcleEmissionCount");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "0";
			setParitcleEmissionCount(Integer.parseInt(bTemp));
			
			bTemp = pJsonObj.optString("startViewCode");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "";
			setStartViewCode(bTemp);
			
			bTemp = pJsonObj.optString("emittingTime");
			if(bTemp == null || bTemp.equals("") || bTemp.equals("null"))
				bTemp = "3000";
			setEmittingTime(Integer.parseInt(bTemp));
			
			// The value is split on an ASCII comma, with a full-width comma used when no ASCII
			// comma is found. For example, "120,300" or "120，300" gives (120, 300). A missing key
			// yields "", which splits into one part and leaves emitterPos unchanged. Spaces are
			// not trimmed, so "120, 300" throws NumberFormatException.
			bTemp = pJsonObj.optString("emitterPos");
			if(bTemp != null && bTemp != "" && bTemp != "null"){
				String[] tempStr = bTemp.split(",");
				if(tempStr.length == 1)
					tempStr = bTemp.split("，");
				if(tempStr.length == 2){
					String x = tempStr[0];
					String y = tempStr[1];
					Point point = new Point();
					point.setX(Integer.parseInt(x));
					point.setY(Integer.parseInt(y));
					setEmitterPos(point);
				}
			}

			// This uses the same flag rule as isScale and is read last, after all the settings
			// startRun depends on.
			bTemp = pJsonObj.optString("isStartNow");
			if (bTemp != null && !bTemp.equals("") && !bTemp.equals("null")
					&& !bTemp.equals("0") && !bTemp.equals("false")) {
				setStartNow(true);
			} else {
				setStartNow(false);
			}
		}
		return ret;
	}

	public ParticleSystem getParticleSystem() {
		return particleSystem;
	}
	public void setParticleSystem(ParticleSystem particleSystem) {
		this.particleSystem = particleSystem;
	}
	
	public String getImagPath() {
		return imagPath;
	}
	public void setImagPath(String imagPath) {
		this.imagPath = imagPath;
	}
	public float getSpeedMinX() {
		return speedMinX;
	}
	public void setSpeedMinX(float speedMinX) {
		this.speedMinX = speedMinX;
	}
	
	public float getSpeedMaxX() {
		return speedMaxX;
	}
	public void setSpeedMaxX(float speedMaxX) {
		this.speedMaxX = speedMaxX;
	}
	
	public float getSpeedMinY() {
		return speedMinY;
	}
	public void setSpeedMinY(float speedMinY) {
		this.speedMinY = speedMinY;
	}

	public float getSpeedMaxY() {
		return speedMaxY;
	}
	public void setSpeedMaxY(float speedMaxY) {
		this.speedMaxY = speedMaxY;
	}
	public float getMaxAngle() {
		return maxAngle;
	}
	public void setMaxAngle(float maxAngle) {
		this.maxAngle = maxAngle;
	}

	public float getMinAngle() {
		return minAngle;
	}
	public void setMinAngle(float minAngle) {
		this.minAngle = minAngle;
	}

	public float getMinTiltAngle() {
		return minTiltAngle;
	}
	public void setMinTiltAngle(float minTiltAngle) {
		this.minTiltAngle = minTiltAngle;
	}

	public float getMaxTiltAngle() {
		return maxTiltAngle;
	}
	public void setMaxTiltAngle(float maxTiltAngle) {
		this.maxTiltAngle = maxTiltAngle;
	}

	public float getRotationSpeed() {
		return rotationSpeed;
	}
	public void setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public boolean getIsScale() {
		return isScale;
	}
	public void setIsScale(boolean isScale) {
		this.isScale = isScale;
	}
	public float getScaleMax() {
		return scaleMax;
	}
	public void setScaleMax(float scaleMax) {
		this.scaleMax = scaleMax;
	}
	public float getScaleMin() {
		return scaleMin;
	}
	public void setScaleMin(float scaleMin) {
		this.scaleMin = scaleMin;
	}
	/**
	 * This returns a float that startRun truncates to int milliseconds.
	 */
	public float getScaleTime() {
		return scaleTime;
	}
	public void setScaleTime(float scaleTime) {
		this.scaleTime = scaleTime;
	}
	
	public boolean getIsAlpha() {
		return isAlpha;
	}
	public void setIsAlpha(boolean isAlpha) {
		this.isAlpha = isAlpha;
	}
	public float getAlphaMax() {
		return alphaMax;
	}
	public void setAlphaMax(float alphaMax) {
		this.alphaMax = alphaMax;
	}
	
	public float getAlphaMin() {
		return alphaMin;
	}
	public void setAlphaMin(float alphaMin) {
		this.alphaMin = alphaMin;
	}
	public int getAlphaTime() {
		return alphaTime;
	}
	public void setAlphaTime(int alphaTime) {
		this.alphaTime = alphaTime;
	}
	
	public int getParitcleCount() {
		return paritcleCount;
	}
	public void setParitcleCount(int paritcleCount) {
		this.paritcleCount = paritcleCount;
	}
	
	public String getStartViewCode() {
		return startViewCode;
	}
	public void setStartViewCode(String startViewCode) {
		this.startViewCode = startViewCode;
	}
	public int getEmittingTime() {
		return emittingTime;
	}
	public void setEmittingTime(int emittingTime) {
		this.emittingTime = emittingTime;
	}
	public Point getEmitterPos() {
		return emitterPos;
	}
	public void setEmitterPos(Point emitterPos) {
		this.emitterPos = emitterPos;
	}
	
	public int getParticleLifecycle() {
		return particleLifecycle;
	}
	public void setParticleLifecycle(int particleLifecycle) {
		this.particleLifecycle = particleLifecycle;
	}
	public int getParitcleEmissionCount() {
		return paritcleEmissionCount; 
	}
	public void setParitcleEmissionCount(int particleEmissionCount) {
		this.paritcleEmissionCount = particleEmissionCount;
	}

    public boolean isStartNow() {
        return isStartNow;
    }

    public void setStartNow(boolean startNow) {
        isStartNow = startNow;
    }

	public float getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}

	public float getAccelerationAngle() {
		return accelerationAngle;
	}

	public void setAccelerationAngle(float accelerationAngle) {
		this.accelerationAngle = accelerationAngle;
	}

	/**
	 * Point is a non-static inner class, so each instance belongs to an enclosing
	 * ParticleAnimationView, as when init(JSONObject) creates one. Both coordinates start at 0.
	 */
	public class Point{
		public int x = 0;
		public int y = 0;
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
	}
}
