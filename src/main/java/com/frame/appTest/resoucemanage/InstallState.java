/*
 * Persists one install flag and a timestamp as JSON in installFile.txt under the official
 * directory. getState re-reads the file on every call and demotes the flag when the app was
 * installed again after the last save. setState stores the new flag with the current time. State
 * holds the two flag values: active is 1 and install is 0.
 */
package com.frame.appTest.resoucemanage;

import android.widget.Toast;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//安装状态
public class InstallState {
    protected        int    state;
    protected        long   installTime;//上一次安装时间
    protected        String installPath;//安装文件路径

    public static class State {
        protected static int active  = 1;
        protected static int install = 0;
    }

    /**
     * If the official directory cannot be resolved the path stays null; read then returns an empty
     * string and write returns false, so the state lives in memory only.
     */
    public InstallState() {
        try {
            installPath = EnvironmentTool.getInstance().getOfficialDir() + "/installFile.txt";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    获取状态
     */
    public int getState() {
        // When the file is missing or empty, the last in-memory value is returned, which for a new
        // object is 0, the install value.
        jsonToObj();
        return this.state;
    }

    /*
    设置状态
     */
    public void setState(int state) {
        this.state = state;
        write(objTojson());
    }

    /*
    转成对象
     */
    protected boolean jsonToObj() {
        String content = read();
        if (content == null || content.isEmpty()) {
            return false;
        }
        JsonTool jsonTool = new JsonTool();
        JSONObject jsonObject = jsonTool.jsonToObject(content);
        this.state = jsonTool.getInt(jsonObject, "installState");
        this.installTime = jsonTool.getLong(jsonObject, "installTime");
        //判断APP是否被覆盖安装
        long lastInstallTime = SystemTool.getLastInstallTime();
        // Example: the file holds active with time 1000 and SystemTool.getLastInstallTime gives
        // 2000, so the flag becomes install and is saved again with the current time.
        if(lastInstallTime>this.installTime&&this.state== State.active){
            //更新安装状态
            setState(State.install);
        }

        return true;
    }

    /**
     * 读取文件
     *
     * @return 文件内容
     */
    protected String read() {
        if (installPath == null || installPath.isEmpty()) {
            return "";
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(installPath);
        fileTool.read();
        String result = fileTool.getFileContent();
        return result;

    }

    /**
     * 转变为json格式
     *
     * @return 写入的json字符串
     */
    protected String objTojson() {
        String fileContent = "";
        try {
            JsonTool jsonTool = new JsonTool();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("installState", this.state);
            // The stored time is the moment of saving, not the value read earlier, so every
            // setState refreshes the timestamp that jsonToObj compares against.
            jsonObject.put("installTime", SystemTool.currentTimeMillis());
            fileContent = jsonTool.objectToString(jsonObject);
        } catch (Exception e) {
            Toast.makeText(EnvironmentTool.getInstance().getActivity(), "安装状态转换json失败", Toast.LENGTH_SHORT).show();
        }
        return fileContent;
    }

    /**
     * 写入文件
     *
     * @param fileContent 写入内容
     */
    protected boolean write(String fileContent) {
        if (this.installPath == null || this.installPath.isEmpty()) {
            return false;
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(this.installPath);
        fileTool.setFileContent(fileContent);
        fileTool.write();
        return true;
    }
}
