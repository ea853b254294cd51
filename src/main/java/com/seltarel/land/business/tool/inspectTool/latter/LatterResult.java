/*
 * Stores one integer result code for LatterInspectTool, with the known values held as int
 * constants in ResultCode. init sets NoResult, and creatResultData overwrites the code with
 * whatever int is passed, without checking it against ResultCode.
 */
package com.seltarel.land.business.tool.inspectTool.latter;

/**
 * 所有任务模块后频任务结果检查工具的结果对象
 * 
 * @Function：处理返回后频任务模块检查工具的结果信息
 * @ChangeList（追加表）：任务结果的描述信息，任务结果：0是成功，1是手机APP未安装，2是APP安装源不对，3是任务时间不满足
 */
public class LatterResult {
	// =========================================================================
	// 枚举ResultCode
	// =========================================================================
	public static final class ResultCode {
		public static final int Pass = 0;	// 条件满足
		public static final int appDetectionNoPass = 1;	// 手机APP未安装
		public static final int appInstallSourceNoPass = 2;	// APP安装源不对
		public static final int timeNoPass = 3;	// 任务时间不满足
		public static final int NoResult = -1;	// 没有结果
	}

	// ==============================================
	// 属性值
	// ==============================================	
	protected int resultCode = ResultCode.NoResult;

	// ==============================================
	// 函数
	// ==============================================
	/**
	 * 初始化结果对象中的各个结果值
	 */
	public void init () {
		// LatterInspectTool calls init before each lookup and writes a code only when a table
		// entry matches, so NoResult after a call means the config code is not registered.
		this.resultCode = ResultCode.NoResult;
	}
	
	/**
	 * 根据传入参数生成结果对象
	 * @param resultCode 环境条件满足情况代码，各值对应见类描述
	 */
	public void creatResultData(int resultCode) {
		// 直接设定到对象属性
		this.resultCode = resultCode;
	}
	
	// ==============================================
	// 各私有（private）或保护（protected）等【set/get】函数
	// ==============================================
	public int getResultCode() {
		return this.resultCode;
	}
	
}
