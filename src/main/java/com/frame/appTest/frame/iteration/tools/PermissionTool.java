/*
 * Checks and requests Android runtime permissions through the activity held by EnvironmentTool. It
 * turns the platform's result callback into messages for the LoadJar business object from
 * Factoray. requestPermission only starts a request; the outcome arrives later in
 * onRequestPermissionsResult, which the activity must forward here.
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.pm.PackageManager;
import android.os.Build;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.ToolMsgKeyDefine;

import java.util.ArrayList;
import java.util.List;

public class PermissionTool extends ToolsObjectBase {
    /**
     * Code used by requestPermission. It differs from REQUEST_CODE, so its results are reported by
     * the last branch of onRequestPermissionsResult unless it equals
     * ToolMsgKeyDefine.ALBUM_PERMISSION_GET.
     */
    public static final int REQUEST_CODE_ACTIVITY = 1000005;
    private final static int REQUEST_CODE = 100001;
    public PermissionTool(){

    }

    /**
     * True only for PERMISSION_GRANTED; checkPermission works on all API levels, so no version
     * check is needed.
     */
    public boolean isPermission(String permission)
    {
        int state = EnvironmentTool.getInstance().getActivity().getPackageManager().checkPermission(permission, EnvironmentTool.getInstance().getActivity().getPackageName());

        return state == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Returns false for a null or empty array and true otherwise; true means the request was
     * dispatched, not granted. Below Android 6.0 no request is made, since permissions there are
     * granted at install time.
     */
    public boolean requestPermission(String[] permissions){
        if(permissions == null) {
            return false;
        }
        if(permissions.length <=0){
            return false;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            EnvironmentTool.getInstance().getActivity().requestPermissions(permissions, REQUEST_CODE_ACTIVITY);
        }
        return true;
    }
    /**
     * 请求权限的回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        SystemTool.LogWarn("权限申请结果" + requestCode);
        // Each branch collects denied permissions and sends SUCCESS only when none were denied;
        // grantResults must be at least as long as permissions. A cancelled dialog delivers empty
        // arrays, so the list stays empty and SUCCESS is sent.
        List<String> permissionDenied = new ArrayList<>(); //记录失败的权限
        // 104：相册权限请求
        if (requestCode == ToolMsgKeyDefine.ALBUM_PERMISSION_GET) {
            for (int result = 0; result < permissions.length; result++) {
                String permission = permissions[result];
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(permission);
                }
            }
            if (permissionDenied.size() == 0) {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                // Album results use their own message names and send an empty second argument
                // instead of the request code.
                loadJar.sendMsg("ALBUM_REQUEST_PERMISSION_SUCCESS", "", null, null);
            } else {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                loadJar.sendMsg("ALBUM_REQUEST_PERMISSION_FAIL", "", null, null);
            }
        }else if (requestCode == REQUEST_CODE) {
            for (int result = 0; result < permissions.length; result++) {
                String permission = permissions[result];
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(permission);
                }
            }
            if (permissionDenied.size() == 0) {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                // Here the request code travels as a string, e.g. "100001", so receivers can tell
                // requests apart.
                loadJar.sendMsg("REQUEST_PERMISSION_SUCCESS", requestCode + "", null, null);
            } else {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                loadJar.sendMsg("REQUEST_PERMISSION_FAIL", requestCode + "", null, null);
            }
        } else {
            for (int result = 0; result < permissions.length; result++) {
                String permission = permissions[result];
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(permission);
                }
            }
            if (permissionDenied.size() == 0) {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                loadJar.sendMsg("REQUEST_PERMISSION_SUCCESS", requestCode + "", null, null);
            } else {
                //发送消息
                LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                loadJar.sendMsg("REQUEST_PERMISSION_FAIL", requestCode + "", null, null);
            }
        }
    }
}
