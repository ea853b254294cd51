/*
 * Holds three boolean flags decoded from a result code such as "0_1_0". creatResultData splits the
 * code on "_" and sets isFiltration, isUnload and isJoinRePlay in that order, each true exactly
 * when its part is "0". FrontInspectTool calls init before each lookup, so all three start false.
 * The setters let callers override a flag afterwards.
 */
package com.seltarel.land.business.tool.inspectTool.front;

import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 前频任务模块结果检查工具的结果对象
 * @Function：处理返回前频任务模块检查工具的结果信息
 */
public class FrontResult { 
	// ==============================================
	// 属性值
	// ==============================================	
	protected boolean isFiltration = false;
	protected boolean isUnload = false;
	protected boolean isJoinRePlay = false;
	
	// ==============================================
	// 函数
	// ==============================================
	/**
	 * 初始化结果对象中的各个结果值
	 */
	public void init () {
		this.isFiltration = false;
		this.isUnload = false;
		this.isJoinRePlay = false;
	}
	
	/**
	 * 根据传入参数生成结果对象
	 * @param resultCodeStr 结果代码，格式为：是否过滤_是否卸载_是否参与二跳，各项为0时对应结果成立
	 * @return 结果代码为空或格式有误时返回false
	 */
	public boolean creatResultData(String resultCodeStr) {
		// 直接进行参数验证，参数为空或不存在则直接返回false
		if (SystemTool.isEmpty(resultCodeStr)) {
			// Returning here leaves the flags untouched, which after FrontInspectTool's init means
			// all false.
			return false;
		}
		
		// 正常操作后无异常，则返回true
		try {
			// =====================================================
			// 按规则进行代码拆分
			// ===============================================
			String[] resultCodeList = resultCodeStr.split("_");
			
			// =====================================================
			// 各项代码为0时，对应结果标记为true，否则为false
			// =====================================================
			// 是否过滤检查（此检查不做逻辑功能判定，仅判定是否对应数据正确）
			if (resultCodeList[0].equals("0")) {
				// Example: "0_1_0" splits into "0", "1", "0", giving isFiltration true, isUnload
				// false and isJoinRePlay true. Only the exact string "0" counts, so "00" or " 0"
				// read as false.
				this.isFiltration = true;
			} else {
				this.isFiltration = false;
			}
			// 是否卸载数据（此检查不做逻辑功能判定，仅判定是否对应数据正确）
			if (resultCodeList[1].equals("0")) {
				this.isUnload = true;
			} else {
				this.isUnload = false;
			}
			// 是否参与二跳（此检查不做逻辑功能判定，仅判定是否对应数据正确）
			if (resultCodeList[2].equals("0")) {
				this.isJoinRePlay = true;
			} else {
				this.isJoinRePlay = false;
			}
			
			// ====================================================
			// 若无异常，则返回true
			// ====================================================
			return true;
		} catch (Exception ex) {
			// A code with fewer than three parts throws ArrayIndexOutOfBoundsException while
			// indexing and ends here. Flags assigned before the throw keep their new values.
			return false;
		}
	}
	
	
	// ==============================================
	// 各私有（private）或保护（protected）等【set/get】函数
	// ==============================================

	public boolean isFiltration() {
		return this.isFiltration;
	}

	public void setFiltration(boolean isFiltration) {
		this.isFiltration = isFiltration;
	}

	public boolean isUnload() {
		return this.isUnload;
	}

	public void setUnload(boolean isUnload) {
		this.isUnload = isUnload;
	}

	public boolean isJoinRePlay() {
		return this.isJoinRePlay;
	}

	public void setJoinRePlay(boolean isJoinRePlay) {
		this.isJoinRePlay = isJoinRePlay;
	}
	
}
