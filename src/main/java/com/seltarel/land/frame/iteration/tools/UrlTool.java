/*
 * Splits a stored URL string into its scheme, path and query parameters on demand, and offers
 * static UTF-8 percent encoding and decoding. Each getter parses url again on every call and
 * writes the result through its setter, so a value set directly is replaced by the next get.
 * Encoding or decoding errors are logged through the LogUtil tool and yield "".
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlTool extends ToolsObjectBase {
    public static String urlEncoded(String value){
        // A null or empty value returns "" without logging anything.
        if(value == null || value.equals("")) return "";
        String result  = "";
        try{
            // getBytes uses the platform default charset, and those bytes are then read as UTF-8;
            // when the default is UTF-8, the string is unchanged. URLEncoder uses form encoding,
            // so "a b&c" becomes "a+b%26c".
            result = new String(value.getBytes(),"UTF-8");
            result = URLEncoder.encode(result,"UTF-8");
        }catch(Exception ex){
            ((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("UrlTool",
                    "urlEncoded","2","1",ex.toString());
            result = "";
        }
        return result;
    }
    public static String urlDecoded(String value){
        if(value == null || value.equals("")) return "";
        String result  = "";
        try{
            result = new String(value.getBytes(),"UTF-8");
            // URLDecoder turns "+" into a space and throws on a broken escape such as "%2", which
            // ends in the catch below and returns "".
            result = URLDecoder.decode(result,"UTF-8");
        }catch(Exception ex){
            ((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("UrlTool"
                    ,"urlDecoded","3","1",ex.toString());
            result = "";
        }
        return result;
    }

    private String protocol = "";
    public String getProtocol(){
        // With no "://" present, arr[0] is the whole string, so "mailto:x" gives "mailto:x" as the
        // protocol.
        String[] arr = url.split("://",2);
        setProtocol(arr[0]);
        return protocol;
    }
    public void setProtocol(String value){
        protocol = value;
    }

    private String path="";
    public String getPath(){
        String[] arr = url.split("://",2);
        arr = arr[arr.length - 1].split("\\?",2);
        setPath(urlDecoded(arr[0]));
        return path;
    }
    public void setPath(String value){
        path = value;
    }

    private Map<String,String> param;

    public Map<String,String> getParam() {
        String[] arr = url.split("://",2);
        arr = arr[arr.length - 1].split("\\?",2);
        // Each pair splits at its first "=", so "k=1=2" maps k to "1=2". A pair with no "="
        // maps to "", and a repeated key keeps its last value.
        arr = arr.length > 1 ? arr[1].split("&") : new String[0];
        Map<String,String> r = new HashMap<>();
        String[] d = new String[2];
        for(String z : arr){
            if(z.isEmpty()) continue;
            d = z.split("=",2);
            r.put(urlDecoded(d[0]), d.length > 1 ? urlDecoded(d[1]) : "");
        }
        setParam(r);
        return this.param;
    }

    public void setParam(Map<String,String> param) {
        this.param = param;
    }

    private String url = "";
    public String getUrl(){
        return this.url;
    }
    public void setUrl(String value){
        // Stored as given; getPath and getParam decode after splitting, so an encoded "&" or "="
        // inside a value stays part of it.
        this.url = value;
    }
}
