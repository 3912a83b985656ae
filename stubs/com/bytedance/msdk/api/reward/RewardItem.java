// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.reward;

/** Handed to onRewardVerify when a shown ad earns its reward; the project reads none of it. */
public class RewardItem {
}
