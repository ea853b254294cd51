/*
 * Base for business controllers: extends the framework business object and holds a view object
 * that subclasses can use.
 */
package com.frame.abs.business.controller;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.BussinessObjectBase;

/**
* 工程框架_业务控制器对象
*/
public class BusinessControllerBase extends BussinessObjectBase{
	
	protected BusinessViewBase businessViewObj;
}
