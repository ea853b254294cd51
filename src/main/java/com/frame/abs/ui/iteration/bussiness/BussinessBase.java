/*
 * Empty subclass of ObjectBase; MessageManager and UILogManagement extend it.
 */
package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.base.ObjectBase;

public class BussinessBase extends ObjectBase {
}
