/*
 * Loads the app's basic settings once at construction from the bundled asset appbaseconfig.json
 * and exposes them through read-only getters. The constructor reads the asset as UTF-8 text,
 * parses it with JsonTool, takes the first object of the top-level "AppBaseConfig" array and
 * copies eight keys into fields. If the asset is missing, empty or lacks that structure, parsing
 * stops early and every field keeps its default: empty strings and isStorePackage true.
 * Construction needs EnvironmentTool to already hold an application context, since the asset
 * manager comes from it.
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.res.AssetManager;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppBaseConfig extends ToolsObjectBase {

    public final static String objKey = "APP_BASE_CONFIG"; //应用基础配置

    //属性
    protected String useAppId = "";                         //应用ID
    protected String wxCustomerService = "";                //微信客服
    protected String wxEnterpriseAccount = "";              //微信企业账号
    protected boolean isStorePackage = true;                //是否应用市场包
    protected String userAgreement = "";                    //用户协议 非应用宝包
    protected String userAgreementStore = "";               //用户协议 应用市场包
    protected String privacyAgreement = "";                 //隐私协议 非应用宝包
    protected String privacyAgreementStore = "";            //隐私协议 应用市场包

    //初始化
    public AppBaseConfig(){
        super();
        initData();
    }

    //初始化可用参数
    private void initData() {
        //读取配置文件
        String assest = readAsset(); //读取文件内容
        if(SystemTool.isEmpty(assest)){
            return;
        }

        //转
        JsonTool jt = new JsonTool();
        JSONObject root = jt.jsonToObject(assest);
        if(root == null){
            return;
        }

        JSONArray arr = jt.getArray(root, "AppBaseConfig");
        if(arr == null){
            return;
        }

        // Only index 0 is read; further entries in the array are ignored.
        JSONObject item = jt.getObj(arr, 0);
        if(item == null){
            return;
        }

        useAppId = jt.getString(item, "useAppId");
        wxCustomerService = jt.getString(item, "wxCustomerService");
        wxEnterpriseAccount = jt.getString(item, "wxEnterpriseAccount");
        isStorePackage = jt.getBool(item, "isStorePackage");
        userAgreement = jt.getString(item, "userAgreement");
        userAgreementStore = jt.getString(item, "userAgreementStore");
        privacyAgreement = jt.getString(item, "privacyAgreement");
        privacyAgreementStore = jt.getString(item, "privacyAgreementStore");
    }

    //读取assest配置文件
    private String readAsset(){
        String ret = "";

        // Called from the constructor, so this asset read runs on whichever thread creates the
        // object.
        AssetManager am = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        InputStream in = null;
        try {
            in = am.open("appbaseconfig.json");
        } catch (IOException e) {
            // When opening fails, in stays null but is still passed to readDataFromInputStream;
            // the null check below only guards the close.
            e.printStackTrace();
        }

        //读取文件内容
         ret = readDataFromInputStream(in); //读资源文件

        //关闭文件句柄
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    //读文件
    private String readDataFromInputStream(InputStream in){
        BufferedInputStream bis = new BufferedInputStream(in);
        // The stream is read in 64-byte chunks, gathered in order and decoded once at the end. A
        // 200-byte file is read as 64 + 64 + 64 + 8.
        byte[] buffer = new byte[64];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String data = "";
        int len = 0;

        while(true){
            try {
                len = bis.read(buffer); //读文件
            } catch (IOException e) {
                e.printStackTrace();
                // Treating a read error as end of stream keeps the bytes already gathered, so a
                // failure midway returns partial text that the JSON parse may then reject.
                len = -1; //读取出错时结束
            }
            if(len == -1){
                break;
            }else{
                bytes.write(buffer, 0, len);
            }
        }

        try {
            // Decoding the whole buffer at once keeps a multi-byte UTF-8 character that straddles
            // two 64-byte chunks intact.
            data = new String(bytes.toByteArray(), "UTF-8"); //utf-8编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Closing the buffered wrapper also closes the underlying stream, so readAsset's later
            // close is a second close of the same stream.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /****************************************************************************************************
     *  功能: 获取变量
     ****************************************************************************************************/
    //获取应用ID
    public String getUseAppId(){
        return useAppId;
    }
    //获取微信客服
    public String getWxCustomerService(){
        return wxCustomerService;
    }
    //获取微信企业账号
    public String getWxEnterpriseAccount(){
        return wxEnterpriseAccount;
    }
    //获取应用市场包判读
    public boolean isStorePackage(){
        return isStorePackage;
    }
    //获取用户协议 非应用宝包
    public String getUserAgreement(){
        return userAgreement;
    }
    //获取用户协议 应用市场包
    public String getUserAgreementStore(){
        return userAgreementStore;
    }
    //获取隐私协议 非应用宝包
    public String getPrivacyAgreement(){
        return privacyAgreement;
    }
    //获取隐私协议 应用市场包
    public String getPrivacyAgreementStore(){
        return privacyAgreementStore;
    }

}
