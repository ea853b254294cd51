package com.seltarel.land.business.tool.inspectTool.latter;

import com.seltarel.land.business.tool.inspectTool.ConfigObjBase;

/**
 * 后频任务模块结果检查工具的运行配置对象
 * 
 * @Function：定义相关模块结果检查工具的配置对象内容
 */
public class LatterConfigObjBase extends ConfigObjBase {
	
	/**
	 * 获取模块配置代码，同一配置代码为同一检查配置
	 * @return
	 */
	@Override
	public String getConfigCode() {
		// ===========================================================
		// 通过特定规则生成当前数据模型相关的配置代码
		// (规则当前为：任务核心类型_投放方式_计费类型)
		// ===========================================================
		return objTypeKey + "_" + promotionWay + "_" + billingType;
	}
}
