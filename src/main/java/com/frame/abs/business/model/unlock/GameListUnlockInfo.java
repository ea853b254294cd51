package com.frame.abs.business.model.unlock;

/**
 * 游戏列表解锁信息
 */
public class GameListUnlockInfo extends UnlockInfoBase{
}
