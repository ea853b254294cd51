package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits the stored URL into protocol, path and query parameters, decoding the path and each
 * parameter after the split. Each getter recomputes from url and overwrites the field its setter
 * wrote.
 */
public class UrlTool extends ToolsObjectBase
{
    private String protocol = "";
    private String path = "";
    private String url = "";
    private Map<String,String> param;

    public static String urlEncoded(String url)
    {
        if(url == null || url.equals(""))
        {
            return "";
        }
        try
        {
            return URLEncoder.encode(new String(url.getBytes(), "UTF-8"),"UTF-8");
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
        return "";
    }

    public static String urlDecoded(String url)
    {
        if(url == null || url.equals(""))
        {
            return "";
        }
        try
        {
            return URLDecoder.decode(new String(url.getBytes(), "UTF-8"),"UTF-8");
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
        return "";
    }

    public String getProtocol()
    {
        setProtocol(url.split("://",2)[0]);
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public String getPath()
    {
        String[] parts = url.split("://",2);
        setPath(urlDecoded(parts[parts.length - 1].split("\\?",2)[0]));
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public Map<String, String> getParam()
    {
        // Without "?" the map is empty; a pair without "=" maps to "". "x=1&y=2" gives {x=1, y=2}, and a repeated key
        // keeps its last value.
        String[] parts = url.split("://",2);
        parts = parts[parts.length - 1].split("\\?",2);
        String[] params = parts.length > 1 ? parts[1].split("&") : new String[0];
        Map<String,String> map = new HashMap<>();
        String[] keyValues = new String[]{"",""};
        for(String param : params)
        {
            keyValues = param.split("=",2);
            map.put(urlDecoded(keyValues[0]),keyValues.length > 1 ? urlDecoded(keyValues[1]) : "");
        }
        setParam(map);
        return param;
    }

    public void setParam(Map<String, String> param)
    {
        this.param = param;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * Stored as given, so an encoded '&' or '=' inside a value is decoded only after the split.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
}
