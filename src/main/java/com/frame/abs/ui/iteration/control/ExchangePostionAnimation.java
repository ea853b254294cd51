/*
 * Holds the settings for an animation that moves a view between two points, and runs it.
 * init(JSONObject) fills the settings from config keys, and updatePageAttr and cloneAttr copy them
 * from another instance of this class. start() turns them into a pair of ObjectAnimators on
 * translationX and translationY that share duration, repeat mode and repeat count and are started
 * together. The animated view is the one given to setView and kept in this class's own field, so
 * setView must be called before start().
 */
package com.frame.abs.ui.iteration.control;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import org.json.JSONObject;

/**
 * 两点之间的位移动画
 */
public class ExchangePostionAnimation extends UIBaseView {
	
	/**
	 * 开始位置
	 */
	protected Point startPos;
	/**
	 * 结束位置  
	 */
	protected Point endPos;
	/**
	 * 动画时间
	 */
	protected int duration;
	/**
	 * 重复的次数
	 */
	protected int repeatCount;
	/**
	 * 重复连接动画的方式
	 */
	protected boolean isReStart;
	/**
	 * 运行的次序
	 */
	protected int runOrder;
	/**
	 * 是否开始动画
	 */
	protected boolean isStart;
	
	
	/**
	 * These hold the pair from the latest start(); each call replaces them, so stop() ends only
	 * the most recent pair.
	 */
	ObjectAnimator animatorX;
	ObjectAnimator animatorY;
	
	View view ;
	/**
	 * Mutable integer pair; objects that copy each other's settings share the same instances by
	 * reference.
	 */
	public static class Point{
		public int x=0;
		public int y=0;
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return  y;
		}
		public void setY( int  y ) {
			this.y = y;
		}
	}
	
	public void start(){
		
		Point startPoint= getStartPos();
		// A missing start point defaults to the view's current translationX/translationY and is
		// stored, so later start() calls reuse this first captured position.
		if(startPoint==null){//默认开始的位置控件当前的位置
			startPoint = new Point();
			// Translation is truncated to int, so a current translationX of 12.7 is stored as 12.
			startPoint.setX((int) this.getView().getTranslationX());
			startPoint.setY((int) this.getView().getTranslationY());
			setStartPos(startPoint);
		}
		Point endPoint= getEndPos();
		// With both points defaulted, the view animates from its current position to itself and
		// does not move.
		if(endPoint==null){
			endPoint = new Point();
			endPoint.setX((int) this.getView().getTranslationX());
			endPoint.setY((int) this.getView().getTranslationY());
			setEndPos(endPoint);
		}
		//控件的左上方x坐标
		animatorX = ObjectAnimator.ofFloat(this.getView(), "translationX",
                getStartPos().x, getEndPos().x);
				// Worked example: startPos (0,0), endPos (100,50) and duration 3000 move the view
				// 100 px right and 50 px down over 3 s per run.
				animatorX.setDuration(getDuration());  
        if(isReStart()){
        	animatorX.setRepeatMode(ValueAnimator.RESTART);  // 每次从头重新执行
        }else{
            animatorX.setRepeatMode(ValueAnimator.REVERSE);  // 反向执行（从小到大再从大到小）
        } 
        // A repeatCount of -1 is ValueAnimator.INFINITE, which init sets when the config gives no
        // value or "0".
        animatorX.setRepeatCount(getRepeatCount());  
        
    	//控件的左上方Y坐标
    	animatorY = ObjectAnimator .ofFloat(this.getView(), "translationY",
                getStartPos().y, getEndPos().y);
        animatorY.setDuration(getDuration()); 
        if(isReStart()){
        	animatorY.setRepeatMode(ValueAnimator.RESTART);  // 每次从头重新执行
        }else{
        	animatorY.setRepeatMode(ValueAnimator.REVERSE);  // 反向执行（从小到大再从大到小）
        } 
        animatorY.setRepeatCount(getRepeatCount());  
        
        // Both animators start back to back with identical timing, so X and Y progress together.
        animatorX.start();
        animatorY.start();
	}
	
	public void stop(){
		if(animatorX!=null){
			// end(), unlike cancel(), jumps the property to the animator's end value.
			animatorX.end();
		}
		if(animatorY!=null){
			animatorY.end();
		}
	}
	   /**
     * @Description: 更新配置
     * @param pBaseConfig
     * @return
    */
	@Override
	public boolean updatePageAttr( UIBaseView pBaseConfig) {
		boolean ret = false;

		if (pBaseConfig == null)
			return ret;

		do {
			// Values flow from pBaseConfig into this object. Any UIBaseView that is not an
			// ExchangePostionAnimation throws ClassCastException, which is not caught here.
			ExchangePostionAnimation pExchangePostionAnimation = (ExchangePostionAnimation) pBaseConfig;
			
			// Points are assigned by reference, so both objects then share the same Point
			// instances.
			setEndPos(pExchangePostionAnimation.getEndPos());
			setStartPos(pExchangePostionAnimation.getStartPos());
			setRepeatCount(pExchangePostionAnimation.getRepeatCount());
			setRunOrder(pExchangePostionAnimation.getRunOrder());
			setDuration(pExchangePostionAnimation.getDuration());
			setReStart(pExchangePostionAnimation.isReStart());
			setStart(pExchangePostionAnimation.isStart());
			
			super.updatePageAttr(pBaseConfig);
			
			ret = true;
		} while (false);

		return ret;
	}
	
	/**
	 * 拷贝属性信息到对立的UI配置实例对象中 ，
	 * @param pBaseConfig 待拷贝属性到的目标对象
	 * @return
	 */
	@Override
	public boolean  cloneAttr(UIBaseView  pBaseConfig){
		boolean ret = false; 
		if (pBaseConfig == null)
			return false;
		
		do {

			// Values are read from pBaseConfig into this object, the same copy that updatePageAttr
			// makes.
			ExchangePostionAnimation pExchangePostionAnimation = (ExchangePostionAnimation) pBaseConfig;
			
			setEndPos(pExchangePostionAnimation.getEndPos());
			setStartPos(pExchangePostionAnimation.getStartPos());
			setRepeatCount(pExchangePostionAnimation.getRepeatCount());
			setRunOrder(pExchangePostionAnimation.getRunOrder());
			setDuration(pExchangePostionAnimation.getDuration());
			setReStart(pExchangePostionAnimation.isReStart());
			setStart(pExchangePostionAnimation.isStart());
			
			super.cloneAttr(pBaseConfig);
			
			ret = true;
		} while (false);
		return ret;
	}
	
	@Override
	public boolean init(JSONObject pJsonObj) {
		boolean ret = false;

		if (pJsonObj == null)
			return ret;

		do {

			// The base result is not checked, so the method returns true for any non-null object
			// unless parsing throws.
			super.init(pJsonObj);

			// 起始位置
			String bTemp = pJsonObj.optString("startPos");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "";
			
			// The reference comparison holds here because every empty value was replaced by the ""
			// literal just above.
			if(bTemp!=""){
				// Example: "10,20" splits into two parts and gives Point(10,20). "10，20" yields
				// one part on the ASCII comma and is split again on the full-width comma. Any
				// other part count leaves startPos unchanged.
				String[] tempStr= bTemp.split(",");
				if(tempStr.length==1){
					tempStr= bTemp.split("，");
				}
				if(tempStr.length==2){
					String x= tempStr[0];
					String y= tempStr[1];
					
					Point point= new Point();
					// Each part must be a bare integer; "10, 20" passes " 20" to Integer.parseInt,
					// which throws NumberFormatException out of init.
					point.setX(Integer.parseInt(x));
					point.setY(Integer.parseInt(y));
					
					setStartPos(point);
				}
					
			}
			
			// 结束的位置
			bTemp = pJsonObj.optString("endPos");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "";
			
			if(bTemp!=""){
				String[] tempStr= bTemp.split(",");
				if(tempStr.length==1){
					tempStr= bTemp.split("，");
				}
				if(tempStr.length==2){
					String x= tempStr[0];
					String y= tempStr[1];
					
					Point point= new Point();
					point.setX(Integer.parseInt(x));
					point.setY(Integer.parseInt(y));
					
					setEndPos(point);
				}
					
			}
			
			// 动画时间duration属性
			bTemp = pJsonObj.optString("duration");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "3000";
			// A missing duration becomes 3000 ms; a non-numeric value makes Integer.parseInt
			// throw.
			setDuration(Integer.parseInt(bTemp));
			
			// 重复的次数 repeatCount"
			bTemp = pJsonObj.optString("repeatCount");
			// An explicit "0" is mapped to -1 as well, so "0" also yields infinite repetition.
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null")||bTemp.equals("0"))
				bTemp = "-1";
			setRepeatCount(Integer.parseInt(bTemp));
			
			//重复连接动画的方式.."连接动画是用 restart模式实现，否则就是reverse
			bTemp = pJsonObj.optString("isReStart");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "0";
			// Any value other than "0", such as "1" or "yes", turns restart mode on; otherwise
			// start() uses REVERSE.
			if(bTemp.equals("0"))
				setReStart(false);
			else
				setReStart(true);
			//在播的放的执行次序
			bTemp= pJsonObj.optString("runOrder");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "-1";
			setRunOrder(Integer.parseInt(bTemp));
			//是否开始运行动画
			bTemp = pJsonObj.optString("isStart");
			if (bTemp == null||bTemp.equals("")||bTemp.equals("null"))
				bTemp = "0";
			// As with isReStart, any value other than "0" sets the flag.
			if(bTemp.equals("0"))
				setStart(false);
			else
				setStart(true);
			
			ret = true;
		} while (false);

		return ret;
	}

	
	public Point getStartPos() {
		return startPos;
	}

	public void setStartPos(Point startPos) {
		this.startPos = startPos;
	}

	public Point getEndPos() {
		return endPos;
	}

	public void setEndPos(Point endPos) {
		this.endPos = endPos;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public boolean isReStart() {
		return isReStart;
	}

	public void setReStart(boolean isReStart) {
		this.isReStart = isReStart;
	}

	public int getRunOrder() {
		return runOrder;
	}

	public void setRunOrder(int runOrder) {
		this.runOrder = runOrder;
	}

	public boolean isStart() {
		return isStart;
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}

	/**
	 * Overrides the base view accessors with this class's own field, which start() and its
	 * position defaults read.
	 */
	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setView(View viewIn) {
		this.view = viewIn;
	}
}
