/*
 * Maps string keys to concrete framework objects by overriding the lookup hooks of
 * RegistrationObjectBase. Tool objects are created one per call from a chain of key checks, with
 * unknown keys handed to the parent. Business objects are all created at once into the map the
 * parent returns. Data model objects are chosen by the last underscore-separated part of their
 * key.
 */
package com.frame.appTest.business;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.business.RequestServerVersion;
import com.frame.appTest.business.business.RequestServerVersionMatch;
import com.frame.appTest.business.business.StartMode.StartMode;
import com.frame.appTest.business.business.Update.ApkUpdate;
import com.frame.appTest.business.business.Update.JarUpdate;
import com.frame.appTest.business.business.Update.SourceUpdate;
import com.frame.appTest.business.tool.PageTool;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.business.tool.resversion.LocalVersionConfig;
import com.frame.appTest.business.tool.resversion.ServerVersionConfig;
import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.RegistrationObjectBase;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;

import java.util.HashMap;

public class BussinessRegedit extends RegistrationObjectBase{

	/**
	 * Each call builds a new instance; a key matched by none of these branches is passed to the
	 * parent, which then decides the result. A null key throws NullPointerException at the first
	 * equals.
	 */
	public ToolsObjectBase registrationToolsObject(String key){
		ToolsObjectBase tmp=null;
		if(key.equals(BussinessObjKey.JAR_VERSION_MATCH)){
			tmp=new JarVersionMatchManage();
		}else if(key.equals(BussinessObjKey.LOCAL_VERSION_CONFIG)){
			tmp=new LocalVersionConfig();
		}else if (key.equals(BussinessObjKey.SERVER_VERSION_CONFIG)) {
			tmp=new ServerVersionConfig();
		}else if (key.equals(BussinessObjKey.STATE_MACHINE_MANAGE)) {
			tmp=new StateMachineManage();
		}else if (key.equals(BussinessObjKey.PageTool)) {
			tmp=new PageTool();
		}
		
		if(tmp==null){
			return super.registrationToolsObject(key);
		}
		return tmp;
	}

	public HashMap<String, BussinessObjectBase> registrationBussinessObject() {
		// Entries are added to the parent's map, so any parent entry under the same key is
		// replaced.
		HashMap<String, BussinessObjectBase> bussinessObj= super.registrationBussinessObject();
		bussinessObj.put(BussinessObjKey.START_MODE,new StartMode());
		bussinessObj.put(BussinessObjKey.APK_UPDATE, new ApkUpdate());
		bussinessObj.put(BussinessObjKey.SOUCE_UPDATE, new SourceUpdate());
		bussinessObj.put(BussinessObjKey.JAR_UPDATE, new JarUpdate());
		bussinessObj.put(BussinessObjKey.REQUEST_SERVER_VERSION_DOWN, new RequestServerVersion());
		bussinessObj.put(BussinessObjKey.REQUEST_SERVER_VERSION_MATCH_DOWN, new RequestServerVersionMatch());
		bussinessObj.put(BussinessObjKey.LOAD_JAR, new LoadJar());
		return bussinessObj;
	}

	public DataModeObjectBase registrationModleObject(String key) {
		// For example "x_SoftInfo" gives "SoftInfo"; a last part matching neither name yields
		// null, with no parent fallback.
		String keyname = modelObjKeyAnalysis(key);
		DataModeObjectBase tmp = null;
		if (keyname.equals("AppModifyFile.txt")) {
			tmp = new AppModifyFile();
		}

		if (keyname.equals("SoftInfo")) {
			tmp = new SoftInfo();
		}

		return tmp;
	}
	
	public String bindBussiness(String model, String tool) {
		return super.bindBussiness(model, tool);
	}
	
	public String modelObjKeyAnalysis(String modelKey){
		// split drops trailing empty strings, so "a_SoftInfo_" also yields "SoftInfo", and a key
		// without underscores comes back whole.
		String[] arrayStr= modelKey.split("_");
		return arrayStr[arrayStr.length-1];
	}

}
