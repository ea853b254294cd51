package com.frame.abs.business.controller.startModule.bztool;

import com.frame.abs.business.controller.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * 启动模块状态记录器：按注册顺序保存启动构件
 */
public class StartStateRecord extends ToolsObjectBase {
	public static final String objKey = "StartStateRecord";

	protected ArrayList<StartBusinessHandleBase> startModuleObjList = new ArrayList<StartBusinessHandleBase>();

	public void clear() {
		startModuleObjList.clear();
	}

	public void register(StartBusinessHandleBase startBusinessHandleBase) {
		startModuleObjList.add(startBusinessHandleBase);
	}

	public ArrayList<StartBusinessHandleBase> getStartModuleObjList() {
		return startModuleObjList;
	}
}
