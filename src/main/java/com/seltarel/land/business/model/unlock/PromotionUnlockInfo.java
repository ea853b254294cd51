package com.seltarel.land.business.model.unlock;

/**
 * 推客解锁信息类
 *
 * */
public class PromotionUnlockInfo extends UnlockInfoBase {
}
