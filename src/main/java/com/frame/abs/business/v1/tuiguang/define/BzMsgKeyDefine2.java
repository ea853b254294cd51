package com.frame.abs.business.v1.tuiguang.define;

public class BzMsgKeyDefine2 {
    /**
     * The value is in camel case and does not repeat the field name, so use the field.
     */
    public static final String OPEN_MY_PAGE = "OpenMyPage";

}
