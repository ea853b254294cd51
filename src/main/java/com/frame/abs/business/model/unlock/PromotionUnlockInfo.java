package com.frame.abs.business.model.unlock;

/**
 * 推广列表解锁信息
 */
public class PromotionUnlockInfo extends UnlockInfoBase{
}
