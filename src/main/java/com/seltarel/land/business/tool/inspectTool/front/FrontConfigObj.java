/*
 * Adds the task's specifySource to the base settings and uses it as the fourth part of the front
 * config code. The overridden init clears specifySource after the base reset. The base setObjInfo
 * calls init through this, so super.setObjInfo here already clears specifySource before it is
 * copied from the task. getConfigCode joins objTypeKey, promotionWay, billingType and
 * specifySource with "_" in that order, which is not the field declaration order; for example
 * "audit", "2", "0", "1" give "audit_2_0_1". FrontInspectTool compares this code with the part of
 * each key before "-".
 */
package com.seltarel.land.business.tool.inspectTool.front;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.inspectTool.ConfigObjBase;

/**
 * 前频任务模块结果检查工具的运行配置对象
 * 
 * @Function：定义前频任务模块结果检查工具的配置对象内容
 * @Reference 参考其它类继承ConfigObjBase模块实现方式
 */
public class FrontConfigObj extends ConfigObjBase {
	// ==============================================
	// 属性值为检查时的运行配置参数
	// ==============================================
	/**
	 * 指定安装源
	 */
	protected String specifySource = "";
	
	/**
	 * 初始化当前运行配置对象
	 */
	@Override
	public void init() {
		// =================================================================
		// 重新调用父类实现，实现对当前对象所有属性值恢复到初始状态
		// =================================================================
		super.init();
		// ====================================================
		// 初始化指定安装源属性值
		// ====================================================
		specifySource = "";
	}
	
	/**
	 * 设置当前运行配置对象内的配置信息值来源
	 * @param taskBase 任务数据模型对象，通过此对象获取对应的任务数据信息
	 */
	@Override
	public void setObjInfo(TaskBase taskBase) {
		// ===============================================================
		// 重新调用父类实现，实现对当前对象所包含的父类所有属性值的所有属性设置
		// ===============================================================
		super.setObjInfo(taskBase);
		// ==========================================================================================
		// 相关数据设置，通过函数传入对应的支持类从任务数据模型中获取的相关信息进行各属性的设置
		// ==========================================================================================
		specifySource = taskBase.getSpecifySource();
	}
	
	/**
	 * 获取模块配置代码，同一配置代码为同一检查配置
	 * @return
	 */
	@Override
	public String getConfigCode() {
		// ===========================================================
		// 通过特定规则生成当前数据模型相关的配置代码
		// (规则当前为：任务核心类型_投放方式_计费类型_指定安装源)
		// ===========================================================
		return objTypeKey + "_" + promotionWay + "_" + billingType + "_" + specifySource;
	}
	
	// ==============================================
	// 各私有（private）或保护（protected）等【set/get】函数
	// ==============================================
	public String getSpecifySource() {
		// No setter exists for this value; it changes through init and setObjInfo.
		return specifySource;
	}

}
