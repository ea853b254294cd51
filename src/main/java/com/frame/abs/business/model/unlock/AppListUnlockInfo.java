/*
 * Marker subclass of UnlockInfoBase for the appList section; it adds no fields.
 */
package com.frame.abs.business.model.unlock;

public class AppListUnlockInfo extends UnlockInfoBase {
}
