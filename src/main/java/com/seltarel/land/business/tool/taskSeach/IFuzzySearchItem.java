package com.seltarel.land.business.tool.taskSeach;

import java.util.List;

/**
 * 此接口表示实体需要支持模糊搜索，需要实现两个方法
 */
public interface IFuzzySearchItem {
    /*被过滤实体的原始key值*/
    String getSourceKey();
    /*被过滤实体的keys*/
    List<String> getFuzzyKey();
}
