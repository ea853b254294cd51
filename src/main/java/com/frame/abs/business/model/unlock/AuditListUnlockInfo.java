package com.frame.abs.business.model.unlock;

/**
 * 审核列表解锁信息
 */
public class AuditListUnlockInfo extends UnlockInfoBase{
}
