package com.seltarel.land.business.model.unlock;

/**
 * 游戏广场解锁信息类
 *
 * */
public class GameListUnlockInfo extends UnlockInfoBase {
}
