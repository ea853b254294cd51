package com.seltarel.land.business.model.unlock;

/**
 * 青铜解锁信息类
 *
 * */
public class BronzeUnlockInfo extends UnlockInfoBase {
}
