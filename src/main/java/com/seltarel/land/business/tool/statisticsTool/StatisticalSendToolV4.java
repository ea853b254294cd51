/*
 * Builds one statistics message from device base info, per-call keys and any queued contact
 * records, encrypts and signs it, and hands it to the upload queue. sendStatisticsMessage drives
 * the path: it refreshes base info, stamps the time, fills the cached fields, builds the
 * user-analysis key and assembles the JSON. It then passes the JSON through getUploadString and
 * enqueues the result. getUploadString applies AES, then MD5 over the ciphertext plus a check
 * code, then Base64 of the ciphertext plus the digest. The cached fields are state shared between
 * the setters and a single send, and clearTempData resets them after each send.
 */
package com.seltarel.land.business.tool.statisticsTool;

import androidx.appcompat.app.AlertDialog;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.AesTool;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.Md5ToolByte;
import com.seltarel.land.frame.iteration.tools.http.UploadQueue;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 统计数据发送工具
 */
public class StatisticalSendToolV4 extends ToolsObjectBase {

    /**
     * Used as the prefix of the upload-queue key built in sendStatisticsMessage.
     */
    public final static String ObjKey = "StatisticalSendToolV4";

    private BasicStatisticalInfo basicStatisticalInfoObj = new BasicStatisticalInfo();
    /**
     * Both this tool and softInfoObj are fetched from the factory once, when the instance is
     * created, and kept for its lifetime.
     */
    private final UploadQueue uploadTool
            = (UploadQueue) Factoray.getInstance().getTool(FrameKeyDefine.UploadQueueUtil);
    private final SoftInfo softInfoObj
            = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");

    /**
     * These bytes are appended after the ciphertext before hashing in md5Encode, so changing them
     * changes every digest sent.
     */
    private final String md5CheckCode = "MD5_CHECK_CODE_PLACEHOLDER";

    ///////
    ///对象缓存容器
    ///////
    private String client_time = "0";
    /**
     * Each cached field starts at "0", the same value clearTempData restores, so any field left
     * unset is sent as "0".
     */
    private String msg_source_id = "0";
    private String msg_source_key = "0";
    private String msg_type = "0";
    private String event_key = "0";
    private String status = "0";
    /**
     * Raw list whose elements sendStatisticsMessage casts to ContactStatistics. Any other element
     * type throws there, and that send is skipped.
     */
    private ArrayList contactStatisticsList = new ArrayList<ContactStatistics>();

    private String singleUserAnalysisObjKey = "0"; //单用户分析_对象唯一key
    private String behaviorType = "0"; //本对象用户行为
    private boolean isWatchJson = false;//开发用的是否输出序列化前的内容
    private boolean isWatchContactJson = false;//开发用的是否输出序列化前的接触点内容

    /**
     * Sent as data_statistics; it is overwritten from objCount on every send.
     */
    private int dataStatistics = 0;

    public StatisticalSendToolV4(){

    }
    /**
     * 清空临时变量的内容
     */
    public void clearTempData(){
        client_time = "0";
        msg_source_id = "0";
        msg_source_key = "0";
        msg_type = "0";
        event_key = "0";
        status = "0";
        // Assigning a new list detaches a list handed in through setContactStatisticsList without
        // emptying it.
        contactStatisticsList = null;
        contactStatisticsList = new ArrayList<ContactStatistics>();
        singleUserAnalysisObjKey = "0";
        // The watch flags are reset as well, so a debug dialog shows for at most the one send
        // after a flag is set.
        isWatchJson = false;
        behaviorType = "0";
        isWatchContactJson = false;

        dataStatistics = 0;
    }

    /**
     * 发送统计内容
     */
    public void sendStatisticsMessage(String objType,String objId,String taskId,String eventKey,String pageId,int objCount){
        // The callers (StatisticsBusinessBase, StartTaskStatistics) pass the task's statistics id,
        // its vendor key and the statistics key first: msg_source_id, msg_source_key, msg_type.
        initBaseInfo();
        // The timestamp must be set before splicingSingleUserAnalysisObjKey, which reads
        // client_time. initBaseInfo must run first for the same reason, because the key uses
        // app_id and uid.
        setObjectTimestamp(String.valueOf(System.currentTimeMillis()));
        msg_source_id = objType;
        msg_source_key = objId;
        msg_type = taskId;
        event_key = eventKey;
        dataStatistics = objCount;
        // With app_id "A", uid "U", client_time "123" and behaviorType "0", the key becomes
        // "A_U_123_0".
        splicingSingleUserAnalysisObjKey();

        try {
            // status and behavior_type stay "0" unless setStatus or setBehaviorType ran before
            // this call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id",basicStatisticalInfoObj.getApp_id());
            jsonObject.put("uid",basicStatisticalInfoObj.getUid());
            jsonObject.put("client_time",client_time);
            jsonObject.put("msg_source_id",msg_source_id);
            jsonObject.put("msg_source_key",msg_source_key);
            jsonObject.put("msg_type",msg_type);
            jsonObject.put("event_key",event_key);
            jsonObject.put("status",status);
            jsonObject.put("page_id",pageId);
            jsonObject.put("behavior_type",behaviorType);
            jsonObject.put("data_statistics",dataStatistics);
            jsonObject.put("single_user_analysis_obj_key",singleUserAnalysisObjKey);

            ///////
            ///接触点内容
            ///////
            JSONArray contactArray = new JSONArray();
            // Each record becomes JSON text, so contact_queue holds strings rather than nested
            // objects. An empty list gives an empty array.
            for (Object obj : contactStatisticsList) {
                contactArray.put(((ContactStatistics) obj).objToJson());
            }
            // contactObj is only passed to the contact debug dialog; the payload receives the same
            // array directly.
            JSONObject contactObj = new JSONObject();
            contactObj.put("contact_queue",contactArray);
            getPointPlaintextJson(contactObj);
            jsonObject.put("contact_queue",contactArray);
            // Runs before encryption, so the dialog shows the plaintext.
            getPlaintextJson(jsonObject);

            HashMap<String,String> param = new HashMap<String,String>();//要发送的参数
            // The payload goes under the single key "data", and its string length is passed as the
            // size argument of the upload call.
            param.put("data",getUploadString(jsonObject));
            // The key names the request in the queue: start and try-play events of one task share
            // a millisecond, so the statistics key keeps them apart.
            uploadTool.startAsynchronousUpload(softInfoObj.getStatisticalSendToolUrl()
                    ,ObjKey + singleUserAnalysisObjKey + msg_type
                    ,param,param.get("data").length(),null,null);
        }catch (Exception e){
            // Any failure, such as a bad list element or an encryption error, skips the upload,
            // and clearTempData below still runs.
            e.printStackTrace();
        }
        // Clearing here makes each send start from defaults, so values given through the setters
        // must be set again before the next call.
        clearTempData();
    }


    /**
     * 用户接触定时统计缓存对象创建时间戳
     * @param timeStr
     */
    public void setObjectTimestamp(String timeStr){
        // sendStatisticsMessage calls this itself with the current milliseconds, replacing any
        // earlier value.
        client_time = timeStr;
    }



    /**
     * 显示性获取序列化原始数据_包括序列化基类部分与接触点内容
     * @param jsonObject
     */
    public void getPlaintextJson(JSONObject jsonObject){
        // Needs an Activity from EnvironmentTool. Both buttons have null listeners, so either one
        // only closes the dialog.
        if(isWatchJson){
            JsonTool jsonTool
                    = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity())
                    .setTitle("统计发送测试内容")
                    .setMessage("类型key：" + "\n" + msg_type + "\n"
                            + "用户对象key: " +"\n"+ singleUserAnalysisObjKey + "\n"
                            + "json内容: " + "\n" + jsonTool.objectToString(jsonObject))
                    .setPositiveButton("是", null)
                    .setNegativeButton("否", null)
                    .show();
        }
    }

    /**
     * 显示性获取序列化原始数据_专门展示接触点内容
     * @param jsonObject
     */
    public void getPointPlaintextJson(JSONObject jsonObject){
        // Shows only the contact_queue wrapper, not the full payload.
        if(isWatchContactJson){
            JsonTool jsonTool
                    = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity())
                    .setTitle("统计发送测试内容")
                    .setMessage("类型key：" + "\n" + msg_type + "\n"
                            + "用户对象key: " +"\n"+ singleUserAnalysisObjKey + "\n"
                            + "json内容: " + "\n" + jsonTool.objectToString(jsonObject))
                    .setPositiveButton("是", null)
                    .setNegativeButton("否", null)
                    .show();
        }
    }

    /**
     * 解析json内容
     *
     * @param jsonObject 对象
     * @return
     */
    private String getUploadString(JSONObject jsonObject) {
        // The result is the Base64 output of ciphertext followed by digest, turned into a String
        // with the platform default charset.
        JsonTool jsonTool = Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        String originalStr = jsonTool.objectToString(jsonObject);
        // The digest covers the ciphertext, not the JSON text, so it has to be computed after
        // encryption.
        byte[] str_aes = aesEncode(originalStr);
        String md5Str = md5Encode(str_aes);
        //needToBase64Str = str_aes + md5Str
        byte[] resultByte = base64Encode(str_aes, md5Str);

        return new String(resultByte);
    }

    /**
     * Fun: AES加密
     *
     * @param cipherTextStr 需要AES加密的字符串
     * @return
     */
    private byte[] aesEncode(String cipherTextStr) {
        // Sets a fixed 16-character vector and key on the factory's AES tool before every
        // encryption, so each message uses the same pair.
        AesTool aesTool = Factoray.getInstance().getTool(FrameKeyDefine.AesUtil);
        aesTool.setVector("3126405681332465");
        aesTool.setSecretKey("AES_SECRET_KEY16");
        aesTool.setPlainText(cipherTextStr);
        aesTool.encryption();
        return aesTool.getCipherText();
    }


    /**
     * Fun: md5加密(末尾追加校验码)
     *
     * @param cipherByte 需要md5加密的byte
     * @return
     */
    private String md5Encode(byte[] cipherByte) {
        Md5ToolByte md5Tool = Factoray.getInstance().getTool(FrameKeyDefine.Md5UtilByte);
        byte[] ivByte = md5CheckCode.getBytes();
        int ivLen = md5CheckCode.getBytes().length;
        int plainTextLen = cipherByte.length;

        // The buffer holds the ciphertext, then the check-code bytes. With a 32-byte ciphertext
        // the check code starts at index 32. Lengths come from getBytes, which uses the platform
        // default charset.
        byte[] needToMD5Byte = new byte[plainTextLen + ivLen];
        System.arraycopy(cipherByte, 0, needToMD5Byte, 0, plainTextLen);
        System.arraycopy(ivByte, 0, needToMD5Byte, plainTextLen, ivLen);
        md5Tool.setPlainText(needToMD5Byte);
        md5Tool.encryption();

        return md5Tool.getCipherText();
    }

    /**
     * Fun: Base64加密
     *
     * @param needToBase64Byte 需要Base64加密的byte数组
     * @param md5Str           需要Base64加密的字符串
     * @return
     */
    private byte[] base64Encode(byte[] needToBase64Byte, String md5Str) {
        Base64ToolByte base64Tool = Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);

        ///////
        //String = byte_AES + MD5Str
        ////////
        int MD5Len = md5Str.getBytes().length;
        int need_enctryLen = needToBase64Byte.length;

        // The ciphertext comes first and the digest bytes follow. A 48-byte ciphertext and a
        // 32-byte digest string give an 80-byte buffer, with the digest starting at index 48.
        byte[] needToBase64Str = new byte[MD5Len + need_enctryLen];

        System.arraycopy(needToBase64Byte, 0, needToBase64Str, 0, need_enctryLen);
        System.arraycopy(md5Str.getBytes(), 0, needToBase64Str, need_enctryLen, MD5Len);

        base64Tool.setPlainText(needToBase64Str);
        base64Tool.encryption();
        return base64Tool.getCipherText();
    }

    /**
     * 初始化基本信息
     */
    private void initBaseInfo(){
        // Reloads base info into whatever object is currently held, so a replacement set through
        // setBasicStatisticalInfoObj is refreshed on each send.
        basicStatisticalInfoObj.getBasicInformation();
    }

    /**
     * 拼装生成唯一key
     * singleUserAnalysisObjKey
     */
    private void splicingSingleUserAnalysisObjKey(){
        // client_time is one of the joined parts, so sends stamped in different milliseconds get
        // different keys even for the same user and behavior.
        singleUserAnalysisObjKey//对象唯一key
                = basicStatisticalInfoObj.getApp_id()//应用标志
                +"_"+basicStatisticalInfoObj.getUid()//用户id
                +"_"+client_time //用户当前时间戳
                +"_"+behaviorType;//用户行为标识
    }

    /////////////////////
    ///////
    ///set与get
    //////////////////////

    public BasicStatisticalInfo getBasicStatisticalInfoObj() {
        return basicStatisticalInfoObj;
    }

    public void setBasicStatisticalInfoObj(BasicStatisticalInfo basicStatisticalInfoObj) {
        this.basicStatisticalInfoObj = basicStatisticalInfoObj;
    }

    public UploadQueue getUploadTool() {
        return uploadTool;
    }

    public String getMd5CheckCode() {
        return md5CheckCode;
    }

    public String getClient_time() {
        return client_time;
    }

    public void setClient_time(String client_time) {
        this.client_time = client_time;
    }

    public String getMsg_source_id() {
        return msg_source_id;
    }

    public void setMsg_source_id(String msg_source_id) {
        this.msg_source_id = msg_source_id;
    }

    public String getMsg_source_key() {
        return msg_source_key;
    }

    public void setMsg_source_key(String msg_source_key) {
        this.msg_source_key = msg_source_key;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getEvent_key() {
        return event_key;
    }

    public void setEvent_key(String event_key) {
        this.event_key = event_key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the live list. ContactStatistics records added to it are serialized by the next
     * sendStatisticsMessage and then dropped when clearTempData replaces the list.
     */
    public ArrayList getContactStatisticsList() {
        return contactStatisticsList;
    }

    public void setContactStatisticsList(ArrayList contactStatisticsList) {
        this.contactStatisticsList = contactStatisticsList;
    }

    public String getSingleUserAnalysisObjKey() {
        return singleUserAnalysisObjKey;
    }

    public void setSingleUserAnalysisObjKey(String singleUserAnalysisObjKey) {
        this.singleUserAnalysisObjKey = singleUserAnalysisObjKey;
    }

    public String getBehaviorType() {
        return behaviorType;
    }

    /**
     * Must be set before sendStatisticsMessage, since it feeds both behavior_type and the spliced
     * key; the send then resets it to "0".
     */
    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }

    public boolean isWatchJson() {
        return isWatchJson;
    }

    public void setWatchJson(boolean watchJson) {
        isWatchJson = watchJson;
    }

    public boolean isWatchContactJson() {
        return isWatchContactJson;
    }

    public void setWatchContactJson(boolean watchContactJson) {
        isWatchContactJson = watchContactJson;
    }
}
