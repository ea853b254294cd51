/*
 * Builds framework objects from string keys. registrationToolsObject maps a FrameKeyDefine value
 * to a tool or state machine through an equals chain, and falls back to splitting "<key>_<suffix>"
 * names for the two timer tools. registrationUiObject hands back the FactoryUI instance, and
 * registrationModleObject builds a fresh BusinessModelBase on every call. The business, frame,
 * monitor and view registration methods return null here for every key. The class has no fields,
 * so no state is kept between calls.
 */
package com.seltarel.land.frame.iteration;

import com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.AuditCPATaskDetailStateMachine;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.InitModuleStateMachine;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.CPATaskDetailStateMachine;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.AesTool;
import com.seltarel.land.frame.iteration.tools.AesToolByte;
import com.seltarel.land.frame.iteration.tools.AesToolFile;
import com.seltarel.land.frame.iteration.tools.Base64Tool;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.Base64ToolFile;
import com.seltarel.land.frame.iteration.tools.CalendarEventsTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileManagerTool;
import com.seltarel.land.frame.iteration.tools.FilePathTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.FloatWindowDragTool;
import com.seltarel.land.frame.iteration.tools.ImageTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.ListDirTool;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.Md5Tool;
import com.seltarel.land.frame.iteration.tools.Md5ToolByte;
import com.seltarel.land.frame.iteration.tools.Md5ToolFile;
import com.seltarel.land.frame.iteration.tools.PermissionTool;
import com.seltarel.land.frame.iteration.tools.PhotoTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.SystemVersionTool;
import com.seltarel.land.frame.iteration.tools.TimeOutVerifyTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.frame.iteration.tools.TouchMessageTool;
import com.seltarel.land.frame.iteration.tools.UrlTool;
import com.seltarel.land.frame.iteration.tools.ViewDragTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.DownloadQueue;
import com.seltarel.land.frame.iteration.tools.http.Upload;
import com.seltarel.land.frame.iteration.tools.http.UploadQueue;
import com.seltarel.land.frame.iteration.tools.qq.QQApi;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.InstallationSourceTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.SoftwareExistTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.base.FactoryUI;

import java.util.HashMap;

/**
 * The class is non-final and all of its methods are public instance methods, so each of them can
 * be overridden.
 */
public class RegistrationObjectBase {
    /**
     * Constructs nothing itself; every call returns whatever FactoryUI.getInstance() returns.
     */
    public FactoryUI registrationUiObject() {
        return FactoryUI.getInstance();
    }

    /**
     * Constructs a new tool on each call, except for EnvironmentUtil. Matching is exact and
     * case-sensitive against the current FrameKeyDefine values, and the first equal branch wins. A
     * null toolsKey throws NullPointerException at the first equals call. A key with no branch
     * yields null, so callers must check the result.
     */
    public ToolsObjectBase registrationToolsObject(String toolsKey) {
        // Left null unless a branch below assigns it.
        ToolsObjectBase toolsObject = null;
        if (toolsKey.equals(FrameKeyDefine.Base64)) {
            toolsObject = new Base64Tool();
        } else if (toolsKey.equals(FrameKeyDefine.StartServerTool)) {
            toolsObject = new StartServerTool();
        } else if (toolsKey.equals(FrameKeyDefine.InitModuleStateMachine)) {
            // State machines from the business layer go through the same chain as the utility
            // tools, because each is assignable to ToolsObjectBase.
            toolsObject = new InitModuleStateMachine();
        } else if (toolsKey.equals(FrameKeyDefine.CPATaskDetailStateMachine)) {
            toolsObject = new CPATaskDetailStateMachine();
        } else if (toolsKey.equals(FrameKeyDefine.AuditCPATaskDetailStateMachine)) {
            toolsObject = new AuditCPATaskDetailStateMachine();
        } else if (toolsKey.equals(FrameKeyDefine.ServiceMessageTool)) {
            toolsObject = new ServiceMessageTool();
        } else if (toolsKey.equals(FrameKeyDefine.FileUtil)) {
            toolsObject = new FileTool();
        } else if (toolsKey.equals(FrameKeyDefine.LogUtil)) {
            toolsObject = new LogManagement();
        } else if (toolsKey.equals(FrameKeyDefine.Download)) {
            toolsObject = new Download();
        } else if (toolsKey.equals(FrameKeyDefine.DownloadQueueUtil)) {
            toolsObject = new DownloadQueue();
        } else if (toolsKey.equals(FrameKeyDefine.Upload)) {
            toolsObject = new Upload();
        } else if (toolsKey.equals(FrameKeyDefine.UploadQueueUtil)) {
            toolsObject = new UploadQueue();
        } else if (toolsKey.equals(FrameKeyDefine.JsonUtil)) {
            toolsObject = new JsonTool();
        } else if (toolsKey.equals(FrameKeyDefine.EnvironmentUtil)) {
            // This is the only branch that does not call a constructor; the result is whatever
            // EnvironmentTool.getInstance() returns.
            toolsObject = EnvironmentTool.getInstance();
        } else if (toolsKey.equals(FrameKeyDefine.Md5Util)) {
            toolsObject = new Md5Tool();
        } else if (toolsKey.equals(FrameKeyDefine.AesUtil)) {
            toolsObject = new AesTool();
        } else if (toolsKey.equals(FrameKeyDefine.AesUtilByte)) {
            toolsObject = new AesToolByte();
        } else if (toolsKey.equals(FrameKeyDefine.AesUtilFile)) {
            toolsObject = new AesToolFile();
        } else if (toolsKey.equals(FrameKeyDefine.Base64UtilByte)) {
            toolsObject = new Base64ToolByte();
        } else if (toolsKey.equals(FrameKeyDefine.Base64UtilFile)) {
            toolsObject = new Base64ToolFile();
        } else if (toolsKey.equals(FrameKeyDefine.FileManager)) {
            toolsObject = new FileManagerTool();
        } else if (toolsKey.equals(FrameKeyDefine.FilePathUtil)) {
            toolsObject = new FilePathTool();
        } else if (toolsKey.equals(FrameKeyDefine.ImageTool)) {
            toolsObject = new ImageTool();
        } else if (toolsKey.equals(FrameKeyDefine.ListDirUtil)) {
            toolsObject = new ListDirTool();
        } else if (toolsKey.equals(FrameKeyDefine.Md5UtilByte)) {
            toolsObject = new Md5ToolByte();
        } else if (toolsKey.equals(FrameKeyDefine.Md5UtilFile)) {
            toolsObject = new Md5ToolFile();
        } else if (toolsKey.equals(FrameKeyDefine.PermissionUtil)) {
            toolsObject = new PermissionTool();
        } else if (toolsKey.equals(FrameKeyDefine.SystemUtil)) {
            toolsObject = new SystemTool();
        } else if (toolsKey.equals(FrameKeyDefine.QQApi)) {
            toolsObject = new QQApi();
        } else if (toolsKey.equals(FrameKeyDefine.UrlTool)) {
            toolsObject = new UrlTool();
        } else if (toolsKey.equals(FrameKeyDefine.TouchMessageTool)) {
            toolsObject = new TouchMessageTool();
        } else if (toolsKey.equals(FrameKeyDefine.PhotoTool)) {
            toolsObject = new PhotoTool();
        } else if (toolsKey.equals(FrameKeyDefine.FloatWindowDragTool)) {
            toolsObject = new FloatWindowDragTool();
        } else if (toolsKey.equals(FrameKeyDefine.ViewDragTool)) {
            toolsObject = new ViewDragTool();
        } else if (toolsKey.equals(FrameKeyDefine.SystemVersionTool)) {
            toolsObject = new SystemVersionTool();
        } else if (toolsKey.equals(FrameKeyDefine.AppRunDetectionTool)) {
            toolsObject = new AppRunDetectionTool();
        } else if (toolsKey.equals(FrameKeyDefine.InstallationSourceTool)) {
            toolsObject = new InstallationSourceTool();
        } else if (toolsKey.equals(FrameKeyDefine.SoftwareExistTool)) {
            toolsObject = new SoftwareExistTool();
        } else if (toolsKey.equals(FrameKeyDefine.UninstallSoftTool)) {
            toolsObject = new UninstallSoftTool();
        } else if (toolsKey.equals(FrameKeyDefine.CALENDAR_EVENTS_TOOL)) {
            // This is the last exact match. Any key that contains an underscore, or matches
            // nothing above, falls through to the else below.
            toolsObject = new CalendarEventsTool();
        } else {
            // keys of the form "<ToolKey>_<suffix>"
            String[] mmStr = toolsKey.split("_");
            // Requires exactly two parts. "TimerTool_login" splits into ["TimerTool", "login"] and
            // builds a TimerTool. "TimerTool_a_b" gives three parts and stays null. "TimerTool_"
            // gives one part, because String.split drops trailing empty strings, so it also stays
            // null. The suffix itself is never read here.
            if (mmStr.length == 2) {
                // Only the prefix picks the class, so "TimerTool_a" and "TimerTool_b" both build a
                // TimerTool.
                if (mmStr[0].equals(FrameKeyDefine.TimerTool)) {
                    toolsObject = new TimerTool();
                }
                // This is a separate if rather than an else if. It cannot also match, because the
                // two prefixes differ, so at most one tool is built.
                if (mmStr[0].equals(FrameKeyDefine.TimeOutVerifyTool)) {
                    toolsObject = new TimeOutVerifyTool();
                }
            }
        }
        return toolsObject;
    }

    /**
     * The key is ignored, and every call returns a new BusinessModelBase, so two lookups never
     * return the same object.
     */
    public BusinessModelBase registrationModleObject(String key) {
        return new BusinessModelBase();
    }

    /**
     * Returns null for every key, as do the registration methods below, so callers must handle a
     * null business object.
     */
    public BussinessObjectBase registrationBussinessObject(String key) {
        return null;
    }

    /**
     * Returns null rather than an empty map, so callers that iterate the result must check for
     * null first.
     */
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        return null;
    }

    /**
     * Like initRegisterFrameObj, this returns null rather than an empty map.
     */
    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj() {
        return null;
    }

    /**
     * The key is not read, and the result is always null.
     */
    public BussinessObjectBase registerFrameObj(String key) {
        return null;
    }

    public BussinessObjectBase registerMonitorObj(String key) {
        return null;
    }


    /**
     * The key is not read, and the result is always null.
     */
    public BussinessObjectBase registerViewObj(String key) {
        return null;
    }
}
