/*
 * Registry names for this module's view, tool and data objects, passed to Factoray lookups such as
 * getViewObj(SdBzDefine.CalendarPageView) in CalendarPageBzHandle.
 */
package com.frame.abs.business.v1.sd.define;

/**
 * Each value equals its field name, so a lookup must use the same string under which the object
 * was registered. The fields are mutable statics, not constants.
 */
public class SdBzDefine {


    public static String RuleGetWarnPopWinView = "RuleGetWarnPopWinView";

    public static  String  MyPageTool = "MyPageTool";

    public static  String  MyPageView = "MyPageView";

    public static  String TopicResultPopView = "TopicResultPopView";

    public static String UserDeletePageView = "UserDeletePageView";

    public static String UserDeleteData =  "UserDeleteData";


    public static String StartLoginPageView = "StartLoginPageView";


    public static String SDWeixinLoginPageView = "SDWeixinLoginPageView";

    public static String SDWeixinLoginData =  "SDWeixinLoginData";


    public static  String AgreePageView = "AgreePageView";


    public static String TopicDetailPageTool = "TopicDetailPageTool";


    /**
     * Key under which CalendarPageBzHandle fetches the calendar view and casts it to
     * CalendarPageView. An object of another type registered under this key would make that cast
     * fail.
     */
    public static String CalendarPageView = "CalendarPageView";

    public static   String IcdiomPageView = "IcdiomPageView";


    public static String  IcdiomDetailPageView = "IcdiomDetailPageView";


    public static String IcdiomDataListManage = "IcdiomDataListManage";


    public static String SDTopicListData = "SDTopicListData";


    public static String TopicEnterData = "TopicEnterData";


    public static String TopicEnterDataManage = "TopicEnterDataManage";


    public static String TopicHomepageView = "TopicHomepageView";


    public static String TopicDetailPageView = "TopicDetailPageView";

}
