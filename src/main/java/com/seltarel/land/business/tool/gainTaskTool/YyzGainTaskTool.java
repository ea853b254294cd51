/*
 * Fetches the app task list with a single POST. getP puts device and user fields in a JSON object,
 * encrypts it with AES, Base64-encodes and URL-encodes it, and sends the result as form field p
 * beside appids. Each item under data with a non-empty apkid becomes an appprogram key in
 * taskObjKeyList. An "appprogram" completion message is sent when the items run out. An encryption
 * failure escapes getP as a RuntimeException, which the IOException catch in startDownload does
 * not handle.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import android.os.Build;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//应用赚
public class YyzGainTaskTool extends GainTaskToolBase {
    //常量定义-------------------------------------------------------------------------------------------------------
    public static final String vendorKey = "mdappearn";


    //重载区域-------------------------------------------------------------------------------------------------------
    //a.重载:启动下载数据-----------------------------------------------------------------------------------------------------
    @Override
    public void startDownload(){
        //1.获取P
        String p = this.getP();

        //2.数据加载(https://ad.midongtech.com/api/cpx/getads)
        OkHttpClient client = new OkHttpClient();
        // appids travels in the clear, while all device data is carried only inside the encrypted
        // p.
        FormBody formBody = new FormBody.Builder()
                .add("appids","YOUR_APP_ID")
                .add("p",p)
                .build();
        // The parameters go in the form body, so hostUrl receives the bare endpoint.
        Request request = new Request.Builder()
                .url(hostUrl("https://ad.midongtech.com/api/cpx/getads"))
                .post(formBody)
                .build();

        // try-with-resources closes the Response on every path. A non-2xx status adds no keys and
        // sends no message.
        try (Response response = client.newCall(request).execute()) {
            //3.处理结果集
            if (response.isSuccessful()) {
                String rStr = response.body().string();//响应字符串
                JSONObject json_R  = this.jsonTool.jsonToObject(rStr);//结果集json处理后
                //4.遍历结果集,明细数据请查阅文档.序列=遍历(data)
                //进入遍历结果集获取对应对象(item)（成功返回码（永远成功就成了））
                //从对象（item）中获取对应明细
                JSONArray json_data = this.jsonTool.getArray(json_R,"data");
                // The loop has no bound and ends only when getObj returns null for index i.
                for (int i = 0; ; ++i) {
                    JSONObject json_item = this.jsonTool.getObj(json_data,i);
                    if(json_item==null){
                        //发送首次拉取完成通知
                        this.sendGainInitCompleteMsg("appprogram");
                        break;
                    }
                    //获取对应参数，具体看文档
                    String rTaskId = this.jsonTool.getString(json_item,"apkid");

                    //5.根据明细数据(rTaskId)保存至缓存中
                    String taskKey = vendorKey+"|"+rTaskId;
                    // An empty apkid is skipped. Example: apkid "77" gives
                    // "appprogram_mdappearn_mdappearn|77_AppprogramTaskInfo", with the appprogram
                    // prefix and suffix instead of the game ones.
                    if(!SystemTool.isEmpty(rTaskId))
                    taskObjKeyList.add("appprogram_"+vendorKey+"_"+taskKey+"_AppprogramTaskInfo");

                }
            }
        }catch (IOException e){
            //程序处理
            e.printStackTrace();
        }
    }



    //核心功能区-------------------------------------------------------------------------------------------------------
    protected String getP(){
        //1.准备数据（先构建结构体（structureData），然后再将其处理成JSON,然后再AES加密(encrypt),然后再URLEncode(URLEncoder)）
        //注意：并不是所有的值都是需要的，用哪些就获取哪些。
        String imei = SystemTool.isEmpty(this.deviceInfo.getImei())? this.deviceInfo.getOaid(): this.deviceInfo.getImei();//特殊处理（能用imei就imei）
        JSONObject structureData = new JSONObject();
        // With org.json, put with a null value removes the name instead of storing null. A null
        // IMEI, OAID or similar value therefore drops that field from the payload.
        try {
            structureData.put("imei",imei);
            structureData.put("sip",this.deviceInfo.getIp());
            structureData.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
            structureData.put("vendor",SystemTool.getDeviceBrand());
            structureData.put("model",SystemTool.getSystemModel());
            structureData.put("oaid", this.deviceInfo.getOaid());
            structureData.put("androidId",SystemTool.getAndoridID());
            structureData.put("userAgent",SystemTool.getUserAgent());
            structureData.put("osVersion",SystemTool.getSystemVersion());
            // isroot is always sent as "0", and several fields below are always empty strings.
            structureData.put("isroot","0");//未作检测
            structureData.put("cuid",this.mediaInfoManage.getSdkUserId());
            // apiLevel comes from SystemVersion as an integer string, while osVersion uses the
            // separate getSystemVersion call.
            structureData.put("apiLevel",SystemTool.SystemVersion()+"");
            structureData.put("imsi","");
            structureData.put("longitude","");
            structureData.put("latitude","");
            structureData.put("screenWidth","");
            structureData.put("screenHeight","");
            structureData.put("density","");
            structureData.put("operatorType","");
            structureData.put("devicename","");
            structureData.put("connectionType","");
            structureData.put("task_num","");
        }catch (Exception e){}



        //2.将其处理成JSON
        String jsonStructureData = this.jsonTool.objectToString(structureData);

        //3.AES加密
        String aesKey = "YOUR_AES_KEY_16B";
        String encrypt = "";
        try {
            // cipher.init rejects keys whose UTF-8 form is not 16, 24 or 32 bytes. Such a failure
            // is rethrown here unchecked and propagates out of startDownload.
            encrypt = encrypt(jsonStructureData,aesKey);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        //4.转URLEncode
        String result = null;
        try {
            // Standard Base64 can contain "+", "/" and "=", which this call turns into %2B, %2F
            // and %3D.
            result = URLEncoder.encode(encrypt,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }



    //技术辅助区-------------------------------------------------------------------------------------------------------
    //a.AES加密
    public static String encrypt(String input, String key) throws Exception {
        // 将密钥字符串转换为字节数组
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

        // 将输入字符串转换为字节数组
        byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);

        // 创建SecretKeySpec对象，用于AES加密
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        // ECB mode takes no IV, so init needs only the key. PKCS5 padding turns n input bytes into
        // 16*(n/16+1) bytes, e.g. 40 bytes become 48 bytes and then 64 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

        // 使用Cipher对输入字节数组进行AES加密
        byte[] encryptedBytes = cipher.doFinal(inputBytes);

        String encryptedBase64 = "";
        // Both branches use the standard alphabet with "=" padding and no line breaks, thanks to
        // NO_WRAP. The output is therefore the same on every API level.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // java.util.Base64 需要 API 26 及以上
            encryptedBase64 = Base64.getEncoder().encodeToString(encryptedBytes);
        } else {
            // API 26 以下使用 android.util.Base64
            encryptedBase64 = android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
        }
        // 返回Base64编码后的加密字符串
        return encryptedBase64;
    }
}
