/*
 * Percent-encoding helpers plus a lazy URL splitter. The static methods encode and decode with
 * UTF-8 and return "" for null, empty or failing input. An instance keeps only the raw url;
 * getProtocol, getPath and getParam each split it again on every call and store the result in
 * their field, so a value set through setProtocol, setPath or setParam lasts only until the
 * matching getter runs.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlTool  extends ToolsObjectBase {

    /**
     * Url编码
     */
    public static String urlEncoded(String urlStr) {
        String str = "";
        if (null == urlStr || urlStr.equals("")) {
            return str;
        }
        try {
            // URLEncoder uses form encoding, so a space becomes + and separators such as / and :
            // are escaped as well.
            str = URLEncoder.encode(new String(urlStr.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Url解码
     */
    public static String urlDecoded(String urlStr) {
        String str = "";
        if (null == urlStr || urlStr.equals("")) {
            return str;
        }
        try {
            // A space may arrive as + or %20; a malformed % sequence throws, is caught, and leaves
            // "" as the result.
            str = URLDecoder.decode(new String(urlStr.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    private String protocol = "";
    private String url = "";
    private String path = "";
    private Map<String, String> param;

    public String getProtocol() {
        // Without "://" the whole url comes back as the protocol: "a/b" gives "a/b".
        String[] str = this.url.split("://", 2);
        this.setProtocol(str[0]);
        return this.protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }


    public String getPath() {
        String[] str = this.url.split("://", 2);
        str = str[str.length - 1].split("\\?", 2);
        this.setPath(UrlTool.urlDecoded(str[0]));
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public Map<String, String> getParam() {
        String[] str = this.url.split("://", 2);
        str = str[str.length - 1].split("\\?", 2);
        // With no '?' there are no pieces and the map stays empty.
        str = str.length > 1 ? str[1].split("&") : new String[0];
        Map<String, String> map = new HashMap<>();
        String[] mapStr = new String[]{"", ""};
        for (String paramStr : str) {
            // Skips the empty pieces left by "&&" or a trailing '&'.
            if (paramStr.isEmpty()) continue;
            mapStr = paramStr.split("=", 2);
            // A name without '=' maps to "", and a repeated name keeps its last value: "a=1&b&a=2"
            // gives {a=2, b=""}.
            map.put(UrlTool.urlDecoded(mapStr[0]), mapStr.length > 1 ? UrlTool.urlDecoded(mapStr[1]) : "");
        }
        this.setParam(map);
        return this.param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Stored as given; getPath and getParam decode after splitting, so an encoded '&' or '='
        // inside a value stays part of it.
        this.url = url;
    }
}
