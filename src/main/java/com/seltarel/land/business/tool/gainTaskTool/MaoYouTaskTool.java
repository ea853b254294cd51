/*
 * Fetches the game task list in two requests. getP first calls getToken, which sends the signed
 * device and user parameters built by assemble and reads back a token. startDownload then sends
 * only that token to the list endpoint. Each item with a non-empty ad_id becomes a cache key
 * appended to the inherited taskObjKeyList, and a "game" completion message is sent once the items
 * run out. A non-2xx status or an IOException adds no keys and sends no message.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaoYouTaskTool extends GainTaskToolBase {
    //常量定义-------------------------------------------------------------------------------------------------------
    public static final String vendorKey = "PlayCatgame";



    //重载区域-------------------------------------------------------------------------------------------------------
    //a.重载:启动下载数据-----------------------------------------------------------------------------------------------------
    @Override
    public void startDownload(){
        //1.获取P
        String p = this.getP();

        //2.数据加载(https://api.maobey.com/app/ad_list?)
        OkHttpClient client = new OkHttpClient();
        // The query from getP already carries the token, so every call to startDownload performs
        // the full token request before this one.
        String url =hostUrl("https://api.maobey.com/app/ad_list?"+p);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // try-with-resources closes the Response and its body on every path, including when
        // parsing throws. A non-2xx status skips all processing.
        try (Response response = client.newCall(request).execute()) {
            //3.处理结果集
            if (response.isSuccessful()) {
                // body().string() reads the whole body and can be consumed only once, so the text
                // is kept in rStr for parsing.
                String rStr = response.body().string();//响应字符串
                JSONObject json_R  = this.jsonTool.jsonToObject(rStr);//结果集json处理后

                //4.遍历结果集,明细数据请查阅文档.序列=遍历(data)
                //进入遍历结果集获取对应对象(item)（成功返回码（永远成功就成了））
                //从对象（item）中获取对应明细
                JSONObject json_payload = this.jsonTool.getObj(json_R,"payload");
                // Items sit under payload and then data. How a missing level is handled depends on
                // jsonTool's getObj and getArray.
                JSONArray json_data = this.jsonTool.getArray(json_payload,"data");
                // The loop has no bound. It ends only when getObj returns null for index i, which
                // is treated as the end of the array, so the completion message is sent once per
                // successful response.
                for (int i = 0; ; ++i) {
                    JSONObject json_item = this.jsonTool.getObj(json_data,i);
                    if(json_item==null){
                        //发送首次拉取完成通知
                        this.sendGainInitCompleteMsg("game");
                        break;
                    }
                    //获取对应明细数据
                    String rTaskId = this.jsonTool.getString(json_item,"ad_id");

                    //5.根据明细数据(rTaskId)保存至缓存中
                    String taskKey = vendorKey+"|"+rTaskId;
                    // An empty ad_id skips the item without ending the loop. Example: ad_id "123"
                    // gives taskKey "PlayCatgame|123" and the stored key
                    // "game_PlayCatgame_PlayCatgame|123_GameTaskInfo", so the vendor key appears
                    // twice.
                    if(!SystemTool.isEmpty(rTaskId))
                    taskObjKeyList.add("game_"+vendorKey+"_"+taskKey+"_GameTaskInfo");

                }

            }
        }catch (IOException e){
            //未联网处理
            e.printStackTrace();
        }
    }



    //核心功能区-------------------------------------------------------------------------------------------------------
    //a.获取token
    protected String getToken(){
        // Starting from "" means a non-2xx response or an IOException returns an empty string
        // rather than null. getP then sends an empty token.
        String rResult = "";
        //1.获取拼接参数并拼接好结果
        String ps = this.assemble();
        // Only the token endpoint receives the signed device fields. The list request gets just
        // the token.
        String url =hostUrl("https://api.maobey.com/app/token?"+ps);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        OkHttpClient client = new OkHttpClient();

        try (Response response = client.newCall(request).execute()) {
            //2.处理结果集
            if (response.isSuccessful()) {
                String rStr = response.body().string();//响应字符串
                JSONObject json_R  = this.jsonTool.jsonToObject(rStr);//结果集json处理后
                //3.获取token
                JSONObject json_payload = this.jsonTool.getObj(json_R,"payload");
                // The token is read from payload.token. Whatever getString returns for a missing
                // field is passed on unchanged.
                rResult = this.jsonTool.getString(json_payload,"token");

            }
        }catch (IOException e){
            //处理程序
            e.printStackTrace();
        }
        return rResult;
    }



    //结果集区域-------------------------------------------------------------------------------------------------------
    protected String getP(){
        //1.获取token
        String token = this.getToken();
        //2.将其他拼接参数放入集合中
        Map<String, String> map = new HashMap<>();
        // token is the only pair, so the list query is exactly what getParametersFromHashMap makes
        // of this one entry.
        map.put("token",token);
        //3.将集合置换成参数并直接返回
        return this.getParametersFromHashMap(map);
    }





    //技术辅助区-------------------------------------------------------------------------------------------------------
    //a.拼接字符串
    protected String assemble(){
        //1.获取其他参数
        String uuid =SystemTool.isEmpty(this.deviceInfo.getImei())?this.deviceInfo.getOaid():this.deviceInfo.getImei();
        String uid = this.mediaInfoManage.getSdkUserId();
        String model = SystemTool.getSystemModel();
        // version and os are sent as strings and also fed to the sign. They must stay identical in
        // both places, or the sign will not correspond to the sent values.
        int version = SystemTool.SystemVersion();
        int os = 2;
        String signKey = "YOUR_SIGN_KEY";
        // The sign covers uuid, model, the fixed 824, uid, os, version and the key, in that order.
        // mobile is sent but not signed.
        String sign = this.assembleBySign(uuid,model,824,uid,os,version,signKey);
        //2.获取集合
        Map<String, String> map = new HashMap<>();
        // 824 appears both here and in the assembleBySign call. Changing one without the other
        // makes the sign disagree with mt_id.
        map.put("mt_id",824+"");
        map.put("device_id",uuid);
        // mobile is always sent as an empty value.
        map.put("mobile","");
        map.put("mt_uid",uid);
        map.put("mobile_model",model);
        map.put("system_version",version+"");
        map.put("os",os+"");
        map.put("sign",sign);
        //3.置换参数并返回结果
        return this.getParametersFromHashMap(map);
    }

    //b.获取token专属的sign
    protected String assembleBySign(String uuid, String model, int mtId, String uId, int os, int version,String signKey) {
        // Example: uuid "abc", model "M1", mtId 824, uId "u7", os 2 and version 30 give
        // "abc&M1&824&u7&2&30&" followed by signKey, which encryptSha256 hashes. The field order
        // matters, and the key is only hashed, never sent.
        String str = uuid + "&" + model + "&" + mtId + "&" + uId + "&" + os + "&" + version + "&" + signKey;
        // 使用 SHA-256 加密
        String sign = this.encryptSha256(str);
        return sign;
    }
}
