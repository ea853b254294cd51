/*
 * Model holding one reward string, which starts empty, so getReward yields null only after
 * setReward(null).
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul;

import com.frame.abs.business.model.BusinessModelBase;

public class RewardGoldData  extends BusinessModelBase {
    protected String reward ="";

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
