/*
 * Adds no keys of its own; each method forwards to BussinessRegedit2 and from there down through
 * BussinessRegedit1 to BussinessRegedit. Tool requests reject a null key up front, while view,
 * frame and monitor requests reject it through an empty String switch. Model creation reduces the
 * key before delegating, then sets the caller's full objKey on the result.
 */
package com.frame.abs.business.v1.BussinessRegedit;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.Objects;

/// 注册管理类
public class BussinessRegedit3 extends BussinessRegedit2 {


    /// 注册（根据key建立）ToolObject的实体类
    @Override
    public ToolsObjectBase registrationToolsObject(String key) {

        ToolsObjectBase pToolsObjectBase = null;

        // Null keys fail here with NullPointerException; any other key is forwarded unchanged.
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

            // The guard is always true, so this only forwards to BussinessRegedit2.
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


        //  父类注册
        if (businessModelBase == null){

            // BussinessRegedit2 and BussinessRegedit1 each reduce the key again and set an object
            // key. Because this level calls setObjKey after super returns, the model keeps the
            // unreduced objKey given here.
            businessModelBase = super.registrationModleObject(key);
        }

        // 对新建的Model设置ObjKey
        businessModelBase.setObjKey(objKey);

        return businessModelBase;

    }


    // 注册(根据key建立） ViewObject的对象
    @Override
    public BussinessObjectBase registerViewObj(String key) {

        // The empty switch below only rejects a null key; all other keys go to BussinessRegedit2.
        BussinessObjectBase bussinessObjectBase = null;

        // 注册 的视图对象 （进行判断）
        switch(key)
        {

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

        // Same as the view method: null fails in the switch, and everything else is resolved by
        // BussinessRegedit2.
        BussinessObjectBase bussinessObjectBase = null;

        // 注册 的框架对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        if (bussinessObjectBase == null){

            bussinessObjectBase = super.registerFrameObj(key);
        }

        return bussinessObjectBase;
    }



    // 注册(根据key建立） 监听器的对象
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {

        // Same pattern for monitors: null fails in the switch, and every other key goes to
        // BussinessRegedit2.
        BussinessObjectBase bussinessObjectBase = null;


        // 注册 的监听器对象 （进行判断）
        switch(key)
        {

        }

        //  父类注册
        if (bussinessObjectBase == null){

            bussinessObjectBase = super.registerMonitorObj(key);
        }

        return bussinessObjectBase;
    }


}
