/*
 * Decides three front flags for a task by table lookup. getFrontResultObj resets the shared
 * FrontConfigObj and FrontResult and loads the task into the config. setResult then scans
 * resultMap for a key of the form configCode-sourceState_appState. Each of the two state digits
 * must equal the live check from FrontEnvironmentCondition ("1" installed, "2" not) or be "0". The
 * matching three-part value goes to FrontResult, which turns each "0" into a true flag. Every call
 * reuses the same config and result objects, so a returned FrontResult is overwritten by the next
 * call.
 */
package com.seltarel.land.business.tool.inspectTool.front;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 前频任务模块结果检查工具
 * 
 * @Function：对前频任务模块信息进行相关处理
 * @Reference 参考其它类继承ToolsObjectBase模块实现方式
 */
public class FrontInspectTool extends ToolsObjectBase {

	public static final String objKey = "FrontInspectTool";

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
	protected FrontConfigObj frontConfigObj = new FrontConfigObj();
	/**
	 * 环境条件检查结果对象（检查结果中含有对应的检查动作与内容）
	 */
	protected FrontEnvironmentCondition frontEnvironmentConditionObj = new FrontEnvironmentCondition();
	/**
	 * 结果处理对应并返回
	 */
	protected FrontResult frontResultObj = new FrontResult();
	
	// ==============================================
	// 构造函数
	// ==============================================
	/**
	 * 构造函数
	 */
	public FrontInspectTool() {
		// The table is filled once per instance; the shown code only reads resultMap after this.
		this.registerResult();
	}
	
	/**
	 * 初始化工具内部所有对象
	 */
	protected void init() {
		// Without the result reset, a call that matches no entry would return the previous task's
		// flags.
		this.frontConfigObj.init();
		this.frontResultObj.init();
	}
	
	/**
	 * 获得对应的结果对象
	 * 
	 * 调用时，要按顺序依次执行，比如：
	 *		FrontInspectTool frontInspectTool = new FrontInspectTool(); // 实例化
	 *		FrontResult frontResultObj = frontInspectTool.getFrontResultObj(taskModelBaseObj); // 调用出结果对象
	 *		frontResultObj.isFiltration(); // 获取相关的结果
	 * 
	 * @param taskObj 任务数据模型对象
	 * @return
	 */
	public FrontResult getFrontResultObj(TaskBase taskObj) {
		// 每次要进行结果对象获取时，都进行相关对象的初始化
		this.init();
		// 设置当前配置对象中的各参数
		this.frontConfigObj.setObjInfo(taskObj);
		// 获取结果存放对象
		this.setResult(taskObj);
		// 返回对应的结果对象
		return this.frontResultObj;
	}
	
	/**
	 * 设置对应的检查结果至结果对象中
	 * @param taskObj 任务数据模型对象
	 */
	protected void setResult(TaskBase taskObj) {
		// ============================================
		// 获取任务执行结果
		// ============================================
		// 获取相关模块对应检查配置对象
		String configCodeStr = this.frontConfigObj.getConfigCode();
		// 声明一个将要接收检索结果的字符串变量
		String resultMapValueStr = "";
		// 获取到与配置相关的结果对象
		for (Map.Entry<String, String> entry : this.resultMap.entrySet()) {
			// 获取对应Map中的Key值
			String key = entry.getKey();
			// 将Key值按预设的规则进行分割，【配置代码-环境写入代码】
			String[] tmpKeyList = key.split("-");
			// 判定配置代码是否与当前配置一至，若是，则意味着至此是未知的环境写入代码
			if (tmpKeyList[0].equals(configCodeStr)) {
				// 按规则进行拆分，【未知的环境写入代码】 使用_分割为数组
				String[] configCodeList = tmpKeyList[1].split("_");
				// 依次遍历环境条件写入的值是否与当前环境一致
				// ==============================================================
				// 此处判定"0"是一个通用说明标识，正常操作下，0，则意味任意正常都成立，而正常值是不包含0的
				// ==============================================================
				if ((configCodeList[0].equals("0") || configCodeList[0].equals(this.frontEnvironmentConditionObj.isAppStoreInstall(taskObj)))
					&& (configCodeList[1].equals("0") || configCodeList[1].equals(this.frontEnvironmentConditionObj.isAppInstall(taskObj)))) {
					// 一致后，意味着找到了相关结果信息，就可以跳出循环了
					resultMapValueStr = entry.getValue();
					// The loop stops at the first match, and HashMap iteration order is
					// unspecified. The answer stays stable because, for each config code
					// registered below, the state parts never overlap; an added overlapping entry
					// would make the winner depend on hash order. If nothing matches, the empty
					// string passed on leaves all flags false.
					break;
				}
			}
		}
		// 若完整查询后，还是没有任何结果，则说明未知的异常配置或未知状况
		// 交由结果对象处理数据对应的值【字符串】
		this.frontResultObj.creatResultData(resultMapValueStr);
	}
	
	/**
	 * 注册相关内容对应结果
	 */
	protected void registerResult() {
		// ============================================================
		// 此处按扩展规则注册，其它相关逻辑就可以根据配置做正常的业务处理
		// ============================================================
		// 键为：任务核心类型_投放方式_计费类型_指定安装源-安装源APP安装情况_APP安装情况，值为对应的检查结果
		this.resultMap.put("audit_0_0_1-0_1", "0_1_0");
		// Every key needs a "-" followed by two "_"-separated digits, or the indexing in setResult
		// throws. Example: config "audit_0_0_1" with the source digit "0" as a wildcard and
		// isAppInstall "2" matches this key, and "1_1_1" leaves all three flags false.
		this.resultMap.put("audit_0_0_1-0_2", "1_1_1");
		this.resultMap.put("audit_0_0_2-0_1", "1_0_0");
		this.resultMap.put("audit_0_0_2-0_2", "1_1_1");
		this.resultMap.put("audit_0_0_0-0_0", "1_1_1");
		// END
		this.resultMap.put("audit_1_0_0-0_0", "1_1_1");
		// END
		this.resultMap.put("audit_2_0_1-2_0", "0_1_1");
		// The "2_0" entry above catches a missing source app whatever the app state: "audit_2_0_1"
		// with isAppStoreInstall "2" yields "0_1_1", so only isFiltration is true. The "1_x"
		// entries here apply once the source app is installed.
		this.resultMap.put("audit_2_0_1-1_1", "0_1_0");
		this.resultMap.put("audit_2_0_1-1_2", "1_1_1");
		this.resultMap.put("audit_2_0_2-2_0", "0_1_1");
		this.resultMap.put("audit_2_0_2-1_1", "1_0_0");
		this.resultMap.put("audit_2_0_2-1_2", "1_1_1");
		this.resultMap.put("audit_2_0_0-0_0", "1_1_1");
		// END
		this.resultMap.put("audit_3_0_1-0_1", "0_1_0");
		this.resultMap.put("audit_3_0_1-0_2", "1_1_1");
		this.resultMap.put("audit_3_0_2-0_1", "1_0_0");
		this.resultMap.put("audit_3_0_2-0_2", "1_1_1");
		this.resultMap.put("audit_3_0_0-0_0", "1_1_1");
		// END
		
		// ============================================================
		// 应用包数据源任务
		// ============================================================
		this.resultMap.put("appprogram_0_0_1-0_1", "0_1_0");
		this.resultMap.put("appprogram_0_0_1-0_2", "1_1_1");
		this.resultMap.put("appprogram_0_0_2-0_1", "1_0_0");
		this.resultMap.put("appprogram_0_0_2-0_2", "1_1_1");
		this.resultMap.put("appprogram_0_0_0-0_0", "1_1_1");
		// END
		this.resultMap.put("appprogram_0_1_1-0_1", "0_1_0");
		this.resultMap.put("appprogram_0_1_1-0_2", "1_1_1");
		this.resultMap.put("appprogram_0_1_2-0_1", "1_0_0");
		this.resultMap.put("appprogram_0_1_2-0_2", "1_1_1");
		this.resultMap.put("appprogram_0_1_0-0_0", "1_1_1");
		// END
				
		// ============================================================
		// 游戏数据源任务
		// ============================================================
		this.resultMap.put("game_0_0_1-0_1", "0_1_0");
		this.resultMap.put("game_0_0_1-0_2", "1_1_1");
		this.resultMap.put("game_0_0_2-0_1", "1_0_0");
		this.resultMap.put("game_0_0_2-0_2", "1_1_1");
		this.resultMap.put("game_0_0_0-0_0", "1_1_1");
		// END
		this.resultMap.put("game_0_1_1-0_1", "0_1_0");
		this.resultMap.put("game_0_1_1-0_2", "1_1_1");
		this.resultMap.put("game_0_1_2-0_1", "1_0_0");
		this.resultMap.put("game_0_1_2-0_2", "1_1_1");
		this.resultMap.put("game_0_1_0-0_0", "1_1_1");
		// END
	}
}
