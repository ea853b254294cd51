/*
 * Adds three view classes and two model classes keyed by SdBzDefine constants on top of
 * BussinessRegedit1. Every other key, and every tool, business, frame and monitor request, is
 * forwarded to BussinessRegedit1. Models match on the key reduced by modelObjKeyAnalysis and
 * receive the caller's full objKey last.
 */
package com.frame.abs.business.v1.BussinessRegedit;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.v1.sd.calendar.view.CalendarPageView;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.view.IcdiomPageView;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopicListData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.business.v1.sd.topicModul.topic.view.TopicHomepageView;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.Objects;

/// 注册管理类
public class BussinessRegedit2 extends BussinessRegedit1 {


    /// 注册（根据key建立）ToolObject的实体类
    @Override
    public ToolsObjectBase registrationToolsObject(String key) {

        ToolsObjectBase pToolsObjectBase = null;

        // Rejects a null key with NullPointerException before any delegation. No tool keys exist
        // at this level, so every non-null key is forwarded.
        Objects.requireNonNull(key);


        //  父类注册
        if (pToolsObjectBase == null){

            pToolsObjectBase = super.registrationToolsObject(key);
        }

        return pToolsObjectBase;
    }


    /// 注册（根据key建立）BussinessObject的实体类
    @Override
    public BussinessObjectBase registrationBussinessObject(String key) {

        BussinessObjectBase pBussinessObjectBase = null;

        //  父类注册
        if (pBussinessObjectBase == null){

            // The guard is always true, so this method only forwards to BussinessRegedit1.
            pBussinessObjectBase = super.registrationBussinessObject(key);
        }

        return pBussinessObjectBase;

    }

    /// 注册（根据key建立）ModleBase的实体类
    @Override
    public BusinessModelBase registrationModleObject(String objKey) {
        //根据传入的key生成的对象key，截取出由为注册使用的原key
        String key = modelObjKeyAnalysis(objKey);

        BusinessModelBase businessModelBase = null;
        // 注册modleBase的类 （进行判断）
        if(key.equals(SdBzDefine.SDTopicListData)){
            // Example: an objKey that reduces to SdBzDefine.SDTopicListData yields an
            // SDTopicListData whose object key is still the unreduced objKey.
            businessModelBase = new SDTopicListData();
        }else if(key.equals(SdBzDefine.TopicEnterDataManage)){
            businessModelBase = new TopicEnterDataManage();
        }



        //  父类注册
        if (businessModelBase == null){

            // BussinessRegedit1 receives the already reduced key, reduces it again and sets its
            // own object key. The setObjKey after this runs last and restores the caller's objKey,
            // so it must stay after the fallback.
            businessModelBase = super.registrationModleObject(key);
        }

        // 对新建的Model设置ObjKey
        businessModelBase.setObjKey(objKey);

        return businessModelBase;

    }


    // 注册(根据key建立） ViewObject的对象
    @Override
    public BussinessObjectBase registerViewObj(String key) {

        BussinessObjectBase bussinessObjectBase = null;

        // 注册 的视图对象 （进行判断）
        if(key.equals(SdBzDefine.TopicHomepageView)){
            // Views are matched in order with case-sensitive equals; a null key fails at this
            // first test.
            bussinessObjectBase=new TopicHomepageView();

        }
        else if(key.equals(SdBzDefine.CalendarPageView)){
            bussinessObjectBase=new CalendarPageView();

        }
        else if(key.equals(SdBzDefine.IcdiomPageView)){
            bussinessObjectBase=new IcdiomPageView();
        }

        //  父类注册
        if (bussinessObjectBase == null){

            bussinessObjectBase = super.registerViewObj(key);
        }

        return bussinessObjectBase;
    }


    // 注册(根据key建立） FrameObject的对象
    @Override
    public BussinessObjectBase registerFrameObj(String key) {

        BussinessObjectBase bussinessObjectBase = null;

        // 注册 的框架对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        if (bussinessObjectBase == null){

            // The empty switch above throws NullPointerException for a null key; any other key
            // reaches this call, because the local is still null.
            bussinessObjectBase = super.registerFrameObj(key);
        }

        return bussinessObjectBase;
    }



    // 注册(根据key建立） 监听器的对象
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {

        BussinessObjectBase bussinessObjectBase = null;


        // 注册 的监听器对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        if (bussinessObjectBase == null){

            // Only a null key is stopped by the empty switch; all other keys go to
            // BussinessRegedit1.
            bussinessObjectBase = super.registerMonitorObj(key);
        }

        return bussinessObjectBase;
    }


}
