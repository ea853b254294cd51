package com.elvaza.radishcalendar.calendar.enumeration;

/**
 * 选中模式：单选默认选中、单选默认不选中、多选
 */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED,
    SINGLE_DEFAULT_UNCHECKED,
    MULTIPLE
}
