/*
 * Reads the uploaded image's URL out of a server response and registers this object with
 * ImageUploadSaveUrlManage. The constructor sets the request keys and the upload host. jsonToObj
 * then takes imgUrl from the nested returnData object, while imageName is changed only through its
 * setter.
 */
package com.seltarel.land.business.model.general.imageOnlineUrl;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ImageOnlineUrl extends BusinessModelBase {
    protected String imgUrl = "";
    protected String imageName = "";

    /**
     * The request message key and controller key are fixed here, and requestUrl always ends in
     * "/".
     */
    public ImageOnlineUrl() {
        serverRequestMsgKey = "uploadImage";
        serverRequestObjKey = "ImageController";

        SoftInfo soft = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = "http://photo.example/";
        // The upload host, moved to the server the app's softInfo.txt names when it names one
        if (!SystemTool.isEmpty(soft.getGainTaskDoMain())) requestUrl = soft.getGainTaskDoMain() + "/";

    }

    public void jsonToObj(String data) {
        if (SystemTool.isEmpty(data)) {
            return;
        }

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject obj = jsonTool.jsonToObject(data);
        if (obj == null) {
            return;
        }

        // returnData comes as a string field holding JSON, so it is parsed a second time. An empty
        // response, an unparseable response or a missing returnData leaves imgUrl and the
        // registration unchanged.
        JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(obj, "returnData"));
        if (returnData == null) {
            return;
        }

        imgUrl = jsonTool.getString(returnData, "imgUrl");

        ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage)Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
        // Registers this object only once per objKey; later responses for the same key update
        // imgUrl without adding it again.
        if (!imageUploadSaveUrlManage.isInList(getObjKey())) {
            imageUploadSaveUrlManage.add(this);
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
