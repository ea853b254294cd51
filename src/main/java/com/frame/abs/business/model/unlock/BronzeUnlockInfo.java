package com.frame.abs.business.model.unlock;

/**
 * 青铜列表解锁信息
 */
public class BronzeUnlockInfo extends UnlockInfoBase{
}
