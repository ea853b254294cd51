/*
 * Fetches the game task list with a single GET. The query holds fixed action and t values, the
 * channel id, user and device fields, a Unix time in seconds, and keycode, an MD5 over a subset of
 * those fields plus the channel key. getParametersFromHashMap is overridden to URL-encode every
 * name and value. Processing stops early on a null parse result or a status other than "0". Items
 * are read from items with a loop bounded by the array length, and every adid becomes a key in
 * taskObjKeyList.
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

public class PlayMyTaskTool extends GainTaskToolBase {
    //常量定义-------------------------------------------------------------------------------------------------------
    public static final String vendorKey = "JHhzlz";
    /**
     * cid is sent in the query and also hashed into keycode.
     */
    public static final String cid = "YOUR_CID";//渠道编码（个人独有）
    /**
     * key is only appended to the hashed string and never sent as a parameter.
     */
    public static final String key = "YOUR_CHANNEL_KEY";//渠道Key（个人独有）


    //重载区域-------------------------------------------------------------------------------------------------------
    //a.重载:启动下载数据-----------------------------------------------------------------------------------------------------
    @Override
    public void startDownload(){
        //1.获取P
        String p = this.getP();

        //2.数据加载(https://m.playmy.cn/View/Wall_AdList_tasks.aspx?+{p})
        String url =hostUrl("https://m.playmy.cn/View/Wall_AdList_tasks.aspx?"+p);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        try (Response response = client.newCall(request).execute()) {
            //3.处理结果集
            if (response.isSuccessful()) {
                String rStr = response.body().string();//响应字符串
                JSONObject json_R  = this.jsonTool.jsonToObject(rStr);//结果集json处理后

                // A null parse result ends processing before any field lookup, so no keys are
                // added.
                if(json_R==null)return;

                //4.遍历结果集,明细数据请查阅文档.序列=遍历(data)
                //进入遍历结果集获取对应对象(item)（成功返回码（永远成功就成了））
                //从对象（item）中获取对应明细
                String returnCode = this.jsonTool.getString(json_R,"status");
                // Only the exact string "0" counts as success. A missing or empty status, or any
                // other value such as "1", returns early.
                if(SystemTool.isEmpty(returnCode) || !returnCode.equals("0"))return;
                JSONArray json_items = this.jsonTool.getArray(json_R,"items");
                // A missing items array adds nothing. optJSONObject returns null for entries that
                // are not objects, and the next check skips them.
                if(json_items!=null)
                for (int i = 0; i < json_items.length(); i++) {
                    //获取对应对象
                    JSONObject json_item = json_items.optJSONObject(i);
                    if(json_item==null)continue;

                    //获取对应对象属性值
                    String rTaskId = this.jsonTool.getString(json_item,"adid");

                    //5.根据明细数据(rTaskId)保存至缓存中
                    String taskKey = vendorKey+"|"+rTaskId;
                    // rTaskId is not checked for emptiness here. Example: adid "9" gives
                    // "game_JHhzlz_JHhzlz|9_GameTaskInfo".
                    taskObjKeyList.add("game_"+vendorKey+"_"+taskKey+"_GameTaskInfo");

                }
            }
        }catch (IOException e){
            //程序处理
            e.printStackTrace();
        }
    }



    //核心功能区-------------------------------------------------------------------------------------------------------
    /**
     * 服务器请求参数拼装
     */
    private String getP() {
        Map<String, String> map = new HashMap<>();//集合
        //1.计算所需数据
        long unix = SystemTool.currentTimeMillis()/1000;//当前时间戳
        //2.获取可直接得到的参数并放到集合中
        map.put("action", "getadlist");
        map.put("t", "2");//固定值，不用修改
        map.put("cid", PlayMyTaskTool.cid);//个人独有
        map.put("cuid", this.mediaInfoManage.getSdkUserId());
        // deviceid is the IMEI as returned, with no OAID fallback. oaid is sent as its own field.
        map.put("deviceid", this.deviceInfo.getImei());
        map.put("oaid", this.deviceInfo.getOaid());
        map.put("osversion", SystemTool.SystemVersion()+"");
        map.put("phonemodel", SystemTool.getSystemModel());
        // The same unix value is reused in ba, so the sent unixt and the hashed one always match.
        map.put("unixt", String.valueOf(unix));
        //3.计算keycode：md5(拼接串 + 渠道Key)，拼接串不含oaid
        String ba = "t=2&cid="+PlayMyTaskTool.cid+"&cuid="+this.mediaInfoManage.getSdkUserId()+"&deviceid="+this.deviceInfo.getImei()+"&unixt="+unix;
        // The key follows the last value with no separator, e.g. "…&unixt=1234" directly followed
        // by key. The MD5 of that string is the keycode.
        String keycode =  ba+PlayMyTaskTool.key;
        map.put("keycode",calculateMD5(keycode));
        return this.getParametersFromHashMap(map);
    }



    //技术辅助区-------------------------------------------------------------------------------------------------------
    @Override
    protected String getParametersFromHashMap(Map<String, String> map) {
        // Pairs are appended as name=value& in HashMap iteration order, which is not fixed.
        // keycode does not depend on that order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // This local key shadows the class constant key inside the loop.
            String key = entry.getKey();
            String value = entry.getValue();
            key = urlEncode(key);
            value = urlEncode(value);
            sb.append(key).append("=").append(value).append("&");
        }
        // Removes the trailing "&": a map of a=1 and b=2 yields "a=1&b=2&" and then "a=1&b=2", in
        // either order. An empty map returns "".
        if (sb.length() > 0)
            sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
