/*
 * Turns JSON strings into data on business models that the factory looks up by their full key. The
 * part after the last "_" in the key picks the parsing path during uploads. PersonInfoRecord uses
 * its own upload parser, and every other model uses jsonToObject.
 */
package com.frame.abs.business.tool;

import androidx.annotation.NonNull;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 数据转换模型
 */
public class TypeConversion extends ToolsObjectBase {

    /**
     * 服务器数据下载时使用
     * 将json字符串（data）转化为object[xxx]、并在Model factoray中生成（key）的（obj）
     * @param key server_模型key
     * @param data 下载的json数据
     */
    public void startDownloadConversion(@NonNull String key, String data){
        modelObjKeyAnalysis(key);

        // The factory lookup uses the whole key, not just the parsed suffix.
        BusinessModelBase base = Factoray.getInstance().getModel(key);
        base.jsonToObject(data);
    }

    /**
     * 服务器数据上传时使用
     * 将json字符串（data）转化为object[xxx]、并在Model factoray中生成（key）的（obj）
     * @param key 模型key
     * @param data 接口返回的json数据
     */
    public void startUploadConversion(@NonNull String key, String data){
        String featrueType = "";
        featrueType = modelObjKeyAnalysis(key);

        // Only keys ending in "_PersonInfoRecord" take this path; the comparison is
        // case-sensitive.
        if (featrueType.equals("PersonInfoRecord")){
            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel(key);
            personInfoRecord.uploadJsonToObject(data);
        }else{
            BusinessModelBase base = Factoray.getInstance().getModel(key);
            base.jsonToObject(data);
        }

    }

    /**
     * 模型key 解析 获取key所带后缀标识
     * @param key
     * @return key中最后一个"_"之后的功能类型
     */
    public String modelObjKeyAnalysis(String key){
        // For example, "server_PersonInfoRecord" gives "PersonInfoRecord". A key with no "_" is
        // returned whole. Because split drops trailing empty pieces, "a_" gives "a".
        String[] stringArry = key.split("_");
        return stringArry[stringArry.length - 1];
    }

}
