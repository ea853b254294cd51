package com.seltarel.land.business.model.unlock;

/**
 * 应用广场解锁信息类
 *
 * */
public class AppListUnlockInfo extends UnlockInfoBase {
}
