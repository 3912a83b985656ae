/*
 * Groups fixed placement names by ad format in five nested classes: Splash, Interstitial, Banner,
 * Native and Rewarded. The classes hold only compile-time String constants, so they need no
 * instance, keep no state and are read as, for example, UnityConstant.Rewarded.GET_COIN. Values
 * are mixed-case words run together, and since Java string equality and switch on strings are
 * case-sensitive, a name must match exactly, letter for letter.
 */
package com.brivozo.ad.game.cosntant;

/**
 * The nesting only scopes the names; the same string in two nested classes would compare equal, so
 * the class a constant lives in adds nothing to its value.
 */
public class UnityConstant {
    /**
     * Holds a single name, unlike the other groups.
     */
    public static class Splash {
        public static final String SPLASH = "Splash";
    }

    /**
     * Values here mostly end in Back or ToMain, but ALL_DIALOG, OFFLINE_SINGLE and SIGN_REWARD do
     * not, so no suffix check can pick out this group.
     */
    public static class Interstitial {
        public static final String RED_RAIN_BACK = "RedRainBack";
        /**
         * OffLineSingle capitalizes the L, as does Rewarded.OFFLINE_DOUBLE, while
         * Banner.OFFLINE_RECORD holds OfflineReward, so code comparing these must keep each casing
         * as written.
         */
        public static final String OFFLINE_SINGLE = "OffLineSingle";
        public static final String ROUND_BACK = "RoundBack";
        public static final String RED_TO_MAIN = "RedToMain";
        public static final String SIGN_TO_MAIN = "SignToMain";
        public static final String SIGN_REWARD = "SignReward";
        public static final String TASK_TO_MAIN = "TaskToMain";
        public static final String RAIN_TO_MAIN = "RainToMain";
        public static final String GET_REWARD_BACK = "GetRewardBack";
        public static final String TASK_BACK = "TaskBack";
        public static final String OPEN_RED_BACK = "OpenRedBack";
        public static final String DAILY_TO_MAIN = "DailyToMain";
        public static final String GAME_BACK = "GameBack";
        public static final String ALL_DIALOG = "AllDialog";
        /**
         * The value spells Withdraw as one word, not WithDraw as in Banner.WITH_DRAW_BAR, and the
         * two forms do not compare equal.
         */
        public static final String WITH_DRAW_BACK = "WithdrawBack";
    }

    /**
     * Names with the AD_Banner_ prefix drop that prefix from their value and end in Bar; the
     * upper-case fields after them mostly do not end in Bar.
     */
    public static class Banner {
        public static final String AD_Banner_ContinueRightBar = "ContinueRightBar";
        public static final String AD_Banner_AnswerRightBar = "AnswerRightBar";
        public static final String AD_Banner_DailyMoneyBar = "DailyMoneyBar";
        public static final String AD_Banner_PlayerMessageBar = "PlayerMessageBar";
        public static final String AD_Banner_AnswerWrongBar = "AnswerWrongBar";
        public static final String AD_Banner_CoinBoxBar = "CoinBoxBar";
        public static final String AD_Banner_GetFreeBar = "GetFreeBar";
        public static final String AD_Banner_GetRewardBar = "GetRewardBar";
        public static final String AD_Banner_OnlineBar = "OnlineBar";
        public static final String AD_Banner_RightRewardBar = "RightRewardBar";
        public static final String AD_Banner_SignBar = "SignBar";
        public static final String AD_Banner_CashBar = "CashBar";

        public static final String WITH_DRAW_BAR = "WithDrawBar";

        public static final String ARPU = "Arpu";

        public static final String GAME_BOT = "GameBot";

        public static final String MY_COIN = "MyCoin";

        public static final String GAME_SUCCESS = "GameSuccess";

        public static final String CAN_GET_RED_BAR = "CanGetRedBar";

        public static final String WITH_DRAW = "WithDraw";

        public static final String LEVEL_WITH_DRAW = "LevelWithdraw";

        /**
         * The value spells Postition, which differs from the constant name; a match must use the
         * value as written.
         */
        public static final String HOUSE_AND_POSITION = "HouseAndPostition";

        public static final String ANSWER_REWARD = "AnswerReward";

        public static final String GOLDEN_PIG = "GoldenPig";

        public static final String WITH_DRAW_RECORD = "WithDrawRecord";

        public static final String WITH_DRAW_TIPS_PAGE = "WithDrawTipsPage";

        public static final String SIGN_IN_PAGE = "SignInPage";

        /**
         * The name says RECORD but the value is OfflineReward; go by the value.
         */
        public static final String OFFLINE_RECORD = "OfflineReward";
    }

    /**
     * Several values here are prefixes of others, e.g. CoinBox of CoinBoxPage and CoinBoxPa, or
     * GetReward of GetRewardPage, so tests with startsWith or contains would conflate them where
     * equals does not.
     */
    public static class Native {
        public static final String COIN_BOX = "CoinBox";
        public static final String COIN_BOX_PAGE = "CoinBoxPage";
        public static final String COIN_BOX_PA = "CoinBoxPa";
        public static final String DAILY_MONEY = "DailyMoney";
        public static final String DAILY_MONEY_PAGE = "DailyMoneyPage";
        public static final String GET_FREE = "GetFree";
        public static final String GET_FREE_PAGE = "GetFreePage";
        public static final String ANSWER_RIGHT_PAGE = "AnswerRightPage";
        public static final String ANSWER_WRONG_PAGE = "AnswerWrongPage";
        public static final String CLICK_GUESS_TIP = "ClickGuessTip";
        public static final String GUESS_SUCCESS = "GuessSuccess";
        public static final String ANSWER_WRONG = "AnswerWrong";
        public static final String ONLINE_PAGE = "OnlinePage";
        public static final String SIGN_PAGE = "SignPage";
        public static final String RIGHT_REWARD_PAGE = "RightRewardPage";
        public static final String CASH_PAGE = "CashPage";
        public static final String SIGN = "Sign";
        public static final String EXAM_WRONG = "ExamWrong";
        public static final String RIGHT_REWARD = "RightReward";
        public static final String COIN_REWARD_PAGE = "CoinRewardPage";
        public static final String TASK = "Task";
        public static final String LEVEL_REWARD = "LevelReward";
        public static final String GET_REWARD = "GetReward";
        public static final String GET_REWARD_PAGE = "GetRewardPage";
        public static final String CONTINUE_RIGHT_PAGE = "ContinueRightPage";
        public static final String PLAYER_MESSAGE_PAGE = "PlayerMessagePage";

    }


    /**
     * The largest group; many values reuse the same words in a different order, e.g. FreeGetCoin,
     * FreeCoinGet and FreeGet, or GrowProduction and ProductionGrow, and each is a separate name.
     */
    public static class Rewarded {
        public static final String NORMAL_GET_COIN = "NormalGetCoin";
        public static final String MONEY_POOL = "MoneyPool";
        /**
         * Holds WithdrawCoin while WITH_DRAW_COIN below holds WithDrawCoin; the two differ only in
         * the case of one letter, so equals tells them apart and equalsIgnoreCase would not.
         */
        public static final String WITH_DRAW_COIN_XX = "WithdrawCoin";
        public static final String GET_COIN_AND_BOGUS = "GetCoinAndBogus";
        public static final String GET_BOGUS = "GetBogus";
        public static final String GET_COIN = "GetCoin";
        public static final String INTERVAL_SHOW = "IntervalShow";
        public static final String GET_DAILY_MONEY = "GetDailyMoney";
        public static final String ONLINE = "Online";
        public static final String PRODUCE = "Produce";
        public static final String GROW_PRODUCTION = "GrowProduction";
        public static final String FLY_BAG = "FlyBag";
        public static final String HOME_ENERGY = "HomeEnergy";
        public static final String TOP_ENERGY = "TopEnergy";
        public static final String ACTIVITY_VIDEO = "ActivityVideo";
        public static final String SIGN_IN = "SignIn";
        public static final String SIGN_IN_REPORT = "SignInReport";

        public static final String GAME_TIP = "GameTip";
        public static final String WELFARE_VIDEO = "WelfareVideo";

        public static final String REWARD_FREE_COIN_GET = "FreeCoinGet";
        public static final String CAN_GET_RED = "CanGetRed";
        public static final String TOTAL_RED = "TotalRed";
        public static final String WITH_DRAW_RED = "WithDrawRed";
        public static final String PRODUCTION_GROW = "ProductionGrow";
        public static final String FREE_GET_COIN = "FreeGetCoin";
        public static final String COMMON_OPEN_RED = "CommonOpenRed";
        public static final String GROUP_OPEN_RED_INFO = "GroupOpenRedInfo";
        public static final String GUESS_TIP = "GuessTip";
        public static final String ACTIVITY_SIGN = "ActivitySign";
        public static final String SIGN_VIDEO = "SignVideo";
        public static final String TASK_NORMAL = "TaskNormal";
        public static final String TASK_PAGE_GET_COIN = "TaskPageGetCoin";
        public static final String TASK_RED_PAGE = "TaskRedPage";

        public static final String DOUBLE_REWARD = "DoubleReward";
        /**
         * The constant is USER_SKILL but the value is UseSkill, without the r.
         */
        public static final String USER_SKILL = "UseSkill";
        public static final String FREE_GET = "FreeGet";
        public static final String WELFARE_REWARD = "WelfareReward";
        public static final String EXAM_START = "ExamStart";
        public static final String ANSWER_RIGHT = "AnswerRight";
        /**
         * ReRight and Reright differ only in the case of the second R, so RE_RIGHT and
         * RE_RIGHT_TWO stay distinct only under case-sensitive matching.
         */
        public static final String RE_RIGHT = "ReRight";
        public static final String RE_RIGHT_TWO = "Reright";
        public static final String DIALOG_REWARD = "DialogReward";
        public static final String EXAM_CONTINUE = "ExamContinue";
        public static final String EXAM_OPEN_BOX = "ExamOpenBox";

        public static final String MORE_RED_CHANCE = "MoreRedChance";
        public static final String MORE_COIN_CHANCE = "MoreCoinChance";
        public static final String TURN_TABLE = "TurnTable";
        public static final String ROUND = "Round";
        public static final String GUESS_BOX = "GuessBox";
        public static final String GUESS_DOUBLE_GET = "GuessDoubleGet";
        public static final String GUESS_INTERVAL_GET = "GuessIntervalGet";
        public static final String WITH_DRAW_COIN = "WithDrawCoin";
        public static final String WITH_DRAW_GET_COIN = "WithDrawGetCoin";
        public static final String BAG_WITH_DRAW = "BagWithDraw";
        public static final String WAIT_WITH_DRAW = "WaitWithDraw";
        public static final String WITH_DRAW_POOL = "WithDrawPool";
        public static final String UNLOCK_WITH_DRAW = "UnlockWithDraw";
        public static final String WITH_DRAW_SIGN = "WithDrawSign";
        public static final String FREE_TIPS = "FreeTips";
        public static final String NEW_SIGN = "NewSign";
        public static final String DAILY_TASK = "DailyTask";
        public static final String NEW_SIGN_WITH_DRAW = "NewSignWithdraw";
        public static final String GET_DOUBLE_REWARD = "GetDoubleReward";
        public static final String JUMP_LEVEL = "JumpLevel";
        public static final String NORMAL_LEVEL_UP = "NormalLevelUp";
        public static final String NEW_SIGN_PLAY = "NewSignPlay";
        public static final String POSITION_UPGRADE = "PositionUpgrade";
        public static final String RIGHT_PASSIVITY = "RightPassivity";
        public static final String NEXT_LEVEL = "NextLevel";
        public static final String OFFLINE_DOUBLE = "OffLineDouble";
        /**
         * The value is NewbieSign, one word, though the constant name splits it as NEW_BIE.
         */
        public static final String NEW_BIE_SIGN = "NewbieSign";
        public static final String GET_LEVEL_REWARD = "GetLevelReward";
        public static final String OPEN_RED_PACK = "OpenRedPack";
        public static final String TIPS_WITH_DRAW_PAGE = "TipsWithDrawPage";

        public static final String UN_LOCK_SKIN = "UnlockSkin";

        public static final String RAIN = "Rain";

        public static final String WITH_DRAW_GET_RED = "WithDrawGetRed";

        /**
         * The value keeps the capital M in NorMalReward; a lookup written as NormalReward would
         * not match it.
         */
        public static final String NORMAL_REWARD = "NorMalReward";

        /**
         * WithdrawTip uses the one-word Withdraw form, like WithdrawCoin and NewSignWithdraw,
         * while most other withdraw names in this group use WithDraw.
         */
        public static final String WITH_DRAW_TIP = "WithdrawTip";
    }

}
