/*
 * Turns a task's guide steps into display data objects and sorts them by step code. creatList
 * starts a fresh list, and creatData sends each step to the creatStepDataBase factory. The factory
 * picks a StepDataBase subclass from the step type string and lets it copy the step's data.
 * Unknown types and null steps are skipped, and the list is then sorted in ascending numeric order
 * of step code.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.CopyTextShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.SaveImageShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.ScanAlipayShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.ScanWechatShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextValiataShowData;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StepDataHandle extends ToolsObjectBase {

	public static final String objKey = "StepDataHandle";

	public StepDataHandle() {
	}

	/**
	 * Replaced rather than cleared on each creatList call, so lists returned earlier stay as they
	 * were.
	 */
	protected ArrayList<StepDataBase> stepDateList = new ArrayList<>();

	/**
	 * 根据步骤列表，创建对应的步骤数据列表
	 * 
	 * @param stepList
	 * @return
	 */
	public ArrayList<StepDataBase> creatList(ArrayList<StepBase> stepList) {
		stepDateList = new ArrayList<>();
		// 迭代创建步骤数据
		for (int i = 0; i < stepList.size(); i++) {
			StepBase step = stepList.get(i);
			// A null step or an unknown step type adds nothing, so the result can be shorter than
			// the input.
			creatData(step);
		}
		// 将列表按照code排序
		sortList();

		return stepDateList;
	}

	/**
	 * 创建对应步骤的数据
	 * 
	 * @param step
	 */
	protected void creatData(StepBase step) {

		if (step == null) {
			return;
		}
		// 类型工厂创建对应的数据节点，并初始化数据
		StepDataBase dataBase = creatStepDataBase(step);

		if (dataBase != null) {
			// 添加到列表中
			addToList(dataBase);

		}

	}

	/**
	 * 创建步骤类型工厂
	 * 
	 * @param step
	 */
	public StepDataBase creatStepDataBase(StepBase step) {

		if (step == null) {
			return null;
		}

		// 类型工厂创建对应的数据节点
		StepDataBase dataBase = null;
		// A null step type makes this switch throw NullPointerException.
		switch (step.getStepType()) {
		case "uploadImage":
			// 上传图片
			dataBase = new UploadImageShowData();
			break;
		case "downloadApp":
			// 下载应用
			dataBase = new DownloadAppShowData();
			break;
		case "writeText":
			// 输入文本
			dataBase = new WriteTextShowData();
			break;
		case "copyText":
			// 复制文本
			dataBase = new CopyTextShowData();
			break;
		case "saveImage":
			// 保存图片
			dataBase = new SaveImageShowData();
			break;
		case "scanAlipay":
			// 扫描支付宝
			dataBase = new ScanAlipayShowData();
			break;
		case "scanWechat":
			// 扫描微信
			dataBase = new ScanWechatShowData();
			break;
		case "writeTextValiata":
			// 输入文本验证
			dataBase = new WriteTextValiataShowData();
			break;
		// Any other type yields null, which creatData then leaves out of the list.
		default:
			break;
		}
		// 初始化数据节点
		if (dataBase != null) {
			// The new node fills itself from the step before it is returned.
			dataBase.creatData(step);
		}

		return dataBase;
	}

	/**
	 * 添加节点到节点列表中
	 * 
	 * @param dataBase
	 */
	protected void addToList(StepDataBase dataBase) {
		stepDateList.add(dataBase);
	}

	/**
	 * 排序数据列表
	 */
	protected void sortList() {
		// Collections.sort is stable, so pairs the comparator calls equal keep their original
		// input order.
		Collections.sort(stepDateList, new Comparator<StepDataBase>() {
			@Override
			public int compare(StepDataBase o1, StepDataBase o2) {

				// code越大，显示顺序越靠后
				if (SystemTool.isEmpty(o1.getStepCode()) || SystemTool.isEmpty(o2.getStepCode())) {
					// Rows with an empty code compare equal to every other row.
					return 0;
				}
				int step1Code = 0;
				int step2Code = 0;

				try {
					step1Code = Integer.parseInt(o1.getStepCode());
					step2Code = Integer.parseInt(o2.getStepCode());
				} catch (Exception e) {
					// Rows whose code is not a number also compare as equal.
					return 0;
				}

				// For example, "2" against "5" gives -3, so step 2 comes first.
				return step1Code - step2Code;
			}

		});
	}

}
