/*
 * Turns a task into one LatterResult code by table lookup. getLatterResultObj resets the shared
 * LatterConfigObjBase and LatterResult and copies the task's settings into the config. setResult
 * then finds the entry whose key equals the config code objTypeKey_promotionWay_billingType. The
 * entry's value lists app install, install source and time, and a "0" skips that check. The checks
 * run source first, then install, then time, and the first one that fails picks the code. The same
 * result object is returned on every call and overwritten by the next.
 */
package com.seltarel.land.business.tool.inspectTool.latter;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 后频任务模块结果检查工具
 * 
 * @Function：对后频任务模块信息进行相关处理
 * @Reference 参考其它类继承ToolsObjectBase模块实现方式
 */
public class LatterInspectTool extends ToolsObjectBase {

	public static final String objKey = "LatterInspectTool";

	// ==============================================
	// 属性值
	// ==============================================
	/**
	 * 结果缓存容器（结果的不同则操作不同）
	 */
	protected HashMap<String, String> resultMap = new HashMap<String, String>();
	/**
	 * 配置数据对象
	 */
	protected LatterConfigObjBase latterConfigObj = new LatterConfigObjBase();
	/**
	 * 环境条件检查结果对象（检查结果中含有对应的检查动作与内容）
	 */
	protected LatterEnvironmentCondition latterEnvironmentConditionObj = new LatterEnvironmentCondition();
	/**
	 * 结果处理对应并返回
	 */
	protected LatterResult latterResultObj = new LatterResult();
	
	// ==============================================
	// 构造函数
	// ==============================================
	/**
	 * 构造函数
	 */
	public LatterInspectTool() {
		// resultMap is filled once here; the shown code only reads it afterwards.
		this.registerResult();
	}
	
	/**
	 * 初始化工具内部所有对象
	 */
	protected void init() {
		this.latterConfigObj.init();
		// Resetting latterResultObj makes an unmatched config code come back as NoResult (-1)
		// rather than the previous task's code.
		this.latterResultObj.init();
	}
	
	/**
	 * 获得对应的结果对象
	 * 
	 * 调用时，要按顺序依次执行，比如：
	 *		LatterInspectTool latterInspectTool = new LatterInspectTool(); // 实例化
	 *		LatterResult latterResultObj = latterInspectTool.getLatterResultObj(taskModelBaseObj, startTime, minDuration); // 调用出结果对象
	 *		latterResultObj.getResultCode(); // 获取相关的结果
	 * 
	 * @param taskObj 任务数据模型对象
	 * @param startTime 任务开始时间
	 * @param minDuration 任务最小时间
	 * @return
	 */
	public LatterResult getLatterResultObj(TaskBase taskObj, long startTime, long minDuration) {
		// 每次要进行结果对象获取时，都进行相关对象的初始化
		this.init();
		// 设置当前配置对象中的各参数
		this.latterConfigObj.setObjInfo(taskObj);
		// 获取结果存放对象
		this.setResult(taskObj, startTime, minDuration);
		// 返回对应的结果对象
		return this.latterResultObj;
	}
	
	/**
	 * 设置对应的检查结果至结果对象中
	 * @param taskObj 任务数据模型对象
	 * @param startTime 任务开始时间
	 * @param minDuration 任务最小时间
	 */
	protected void setResult(TaskBase taskObj, long startTime, long minDuration) {
		// 获取相关模块对应检查配置对象
		String configCodeStr = this.latterConfigObj.getConfigCode();
		// 获取到与配置相关的结果对象
		for (Map.Entry<String, String> entry : this.resultMap.entrySet()) {
			// 判定配置代码是否与当前配置一至
			if (entry.getKey().equals(configCodeStr)) {
				// 按规则进行拆分，【检查项代码】 1_0_0 即：APP安装情况 安装源 时间满足情况，为0时不检查
				String[] configCodeList = entry.getValue().split("_");
				// 依次按优先级检查：安装源、APP安装情况、时间满足情况
				// 安装源条件
				if (configCodeList[1].equals("0") || this.latterEnvironmentConditionObj.isInstallationSourceSuc(taskObj).equals("1")) {
					// APP安装情况
					if (configCodeList[0].equals("0") || this.latterEnvironmentConditionObj.isAppInstall(taskObj).equals("1")) {
						// 时间满足情况
						if (configCodeList[2].equals("0") || this.latterEnvironmentConditionObj.isTimeDetection(taskObj, startTime, minDuration).equals("1")) {
							// 设置正常情况时的结果
							this.latterResultObj.creatResultData(LatterResult.ResultCode.Pass);
						} else {
							// Example: value "1_1_1" with source and install checks passing and
							// isTimeDetection returning "2" ends here with timeNoPass (3). Had the
							// source check failed, appInstallSourceNoPass (2) would be set even if
							// the app were also missing.
							this.latterResultObj.creatResultData(LatterResult.ResultCode.timeNoPass);
						}
					} else {
						this.latterResultObj.creatResultData(LatterResult.ResultCode.appDetectionNoPass);
					}
				} else {
					this.latterResultObj.creatResultData(LatterResult.ResultCode.appInstallSourceNoPass);
				}
				
				// 找到对应项时，就可以跳出循环，完成结果的赋值操作了
				break;
			}
		}
	}
	
	/**
	 * 注册相关内容对应结果
	 */
	protected void registerResult() {
		// ============================================================
		// 此处按扩展规则注册，其它相关逻辑就可以根据配置做正常的业务处理
		// ============================================================
		// 键为：任务核心类型_投放方式_计费类型，值为：APP安装情况_安装源_时间满足情况
		this.resultMap.put("audit_0_0", "1_1_1");
		// Example: "audit_1_0" maps to "0_0_1", so the install and source checks are skipped. The
		// result is Pass unless minDuration is above zero and the measured run time is shorter,
		// which gives timeNoPass.
		this.resultMap.put("audit_1_0", "0_0_1");
		this.resultMap.put("audit_2_0", "1_1_1");
		this.resultMap.put("audit_3_0", "1_1_1");
		// END
		
		// ============================================================
		// 应用包数据源任务
		// ============================================================
		this.resultMap.put("appprogram_0_0", "1_1_1");
		this.resultMap.put("appprogram_0_1", "0_0_1");
		// END
		this.resultMap.put("appprogram_2_0", "1_1_1");
		this.resultMap.put("appprogram_2_1", "0_0_1");
		// END
		this.resultMap.put("appprogram_3_0", "1_1_1");
		this.resultMap.put("appprogram_3_1", "0_0_1");
		// END
				
		// ============================================================
		// 游戏数据源任务
		// ============================================================
		this.resultMap.put("game_0_0", "1_1_1");
		this.resultMap.put("game_0_1", "0_0_1");
		// END
		this.resultMap.put("game_2_0", "1_1_1");
		this.resultMap.put("game_2_1", "0_0_1");
		// END
		this.resultMap.put("game_3_0", "1_1_1");
		this.resultMap.put("game_3_1", "0_0_1");
		// END
	}
}
