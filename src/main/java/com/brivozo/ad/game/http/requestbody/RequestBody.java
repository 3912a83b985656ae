/*
 * Fills a caller's parameter map with values held in ShareUtil storage and from SystemUtil, then
 * hands it to BaseRequestBody to become an encoded JSON body plus the DecryptManager that made it.
 * Known keys already in params get their values replaced in a loop, and planId, abTest, shuSecret
 * and installTime are added or overwritten afterwards. The two builders differ in where channel
 * comes from, how a caller's planId is treated, and whether openId is added. The returned map is
 * read back through getBody and getDecryptManager.
 */
package com.brivozo.ad.game.http.requestbody;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.utils.ShareUtil;
import com.brivozo.ad.game.utils.SystemUtil;

import java.util.Map;

public class RequestBody {
    /**
     * Changes params in place. Example: params {planId=7, vc=0} keeps planId as 7, replaces vc
     * with SystemUtil's version code, and skips the stored planId and openId, because the caller
     * supplied planId.
     */
    public static Map<String, Object> getRequestMap(String appKey, Map<String, Object> params, Context mContext) {
        int planId = 0;
        int shuSecret = 0;
        // Inside the loop only the value of the key being visited is replaced, so the key set does
        // not change while iterating. New keys are added only after the loop.
        if (params != null && params.size() > 0)
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey().equals("cityId")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("cityId"));
                } else if (entry.getKey().equals("provinceId")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("provinceId"));
                } else if (entry.getKey().equals("deSecret")) {
                    // deSecret is read through the application instance rather than mContext.
                    params.put(entry.getKey(), ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));

                } else if (entry.getKey().equals("userSecret")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("userSecret"));
                } else if (entry.getKey().equals("channel")) {
                    // This literal is not empty, so it is the value sent for a channel key.
                    String channel = "yangmao003";
                    if (TextUtils.isEmpty(channel)) {
                        LogUtils.eTag("channel", "上传渠道test");
                        params.put(entry.getKey(), "test");
                    } else {
                        LogUtils.eTag("channel", "上传渠道" + channel);
                        params.put(entry.getKey(), channel);
                    }
                } else if (entry.getKey().equals("vc")) {
                    params.put(entry.getKey(), SystemUtil.getVerCode(mContext));
                } else if (entry.getKey().equals("vn")) {
                    params.put(entry.getKey(), SystemUtil.getVerName(mContext));
                } else if (entry.getKey().equals("planId")) {
                    // A caller's planId value is left untouched. The flag also stops the stored
                    // planId and openId from being added below.
                    planId = 1;
                } else if (entry.getKey().equals("shuSecret")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("shuSecret"));
                    // The flag only skips the identical put of shuSecret after the loop.
                    shuSecret = 1;
                } else if (entry.getKey().equals("abTest")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("abTest"));
                } else {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        String planIds = ShareUtil.getInstance(mContext).getParam("planId");

        // The stored planId is added only when the caller passed no planId and storage holds a
        // non-null value.
        if (planId == 0 && planIds != null) {
            params.put("planId", planIds);
        }

        String abTest = ShareUtil.getInstance(mContext).getParam("abTest");
        // A non-null stored abTest overwrites what the loop left. When storage gives null, an
        // abTest key the caller supplied already holds that null from the loop.
        if (abTest != null) {
            params.put("abTest", abTest);
        }

        // Either way, shuSecret ends up holding the stored value.
        if (shuSecret == 0) {
            params.put("shuSecret", ShareUtil.getInstance(mContext).getParam("shuSecret"));
        }
        String openId = ShareUtil.getInstance(mContext).getParam("openId");
        if (planId == 0 && openId != null && !"".equals(openId)) {
            params.put("openId", openId);
        }

        // Concatenating with an empty string sends the install date as text.
        params.put("installTime", SystemUtil.getInstallDate(mContext) + "");
        return BaseRequestBody.getRequestMap(appKey, params);
    }


    /**
     * Same filling as getRequestMap, except that channel comes from storage, a non-null stored
     * planId overwrites a caller's planId, and openId is never added.
     */
    public static Map<String, Object> getCommonRequestMap(String appKey, Map<String, Object> params, Context mContext) {
        int shuSecret = 0;
        if (params != null && params.size() > 0)
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey().equals("cityId")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("cityId"));
                } else if (entry.getKey().equals("provinceId")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("provinceId"));
                } else if (entry.getKey().equals("deSecret")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));

                } else if (!ShareUtil.getInstance(mContext).getParam("userSecret").equals("") && entry.getKey().equals("userSecret")) {
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("userSecret"));
                } else if (entry.getKey().equals("channel")) {

                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("channel"));

                } else if (entry.getKey().equals("vc")) {
                    params.put(entry.getKey(), SystemUtil.getVerCode(mContext));
                } else if (entry.getKey().equals("vn")) {
                    params.put(entry.getKey(), SystemUtil.getVerName(mContext));
                } else if (entry.getKey().equals("shuSecret")) {
                    shuSecret = 1;
                    params.put(entry.getKey(), ShareUtil.getInstance(mContext).getParam("shuSecret"));
                } else {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        String planIds = ShareUtil.getInstance(mContext).getParam("planId");
        if (planIds != null) {
            params.put("planId", planIds);
        }
        String abTest = ShareUtil.getInstance(mContext).getParam("abTest");
        if (abTest != null) {
            params.put("abTest", abTest);
        }
        // Logs only whether the stored shuSecret is empty, not its value.
        Log.e("shuSecretCommon", "empty=" + TextUtils.isEmpty(ShareUtil.getInstance(mContext).getParam("shuSecret")));
        if (shuSecret == 0) {
            params.put("shuSecret", ShareUtil.getInstance(mContext).getParam("shuSecret"));
        }
        params.put("installTime", SystemUtil.getInstallDate(mContext) + "");
        return BaseRequestBody.getRequestMap(appKey, params);
    }

    /**
     * Delegates to BaseRequestBody, which reads the requestBody entry and returns null without
     * one.
     */
    public static okhttp3.RequestBody getBody(Map<String, Object> map) {
        return BaseRequestBody.getBody(map);
    }

    /**
     * Delegates to BaseRequestBody, which returns a new DecryptManager when the entry is absent.
     */
    public static DecryptManager getDecryptManager(Map<String, Object> map) {
        return BaseRequestBody.getDecryptManager(map);
    }
}
