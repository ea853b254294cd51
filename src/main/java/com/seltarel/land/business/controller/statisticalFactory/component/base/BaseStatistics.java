package com.seltarel.land.business.controller.statisticalFactory.component.base;

import com.seltarel.land.business.controller.statisticalFactory.component.StatisticsBusinessBase;

/**
 * 基础统计抽象类，定义基础统计类的共同属性
 *
 */
public abstract class BaseStatistics extends StatisticsBusinessBase {

}
