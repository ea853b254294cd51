/*
 * Builds framework objects from string keys for this layer. Each registration method compares the
 * key against SdBzDefine constants and creates a new instance on a match; otherwise it hands the
 * key to the same method in BussinessRegedit3. Keys matched here therefore take precedence over
 * any that the parent chain also knows. Tools, models and views gain entries here, while business,
 * frame and monitor objects are always passed to the parent unchanged. Model creation works
 * differently: the incoming key is parsed first, and the raw key is then written back onto the
 * resulting object.
 */
package com.frame.abs.business.v1.sd.regedit;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.v1.BussinessRegedit.BussinessRegedit3;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomDataListManage;
import com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.view.IcdiomDetailPageView;
import com.frame.abs.business.v1.sd.mypage.my.tool.MyPageTool;
import com.frame.abs.business.v1.sd.mypage.my.view.MyPageView;
import com.frame.abs.business.v1.sd.mypage.userAgree.view.AgreePageView;
import com.frame.abs.business.v1.sd.mypage.userClear.modul.UserDeleteData;
import com.frame.abs.business.v1.sd.mypage.userClear.view.UserDeletePageView;
import com.frame.abs.business.v1.sd.poppage.topicResult.view.TopicResultPopView;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopicListData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.business.v1.sd.topicModul.topic.view.TopicHomepageView;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.tool.TopicDetailPageTool;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.view.TopicDetailPageView;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;

public class BussinessRegedit4 extends BussinessRegedit3 {
    @Override
    public ToolsObjectBase registrationToolsObject(String    key)  {
        ToolsObjectBase pToolsObjectBase = null;
        if (key.equals(SdBzDefine.TopicDetailPageTool)) {
            pToolsObjectBase = new TopicDetailPageTool();
        } else if (key.equals(SdBzDefine.MyPageTool)) {
            pToolsObjectBase = new MyPageTool();
        }

        if (pToolsObjectBase == null) {
            pToolsObjectBase = super.registrationToolsObject(key);
        }

        return pToolsObjectBase;
    }

    @Override
    public BussinessObjectBase registrationBussinessObject(String    key) {
        BussinessObjectBase pBussinessObjectBase = null;
        if (pBussinessObjectBase == null) {
            pBussinessObjectBase = super.registrationBussinessObject(key);
        }
        return pBussinessObjectBase;
    }

    @Override
    public BusinessModelBase registrationModleObject(String objKey)        {
        BusinessModelBase businessModelBase = null;
        String key = modelObjKeyAnalysis(objKey);

        if (key.equals(SdBzDefine.SDTopicListData)) {
            businessModelBase = new SDTopicListData();
        } else if (key.equals(SdBzDefine.TopicEnterDataManage)) {
            businessModelBase = new TopicEnterDataManage();
        } else if (key.equals(SdBzDefine.IcdiomDataListManage)) {
            businessModelBase = new IcdiomDataListManage();
        } else if (key.equals(SdBzDefine.TopicEnterData)) {
            businessModelBase = new TopicEnterData();
        } else if (key.equals(SdBzDefine.UserDeleteData)) {
            businessModelBase = new UserDeleteData();
        }

        if (businessModelBase == null) {
            businessModelBase = super.registrationModleObject(key);
        }

        // This runs for local and inherited models alike, so every returned object carries the
        // caller's objKey rather than the parsed one.
        businessModelBase.setObjKey(objKey);
        return businessModelBase;
    }

    @Override
    public BussinessObjectBase registerViewObj(String key) {
        BussinessObjectBase bussinessObjectBase = null;
        if (key.equals(SdBzDefine.TopicDetailPageView)) {
            bussinessObjectBase = new TopicDetailPageView();
        } else if (key.equals(SdBzDefine.TopicHomepageView)) {
            bussinessObjectBase = new TopicHomepageView();
        } else if (key.equals(SdBzDefine.AgreePageView)) {
            bussinessObjectBase = new AgreePageView();
        } else if (key.equals(SdBzDefine.UserDeletePageView)) {
            bussinessObjectBase = new UserDeletePageView();
        } else if (key.equals(SdBzDefine.TopicResultPopView)){
            bussinessObjectBase = new TopicResultPopView();
        } else if (key.equals(SdBzDefine.IcdiomDetailPageView)) {
            bussinessObjectBase = new IcdiomDetailPageView();
        } else if (key.equals(SdBzDefine.MyPageView)){
            bussinessObjectBase = new MyPageView();
        }
        if (bussinessObjectBase == null) {
            bussinessObjectBase = super.registerViewObj(key);
        }

        return bussinessObjectBase;
    }

    @Override
    public BussinessObjectBase registerFrameObj(String key) {
        BussinessObjectBase bussinessObjectBase = null;
        switch (key) {
        }
        if (bussinessObjectBase == null) {
            bussinessObjectBase = super.registerFrameObj(key);
        }

        return bussinessObjectBase;
    }


    @Override
    public BussinessObjectBase registerMonitorObj(String key) {
        BussinessObjectBase bussinessObjectBase = null;
        switch (key) {

        }
        if (bussinessObjectBase == null) {
            bussinessObjectBase = super.registerMonitorObj(key);
        }
        return bussinessObjectBase;
    }
}
