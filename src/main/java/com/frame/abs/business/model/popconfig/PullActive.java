package com.frame.abs.business.model.popconfig;

/**
 * Uses only the shared fields. It is read from the "pullActive" key and looked up by this class.
 */
public class PullActive extends BasePopConfig {

}
