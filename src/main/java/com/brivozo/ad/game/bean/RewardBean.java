package com.brivozo.ad.game.bean;

/**
 * One entry of RewardsBean's "rewards" list.
 */
public class RewardBean {
}
