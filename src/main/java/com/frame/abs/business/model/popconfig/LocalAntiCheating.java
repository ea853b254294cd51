/*
 * Adds nothing to BasePopConfig; its class object keys this popup's config and counters.
 */
package com.frame.abs.business.model.popconfig;

public class LocalAntiCheating extends BasePopConfig {
}
