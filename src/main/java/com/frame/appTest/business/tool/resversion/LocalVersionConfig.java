/*
 * Mirrors the updateconfig JSON file in the app's official directory as fields. Constructing the
 * object reads and parses the file, the setters change fields in memory, and update writes every
 * field back to the same path. Reading and writing both go through FileTool and JsonTool and use
 * the same key names. The exception is that update writes three download URLs as null, and
 * org.json drops null values from the object.
 */
package com.frame.appTest.business.tool.resversion;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class LocalVersionConfig extends ToolsObjectBase
{

    /**
     * These last four values are read after all the jar and UI fields, so they keep their old
     * values whenever an earlier required key is missing.
     */
    private String apkVersion;

    private String updateContent;

    private String downloadUrl;

    private boolean isMustUpdate;

    private String jarVersion;

    /**
     * Not persisted: update writes null for this key, so after a save and a reload it reads back
     * as an empty string.
     */
    private String jarDownloadUrl;

    /**
     * Persisted, unlike jarDownloadUrl. If the file lacks this key, jsonToObj stops at this point.
     */
    private String jarFixedDownloadurl;

    private String jarDownloadFileName;

    private String uiImageVersion;

    /**
     * Handled like jarDownloadUrl: dropped when written, and empty on read when absent.
     */
    private String uiImageDownloadUrl;

    private String uiImageFixDownloadUrl;

    private String uiImageDownloadFileName;

    private String uiDescriptionVersion;

    /**
     * Handled like jarDownloadUrl: dropped when written, and empty on read when absent.
     */
    private String uiDescriptionDowloadUrl;

    private String uiDescriptionFixDowloadUrl;

    private String uiDescriptionDowloadFileName;

    /**
     * Each of these names is a required key in jsonToObj, so a missing one stops the parse at that
     * key.
     */
    private String jarCompressFileName;

    private String jarApplicationName;

    private String uiDescriptionCompressFileName;

    private String uiDescriptionApplicationName;

    private String uiStartUIVersion;

    /**
     * Unlike the other three download URLs, this one is written back. On read, a missing key is
     * caught and becomes an empty string.
     */
    private String uiStartUIDowloadUrl;

    private String uiStartUIFixDowloadUrl;

    private String uiStartUIDowloadFileName;

    private String uiStartUICompressFileName;

    private String uiStartUIApplicationName;

    /**
     * The file stores the md5 values under apk_md5 and jar_md5, not under the field names.
     */
    protected String jarMd5;

    protected String apkMd5;

    /**
     * Construction reads and parses the file synchronously, so creating this object performs file
     * I/O.
     */
    public LocalVersionConfig()
    {
        init();
    }

    /**
     * The path is the official directory plus "/updateconfig", the same path write uses. new
     * String(byte[]) decodes the bytes with the platform default charset.
     */
    protected void init()
    {
        FileTool fileToolObj = new FileTool();
        String szPath = EnvironmentTool.getInstance().getOfficialDir() + "/updateconfig";
        fileToolObj.setFilePath(szPath);
        fileToolObj.read();
        String szContent = new String(fileToolObj.getBuffer());
        jsonToObj(szContent);
    }

    /**
     * Returns false only for null or empty text. Any exception is printed and swallowed, and true
     * is still returned. Fields are set in order, so a missing required key leaves that field and
     * every later one unchanged. For example, a file without jarCompressFileName keeps the old
     * values of jarCompressFileName through isMustUpdate and both md5 fields.
     */
    public boolean jsonToObj(String szContent)
    {
        if(szContent == null || szContent.isEmpty()) return false;

        try
        {
            JsonTool jsonToolObj = new JsonTool();

            JSONObject jSonObj = jsonToolObj.jsonToObject(szContent);

            // JSONObject.getString throws when the key is absent, which jumps to the outer catch.
            setJarVersion(jSonObj.getString("jarVersion"));

            setJarFixedDownloadurl(jSonObj.getString("jarFixedDownloadurl"));

            setJarDownloadFileName(jSonObj.getString("jarDownloadFileName"));

            setUiImageVersion(jSonObj.getString("uiImageVersion"));

            setUiImageFixDownloadUrl(jSonObj.getString("uiImageFixDownloadUrl"));

            setUiImageDownloadFileName(jSonObj.getString("uiImageDownloadFileName"));

            setUiDescriptionVersion(jSonObj.getString("uiDescriptionVersion"));

            setUiDescriptionFixDowloadUrl(jSonObj.getString("uiDescriptionFixDowloadUrl"));

            setUiDescriptionDowloadFileName(jSonObj.getString("uiDescriptionDowloadFileName"));

            setJarCompressFileName(jSonObj.getString("jarCompressFileName"));

            setJarApplicationName(jSonObj.getString("jarApplicationName"));

            setUiDescriptionCompressFileName(jSonObj.getString("uiDescriptionCompressFileName"));

            setUiDescriptionApplicationName(jSonObj.getString("uiDescriptionApplicationName"));

            setUiStartUIVersion(jSonObj.getString("uiStartUIVersion"));

            // This key alone has its own catch, so its absence gives an empty string instead of
            // stopping the parse.
            try
            {
                setUiStartUIDowloadUrl(jSonObj.getString("uiStartUIDowloadUrl"));
            } catch (Exception e)
            {
                setUiStartUIDowloadUrl("");
            }

            setUiStartUIFixDowloadUrl(jSonObj.getString("uiStartUIFixDowloadUrl"));

            setUiStartUIDowloadFileName(jSonObj.getString("uiStartUIDowloadFileName"));

            setUiStartUICompressFileName(jSonObj.getString("uiStartUICompressFileName"));

            setUiStartUIApplicationName(jSonObj.getString("uiStartUIApplicationName"));

            // These three URLs are optional: has() checks for them, and an absent key becomes an
            // empty string. A file written by update never contains them.
            if (jSonObj.has("jarDownloadUrl"))
            {
                setJarDownloadUrl(jSonObj.getString("jarDownloadUrl"));
            } else
            {
                setJarDownloadUrl("");
            }

            if (jSonObj.has("uiImageDownloadUrl"))
            {
                setUiImageDownloadUrl(jSonObj.getString("uiImageDownloadUrl"));
            } else
            {
                setUiImageDownloadUrl("");
            }

            if (jSonObj.has("uiDescriptionDowloadUrl"))
            {
                setUiDescriptionDowloadUrl(jSonObj.getString("uiDescriptionDowloadUrl"));
            } else
            {
                setUiDescriptionDowloadUrl("");
            }

            // These JsonTool reads run last, so they are skipped whenever an earlier getString
            // throws.
            setApkVersion(jsonToolObj.getString(jSonObj, "apkVersion"));
            setUpdateContent(jsonToolObj.getString(jSonObj, "updateContent"));
            setDownloadUrl(jsonToolObj.getString(jSonObj, "downloadUrl"));
            setMustUpdate(jsonToolObj.getBool(jSonObj, "isMustUpdate"));
            setApkMd5(jsonToolObj.getString(jSonObj, "apk_md5"));
            setJarMd5(jsonToolObj.getString(jSonObj, "jar_md5"));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Builds a new JSONObject from the current fields and passes the text to write. Returns false
     * only when building the object or writing throws.
     */
    public boolean update()
    {
        JSONObject jSonObj = new JSONObject();

        JsonTool jsonToolObj = new JsonTool();

        try
        {
            jSonObj.put("jarVersion", this.getJarVersion());
            // In org.json, putting null removes the key, so the file ends up without this key. The
            // same applies to any other field that is null, and the next jsonToObj then stops at
            // that required key.
            jSonObj.put("jarDownloadUrl", null);
            jSonObj.put("jarFixedDownloadurl", this.getJarFixedDownloadurl());
            jSonObj.put("jarDownloadFileName", this.getJarDownloadFileName());
            jSonObj.put("uiImageVersion", this.getUiImageVersion());
            jSonObj.put("uiImageDownloadUrl", null);
            jSonObj.put("uiImageFixDownloadUrl", this.getUiImageFixDownloadUrl());
            jSonObj.put("uiImageDownloadFileName", this.getUiImageDownloadFileName());
            jSonObj.put("uiDescriptionVersion", this.getUiDescriptionVersion());
            jSonObj.put("uiDescriptionDowloadUrl", null);
            jSonObj.put("uiDescriptionFixDowloadUrl", this.getUiDescriptionFixDowloadUrl());
            jSonObj.put("uiDescriptionDowloadFileName", this.getUiDescriptionDowloadFileName());
            jSonObj.put("jarCompressFileName", this.getJarCompressFileName());
            jSonObj.put("jarApplicationName", this.getJarApplicationName());
            jSonObj.put("uiDescriptionCompressFileName", this.getUiDescriptionCompressFileName());
            jSonObj.put("uiDescriptionApplicationName", this.getUiDescriptionApplicationName());
            jSonObj.put("uiStartUIVersion", this.getUiStartUIVersion());
            jSonObj.put("uiStartUIDowloadUrl", this.getUiStartUIDowloadUrl());
            jSonObj.put("uiStartUIFixDowloadUrl", this.getUiStartUIFixDowloadUrl());
            jSonObj.put("uiStartUIDowloadFileName", this.getUiStartUIDowloadFileName());
            jSonObj.put("uiStartUICompressFileName", this.getUiStartUICompressFileName());
            jSonObj.put("uiStartUIApplicationName", this.getUiStartUIApplicationName());

            jSonObj.put("apkVersion", this.getApkVersion());
            jSonObj.put("updateContent", this.getUpdateContent());
            jSonObj.put("downloadUrl", this.getDownloadUrl());
            // Stored as a JSON boolean and read back with getBool.
            jSonObj.put("isMustUpdate", this.isMustUpdate());
            jSonObj.put("jar_md5", this.getJarMd5());
            jSonObj.put("apk_md5", this.getApkMd5());

            String szContent = jsonToolObj.objectToString(jSonObj);
            write(szContent);
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Empty content is refused before the file is touched; otherwise the text goes to FileTool for
     * the same path init reads.
     */
    protected boolean write(String szContent)
    {
        if (szContent == null || szContent.isEmpty()) return false;
        FileTool fileToolObj = new FileTool();
        String szPath = EnvironmentTool.getInstance().getOfficialDir() + "/updateconfig";
        fileToolObj.setFilePath(szPath);
        fileToolObj.setFileContent(szContent);
        fileToolObj.write();

        return true;
    }

    /**
     * Setters change only the in-memory fields; nothing reaches the file until update is called.
     */
    public void setApkMd5(String apkMd5)
    {
        this.apkMd5 = apkMd5;
    }

    public void setJarMd5(String jarMd5)
    {
        this.jarMd5 = jarMd5;
    }

    public String getApkMd5()
    {
        return apkMd5;
    }

    public String getJarMd5()
    {
        return jarMd5;
    }



    public void setJarVersion(String version)
    {
        jarVersion = version;
    }

    public void setJarDownloadUrl(String url)
    {
        jarDownloadUrl = url;
    }

    public void setJarFixedDownloadurl(String url)
    {
        jarFixedDownloadurl = url;
    }

    public void setJarDownloadFileName(String name)
    {
        jarDownloadFileName = name;
    }

    public void setUiImageVersion(String version)
    {
        uiImageVersion = version;
    }

    public void setUiImageDownloadUrl(String url)
    {
        uiImageDownloadUrl = url;
    }

    public void setUiImageFixDownloadUrl(String url)
    {
        uiImageFixDownloadUrl = url;
    }

    public void setUiImageDownloadFileName(String name)
    {
        uiImageDownloadFileName = name;
    }

    public void setUiDescriptionVersion(String version)
    {
        uiDescriptionVersion = version;
    }

    public void setUiDescriptionDowloadUrl(String url)
    {
        uiDescriptionDowloadUrl = url;
    }

    public void setUiDescriptionFixDowloadUrl(String url)
    {
        uiDescriptionFixDowloadUrl = url;
    }

    public void setUiDescriptionDowloadFileName(String name)
    {
        uiDescriptionDowloadFileName = name;
    }

    public void setJarCompressFileName(String name)
    {
        jarCompressFileName = name;
    }

    public void setJarApplicationName(String name)
    {
        jarApplicationName = name;
    }

    public void setUiDescriptionCompressFileName(String name)
    {
        uiDescriptionCompressFileName = name;
    }

    public void setUiDescriptionApplicationName(String name)
    {
        uiDescriptionApplicationName = name;
    }

    public void setUiStartUIDowloadUrl(String url)
    {
        uiStartUIDowloadUrl = url;
    }

    public void setUiStartUIFixDowloadUrl(String url)
    {
        uiStartUIFixDowloadUrl = url;
    }

    public void setUiStartUIDowloadFileName(String name)
    {
        uiStartUIDowloadFileName = name;
    }

    public void setUiStartUICompressFileName(String name)
    {
        uiStartUICompressFileName = name;
    }

    public void setUiStartUIApplicationName(String name)
    {
        uiStartUIApplicationName = name;
    }

    public void setUiStartUIVersion(String version)
    {
        this.uiStartUIVersion = version;
    }

    public void setApkVersion(String apkVersion)
    {
        this.apkVersion = apkVersion;
    }

    public void setUpdateContent(String updateContent)
    {
        this.updateContent = updateContent;
    }


    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public void setMustUpdate(boolean mustUpdate)
    {
        isMustUpdate = mustUpdate;
    }

    /**
     * Getters return whatever the last jsonToObj call or setter stored; a field that was never
     * parsed or set is null.
     */
    public String getJarVersion()
    {
        return jarVersion;
    }

    /**
     * Empty after loading a file written by update, since update leaves this key out.
     */
    public String getJarDownloadUrl()
    {
        return jarDownloadUrl;
    }

    public String getJarFixedDownloadurl()
    {
        return jarFixedDownloadurl;
    }

    public String getJarDownloadFileName()
    {
        return jarDownloadFileName;
    }

    public String getUiImageVersion()
    {
        return uiImageVersion;
    }

    /**
     * Empty after loading a file written by update, since update leaves this key out.
     */
    public String getUiImageDownloadUrl()
    {
        return uiImageDownloadUrl;
    }

    public String getUiImageFixDownloadUrl()
    {
        return uiImageFixDownloadUrl;
    }

    public String getUiImageDownloadFileName()
    {
        return uiImageDownloadFileName;
    }

    public String getUiDescriptionVersion()
    {
        return uiDescriptionVersion;
    }

    /**
     * Empty after loading a file written by update, since update leaves this key out.
     */
    public String getUiDescriptionDowloadUrl()
    {
        return uiDescriptionDowloadUrl;
    }

    public String getUiDescriptionFixDowloadUrl()
    {
        return uiDescriptionFixDowloadUrl;
    }

    public String getUiDescriptionDowloadFileName()
    {
        return uiDescriptionDowloadFileName;
    }

    public String getJarCompressFileName()
    {
        return jarCompressFileName;
    }

    public String getJarApplicationName()
    {
        return jarApplicationName;
    }

    public String getUiDescriptionCompressFileName()
    {
        return uiDescriptionCompressFileName;
    }

    public String getUiDescriptionApplicationName()
    {
        return uiDescriptionApplicationName;
    }

    /**
     * Holds the value written by the last update, or an empty string if the file lacked the key.
     */
    public String getUiStartUIDowloadUrl()
    {
        return uiStartUIDowloadUrl;
    }

    public String getUiStartUIFixDowloadUrl()
    {
        return uiStartUIFixDowloadUrl;
    }

    public String getUiStartUIDowloadFileName()
    {
        return uiStartUIDowloadFileName;
    }

    public String getUiStartUICompressFileName()
    {
        return uiStartUICompressFileName;
    }

    public String getUiStartUIApplicationName()
    {
        return uiStartUIApplicationName;
    }

    public String getUiStartUIVersion()
    {
        return uiStartUIVersion;
    }

    public String getApkVersion()
    {
        return apkVersion;
    }


    public String getUpdateContent()
    {
        return updateContent;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    /**
     * False until jsonToObj reaches the getBool read, because a boolean field starts as false.
     */
    public boolean isMustUpdate()
    {
        return isMustUpdate;
    }
}
