package com.frame.abs.business.controller.preRequest;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
* @Description: 前置请求逻辑组件
*/
public abstract class PreRequestBzHandleBase extends BusinessControlFactoryBase {
}
