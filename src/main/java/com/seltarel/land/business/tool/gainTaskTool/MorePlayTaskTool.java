/*
 * Fetches the game task list with a single GET. The query holds media_id, user_id, a fixed page 1,
 * size 100, and an MD5 sign over media_id, user_id and the app key. Items are read directly from
 * the top-level data array. Each non-empty advert_id becomes a key in the inherited
 * taskObjKeyList, and a "game" completion message is sent when the items run out. IOExceptions are
 * printed, and a non-2xx status skips processing.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MorePlayTaskTool extends GainTaskToolBase {
    //常量定义-------------------------------------------------------------------------------------------------------
    public static final String vendorKey = "PlayMultgame";

    //重载区域-------------------------------------------------------------------------------------------------------
    //a.重载:启动下载数据-----------------------------------------------------------------------------------------------------
    @Override
    public void startDownload(){

        //1.获取P
        String p = this.getP();

        //2.数据加载(http://api.ads66.com/api/list?)
        OkHttpClient client = new OkHttpClient();
        // There is no token step, because the query built by getP is complete on its own.
        String url =hostUrl("http://api.ads66.com/api/list?"+p);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // try-with-resources closes the Response on every path. A non-2xx status adds nothing and
        // sends no message.
        try (Response response = client.newCall(request).execute()) {
            //3.处理结果集
            if (response.isSuccessful()) {
                // The body can be read only once, so its text is kept in rStr.
                String rStr = response.body().string();//响应字符串

                JSONObject json_R  = this.jsonTool.jsonToObject(rStr);//结果集json处理后
                //4.遍历结果集,明细数据请查阅文档.序列=遍历(data)
                //进入遍历结果集获取对应对象(item)（成功返回码（永远成功就成了））
                //从对象（item）中获取对应明细
                JSONArray json_data = this.jsonTool.getArray(json_R,"data");

                // The loop stops only when getObj returns null at index i. Only page 1 is ever
                // requested, so items on later pages are never seen.
                for (int i = 0; ; ++i) {
                    JSONObject json_item = this.jsonTool.getObj(json_data,i);
                    if(json_item==null){
                        //发送首次拉取完成通知
                        this.sendGainInitCompleteMsg("game");
                        break;
                    }
                    String rTaskId = this.jsonTool.getString(json_item,"advert_id");

                    //5.根据明细数据(rTaskId)保存至缓存中
                    String taskKey = vendorKey+"|"+rTaskId;
                    // An empty advert_id is skipped. Example: advert_id "55" gives
                    // "game_PlayMultgame_PlayMultgame|55_GameTaskInfo".
                    if(!SystemTool.isEmpty(rTaskId))
                        taskObjKeyList.add("game_"+vendorKey+"_"+taskKey+"_GameTaskInfo");
                }
            }
        }catch (IOException e){
            //程序处理
            e.printStackTrace();
        }
    }


    //结果集区域-------------------------------------------------------------------------------------------------------
    protected String getP(){
        //1.准备数据
        Map<String, String> map = new HashMap<>();//集合
        String user_id = this.mediaInfoManage.getSdkUserId();
        String media_id = "YOUR_MEDIA_ID";
        // The sign depends only on media_id, user_id and the app key. size and page are not
        // signed, so they can change without recomputing it.
        String sign = this.assembleBySign(media_id,user_id);
        int size = 100;
        map.put("media_id",media_id);
        map.put("user_id",user_id);
        map.put("size",size+"");
        map.put("page","1");
        map.put("sign",sign);
        return this.getParametersFromHashMap(map);
    }


    //技术辅助区-------------------------------------------------------------------------------------------------------
    //a.获取sign
    protected String assembleBySign(String mediaId,String userId){
        Map<String, String> map = new HashMap<>();
        map.put("media_id",mediaId);
        map.put("user_id",userId);
        map.put("sign",userId);
        String appKey = "YOUR_APP_KEY";

        // The fields are joined in the fixed order media_id, user_id, key rather than in map
        // order, so the same inputs always give the same sign.
        return this.ksortMd5(mediaId,userId,appKey);
    }
    /**
     * Example: media_id "m1", user_id "u2" and key K give "media_id=m1&user_id=u2&key=K", which
     * calculateMD5 hashes. The values are not URL-encoded before hashing.
     */
    public static String ksortMd5(String media_id, String user_id, String key) {
        // 拼接字符串
        String sign = "media_id=" + media_id + "&user_id=" + user_id + "&key=" + key;
        // 使用MD5进行加密
        return calculateMD5(sign);
    }
    /**
     * URLEncoder.encode declares a checked exception, which is rethrown here as an unchecked one.
     * UTF-8 is a charset every Java platform must support.
     */
    protected static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str,StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
