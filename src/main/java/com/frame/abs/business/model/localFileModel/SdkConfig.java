/*
 * Loads third-party SDK keys from the bundled asset sdkconfig.json during construction, using the
 * same steps as AppBaseConfig: readAsset opens the asset, readDataFromInputStream decodes it as
 * UTF-8, and initData copies three strings from the first object of the objKey array. There are no
 * setters, so the values are fixed once construction ends.
 */
package com.frame.abs.business.model.localFileModel;

import android.content.res.AssetManager;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/*
  sdk本地配置信息 文件：assets/sdkconfig.json
 */
public class SdkConfig extends BusinessModelBase {
    /**
     * Names the array that initData looks up inside sdkconfig.json.
     */
    public static final String objKey = "SdkConfig";

    /**
     * Each stays "" if the asset can't be read or has no matching object.
     */
    protected String umengAppKey = "";
    protected String wxAppKey = "";
    protected String toBidAppId = ""; // tobid推广平台

    /**
     * Needs EnvironmentTool's application context to be set before construction, because loading
     * happens here.
     */
    public SdkConfig() {
        super();
        // 初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String configStr = readAsset();
        if (!SystemTool.isEmpty(configStr)) {
            JsonTool jsonTool = new JsonTool();
            JSONObject rootJson = jsonTool.jsonToObject(configStr);
            if (null != rootJson) {
                JSONArray _array = jsonTool.getArray(rootJson, objKey);
                if (null != _array) {
                    // Only element 0 of the array is read.
                    JSONObject objJson = jsonTool.getObj(_array, 0);
                    if (null != objJson) {
                        // Assigns the fields directly, and all three are replaced once the object
                        // is found, even when a key is missing.
                        this.umengAppKey = jsonTool.getString(objJson, "umengAppKey");
                        this.wxAppKey = jsonTool.getString(objJson, "wxAppKey");
                        this.toBidAppId = jsonTool.getString(objJson, "toBidAppId");
                    }
                }
            }
        }
    }

    /**
     * 从assets读取数据
     */
    private String readAsset() {
        AssetManager am = EnvironmentTool.getInstance()
                .getApplicationContext().getAssets();
        InputStream is = null;
        // When opening fails, the exception is only printed and the null stream still goes on to
        // readDataFromInputStream.
        try {
            is = am.open("sdkconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = readDataFromInputStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * @return String
     * @description 从流里读取数据
     **/
    private String readDataFromInputStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);
        String result = "";
        int readCount = 0;
        // Reads in 64-byte chunks, gathered and decoded as UTF-8 once at the end. A 130-byte file
        // takes three reads: 64, 64 and 2.
        byte[] bs = new byte[64];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (true) {
            try {
                readCount = bis.read(bs);
            } catch (IOException e) {
                e.printStackTrace();
                // 读取失败时结束读取
                readCount = -1;
            }
            if (readCount == -1) {
                break;
            }
            // Only readCount bytes are kept, so a short final read adds no leftover bytes.
            bytes.write(bs, 0, readCount);
        }
        try {
            // On a decoding exception, result stays "".
            result = new String(bytes.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The getters return the values loaded at construction.
     */
    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    public String getToBidAppId() {
        return toBidAppId;
    }

}
