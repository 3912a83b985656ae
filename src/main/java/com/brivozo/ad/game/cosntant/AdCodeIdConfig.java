/*
 * Maps numeric ad slot types to code id strings: a static block fills a default map and copies it
 * into the live map that getCodeId reads. resetMapping replaces the whole live set of entries,
 * while setAdId overwrites only the seven reward slots 9 to 15, leaving TYPE_REWARD and the two 2_
 * types as they were. An id set through setAdId lasts until the next resetMapping.
 */
package com.brivozo.ad.game.cosntant;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public class AdCodeIdConfig {
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_FEEDLIST_NATIVE = 2;
    public static final int TYPE_FEEDLIST_EXPRESS = 3;
    public static final int TYPE_INTERSITITIAL = 4;
    public static final int TYPE_REWARD = 5;
    public static final int TYPE_REWARD_2_VER = 6;
    public static final int TYPE_REWARD_2_HON = 7;
    public static final int TYPE_FULL_SCREEN_VIDEO = 8;
    public static final int TYPE_REWARD_FIRST = 9;
    public static final int TYPE_REWARD_TWO = 10;
    public static final int TYPE_REWARD_THREE = 11;
    public static final int TYPE_REWARD_FOUR = 12;
    public static final int TYPE_REWARD_FIVE = 13;
    public static final int TYPE_REWARD_SIX = 14;
    public static final int TYPE_REWARD_SEVEN = 15;
    /**
     * Public and not final, so it can be reassigned; resetMapping copies its entries, so later
     * edits to this map do not reach the live map until resetMapping runs again.
     */
    public static LinkedHashMap<Integer, String> commonCodeIdMapping = new LinkedHashMap<>();
    public final static LinkedHashMap<Integer, String> currentCodeIdMapping = new LinkedHashMap<>();

    static {
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_SPLASH, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_FEEDLIST_NATIVE, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_FEEDLIST_EXPRESS, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_INTERSITITIAL, "YOUR_INTERSTITIAL_CODE_ID");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_2_VER, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_2_HON, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_FULL_SCREEN_VIDEO, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_FIRST, "YOUR_REWARD_CODE_ID");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_TWO, "YOUR_REWARD_CODE_ID");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_THREE, "YOUR_REWARD_CODE_ID");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_FOUR, "YOUR_REWARD_CODE_ID");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_FIVE, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_SIX, "");
        commonCodeIdMapping.put(AdCodeIdConfig.TYPE_REWARD_SEVEN, "");
        resetMapping(commonCodeIdMapping);
    }

    /**
     * Returns null for a type with no entry, e.g. getCodeId(16) with the default mapping, since no
     * key above 15 is put.
     */
    public static String getCodeId(int type) {
        return currentCodeIdMapping.get(type);
    }

    /**
     * Clears first, so keys missing from map are dropped rather than keeping old values; entries
     * are added in map's iteration order.
     */
    public static void resetMapping(LinkedHashMap<Integer, String> map) {
        currentCodeIdMapping.clear();
        currentCodeIdMapping.putAll(map);
    }

    public static void setAdId(String adId) {
        // A null or empty id leaves all seven reward entries unchanged.
        if (TextUtils.isEmpty(adId)) return;
        currentCodeIdMapping.put(TYPE_REWARD_FIRST, adId);
        currentCodeIdMapping.put(TYPE_REWARD_TWO, adId);
        currentCodeIdMapping.put(TYPE_REWARD_THREE, adId);
        currentCodeIdMapping.put(TYPE_REWARD_FOUR, adId);
        currentCodeIdMapping.put(TYPE_REWARD_FIVE, adId);
        currentCodeIdMapping.put(TYPE_REWARD_SIX, adId);
        currentCodeIdMapping.put(TYPE_REWARD_SEVEN, adId);
    }
}
