/*
 * Builds framework objects on request: registrationToolsObject maps a key to a tool instance, the
 * business registration returns an empty map, and the UI registration returns the FactoryUI
 * instance. Every FrameKeyDefine key has its own branch except TimerTool, which matches only as a
 * prefix, and three further keys are plain string literals. The methods are public and non-final,
 * so a subclass can override them to register its own business objects or bindings.
 */
package com.frame.appTest.frame.iteration;

import com.frame.appTest.frame.base.BussinessObjectBase;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.ActivityTool;
import com.frame.appTest.frame.iteration.tools.AesTool;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.AesToolFile;
import com.frame.appTest.frame.iteration.tools.AppBaseConfig;
import com.frame.appTest.frame.iteration.tools.Base64Tool;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolFile;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FilePathTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.ImageTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.ListDirTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.Md5Tool;
import com.frame.appTest.frame.iteration.tools.Md5ToolByte;
import com.frame.appTest.frame.iteration.tools.Md5ToolFile;
import com.frame.appTest.frame.iteration.tools.PermissionTool;
import com.frame.appTest.frame.iteration.tools.PhotoTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.SystemVersionTool;
import com.frame.appTest.frame.iteration.tools.TimerTool;
import com.frame.appTest.frame.iteration.tools.TouchMessageTool;
import com.frame.appTest.frame.iteration.tools.UrlTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.frame.iteration.tools.http.DownloadQueue;
import com.frame.appTest.frame.iteration.tools.http.Upload;
import com.frame.appTest.frame.iteration.tools.http.UploadQueue;
import com.frame.appTest.frame.iteration.tools.qq.QQApi;
import com.frame.appTest.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.appTest.ui.base.FactoryUI;

import java.util.HashMap;

/**
 * 功能：对象注册 新建
 * 基本描述: 对象注册 新建
 */

public class RegistrationObjectBase {

    /**
     * 注册基础工具类的对象 初始化
     * @return Object类对象
     */
    public ToolsObjectBase registrationToolsObject(String key)  {
        // Stays null when no branch matches, and that null is what the caller receives.
        ToolsObjectBase basTools = null;
        // key must not be null, because each branch calls key.equals; branches are tested from top
        // to bottom and the first match wins.
        if (key.equals(FrameKeyDefine.Base64)) {
            basTools = new Base64Tool();
        }
        else if (key.equals(FrameKeyDefine.FileUtil)) {
            basTools = new FileTool();
        }else if (key.equals(FrameKeyDefine.LogUtil)) {
            basTools = new LogManagement();
        } else if (key.equals(FrameKeyDefine.Download)) {
            basTools = new Download();
        } else if (key.equals(FrameKeyDefine.DownloadQueueUtil)) {
            basTools = new DownloadQueue();
        } else if (key.equals(FrameKeyDefine.Upload)) {
            basTools = new Upload();
        } else if (key.equals(FrameKeyDefine.UploadQueueUtil)) {
            basTools = new UploadQueue();
        } else if (key.equals(FrameKeyDefine.JsonUtil)) {
            basTools = new JsonTool();
        } else if (key.equals(FrameKeyDefine.EnvironmentUtil)) {
            // Taken from EnvironmentTool.getInstance() instead of a constructor, unlike the other
            // tools.
            basTools = EnvironmentTool.getInstance();
        }  else if (key.equals(FrameKeyDefine.Md5Util)) {
            basTools = new Md5Tool();
        } else if (key.equals(FrameKeyDefine.AesUtil)) {
            basTools = new AesTool();
        } else if (key.equals(FrameKeyDefine.AesUtilByte)) {
            basTools = new AesToolByte();
        } else if (key.equals(FrameKeyDefine.AesUtilFile)) {
            basTools = new AesToolFile();
        } else if (key.equals(FrameKeyDefine.Base64UtilByte)) {
            basTools = new Base64ToolByte();
        } else if (key.equals(FrameKeyDefine.Base64UtilFile)) {
            basTools = new Base64ToolFile();
        } else if (key.equals(FrameKeyDefine.FileManager)) {
            basTools = new FileManagerTool();
        } else if (key.equals(FrameKeyDefine.FilePathUtil)) {
            basTools = new FilePathTool();
        } else if (key.equals(FrameKeyDefine.ImageTool)) {
            basTools = new ImageTool();
        } else if (key.equals(FrameKeyDefine.ListDirUtil)) {
            basTools = new ListDirTool();
        }  else if (key.equals(FrameKeyDefine.Md5UtilByte)) {
            basTools = new Md5ToolByte();
        } else if (key.equals(FrameKeyDefine.Md5UtilFile)) {
            basTools = new Md5ToolFile();
        } else if (key.equals(FrameKeyDefine.PermissionUtil)) {
            basTools = new PermissionTool();
        } else if (key.equals(FrameKeyDefine.SystemUtil)) {
            basTools = new SystemTool();
        } else if (key.equals(FrameKeyDefine.WeiXinApi)) {
            basTools = new WeiXinApi();
        } else if (key.equals(FrameKeyDefine.QQApi)) {
            basTools = new QQApi();
        } else if (key.equals(FrameKeyDefine.PhotoTool)) {
            basTools = new PhotoTool();
        } else if (key.equals(FrameKeyDefine.UrlTool)) {
            basTools = new UrlTool();
        } else if (key.equals(FrameKeyDefine.TouchMessageTool)) {
            basTools = new TouchMessageTool();
        } else if (key.equals(FrameKeyDefine.SystemVersionTool)) {
            basTools = new SystemVersionTool();
        } else   if (key.equals(FrameKeyDefine.ZipTool)) {
            basTools = new ZipTool();
        } else if ( key.equals("SDK_CONFIG")) {
            basTools = new SdkConfig();
        } else if ( key.equals("APP_BASE_CONFIG")) {
            basTools = new AppBaseConfig();
        } else if ( key.equals("ActivityTool")) {
            basTools = new ActivityTool();
        } else if(key.split("_").length==2&&key.split("_")[0].equals(FrameKeyDefine.TimerTool))
        {
            // 定时器按 "TimerTool_xxx" 形式的key 各自生成
            basTools = new TimerTool();
        }
        return basTools;
    }

    /**
     * 注册基础业务的对象 初始化
     * @return Object类对象
     */
    public HashMap<String, BussinessObjectBase> registrationBussinessObject()  {
        // The base version returns a new empty map; a subclass returns its business objects keyed
        // for lookup.
        return new HashMap<String, BussinessObjectBase>();
    }

    /**
     * 注册 UI单元的对象 同类型复用对象
     */
    public FactoryUI registrationUiObject()
    {
        // Delegates to FactoryUI.getInstance() instead of constructing a UI object.
        return FactoryUI.getInstance();
    }
    /**
     * The base version ignores both arguments and returns an empty string; subclasses can override
     * it.
     */
    public String bindBussiness(String key,String id){return "";}


}
