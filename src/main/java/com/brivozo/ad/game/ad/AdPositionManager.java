/*
 * Keeps one shared lookup table from ad position names to the ad format each position uses:
 * rewardedVideo, native, banner, interstitial or splash. getInstance hands out the single
 * instance. The map starts empty, so initAdPosition must run before any lookup; getAdPositionMap
 * then exposes the filled table. Calling initAdPosition again clears and refills it, so repeated
 * calls end with the same set of entries.
 */
package com.brivozo.ad.game.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置广告位
 */
public class AdPositionManager {
    /**
     * Keys match exactly and case-sensitively, so names that differ only in case are separate
     * positions, for example ReRight and Reright, or WithDrawCoin and WithdrawCoin. It is a plain
     * HashMap with no locking, so initAdPosition should finish before other threads read the map.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Holder idiom: the nested class is initialized, and the instance built, only on the first
     * getInstance call. JVM class-initialization locking makes that creation happen once, even
     * when several threads make the first call at the same time.
     */
    private static class AdPositionHolder {
        private static final AdPositionManager sInstance = new AdPositionManager();
    }

    /**
     * Returns the same instance on every call. Its map stays empty until initAdPosition has run.
     */
    public static AdPositionManager getInstance() {
        return AdPositionHolder.sInstance;
    }

    public void initAdPosition() {
        // Clearing first makes the method a full reset. Any entry a caller added to the returned
        // map is dropped, and a second call leaves exactly the entries listed below.
        map.clear();
        //激励视频
        map.put("Rain", "rewardedVideo");
        map.put("FreeGet", "rewardedVideo");
        map.put("GameTip", "rewardedVideo");
        map.put("Round", "rewardedVideo");
        map.put("TopEnergy", "rewardedVideo");
        map.put("HomeEnergy", "rewardedVideo");
        map.put("CommonOpenRed", "rewardedVideo");
        map.put("BagWithDraw", "rewardedVideo");
        map.put("DailyTask", "rewardedVideo");
        map.put("PositionUpgrade", "rewardedVideo");
        map.put("Online", "rewardedVideo");
        map.put("GroupOpenRedInfo", "rewardedVideo");
        map.put("NextLevel", "rewardedVideo");
        map.put("FlyBag", "rewardedVideo");
        map.put("ExamOpenBox", "rewardedVideo");
        map.put("IntervalShow", "rewardedVideo");
        map.put("ExamContinue", "rewardedVideo");
        map.put("ExamStart", "rewardedVideo");
        map.put("ReRight", "rewardedVideo");
        map.put("AnswerRight", "rewardedVideo");
        map.put("CanGetRed", "rewardedVideo");
        map.put("TotalRed", "rewardedVideo");
        map.put("NorMalReward", "rewardedVideo");
        map.put("GuessTip", "rewardedVideo");
        map.put("GuessIntervalGet", "rewardedVideo");
        map.put("GuessDoubleGet", "rewardedVideo");
        map.put("GuessBox", "rewardedVideo");
        map.put("SignVideo", "rewardedVideo");
        map.put("SignIn", "rewardedVideo");
        map.put("GetDailyMoney", "rewardedVideo");
        map.put("OffLineDouble", "rewardedVideo");
        map.put("DoubleReward", "rewardedVideo");
        map.put("RightPassivity", "rewardedVideo");
        map.put("Reright", "rewardedVideo");
        map.put("WithDrawCoin", "rewardedVideo");
        map.put("GetLevelReward", "rewardedVideo");
        map.put("GetDoubleReward", "rewardedVideo");
        map.put("DialogReward", "rewardedVideo");

        // Every put goes into the one map. If a key were put twice, the later put would replace
        // the earlier one, so the format group written last would decide that key's format.
        map.put("FreeCoinGet", "rewardedVideo");
        map.put("FreeTips", "rewardedVideo");
        map.put("TaskRedPage", "rewardedVideo");
        map.put("TaskNormal", "rewardedVideo");
        map.put("OpenRedPack", "rewardedVideo");
        map.put("MoneyPool", "rewardedVideo");
        map.put("Produce", "rewardedVideo");
        map.put("NewSign", "rewardedVideo");
        map.put("GetCoin", "rewardedVideo");
        map.put("GetBogus", "rewardedVideo");

        map.put("JumpLevel", "rewardedVideo");
        map.put("UseSkill", "rewardedVideo");
        map.put("WelfareReward", "rewardedVideo");
        map.put("WelfareVideo", "rewardedVideo");
        map.put("FreeGetCoin", "rewardedVideo");
        map.put("WithDrawRed", "rewardedVideo");
        map.put("WithDrawSign", "rewardedVideo");
        map.put("ProductionGrow", "rewardedVideo");
        map.put("WithDrawPool", "rewardedVideo");
        map.put("GrowProduction", "rewardedVideo");
        map.put("UnlockWithDraw", "rewardedVideo");
        map.put("NewSignPlay", "rewardedVideo");
        map.put("WithdrawCoin", "rewardedVideo");
        map.put("NewSignWithdraw", "rewardedVideo");
        map.put("GetCoinAndBogus", "rewardedVideo");
        map.put("WithdrawTip", "rewardedVideo");
        map.put("SignInReport", "rewardedVideo");
        map.put("TaskPageGetCoin", "rewardedVideo");
        map.put("NormalGetCoin", "rewardedVideo");
        map.put("TipsWithDrawPage", "rewardedVideo");
        map.put("NewbieSign", "rewardedVideo");
        map.put("ActivityVideo", "rewardedVideo");
        map.put("ActivitySign", "rewardedVideo");
        map.put("WaitWithDraw", "rewardedVideo");
        map.put("TurnTable", "rewardedVideo");
        map.put("UnlockSkin", "rewardedVideo");
        map.put("WithDrawGetCoin", "rewardedVideo");
        map.put("WithDrawGetRed", "rewardedVideo");
        map.put("NormalLevelUp", "rewardedVideo");

        //feed
        map.put("Sign", "native");
        // Native feed positions. A name found in no group, such as a misspelled key, gives null
        // from get on the returned map rather than a default format.
        map.put("CoinBox", "native");
        map.put("Task", "native");
        map.put("GetReward", "native");
        map.put("ExamWrong", "native");
        map.put("GetFree", "native");
        map.put("AnswerWrong", "native");
        map.put("RightReward", "native");
        map.put("DailyMoney", "native");
        map.put("AnswerRightPage", "native");
        map.put("OnlinePage", "native");
        map.put("GetFreePage", "native");
        map.put("GetRewardPage", "native");
        map.put("AnswerWrongPage", "native");
        map.put("RightRewardPage", "native");
        map.put("SignPage", "native");
        map.put("CoinBoxPa", "native");
        map.put("DailyMoneyPage", "native");
        map.put("ContinueRightPage", "native");
        map.put("PlayerMessagePage", "native");
        map.put("CoinBoxPage", "native");
        map.put("CashPage", "native");
        map.put("CoinRewardPage", "native");

        map.put("ClickGuessTip", "native");
        map.put("GuessSuccess", "native");
        map.put("LevelReward", "native");

        //banner
        map.put("GameBot", "banner");
        map.put("GameSuccess", "banner");
        map.put("WithDraw", "banner");
        map.put("CanGetRedBar", "banner");
        map.put("WithDrawBar", "banner");
        map.put("Arpu", "banner");
        map.put("AnswerRightBar", "banner");
        map.put("OnlineBar", "banner");
        map.put("GetFreeBar", "banner");
        map.put("GetRewardBar", "banner");
        map.put("AnswerWrongBar", "banner");
        map.put("RightRewardBar", "banner");
        map.put("SignBar", "banner");
        map.put("CoinBoxBar", "banner");
        map.put("DailyMoneyBar", "banner");
        map.put("CashBar", "banner");
        map.put("ContinueRightBar", "banner");
        map.put("PlayerMessageBar", "banner");
        map.put("MyCoin", "banner");
        map.put("GoldenPig", "banner");
        map.put("SignInPage", "banner");
        map.put("AnswerReward", "banner");
        map.put("WithDrawRecord", "banner");
        map.put("OfflineReward", "banner");
        map.put("WithDrawTipsPage", "banner");
        map.put("LevelWithdraw", "banner");
        map.put("HouseAndPostition", "banner");

        //插屏
        map.put("AllDialog", "interstitial");

        // Most of these interstitial positions are back or return-to-main transitions, grouped
        // with AllDialog above.
        map.put("RedRainBack", "interstitial");
        map.put("GameBack", "interstitial");
        map.put("RoundBack", "interstitial");
        map.put("WithdrawBack", "interstitial");
        map.put("TaskBack", "interstitial");
        map.put("SignReward", "interstitial");
        map.put("GetRewardBack", "interstitial");
        map.put("OpenRedBack", "interstitial");
        map.put("RainToMain", "interstitial");
        map.put("RedToMain", "interstitial");
        map.put("SignToMain", "interstitial");
        map.put("DailyToMain", "interstitial");
        map.put("TaskToMain", "interstitial");
        map.put("OffLineSingle", "interstitial");

        //开屏
        map.put("Splash", "splash");

    }

    /**
     * Returns the live map itself, not a copy. Callers see later initAdPosition refills, and any
     * change they make is visible to every other user of the singleton.
     */
    public Map<String, String> getAdPositionMap() {
        return map;
    }

}
