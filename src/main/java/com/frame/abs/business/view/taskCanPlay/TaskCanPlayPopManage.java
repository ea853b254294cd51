/*
 * Drives the popup that lists playable tasks. It opens and closes the popup page, writes the
 * summary count and amount, builds one list row per task from a template and switches each row's
 * status, progress, icon and badge controls. Every control is looked up by code through the
 * Factoray UI object. A row's controls are addressed as the template control code plus "_" plus
 * the mode object key that the list returns for that row. Call setList first: updateTaskDes,
 * updateTaskState and getProgress find the row by task key and use the result without a null
 * check.
 */
package com.frame.abs.business.view.taskCanPlay;

import com.frame.abs.business.controller.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class TaskCanPlayPopManage extends ToolsObjectBase
{
	public final static String objKey = "TaskCanPlayPopManage";
	
	
	/**
	 * The list control and its row template; each row's control codes below are the template's
	 * control codes plus "_" and the row's mode key.
	 */
	protected String listUiCode = "任务拉活弹窗任务列表";
	protected String modeUiCode = "任务拉活弹窗任务列表模板";
	
	protected String titleUiCode = "任务拉活弹窗任务列表模板-标题描述层-标题";
	protected String desUiCode = "任务拉活弹窗任务列表模板-标题描述层-描述";
	
	protected String modeMoneyUiCode = "任务拉活弹窗任务列表模板-金额状态层-金额";
	/**
	 * These three labels and the progress layer below are the row status controls; setTaskState
	 * hides all four and then shows at most one.
	 */
	protected String openClockUiCode = "任务拉活弹窗任务列表模板-金额状态层-打开体验";
	protected String tomorromUiCode = "任务拉活弹窗任务列表模板-金额状态层-明天再来";
	protected String completeUiCode = "任务拉活弹窗任务列表模板-金额状态层-已完成";
	
	protected String taskIconUiCode = "任务拉活弹窗任务列表模板-任务头像";
	
	protected String moneyUiCode = "任务拉活弹窗-内容层-上层-金额";
	protected String popTitleUiCode = "任务拉活弹窗-内容层-上层-标题";
	
	protected String progressUiCode = "任务拉活弹窗任务列表模板-金额状态层-下载中状态层";
	protected String miaoTIXianUiCode = "任务拉活弹窗任务列表模板-秒提现";
	
	/**
	 * Loading layer inside the popup; setList hides it once rows are filled.
	 */
	protected String partLoading = "任务拉活弹窗-内容层-下层-列表加载层";

    /**
     * Plain state with getters and setters; among the shown methods only setAllNum writes one of
     * these fields, maxNum.
     */
    protected float money = 0;
    protected int num = 0;
    protected int maxNum = 0;
	
	
	public void openPop()
	{
		//打开界面
		UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage("任务拉活弹窗");
		
	}
	
	public void closePop()
	{
		//关闭界面
		UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage("任务拉活弹窗");
		
	}

    public void closePartLoading(){
        Factoray.getInstance().getUiObject().getControl(partLoading).setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Stores the count in maxNum and puts it into the popup title text, so num 3 gives a title
     * containing 3.
     */
    public void setAllNum(int num){
        maxNum = num;
        UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(popTitleUiCode);
        uiTextView.setText("您有"+num+"份体验奖励待领取");
    }

    /**
     * Shows the string exactly as passed, with no "+" or unit added, unlike the per-row amount in
     * setTaskMoney.
     */
    public void setAllMoney(String money){
        UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode, UIKeyDefine.TextView);
        uiTextView.setShowMode(UIBaseView.SH_SHOW);
        uiTextView.setText(money);
    }
	
	
	public void setList(ArrayList<CanPlayTaskShow> taskList)
	{
		// Old rows are removed first, so calling setList again replaces the list instead of
		// appending to it.
		this.getListObj().removeAll();
		this.getListObj().setShowMode(UIBaseView.SH_SHOW);
        this.closePartLoading();
		
		for(int i=0;i<taskList.size();i++)
		{
			CanPlayTaskShow canPlayTaskShow = taskList.get(i);
			// Null entries are skipped, and so is any later entry whose task key is already in the
			// list; only the first entry for a key gets a row.
			if(canPlayTaskShow!=null && !this.getListObj().isInList(canPlayTaskShow.getTaskObjKey()) )
			{
				// addItem returns the row data whose mode key is the suffix used to reach that
				// row's controls.
				ItemData itemData = this.getListObj().addItem(canPlayTaskShow.getTaskObjKey(),modeUiCode,canPlayTaskShow);
				setItem(itemData,canPlayTaskShow);	
			}
			
		}
		
		// Height uses taskList.size(), which still counts skipped null or duplicate entries: 0
		// tasks give 0, 1 gives 240, 2 give 480, and 3 or more are capped at 2.5 rows, 600.
		float h = taskList.size();
        if(taskList.size() > 2){
            h = 2.5f;
        }

		this.getListObj().setHeight((int)(240*h));
		this.getListObj().updateList();

	}

	/**
	 * Fills a new row; state -1 starts it with the "open" label showing.
	 */
	protected void setItem(ItemData itemData,CanPlayTaskShow canPlayTaskShow)
	{
		//金额
        this.setTaskMoney(itemData.getModeObjKey(),canPlayTaskShow.getTaskMoney());
        this.setTaskDes(itemData.getModeObjKey(),canPlayTaskShow.getTaskDes());
        this.setTaskName(itemData.getModeObjKey(),canPlayTaskShow.getTaskName());
        this.setTaskState(itemData.getModeObjKey(),-1);
        this.setTaskIcon(itemData.getModeObjKey(), canPlayTaskShow.getTaskOnlineUrl());
        this.setMiaoTiXian(itemData.getModeObjKey(),canPlayTaskShow.isMiaoTi());
		
	}
	
	protected void setTaskMoney(String szKey,String money)
	{
		UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(modeMoneyUiCode+"_"+szKey, UIKeyDefine.TextView);
		uiTextView.setShowMode(UIBaseView.SH_SHOW);
		// A money value of "5" is shown as "+5元".
		uiTextView.setText("+"+money+"元");
	}
	
	protected void setTaskDes(String szKey,String des)
	{
		UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey, UIKeyDefine.TextView);
		uiTextView.setShowMode(UIBaseView.SH_SHOW);
		uiTextView.setText(des);
	}
	
	/**
	 * The task must already have a row from setList; getItem's result is used directly.
	 */
	public void updateTaskDes(CanPlayTaskShow canPlayTaskShow,String des)
	{
		ItemData itemData  = this.getListObj().getItem(canPlayTaskShow.getTaskObjKey());
        String  szKey = itemData.getModeObjKey();
		UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey, UIKeyDefine.TextView);
		uiTextView.setShowMode(UIBaseView.SH_SHOW);
		uiTextView.setText(des);
		this.getListObj().updateList();
	}
	
	protected void setTaskName(String szKey,String name)
	{
		UITextView  uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+szKey, UIKeyDefine.TextView);
		uiTextView.setShowMode(UIBaseView.SH_SHOW);
		uiTextView.setText(name);
	}
	
	// state: -1 打开体验, -2 明天再来, -3 已完成, >=0 下载进度
	protected void setTaskState(String szKey,int state)
	{
		UITextView uiTextView =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.openClockUiCode+"_"+szKey, UIKeyDefine.TextView);
		uiTextView.setShowMode(UIBaseView.SH_CLOSE);
		
		 UITextView uiTextView1 =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.tomorromUiCode+"_"+szKey, UIKeyDefine.TextView);
		 uiTextView1.setShowMode(UIBaseView.SH_CLOSE);
		 
		 UITextView uiTextView2 =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.completeUiCode+"_"+szKey, UIKeyDefine.TextView);
		 uiTextView2.setShowMode(UIBaseView.SH_CLOSE);
		 
		 UIBaseView  uiBaseView= Factoray.getInstance().getUiObject().getControl(this.progressUiCode+"_"+szKey);
		 uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
		 
		 switch (state)
		 {
			case -3:
			{
				uiTextView2.setShowMode(UIBaseView.SH_SHOW);
			}
			break;
			case -2:
			{
				uiTextView1.setShowMode(UIBaseView.SH_SHOW);
			}
			break;
			case -1:
			{
				uiTextView.setShowMode(UIBaseView.SH_SHOW);
			}
			break;
			default:
			break;
		 }
		 if(state>=0)
		 {
			 uiBaseView.setShowMode(UIBaseView.SH_SHOW);
			 
			 // The bar and its text have fixed codes that sit under the progress layer's prefix,
			 // followed by the row key.
			 UIProgressView  uiProgressView =(UIProgressView) Factoray.getInstance().getUiObject().getControl("任务拉活弹窗任务列表模板-金额状态层-下载中状态层-下载中按钮_"+szKey);
			 uiProgressView.setProgess(state);
			 
			 UITextView  uiTextView3 =(UITextView) Factoray.getInstance().getUiObject().getControl("任务拉活弹窗任务列表模板-金额状态层-下载中状态层-下载中文本_"+szKey);
			 uiTextView3.setText(state+"%");
		 }
	}
	
	
	/**
	 * Same switching as setTaskState, but the row is found by task key. States -3 and -2 also mark
	 * the task object complete, and the list is refreshed at the end so the changes show.
	 */
	public void updateTaskState(CanPlayTaskShow canPlayTaskShow,int state)
	{
		ItemData itemData  = this.getListObj().getItem(canPlayTaskShow.getTaskObjKey());
		
		String  szKey = itemData.getModeObjKey();
		 UITextView  uiTextView =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.openClockUiCode+"_"+szKey, UIKeyDefine.TextView);
		 uiTextView.setShowMode(UIBaseView.SH_CLOSE);
		 
		 UITextView uiTextView1 =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.tomorromUiCode+"_"+szKey, UIKeyDefine.TextView);
		 uiTextView1.setShowMode(UIBaseView.SH_CLOSE);
		 
		 UITextView uiTextView2 =  (UITextView)Factoray.getInstance().getUiObject().getControl(this.completeUiCode+"_"+szKey, UIKeyDefine.TextView);
		 uiTextView2.setShowMode(UIBaseView.SH_CLOSE);
		 
		 UIBaseView  uiBaseView= Factoray.getInstance().getUiObject().getControl(this.progressUiCode+"_"+szKey);
		 uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
		 
		 switch (state)
		 {		
			case -3:
			{
				uiTextView2.setShowMode(UIBaseView.SH_SHOW);
                canPlayTaskShow.setComplete(true);
            }
			break;
			case -2:
			{
				uiTextView1.setShowMode(UIBaseView.SH_SHOW);
                canPlayTaskShow.setComplete(true);
            }
			break;
            case -1:
            {
                uiTextView.setShowMode(UIBaseView.SH_SHOW);
            }
            break;
            default:
            break;
		 }
		 
		 if(state>=0)
		 {
			 uiBaseView.setShowMode(UIBaseView.SH_SHOW);
			 
			 UIProgressView  uiProgressView =(UIProgressView) Factoray.getInstance().getUiObject().getControl("任务拉活弹窗任务列表模板-金额状态层-下载中状态层-下载中按钮_"+szKey);
			 uiProgressView.setProgess(state);
			 
			 UITextView  uiTextView3 =(UITextView) Factoray.getInstance().getUiObject().getControl("任务拉活弹窗任务列表模板-金额状态层-下载中状态层-下载中文本_"+szKey);
			 uiTextView3.setText(state+"%");
		 }
		 getListObj().updateList();
	}

	
	
	/**
	 * Reads back the value last written to the row's progress bar; the task must already have a
	 * row.
	 */
	public int getProgress(CanPlayTaskShow canPlayTaskShow)
	{
		ItemData itemData  = this.getListObj().getItem(canPlayTaskShow.getTaskObjKey());
		
		String  szKey = itemData.getModeObjKey();
	
		 UIProgressView  uiProgressView =(UIProgressView) Factoray.getInstance().getUiObject().getControl("任务拉活弹窗任务列表模板-金额状态层-下载中状态层-下载中按钮_"+szKey);
		
		 return uiProgressView.getProgess();
		
	}
	
	
	/**
	 * Used while building a row; loads the icon from the task's online URL.
	 */
	protected void setTaskIcon(String szKey,String szUrl)
	{
		UIImageView uiImageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+szKey, UIKeyDefine.ImageView);
		uiImageView.setShowMode(UIBaseView.SH_SHOW);
		uiImageView.setOnlinePath(szUrl);
	}
	
	
	
	/**
	 * Shows the badge control when the flag is true and hides it when false, so reused rows never
	 * keep a stale badge.
	 */
	protected void setMiaoTiXian(String szKey,boolean isMiaoTiXian)
	{
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(this.miaoTIXianUiCode+"_"+szKey);
	
		if(isMiaoTiXian)
		{	
			uiBaseView.setShowMode(UIBaseView.SH_SHOW);
		}
		else
		{
			uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
		}
	}
	
	/**
	 * Unlike the other per-task updates, this one does nothing when the task has no row, and it
	 * loads the icon from the task's local path.
	 */
	public void setTaskIcon(CanPlayTaskShow  canPlayTaskShow)
	{
		ItemData itemData  = this.getListObj().getItem(canPlayTaskShow.getTaskObjKey());
		if(itemData!=null)
		{
            UIImageView uiImageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+itemData.getModeObjKey(), UIKeyDefine.ImageView);
            uiImageView.setShowMode(UIBaseView.SH_SHOW);
            uiImageView.setImagePath(canPlayTaskShow.getTaskLocalUrl());
		}
	}
	
	
	/**
	 * Only removes the rows; the list's height, its visibility and the loading layer are left as
	 * they were.
	 */
	public void clearList()
	{
		getListObj().removeAll();
	}
	
	
	
	/**
	 * The list is looked up again on every call, so no control reference is kept between calls.
	 */
	protected UIListView getListObj()
	{
		return (UIListView) Factoray.getInstance().getUiObject().getControl(this.listUiCode);
	}


    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
