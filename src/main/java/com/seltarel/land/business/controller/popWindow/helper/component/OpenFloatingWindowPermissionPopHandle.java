/*
 * Drives the pop-up that asks for the floating-window permission. An open message shows the pop,
 * fills in the app's name and icon, and stores the sender's ControlMsgParam. A click on the hint
 * image forwards that view's control message and closes the pop. pageManage is looked up once from
 * Factoray when the handler is built, and every step writes its view state through it. The icon is
 * cached as appIcon.png, so later openings reuse the file instead of rendering the launcher icon
 * again.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.OpenFloatingWindowPermissionPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.ImageTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class OpenFloatingWindowPermissionPopHandle extends ComponentBase {

    protected OpenFloatingWindowPermissionPopManage pageManage = (OpenFloatingWindowPermissionPopManage)Factoray.getInstance().getTool("OpenFloatingWindowPermissionPopManage");

    @Override
    public boolean receiveMsg(String src, String type, Object obj) {
        // The open message is tried first, and the click handler runs only when the open handler
        // did not claim the message. The boolean result is discarded: receiveMsg returns false in
        // every case, whether a handler acted or not.
        if(!openPopMsgHandle(src,type,obj)){
            clickMsgHandle(src,type,obj);
        }
        return false;
    }


    /**
     * 打开开启悬浮窗权限弹窗消息处理
     */
    protected boolean openPopMsgHandle(String src,String type,Object obj){
        if(src.equals("OpenFloatingWindowPermissionPopId") && type.equals("OpenFloatingWindowPermissionPopOpenMsg")){
            try {
                openPop();
                // The pop is opened and filled before obj is cast, so a bad payload still leaves
                // the pop open with app info set, and only the error tip reports the failed cast.
                setAppinfo();
                pageManage.setContrlParamObj((ControlMsgParam)obj);
                return true;
            }catch (Exception ex){
                showErrTips("开启悬浮窗权限弹窗处理类","开启悬浮窗权限弹窗处理类-打开开启悬浮窗权限弹窗消息处理-控件消息参数错误");
            }
        }
        return false;
    }
    /**
     * 弹窗图片点击处理
     */
    protected boolean clickMsgHandle(String src,String type,Object obj){
        if(src.equals("开启悬浮窗权限弹窗-提示图") && type.equals("MSG_CLICK")){
            try {
                UIBaseView uiView = (UIBaseView)obj;
                // The clicked view's own control message object is forwarded before the pop
                // closes.
                sendClickMsg(uiView.getControlMsgObj());
                closePop();
                return true;
            }catch (Exception ex){
                showErrTips("开启悬浮窗权限弹窗处理类","开启悬浮窗权限弹窗处理类-图片点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }
    protected void openPop(){
        this.pageManage.openPop();
    }

    protected void closePop(){
        this.pageManage.closePop();
    }

    /**
     * 设置app信息
     */
    protected void setAppinfo(){
        Context _context = EnvironmentTool.getInstance().getApplicationContext();
        // This hard-coded name is kept as the fallback when reading the label throws. The
        // exception is swallowed, so the pop always gets some name.
        String name = "星球乐园"; //app名字
        try {
            PackageManager pm = _context.getPackageManager();
            name = _context.getApplicationInfo().loadLabel(pm).toString();
        }catch (Exception ex){

        }
        pageManage.setAppInfo(this.getAppIconPath(),name);
    }

    protected String getAppIconPath() {
        String dirPath = EnvironmentTool.getInstance().getOfficialDir();
        // Only the bare file name is returned, never dirPath joined to it, and an existing cached
        // file skips rendering the icon.
        if(BzSystemTool.checkFileIsExists("appIcon.png")) {
            return "appIcon.png";
        }else {
            try {
                Context _context = EnvironmentTool.getInstance().getApplicationContext();
                PackageManager pm = _context.getPackageManager() ;
                ApplicationInfo applicationInfo = _context.getApplicationInfo() ;
                Drawable drawable = pm.getApplicationIcon(applicationInfo) ;

                // This cast throws when the launcher icon is not a BitmapDrawable, for example an
                // adaptive icon. The catch then returns an empty string, so callers must cope with
                // having no icon.
                Bitmap bt = ((BitmapDrawable)drawable).getBitmap();
                ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
                imageTool.saveBitmap(dirPath,"appIcon.png",bt);
                return "appIcon.png";
            }catch (Exception ex){
                return "";
            }
        }
    }

    protected void sendClickMsg(ControlMsgParam param){
        Factoray.getInstance().getMsgObject().sendMessage("OpenFloatingWindowPermissionPopClickMsg","OpenFloatingWindowPermissionPopId","",param);
    }
}
