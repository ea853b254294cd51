/*
 * Reads two SDK keys from the bundled asset sdkconfig.json when the object is built. readAsset
 * opens the asset through the application context and returns its text. initData parses it with
 * JsonTool and takes the first element of the "SdkConfig" array. If the asset is missing, empty or
 * shaped differently, both keys stay "".
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.Context;
import android.content.res.AssetManager;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：SDK配置管理类，读取assets中的sdkconfig.json
 */
public class SdkConfig extends ToolsObjectBase {
    public static final String objKey = "SDK_CONFIG";

    public SdkConfig() {
        // Construction reads the asset right away, so EnvironmentTool must already have an
        // application context.
        initData();
    }

    /**
     * Stays "" unless the asset supplies a value.
     */
    protected String umengAppKey="";

    protected String wxAppKey="";

    private void initData() {

        String jsonString= readAsset();

        // An empty string also comes back when the asset could not be opened.
        if(SystemTool.isEmpty(jsonString)) {
            return;
        }

        JsonTool jsonTool=new JsonTool();

        JSONObject jsonObject=jsonTool.jsonToObject(jsonString);

        if(jsonObject==null)
        {
            return;
        }
        // The expected shape is {"SdkConfig":[{"umengAppKey":...,"wxAppKey":...}]}. Only element 0
        // of the array is read.
        JSONArray jsonArray=  jsonTool.getArray(jsonObject,"SdkConfig");
        if(jsonArray==null)
        {
            return;
        }
        JSONObject item=jsonTool.getObj(jsonArray,0);
        if(item==null)
        {
            return;
        }

        umengAppKey=jsonTool.getString(item,"umengAppKey");
        wxAppKey=jsonTool.getString(item,"wxAppKey");

    }

    private String readAsset() {

        Context context =  EnvironmentTool.getInstance().getApplicationContext();

        InputStream is = null;

        AssetManager assetManager = context.getAssets();

        try {
            is = assetManager.open("sdkconfig.json");

        } catch (IOException e) {

            e.printStackTrace();

        }
        // A failed open returns "", which initData treats as having no configuration.
        if (is == null) {
            return "";
        }
        String jsonString = readDataFromInputStream(is);

        try {
            is.close();

        } catch (IOException e) {

            e.printStackTrace();

        }
        return jsonString;

    }
    private String readDataFromInputStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);

        String gbks = "";

        // The stream is read in 64-byte chunks into a ByteArrayOutputStream. A read error is
        // treated as end of stream, so the content read so far is still returned.
        byte[] buf = new byte[64];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        int ch = 0;

        while (true) {
            try {
                ch = bis.read(buf);
            } catch (IOException e) {
                e.printStackTrace();
                ch = -1;
            }
            if (ch != -1) {
                bytes.write(buf, 0, ch);
            } else {
                try {
                    // Decoding to UTF-8 happens only once all bytes are collected, so a multibyte
                    // character split across two chunks stays intact.
                    gbks = new String(bytes.toByteArray(), "UTF-8");
                    bis.close();
                    bis = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return gbks;
            }

        }

    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }
}
