/*
 * Base for widget-behaviour statistics that adds a list of excluded source ids to
 * StatisticsBusinessBase. A subclass records its source with creatSourceTpyeKey, and isSendMsg
 * then checks that key against the list.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.widgetBehavior;

import com.seltarel.land.business.controller.statisticalFactory.component.StatisticsBusinessBase;

import java.util.ArrayList;

/**
 * 控件行为统计基类
 * m_action_sdk_getin进入首页
 * m_action_sdk_click点击列表游戏入口
 */
public abstract class WidgetBehaviorStatistics extends StatisticsBusinessBase {
    /**
     * 排除id集合
     */
    protected ArrayList<String> excludeIdList = new ArrayList<>();

    /**创建来源标识*/
    protected void creatSourceTpyeKey(String sourceTypeKey){
        this.sourceTypeKey = sourceTypeKey;
    }
    /**判断消息是否需要统计*/
    protected boolean isSendMsg(){
        // Returns true unless the current sourceTypeKey is in excludeIdList; while the list is
        // empty, as it starts, every key passes.
        return !excludeIdList.contains(sourceTypeKey);
    }
}
