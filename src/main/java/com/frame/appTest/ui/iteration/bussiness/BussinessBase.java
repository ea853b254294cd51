/*
 * Default business object whose receiveMsg ignores every target, message key and parameter and
 * returns false, giving subclasses a no-op handler.
 */
package com.frame.appTest.ui.iteration.bussiness;

import com.frame.appTest.frame.base.BussinessObjectBase;

public class BussinessBase extends BussinessObjectBase
{

    public BussinessBase(){}

    @Override
    public boolean receiveMsg(String targrtKey,String msgKey,Object param)
    {
        return false;
    }
}
