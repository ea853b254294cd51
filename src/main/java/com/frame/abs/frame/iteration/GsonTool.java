package com.frame.abs.frame.iteration;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json处理类 支持gson转换对象
 */
public class GsonTool {

    private static GsonTool jsonTool;

    public static GsonTool getInstance()
    {
        if(jsonTool == null)
        {
            jsonTool = new GsonTool();
        }

        return jsonTool;
    }

    /**
     * A single Gson instance is reused for every call. Gson holds no per-call state, so sharing it
     * is fine.
     */
    private Gson gson = new Gson();

    /**
     * 转换成指定对象
     *
     * @param json
     *            json对象
     * @param type
     *            转换类型
     * @return 指定对象
     */
    public Object toObject(String json, Type type) {
        // The result must be cast by the caller. Gson returns null for null or empty input.
        return gson.fromJson(json, type);
    }

    /**
     * 生成json字符串
     *
     * @param obj
     *            对象
     * @return 对应的json
     */
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

}
