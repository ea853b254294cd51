/*
 * Copies the files in the app's init asset folder into the official directory, choosing one of two
 * passes from the persisted install flag. startRun calls openApp when the flag is active, and
 * openApp copies only the files not yet present. Otherwise beganInstall marks the flag active and
 * copies every asset, overwriting existing files except the registered names that already exist.
 * The registered names let the state files survive a fresh install pass instead of being reset
 * from the assets.
 */
package com.frame.appTest.resoucemanage;

import android.content.res.AssetManager;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * <h1>资源复制</h1>
 */

public class ResouceCopy {

    /**
     * File names that beganInstall must not overwrite once present; filled by
     * registerExcuteResouce, which subclasses can override.
     */
    protected ArrayList<String> excuteResouceArr = new ArrayList<>();//需要执行资源
    protected InstallState      installState     = new InstallState();//安装状态

    public ResouceCopy() {
        registerExcuteResouce();
    }

    /**
     * <h2>注册需要执行资源文件</h2>
     **/
    protected void registerExcuteResouce() {
        excuteResouceArr.add("AppModifyFile.txt");//注册修改信息文件不需要解压
        excuteResouceArr.add("installFile.txt");//注册安装状态文件不需要解压
    }

    /**
     * <h2>开始运行</h2>
     */
    public void startRun() {
        if (getStartState() == InstallState.State.active) {//直接开启APP
            openApp();
        } else {//开启安装
            beganInstall();
        }
    }

    /**
     * <h2>是不是需要执行代码</h2>
     **/
    protected boolean isExcute(String fileName) {
        // True only when the file already exists in the official directory and its name is
        // registered; a registered file that is absent is still copied from the assets.
        if (isIn(fileName)) {
            for (int index = 0; index < excuteResouceArr.size(); index++) {
                if (fileName.equals(excuteResouceArr.get(index))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断文件是否重复
     */
    protected boolean isIn(String fileName) {
        if ((new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + fileName)).exists()) {
            return true;
        }
        return false;
    }

    /**
     * 返回开始状态
     */
    protected int getStartState() {
        // A null holder is treated as 0, the install value, which sends startRun to a full
        // install.
        if (installState == null) {
            return 0;
        }
        return installState.getState();
    }

    protected AssetManager getAssestPath() {
        return EnvironmentTool.getInstance().getApplicationContext().getAssets();
    }

    protected boolean beganInstall() {
        // Setting active first writes installFile.txt, so the file already exists when the loop
        // reaches that name and isExcute makes the copy skip it instead of overwriting the fresh
        // state.
        installState.setState(InstallState.State.active);
        //获取资源管理
        AssetManager assets = getAssestPath();
        String[] files = null;
        try {
            files = assets.list("init");//获取资产文件夹已初始化文件列表
        } catch (IOException e) {
            SystemTool.LogWarn("Failed to get asset file list." + e);
        }
        // A failed listing leaves files null and nothing is copied, yet true is still returned; a
        // failure on one file is logged and the loop moves on to the next.
        if (files != null) for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assets.open("init/" + filename);
                // The asset stream is opened even for files that are skipped; the finally block
                // closes both streams and ignores close errors.
                File outFile = new File(EnvironmentTool.getInstance().getOfficialDir(), filename);
                if (!isExcute(filename)) {//需要复制
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                }
            } catch (IOException e) {
                SystemTool.LogWarn("Failed to copy asset file: " + filename + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }
        return true;
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1; neither stream is closed here, because the
        // callers close them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    protected boolean openApp() {//仅复制不存在的文件
        //获取资源管理
        AssetManager assets = getAssestPath();
        String[] files = null;
        try {
            files = assets.list("init");//获取资产文件夹已初始化文件列表
        } catch (IOException e) {
            SystemTool.LogWarn("Failed to get asset file list." + e);
        }
        if (files != null) for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assets.open("init/" + filename);
                File outFile = new File(EnvironmentTool.getInstance().getOfficialDir(), filename);
                // Existing files are never overwritten on this path, so user data and the state
                // file persist across ordinary starts while newly added assets still get copied.
                if (!isIn(filename)) {//文件未重复
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                }
            } catch (IOException e) {
                SystemTool.LogWarn("Failed to copy asset file: " + filename + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }
        return true;
    }

}
