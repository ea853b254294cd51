package com.frame.abs.business.v1.tuiguang.define;

/**
 * Declares no members, so only the implicit public constructor is available.
 */
public class BzMsgKeyDefine4 {
}
