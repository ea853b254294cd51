package com.elvaza.radishcalendar.calendar.enumeration;

/**
 * 日期变化的原因：初始化、点击日期、调用接口跳转
 */
public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    API
}
