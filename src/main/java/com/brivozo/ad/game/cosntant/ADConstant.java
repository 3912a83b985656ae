/*
 * Holds string keys for ad formats, ad event names and ad type labels, plus an enum of ad formats;
 * it keeps no state and runs no logic.
 */
package com.brivozo.ad.game.cosntant;

public class ADConstant {
    //Ad Type
    public static final String AD_SPLASH = "splash";
    public static final String AD_REWARDED = "rewardedVideo";
    public static final String AD_INTERSTITIAL = "interstitial";
    public static final String AD_NATIVE = "native";
    public static final String AD_BANNER = "banner";

    /**
     * The event names from here down are lowercase words joined by underscores, unlike the format
     * keys above, so a lookup must use the exact string.
     */
    public static final String AD_CLICK_AD = "ad_click_on_ad";

    public static final String AD_NATIVE_AD_EXPOSURE = "ad_native_ad_exposure";

    public static final String AD_PLUG_SCREEN_EXPOSURE = "ad_plug_screen_ad_exposure";

    public static final String AD_REWARD_VIDEO_EXPOSURE = "ad_reward_video_ad_exposure";

    public static final String AD_REWARD_VIDEO_EFFECTIVE = "ad_reward_video_ad_effective";

    public static final String AD_SPLASH_EXPOSURE = "ad_splash_ad_exposure";

    public static final String AD_REWARD_VIDEO_LOADED = "ad_reward_video_loaded";

    public static final String AD_TYPE_REWARDED_VIDEO = "rewarded_video_ad";
    public static final String AD_TYPE_BANNER_VIEW = "banner_view_ad";
    public static final String AD_TYPE_EXPOSED_PLUG_SCREEN = "exposed_plug_screen_ad";
    public static final String AD_TYPE_SPLASH = "splash_ad";

    /**
     * Ordinals follow declaration order, so None is 0 and Splash is 5; inserting a constant
     * renumbers every one after it.
     */
    public enum EADType {
        None,
        Reward,
        Interstitial,
        Native,
        Banner,
        Splash,
    }
}
