/*
 * Loads a JSON UI configuration file and builds a tree of UIBaseView controls from it. init resets
 * the lookup maps, then calls readConfig, which reads the file at m_szFilePath into m_szJsonStr
 * either as plain UTF-8 or through Base64 and then AES. jsonToUI then parses that text from its
 * "UIManager" array. Each object goes through createUI, which records id and key mappings and gets
 * a control from the registry by the name of the field the object sat under; dealUI and addChild
 * then scan every field, recursing into nested objects and arrays and attaching child controls to
 * their parent. setFilePath must be called before init, and getObj then finds built controls by
 * key.
 */
package com.seltarel.land.ui.iteration.bussiness;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.AesToolFile;
import com.seltarel.land.frame.iteration.tools.Base64ToolFile;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UI控件配置文件解析器
 */


public class UIConfigManager extends ObjectBase {
    /**
     * 配置文件路径
     */
    protected String m_szFilePath;
    /**
     * 配置文件 - id标识
     */
    private String m_szIdName = "obj_id";
    /**
     * 配置文件 - key标识
     */
    private String m_szKeyName = "code_name";

    /**
     * Chooses how readConfig reads the file: false, the initial value, means plain UTF-8; true
     * means Base64 text wrapping AES ciphertext.
     */
    private boolean m_isEncode = false;


    private final Charset char_set = Charset.forName("UTF-8");
    
    /**
     * 控件实体集合 key为控件id
     */
    private HashMap<String, UIBaseView> m_mapConfigObjs = null;
    /**
     * json实体集合 key为控件id
     */
    private HashMap<String, JSONObject> m_mapConfigJsonObjs = null;
    /**
     * key-id集合
     */
    private HashMap<String,String> m_mapKeys = null;
    /**
     * id-key集合
     */
    private HashMap<String,String> m_mapIds = null;

    /**
     * Raw configuration text that readConfig fills and jsonToUI parses; init and readConfig reset
     * it to null so a failed read leaves no stale text.
     */
    private String m_szJsonStr = null;

    JSONObject m_pJsonObj = null;

    public String getFilePath() {
        return m_szFilePath;
    }

    /**
     * 设置配置文件路径
     * @param szFilePath
     */
    public void setFilePath(String szFilePath) {
        this.m_szFilePath = szFilePath;
    }


    /**
     * 获取UIBaseView
     * @param szKey
     * @return UIBaseView
     */
    public UIBaseView getObj(String szKey) {
        // The maps are null until init runs, so any lookup before that returns null.
        if (this.m_mapConfigObjs == null) return null;
        // An unknown key gives a null id, which is not in the map, so the result is null.
        String szId = getId(szKey);
        return this.m_mapConfigObjs.containsKey(szId)?this.m_mapConfigObjs.get(szId):null;
    }

    /**
     * 执行文件解析
     * @return true成功 false失败
     */
    public boolean init(){
        //初始化容器
        m_mapConfigObjs = new HashMap<>();
        m_mapConfigJsonObjs = new HashMap<>();
        m_mapKeys = new HashMap<>();
        m_mapIds = new HashMap<>();
        // Every map is recreated on each init, so calling init again discards the controls and
        // mappings of the previous parse.
        m_szJsonStr = null;

        //检查文件路径是否有效
        if(m_szFilePath == null)
        {
            return false;
        }
        //读json文件内容到文本
        if(!readConfig())
        {
            return false;
        }
        //文本解析成UIBaseView
        if(!jsonToUI())
        {
            return false;
        }

        return true;
    }

    /**
     * json转ui
     * @return  true成功 false失败
     */
    protected boolean jsonToUI(){

        // readConfig leaves this null on any read failure.
        if(m_szJsonStr == null)
            return  false;

        try {
            m_pJsonObj = new JSONObject(m_szJsonStr);

            //从UIManager开始解析
            String szKey = "UIManager";
            // getJSONArray throws if the root has no "UIManager" array, which makes init fail;
            // each element is created with type key "UIManager".
            JSONArray pJsonObj = m_pJsonObj.getJSONArray(szKey);

            //遍历根节点下的同级json数组
            for(int i = 0;i< pJsonObj.length();i++)
            {
                //控件创建
                createUI(pJsonObj.getJSONObject(i),szKey);
            }

        } catch (Exception e) {
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIConfigManager", "jsonToUI", "0", "1", e.toString());
            // Errors inside a single createUI are caught there and never reach this catch, so only
            // root-level parse errors return false.
            return false;
        }

        return  true;
    }

    /**
     * 获取UI的id
     * @param szKey
     * @return 控件id
     */
    protected String getId(String szKey){
        // Returns "" before init, and null afterwards for a key that was never registered.
        if(m_mapKeys == null)
            return "";
        String szResult = m_mapKeys.get(szKey);
        return szResult;
    }

    /**
     * 创建控件
     * @param  jsonObj  JSONObject对象
     * @return UIBaseView
     */
    protected UIBaseView createUI(JSONObject jsonObj,String szTypeKey){

        if(jsonObj == null)
            return  null;

        try {
            //创建UI对象
            String szId = jsonObj.optString(m_szIdName);
            // optString yields "" for a missing field and "null" for a JSON null, hence the three
            // checks below.
            String szKey = jsonObj.optString(m_szKeyName);
            // The type key is written into the JSON object itself, so both the stored JSON and
            // control.init see it under obj_key.
            jsonObj.put("obj_key",szTypeKey);//控件的父key（表示控件的类型）

            // Example: {"obj_id":"btn1"} with no code_name gets the key "btn1", so getObj("btn1")
            // still finds it.
            if(szKey == null || szKey.equals("") || szKey.equals("null"))
                szKey = szId;


            // Duplicate ids or keys overwrite earlier entries, and objects without obj_id all
            // share the id "".
            m_mapConfigJsonObjs.put(szId,jsonObj);
            m_mapKeys.put(szKey,szId);
            m_mapIds.put(szId,szKey);

            //从控件注册管理器获取该key对应的类

            UIBaseView control = FactoryUI.getInstance().getRegedit().regeditControl(szTypeKey);

            // The registry is asked by type key, which is the field name the object appeared
            // under. When it returns null, the object stays mapped and its children are still
            // processed, but with a null parent they are not attached.
            if(control != null){
                m_mapConfigObjs.put(szId,control);
                //子类逻辑
                control.init(jsonObj);
            }

            //dealUI
            dealUI(control,jsonObj);

            return control;

        } catch (Exception e) {
            e.printStackTrace();
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIConfigManager", "createUI", "0", "1", e.toString());
        }

        return  null;
    }

    /**
     * control ui控件管理-基类
     * @param control UIBaseView 后续如果改了，请注意多态
     * @param jsonObj A JSONObject (childs和attribute)
     * @return boolean true 成功 false 失败
     */
    protected boolean dealUI(UIBaseView control,JSONObject jsonObj){
        if(jsonObj == null)
            return  false;

        //childs添加
        addChild(control, jsonObj);

        return  true;
    }

    /**
     * 子级控件管理
     * @param control UIBaseView基类
     * @param jsonChild A JSONObject (childs)
     * @return boolean true 成功 false 失败
     */
    protected boolean addChild(UIBaseView control, JSONObject jsonChild){
        try {
            // Every field is scanned, including plain attributes such as obj_id; each value goes
            // as text to both handlers, and each acts only when the text is of its own JSON kind,
            // so scalar values fall through.
            Iterator<String> iterator = jsonChild.keys();
            while (iterator.hasNext()) {
                String szItem = iterator.next();
                // For a nested object or array, optString returns its JSON text, which the
                // handlers parse again.
                String szChild = jsonChild.optString(szItem);

                // The field name becomes the children's type key:
                // {"obj_id":"p1","Button":[{...},{...}]} creates two controls of type "Button"
                // under p1.
                dealJsonArr(control,szChild,szItem);
                dealJsonObj(control,szChild,szItem);

            }
            return true;
        } catch (Exception e) {
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIConfigManager", "addChild", "0", "1", e.toString());
        }
        return  false;
    }

    /**
     * 处理Json数组
     * @param jsonArrStr String
     * @return boolean true 成功 false 失败
     */
    protected boolean dealJsonArr(UIBaseView control,String jsonArrStr,String szTypeKey){

        if(jsonArrStr == null)
            return false;

        try {
            JsonTool jsonUtil = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            // A string that is not an array still returns true without doing anything.
            if(jsonUtil.getJsonType(jsonArrStr) == JsonTool.JSON_TYPE.JSON_TYPE_ARRAY){

                JSONArray jsonObj =new JSONArray(jsonArrStr);
                //遍历JSONArray
                for(int i = 0;i< jsonObj.length();i++) {
                    //控件创建
                    dealJsonObj(control,jsonObj.getJSONObject(i),szTypeKey);
                }

            }
            return true;
        } catch (Exception e) {
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIConfigManager", "dealJsonArr", "0", "1", e.toString());
        }

        return false;

    }

    /**
     * 处理Json对象
     * @param jsonObjStr String
     * @return boolean true 成功 false 失败
     */
    protected boolean dealJsonObj(UIBaseView control, String jsonObjStr, String szTypeKey){
        if(jsonObjStr == null)
            return false;

        //判断字符串是否 JSONObject
        try {
            JsonTool jsonUtil = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            // Any other JSON kind returns true untouched, so each field is handled by at most one
            // of the two string handlers.
            if(jsonUtil.getJsonType(jsonObjStr) == JsonTool.JSON_TYPE.JSON_TYPE_OBJECT){
                System.out.print("JSONObject");
                dealJsonObj(control, new JSONObject(jsonObjStr), szTypeKey);
            }
            return true;
        } catch (Exception e) {
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIConfigManager", "dealJsonObj", "0", "1", e.toString());
        }
        return  false;
    }

    /**
     * 处理Json对象
     * @param jsonObj JSONObject
     * @return 总是true
     */

    protected boolean dealJsonObj(UIBaseView control, JSONObject jsonObj, String szTypeKey){
        //递归子控件根UI节点
        UIBaseView uiBaseView = createUI(jsonObj, szTypeKey);
        // Any parent that receives a child must be a UIPageBaseView. Otherwise the
        // ClassCastException is caught by the calling string handler and logged, and inside an
        // array the remaining items are skipped.
        if(uiBaseView != null && control != null)
            ((UIPageBaseView) control).addChild(uiBaseView);

        return true;
    }

    /**
     * 读取配置文件
     * @return  boolean true 读取成功 false读取失败
     */
    protected boolean readConfig() {

        // Cleared first so every early return leaves m_szJsonStr null.
        m_szJsonStr = null;

        if(m_szFilePath == null)
        {
            return  false;
        }
        boolean ret = false;
        if(!m_isEncode)
        {
            //读取文件二进制码
            FileTool file = new FileTool();
            file.setFilePath(m_szFilePath);
            // On this path a null buffer alone forces false; otherwise the result of read becomes
            // the method's result.
            ret = file.read();
            byte[] buffer = file.getBuffer();
            if(buffer == null)
            {
                System.err.println("UIConfigManager readConfig  read file fail");
                return false;
            }
            // The bytes are decoded as UTF-8 regardless of the platform charset.
            m_szJsonStr = new String(buffer,char_set);
        }
        else {
            //读取文件base64
            Base64ToolFile base64 = new Base64ToolFile();
            base64.setCipherPath(m_szFilePath);
            ret =base64.decrypt();

            if(!ret)
            {
                System.err.println("UIConfigManager readConfig  base64 decode fail");
                return false;
            }
            String sz = base64.getPlainText();
            //AES 解密
            AesToolFile aes = new AesToolFile();

            if(sz == null)
            {
                System.err.println("UIConfigManager readConfig  base64 decode fail");
                return false;
            }

            // The Base64-decoded text is handed to AES as bytes in the platform default charset.
            aes.setCipherText(sz.getBytes());
            ret = aes.decrypt();
            // Only a null plaintext aborts here. If decrypt returns false but still yields output,
            // m_szJsonStr is set, yet init fails on the false result.
            if(aes.getPlainText() == null)
            {
                System.err.println("UIConfigManager readConfig  Aes decode fail");
                return false;
            }

            m_szJsonStr = new String(aes.getPlainText(),char_set);
        }
        return  ret;
    }

}
