/*
 * Adds a reference to the page view on top of the shared business-object base.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.BussinessObjectBase;

public class BusinessControllerBase extends BussinessObjectBase {
    protected BusinessViewBase businessViewObj;
}
