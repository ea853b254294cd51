package com.frame.abs.business.model.unlock;

/**
 * 更多列表解锁信息
 */
public class MoreListUnlockInfo extends UnlockInfoBase{
}
