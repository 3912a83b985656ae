/*
 * Wraps a list of reward entries, which Gson fills from the JSON key "rewards" because of the
 * SerializedName annotation rather than from the field name.
 */
package com.brivozo.ad.game.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsBean {

    @SerializedName("rewards")
    private List<RewardBean> rewardBeans;

    public List<RewardBean> getRewardBeans() {
        return rewardBeans;
    }

    public void setRewardBeans(List<RewardBean> rewardBeans) {
        this.rewardBeans = rewardBeans;
    }

    @Override
    public String toString() {
        return "RewardsBean{" +
                "rewardBeans=" + rewardBeans +
                '}';
    }
}
