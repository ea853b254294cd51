/*
 * Defines readable Chinese text labels that serve as UI identifiers, as public static final
 * Strings with no behavior. Because each identifier is the literal text, it must be matched
 * character for character.
 */
package com.seltarel.land.business;

/**
 * 
 * UI管理类-用于管理标识.
 * 
 *
 */
public class UiGreatManage {

    //========================================
    //===========Id标识相关 START===============
    //========================================
    public static final String LOAD_PAGE_ID = "loding页"; 
    /**
     * Identifiers here mix Chinese and ASCII characters, such as the hyphens; every character,
     * including loding spelled as it stands, is part of the identifier.
     */
    public static final String FRAME_ANIMATION_ID = "loading帧动画控件"; 
    public static final String LOAD_CONTENT_ID = "loding页-加载更多文本"; 
    public static final String TOAST_TIPS_PAGE = "通用提示弹窗";
    public static final String SURE_TIPS_PAGE = "51星球SDK-通用提示弹窗模板";
    public static final String CANCEL_TIPS_PAGE = "确定取消提示弹窗模板";
    
    //视频攻略页面标识
    public static final String VIDEIO_DAE_PAGE_ID = "大额提现任务页-视频攻略"; 
    public static final String VIDEIO_KANKAN_PAGE_ID = "看看赚攻略"; 
    public static final String VIDEIO_SHOUSUO_PAGE_ID = "搜索赚攻略"; 
    public static final String VIDEIO_TASK_PAGE_ID = "任务赚-视频攻略"; 
    public static final String VIDEIO_SHIWAN_PAGE_ID = "试玩跳转页-视频攻略"; 
    public static final String VIDEIO_YUYIN_PAGE_ID = "语音红包跳转页-视频攻略"; 
    public static final String VIDEIO_HUDONG_PAGE_ID = "互动游戏-视频攻略"; 
    /**
     * This value includes the text 1.0 and two hyphens, all of which belong to the exact
     * identifier string.
     */
    public static final String VIDEIO_SHOUYE_PAGE_ID = "1.0首页-第三部分-赚钱教程";
    //========================================
    //===========Id标识相关  END===============
    //========================================
}
