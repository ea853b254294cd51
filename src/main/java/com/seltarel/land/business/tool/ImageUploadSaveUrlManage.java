package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * 上传图片在线地址对象列表，按对象key查找
 */
public class ImageUploadSaveUrlManage extends ToolsObjectBase {
    protected ArrayList<ImageOnlineUrl> imageOnlineUrlObjList = new ArrayList<>();

    public void add(ImageOnlineUrl imageOnlineUrl) {
        imageOnlineUrlObjList.add(imageOnlineUrl);
    }

    public boolean isInList(String objKey) {
        return getObj(objKey) != null;
    }

    /**
     * Returns null when no object has this key.
     */
    public ImageOnlineUrl getObj(String objKey) {
        for (ImageOnlineUrl imageOnlineUrl : imageOnlineUrlObjList) {
            if (imageOnlineUrl.getObjKey() != null && imageOnlineUrl.getObjKey().equals(objKey)) {
                return imageOnlineUrl;
            }
        }
        return null;
    }

    public ArrayList<ImageOnlineUrl> getList() {
        return imageOnlineUrlObjList;
    }
}
