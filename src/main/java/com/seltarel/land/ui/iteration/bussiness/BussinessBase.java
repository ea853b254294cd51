/*
 * Empty base type from which the business managers here inherit ObjectBase.
 */
package com.seltarel.land.ui.iteration.bussiness;

import com.seltarel.land.frame.base.ObjectBase;

public class BussinessBase extends ObjectBase {

}
