/*
 * Holds the four string settings of a task that the inspection tools use to pick a table entry.
 * init resets them to empty strings. setObjInfo calls init and then copies each value from the
 * TaskBase, so no value from an earlier task survives. init is overridable and is called through
 * this, so a subclass's init (as in FrontConfigObj) also runs from setObjInfo. Subclasses join
 * some of these fields in getConfigCode, and the tools compare the result with their registered
 * keys.
 */
package com.seltarel.land.business.tool.inspectTool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/**
 * 所有任务模块结果检查工具的运行配置对象模块基类
 * 
 * @Function：定义相关模块结果检查工具的配置对象内容
 */
public abstract class ConfigObjBase {
	// ==============================================
	// 属性值为检查时的运行配置参数
	// ==============================================
	/**
	 * 任务核心类型
	 */
	protected String objTypeKey = ""; 
	/**
	 * 计费类型
	 */
	protected String billingType = ""; 
	/**
	 * 投放方式
	 */
	protected String promotionWay = "";
	/**
	 * 指定安装源包名
	 */
	protected String specifySourcePackageName = "";
	
	/**
	 * 初始化当前运行配置对象
	 */
	public void init() {
		// ==============================================
		// 初始化所有属性值
		// ==============================================
		objTypeKey = "";
		billingType = ""; 
		promotionWay = "";
		specifySourcePackageName = "";
	}
	
	/**
	 * 设置当前运行配置对象内的配置信息值来源
	 * @param taskBase 任务数据模型对象，通过此对象获取对应的任务数据信息
	 */
	public void setObjInfo(TaskBase taskBase) {
		// ===============================================================
		// 重新调用init函数，实现对当前对象所有属性值恢复到初始状态
		// ===============================================================
		this.init();
		// ==========================================================================================
		// 相关数据设置，通过函数传入对应的支持类从任务数据模型中获取的相关信息进行各属性的设置
		// ==========================================================================================
		this.objTypeKey = taskBase.getObjTypeKey();
		// Values are stored as TaskBase returns them and are concatenated unchanged into the
		// config code, so they must match the registered keys character for character.
		this.billingType = taskBase.getBillingType();
		this.promotionWay = taskBase.getPromotionWay();
		this.specifySourcePackageName = taskBase.getSpecifySourcePackageName();
	}

	/**
	 * 获取模块配置代码，同一配置代码为同一检查配置
	 * @return
	 */
	public abstract String getConfigCode();
	
	public String getObjTypeKey() {
		return objTypeKey;
	}
	public String getBillingType() {
		return billingType;
	}
	public String getPromotionWay() {
		return promotionWay;
	}
	public String getSpecifySourcePackageName() {
		return specifySourcePackageName;
	}
}
