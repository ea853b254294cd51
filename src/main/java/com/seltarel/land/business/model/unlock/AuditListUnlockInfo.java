package com.seltarel.land.business.model.unlock;

/**
 * 稽核广场解锁信息类
 *
 * */
public class AuditListUnlockInfo extends UnlockInfoBase {
}
