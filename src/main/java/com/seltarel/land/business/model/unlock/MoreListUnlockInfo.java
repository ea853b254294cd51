package com.seltarel.land.business.model.unlock;

/**
 * 更多广场解锁信息类
 *
 * */
public class MoreListUnlockInfo extends UnlockInfoBase {
}
