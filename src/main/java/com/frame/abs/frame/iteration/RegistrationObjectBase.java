/*
 * Maps string codes to framework objects. registrationToolsObject walks an if-else chain against
 * the codes in FrameKeyDefine and returns the matching tool, falling back to a name_suffix form
 * for timers and timeout checkers; it returns null when nothing matches. The other registration
 * and binding methods ignore their arguments and return fixed results: null, a new empty model,
 * the FactoryUI instance or an empty string. Since the class and its methods are not final, a
 * subclass can override them to supply real mappings.
 */
package com.frame.abs.frame.iteration;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.AesTool;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.AesToolFile;
import com.frame.abs.frame.iteration.tools.AudioPlayer;
import com.frame.abs.frame.iteration.tools.Base64Tool;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolFile;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.FilePathTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.ImageTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.ListDirTool;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.frame.iteration.tools.Md5Tool;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;
import com.frame.abs.frame.iteration.tools.Md5ToolFile;
import com.frame.abs.frame.iteration.tools.PermissionTool;
import com.frame.abs.frame.iteration.tools.PhotoTool;
import com.frame.abs.frame.iteration.tools.RealtimeAudioPlayerTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.frame.iteration.tools.TouchMessageTool;
import com.frame.abs.frame.iteration.tools.UrlTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.DownloadQueue;
import com.frame.abs.frame.iteration.tools.http.Upload;
import com.frame.abs.frame.iteration.tools.http.UploadQueue;
import com.frame.abs.frame.iteration.tools.qq.QQApi;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.abs.ui.base.FactoryUI;

import java.util.HashMap;

/**
 * 对象注册管理基类
 */
public class RegistrationObjectBase
{
    /**
     * 这里注册组件
     * @param objCode
     * @return
     */
    public ToolsObjectBase registrationToolsObject(String objCode)
    {
        // Stays null unless one branch below assigns it, which is how an unknown code becomes a
        // null result.
        ToolsObjectBase pToolsObjectBase = null;

        // objCode is the receiver of equals, so a null objCode throws NullPointerException here
        // rather than returning null.
        if (objCode.equals(FrameKeyDefine.Base64))
        {
            //base64
            pToolsObjectBase = new Base64Tool();
        }
        else if (objCode.equals(FrameKeyDefine.FileUtil))
        {
            // FrameKeyDefine.FileUtil holds "FileTool", so this branch answers to "FileTool".
            // Every branch except EnvironmentUtil constructs a new object per call;
            // EnvironmentUtil returns whatever EnvironmentTool.getInstance() gives.
            pToolsObjectBase = new FileTool();
        }
        else if (objCode.equals(FrameKeyDefine.LogUtil))
        {
            //日志工具类
            pToolsObjectBase = new LogManagement();
        }
        else if (objCode.equals(FrameKeyDefine.Download))
        {
            // 下载对象
            pToolsObjectBase = new Download();
        }
        else if (objCode.equals(FrameKeyDefine.DownloadQueueUtil))
        {
            // 队列下载对象
            pToolsObjectBase = new DownloadQueue();
        }
        else if (objCode.equals(FrameKeyDefine.Upload))
        {
            // 上传对象
            pToolsObjectBase = new Upload();
        }
        else if (objCode.equals(FrameKeyDefine.UploadQueueUtil))
        {
            // 队列上传对象
            pToolsObjectBase = new UploadQueue();
        }
        else if(objCode.equals(FrameKeyDefine.JsonUtil))
        {
            // json 转换工具类
            pToolsObjectBase = new JsonTool();
        }
        else if (objCode.equals(FrameKeyDefine.EnvironmentUtil))
        {
            // 环境变量生成工具
            pToolsObjectBase = EnvironmentTool.getInstance();
        }
        else if (objCode.equals(FrameKeyDefine.Md5Util))
        {
            // md5转换
            pToolsObjectBase = new Md5Tool();
        }
        else if (objCode.equals(FrameKeyDefine.AesUtil))
        {
            // aes编码
            pToolsObjectBase = new AesTool();
        }
        else if (objCode.equals(FrameKeyDefine.AesUtilByte))
        {
            // AES加密(字节流)
            pToolsObjectBase = new AesToolByte();
        }
        else if (objCode.equals(FrameKeyDefine.AesUtilFile))
        {
            // AES加密(文件流)
            pToolsObjectBase = new AesToolFile();
        }
        else if (objCode.equals(FrameKeyDefine.Base64UtilByte))
        {
            // base64转换对象(字节流)
            pToolsObjectBase = new Base64ToolByte();
        }
        else if (objCode.equals(FrameKeyDefine.Base64UtilFile))
        {
            // base64转换对象(文件流)
            pToolsObjectBase = new Base64ToolFile();
        }
        else if (objCode.equals(FrameKeyDefine.FileManager))
        {
            // 工具类，操作文件(文件流/字节流)
            pToolsObjectBase = new FileManagerTool();
        }
        else if (objCode.equals(FrameKeyDefine.FilePathUtil))
        {
            // 获取文件路径
            pToolsObjectBase = new FilePathTool();
        }
        else if (objCode.equals(FrameKeyDefine.ImageTool))
        {
            // 图片根据bitmap转换
            pToolsObjectBase = new ImageTool();
        }
        else if (objCode.equals(FrameKeyDefine.ListDirUtil))
        {
            // 遍历某目录下指定类型的文件
            pToolsObjectBase = new ListDirTool();
        }
        else if (objCode.equals(FrameKeyDefine.Md5UtilByte))
        {
            //文件(字节流)转md5
            pToolsObjectBase = new Md5ToolByte();
        }
        else if (objCode.equals(FrameKeyDefine.Md5UtilFile))
        {
            //文件(文件流)转md5
            pToolsObjectBase = new Md5ToolFile();
        }
        else if (objCode.equals(FrameKeyDefine.PermissionUtil))
        {
            //权限获取
            pToolsObjectBase = new PermissionTool();
        }
        else if (objCode.equals(FrameKeyDefine.SystemUtil))
        {
            //设备零件信息获取
            pToolsObjectBase = new SystemTool();
        }
        else if (objCode.equals(FrameKeyDefine.WeiXinApi))
        {
            // 微信模块
            pToolsObjectBase = new WeiXinApi();
        }
        else if (objCode.equals(FrameKeyDefine.QQApi))
        {
            // qq模块
            pToolsObjectBase = new QQApi();
        }
        else if (objCode.equals(FrameKeyDefine.PhotoTool))
        {
            // 拍照工具
            pToolsObjectBase = new PhotoTool();
        }
        else if (objCode.equals(FrameKeyDefine.UrlTool))
        {
            // Url特征获取工具
            pToolsObjectBase = new UrlTool();
        }
        else if (objCode.equals(FrameKeyDefine.TouchMessageTool))
        {
            // 触摸消息处理工具
            pToolsObjectBase = new TouchMessageTool();
        }
        else if (objCode.equals(FrameKeyDefine.RealtimeAudioPlayerTool))
        {
            // 实时行音频处理工具
            pToolsObjectBase = new RealtimeAudioPlayerTool();
        }
        else if (objCode.equals(FrameKeyDefine.AudioPlayer))
        {
            // 音频处理工具
            pToolsObjectBase = new AudioPlayer();
        }
        else
        {
            // 带后缀的key，格式为 工具名_标识
            String[] keyTemps = objCode.split("_");

            // The split on underscore must give exactly two parts. "TimerTool_login" gives
            // ["TimerTool", "login"] and matches, while "TimerTool_a_b" gives three parts and
            // "TimerTool" alone gives one, so both return null. String.split drops trailing empty
            // strings, so "TimerTool_" also gives one part.
            if (keyTemps.length == 2)
            {
                //定时器
                if (keyTemps[0].equals(FrameKeyDefine.TimerTool))
                {
                    // The suffix is not passed to the tool; it only makes each key different, and
                    // each call here yields a separate TimerTool.
                    pToolsObjectBase = new TimerTool();
                }
                //超时监控工具
                else if (keyTemps[0].equals(FrameKeyDefine.TimeOutVerifyTool))
                {
                    // Same two-part rule as the timer; any other prefix leaves the result null.
                    pToolsObjectBase = new TimeOutVerifyTool();
                }
            }
        }

        // Null means the code matched no branch, so callers must check for it before using the
        // tool.
        return pToolsObjectBase;
    }

    /**
     * 这里注册管理对象
     * @param baseKey
     * @return
     */
    public BussinessObjectBase registrationBussinessObject(String baseKey)
    {
        // Always null whatever baseKey is, so callers get no business object unless a subclass
        // overrides this method.
        BussinessObjectBase objectManagment = null;

        return objectManagment;
    }

    /**
     * 数据模型管理
     * @param baseKey
     * @return
     */
    public BusinessModelBase registrationModleObject(String baseKey)
    {
        // Builds a new BusinessModelBase on every call and ignores baseKey, so two calls never
        // share a model instance.
        BusinessModelBase modelBase = new BusinessModelBase();

        return modelBase;
    }

    /**
     * 绑定view控件与业务控制对象的对应关系
     * @param viewKey
     * @return
     */
    public BussinessObjectBase registerViewObj(String viewKey)
    {
        // Always null for any viewKey, so no view is bound to a business object here.
        BussinessObjectBase viewObj = null;

        return viewObj;
    }

    /**
     * 绑定框架功能类对象
     * @param frameObjKey
     * @return
     */
    public BussinessObjectBase registerFrameObj(String frameObjKey)
    {
        // Always null for any frameObjKey.
        BussinessObjectBase frameObj = null;

        return frameObj;
    }

    /**
     * 外设监听对象注册
     * @param monitorObjKey
     */
    public BussinessObjectBase registerMonitorObj(String monitorObjKey)
    {
        // Always null for any monitorObjKey.
        BussinessObjectBase monitorObj = null;

        return monitorObj;
    }

    /**
     * 注册框架核心业务对象对象到核心模块
     * @return
     */
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj()
    {
        // Returns null rather than an empty map, so a caller that iterates the result must check
        // for null first.
        HashMap<String, BussinessObjectBase> map = null;

        return map;
    }

    /**
     * 注册外设处理对象对象到核心模块
     * @return
     */
    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj()
    {
        // Same as initRegisterFrameObj: a null map, not an empty one.
        HashMap<String, BussinessObjectBase> map = null;

        return map;
    }

    /**
     * ui构建管理对象注册
     * @return
     */
    public FactoryUI registrationUiObject()
    {
        // Delegates to FactoryUI.getInstance() instead of constructing a FactoryUI.
        return FactoryUI.getInstance();
    }

    /**
     * 框架间的消息转发机制
     * @param businessKey view或BussinessObjectBase的key
     * @param msg
     * @return 错误信息
     */
    public String bindBussiness(String businessKey, String msg)
    {
        // The empty string is the only result and, per the return description, means no error;
        // businessKey and msg are not used.
        String errorMsg = "";

        return errorMsg;
    }
}
