/*
 * Builds the UI object tree from a JSON configuration file and looks up the built views.
 * setFilePath must come before init. init clears the lookup maps, readConfig loads the file as
 * UTF-8 text (or Base64 and then AES decoded), and jsonToUI walks the top-level "UIManager" array.
 * createUI, addChild and the dealJson methods then recurse through nested objects and arrays of
 * objects, registering each node by obj_id and code_name and attaching created views to their
 * parent page. getObj later resolves a code name to its view.
 */
package com.frame.appTest.ui.iteration.bussiness;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolFile;
import com.frame.appTest.frame.iteration.tools.Base64ToolFile;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIConfigManager extends ObjectBase {
    public UIConfigManager() {
    }

    public String getFilePath() {
        return m_szFilePath;
    }

    public void setFilePath(String m_szFilePath) {
        this.m_szFilePath = m_szFilePath;
    }

    protected String m_szFilePath;

    /**
     * Property names read from every node: the id keys all maps, and the code name is the lookup
     * key callers pass to getObj.
     */
    private String m_szIdName="obj_id";
    private String m_szKeyName="code_name";
    /**
     * Chooses the decoding branch in readConfig; nothing in this class assigns it, so the plain
     * UTF-8 branch is the one taken.
     */
    private boolean m_isEncode=false;
    private final Charset char_set = Charset.forName("UTF-8");

    /**
     * Holds only the nodes for which the registry returned a control, keyed by obj_id.
     */
    private HashMap<String,UIBaseView> m_mapConfigObjs =null;
    private HashMap<String,JSONObject> m_mapConfigJsonObjs =null;

    /**
     * m_mapKeys maps code_name to obj_id and m_mapIds is its inverse; a later node with the same
     * id or name overwrites the earlier entry.
     */
    private HashMap<String,String> m_mapKeys =null;
    private HashMap<String,String> m_mapIds =null;
    private String m_szJsonStr =null;

    JSONObject m_pJsonObj =null;

    /**
     * Translates the key through m_mapKeys first; an unregistered key gives a null id that no
     * entry matches, so the result is null, as it is before init.
     */
    public UIBaseView getObj(String key)
    {
        if (null== m_mapConfigObjs)
        {
            return null;
        }
        String szId=getId(key);
        UIBaseView obj=null;
        if (m_mapConfigObjs.containsKey(szId))
        {
            obj=m_mapConfigObjs.get(szId);
        }
        return obj;
    }

    public boolean init()
    {
        // The maps are recreated on every call, so a second init discards everything from the
        // previous load, even if the new load then fails.
        m_mapConfigObjs =new HashMap<String,UIBaseView>();
        m_mapConfigJsonObjs=new HashMap<String,JSONObject>();
        m_mapKeys=new HashMap<String,String>();
        m_mapIds=new HashMap<String,String>();

        m_szJsonStr =null;

        if (null== m_szFilePath)
        {
            return false;
        }
        if (!readConfig())
        {
            return false;
        }
        if (!jsonToUI())
        {
            return false;
        }
        return true;
    }

    /**
     * Needs m_szJsonStr from readConfig. Each element of the UIManager array becomes a root with
     * parent key "UIManager"; an exception stops the loop, but roots already built stay in the
     * maps.
     */
    protected boolean jsonToUI()
    {
        if (null== m_szJsonStr)
        {
            return false;
        }
        try
        {
            m_pJsonObj=new JSONObject(m_szJsonStr) ;
            JSONArray uis=m_pJsonObj.getJSONArray("UIManager");
            for (int i=0;i<uis.length();i++) {
                JSONObject jsonObject = uis.getJSONObject(i);
                createUI(jsonObject,"UIManager");
            }
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }

    /**
     * Returns "" before init and null for a key that was never registered.
     */
    protected String getId(String key)
    {
        if (null== m_mapKeys)
        {
            return "";
        }
        return m_mapKeys.get(key);
    }

    /**
     * The node is registered before its view is made. For example, with {"obj_id":"p1"} optString
     * gives "" for code_name, so the key falls back to "p1". The parent key is written into the
     * node as obj_key before ret.init reads it, and the control comes from the registry by that
     * parent key. Children are walked even when no control is returned, so they get registered but
     * have no parent view.
     */
    protected UIBaseView createUI(JSONObject json,String szParentObjKey)
    {
        if (null==json)
        {
            return null;
        }
        try {
            String szId = json.optString(m_szIdName);
            String szKey = json.optString(m_szKeyName);
            json.put("obj_key",szParentObjKey);
            if (null==szKey||szKey.equals("")||szKey.equals("null"))
            {
                szKey=szId;
            }
            m_mapConfigJsonObjs.put(szId, json);
            m_mapKeys.put(szKey, szId);
            m_mapIds.put(szId, szKey);
            UIBaseView ret = FactoryUI.getInstance().getRegedit().regeditControl(szParentObjKey);
            if (null != ret) {
                m_mapConfigObjs.put(szId, ret);
                ret.init(json);
            }
            dealUI(ret, json);
            return ret;
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return null;
        }
    }
    protected boolean dealUI(UIBaseView obj,JSONObject json)
    {
        if (null==json)
        {
            return false;
        }
        addChild(obj,json);
        return true;
    }
    /**
     * Visits every property and converts each value to a string. Both helpers test the JSON type,
     * so only an object or an array produces children, with the property name as their parent key;
     * the obj_key string added by createUI is skipped.
     */
    protected boolean addChild(UIBaseView obj,JSONObject json)
    {
        try
        {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String szValue = json.optString(key);
                dealJsonArr(obj,szValue, key);
                dealJsonObj(obj,szValue, key);
            }
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    /**
     * Each array element must be a JSON object; any other element makes getJSONObject throw, which
     * ends the loop and returns false, keeping the elements already built.
     */
    protected boolean dealJsonArr(UIBaseView obj,String json,String key)
    {
        if (null==json)
        {
            return false;
        }
        try
        {
            JsonTool tool=(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            if (tool.getJsonType(json)== JsonTool.JSON_TYPE.JSON_TYPE_ARRAY)
            {
                JSONArray jsons = new JSONArray(json);
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject jsonObj =jsons.getJSONObject(i);
                    dealJsonObj(obj, jsonObj,key);
                }
            }
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    protected boolean dealJsonObj(UIBaseView obj,String json,String key)
    {
        if (null==json)
        {
            return false;
        }
        try
        {
            JsonTool tool=(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            if (tool.getJsonType(json)==JsonTool.JSON_TYPE.JSON_TYPE_OBJECT)
            {
                System.out.print("JSONObject");
                JSONObject jsonObj = new JSONObject(json);
                dealJsonObj(obj,jsonObj,key);
            }
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }
        return true;
    }
    /**
     * A null parent means the child is only registered. Otherwise the parent must be a
     * UIPageBaseView, and a failed cast propagates to the calling helper, which logs it and
     * returns false.
     */
    protected boolean dealJsonObj(UIBaseView obj,JSONObject jsonObj,String key)
    {

        UIBaseView ui = createUI(jsonObj,key);
        if (null!=ui) {
            if(null==obj)
            {
                return true;
            }
            ((UIPageBaseView) obj).addChild(ui);
        }
        return true;
    }

    /**
     * Returns the read or decrypt status of the chosen branch but fails early when no bytes come
     * back, so m_szJsonStr is always set when true is returned.
     */
    protected boolean readConfig()
    {
        m_szJsonStr =null;
        if (null== m_szFilePath)
        {
            return  false;
        }

        boolean ret=false;
        if (!m_isEncode)//无加密
        {
            FileTool fileTool=new FileTool();
            fileTool.setFilePath(m_szFilePath);
            ret=fileTool.read();
            byte[]buff=fileTool.getBuffer();
            if (null==buff)
            {
                System.err.println("UIConfigManager readConfig  read file fail");
                return false;
            }
            m_szJsonStr =new String(buff,char_set);

        }
        else//文件是Aes加密
        {
            // The file is first Base64-decoded to text. That text's bytes in the platform default
            // charset are the AES ciphertext, and the plaintext is then read as UTF-8.
            Base64ToolFile base64=new Base64ToolFile();
            base64.setCipherPath(m_szFilePath);
            ret=base64.decrypt();
            if(!ret)
            {
                System.err.println("UIConfigManager readConfig  base64 decode fail");
                return false;
            }
            String szBase64Decode=base64.getPlainText();

            AesToolFile aesTool =new AesToolFile();
            if (null==szBase64Decode)
            {
                System.err.println("UIConfigManager readConfig  base64 decode fail");
                return false;
            }
            aesTool.setCipherText(szBase64Decode.getBytes());
            ret=aesTool.decrypt();
            byte[] aesBuff=aesTool.getPlainText();
            if (null==aesBuff)
            {
                System.err.println("UIConfigManager readConfig  Aes decode fail");
                return false;
            }
            m_szJsonStr =new String(aesTool.getPlainText(),char_set);
        }
        return  ret;
    }
}
