/*
 * Forwards ad, login and reward events from the Android side to Unity by calling
 * UnityPlayer.UnitySendMessage on the GameObject named by TAG, each event going to a fixed Unity
 * method name. Ad events send a JSON string from createParams, which looks up the ad position's
 * type in AdPositionManager and encodes it as a digit. The other events pass their string argument
 * through unchanged. Callers share one instance from getInstance.
 */
package com.brivozo.ad.game.unity;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.ad.AdPositionManager;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityManager {
    /**
     * Lazily created shared instance; it is public, so callers can also read or replace it
     * directly.
     */
    public static UnityManager utils;
    /**
     * Name of the Unity GameObject that receives every message; UnitySendMessage delivers only to
     * an object with this name in the loaded scene.
     */
    public static final String TAG = "GSdk";
    private Activity mActivity;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static UnityManager getInstance() {
        if (utils == null) {
            utils = new UnityManager();
        }
        return utils;
    }

    // 广告1-播放完成
    public void adPlaySuccess(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdPlayCompleted", createParams(adSite));
    }

    // 广告2-点击
    public void adClick(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdClicked", createParams(adSite));
    }

    // 广告3-关闭
    public void adClose(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdClosed", createParams(adSite));
    }

    // 广告4-曝光成功
    public void adShow(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdImpressed", createParams(adSite));
    }

    // 广告5-曝光成功返回ecpm 激励视频回调
    public void adRewardShow(String adSite, String adEcpm) {
        // Goes to the same Unity method as adShow; only the payload differs, which adds an adEcpm
        // key next to adSite and adType.
        UnityPlayer.UnitySendMessage(TAG, "onAdImpressed", createParams(adSite, adEcpm));
    }


    // 广告6-曝光失败
    public void adShowFail(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdShowFailed", createParams(adSite));
    }

    // 广告7-加载失败
    public void adAdLoadError(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onAdError", createParams(adSite));
    }

    // 授权微信成功
    public void WxLoginSuccess(String adSite) {
        // These callbacks and the ones below pass their argument raw, not wrapped in JSON by
        // createParams.
        UnityPlayer.UnitySendMessage(TAG, "onWeChatLoginSuccess", adSite);
    }

    // 授权微信失败
    public void WxLoginFail(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onWeChatLoginFail", adSite);
    }

    public void commonDataCallbackSuccess(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onIpCallback", adSite);
    }

    public void setSessId(String sessid) {
        UnityPlayer.UnitySendMessage(TAG, "onSessIdCallback", sessid);
    }

    public void onClickNative(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onGetNativeReward", adSite);
    }

    //金币信息接收
    public void onClickReceiver(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onGetNativeCoinReward", adSite);
    }

    // 关闭按钮回调
    public void onClickClose(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onNativePageClose", adSite);
    }

    public void onClickNativeClose(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onCloseLevelNativePage", adSite);
    }

    public void onClickNativeReceiver(String adSite) {
        UnityPlayer.UnitySendMessage(TAG, "onGetLevelNativePageCoin", adSite);
    }


    /**
     * 创建参数
     *
     * @return
     */
    public String createParams(String adSite) {
        // Example: if the position map holds "home" -> "interstitial", createParams("home")
        // returns {"adSite":"home","adType":"2"}; the digits are rewardedVideo 1, interstitial 2,
        // native 3, banner 4 and splash 5.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adSite", adSite);
            // 广告位类型
            String adType = "";
            Map<String, String> adPositionMap = AdPositionManager.getInstance().getAdPositionMap();
            // A site missing from the map yields JSON with only adSite; a site mapped to any other
            // type string still gets adType, set to the empty string.
            if (adPositionMap.containsKey(adSite)) {
                if ("rewardedVideo".equals(adPositionMap.get(adSite))) {
                    adType = "1";
                } else if ("interstitial".equals(adPositionMap.get(adSite))) {
                    adType = "2";
                } else if ("native".equals(adPositionMap.get(adSite))) {
                    adType = "3";
                } else if ("banner".equals(adPositionMap.get(adSite))) {
                    adType = "4";
                } else if ("splash".equals(adPositionMap.get(adSite))) {
                    adType = "5";
                }
                jsonObject.put("adType", adType);
            }


        } catch (JSONException e) {
            // On a JSONException the trace is printed, and whatever keys were already put are
            // still returned.
            e.printStackTrace();
        }

        // Logged at error level on every call, so each ad event appears in the log under the GSdk
        // tag.
        LogUtils.eTag("GSdk", "createParams:" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Uses the same type mapping as the one-argument version, then writes adEcpm last, so a
     * JSONException thrown earlier leaves that key out.
     */
    public String createParams(String adSite, String adEcpm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adSite", adSite);
            // 广告位类型
            String adType = "";
            Map<String, String> adPositionMap = AdPositionManager.getInstance().getAdPositionMap();
            if (adPositionMap.containsKey(adSite)) {
                if ("rewardedVideo".equals(adPositionMap.get(adSite))) {
                    adType = "1";
                } else if ("interstitial".equals(adPositionMap.get(adSite))) {
                    adType = "2";
                } else if ("native".equals(adPositionMap.get(adSite))) {
                    adType = "3";
                } else if ("banner".equals(adPositionMap.get(adSite))) {
                    adType = "4";
                } else if ("splash".equals(adPositionMap.get(adSite))) {
                    adType = "5";
                }
                jsonObject.put("adType", adType);
            }

            jsonObject.put("adEcpm", adEcpm);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LogUtils.eTag("GSdk", "createParams:" + jsonObject.toString());
        return jsonObject.toString();
    }



    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }
}
