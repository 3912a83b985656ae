/*
 * Turns a parameter map into a JSON object, encodes it through a fresh DecryptManager, and returns
 * both the okhttp request body and that manager in one map under the keys requestBody and
 * decryptManager. getBody and getDecryptManager read those entries back, so the manager that
 * encoded a body stays with it.
 */
package com.brivozo.ad.game.http.requestbody;

import com.brivozo.ad.game.http.security.DecryptManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequestBody {

    /**
     * 返回请求用的参数
     *
     * @param params 请求参数
     * @return 包含 decryptManager 与 requestBody 的 map
     */
    public static Map<String, Object> getRequestMap(String appKey, Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // Null or empty params produce the body for an empty JSON object. A JSONException stops
        // copying at the failing entry, and earlier entries are kept.
        if (params != null && params.size() > 0)
            try {

                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // The map returns this same instance, the one that produced bodyStr.
        DecryptManager decryptManager = new DecryptManager();

        String bodyStr = decryptManager.getHttpBody(jsonObject.toString());
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr);

        map.put("decryptManager", decryptManager);
        map.put("requestBody", requestBody);

        return map;
    }


    /**
     * Returns null when the map has no requestBody entry. A value of another type under that key
     * fails the cast.
     */
    public static okhttp3.RequestBody getBody(Map<String, Object> map) {
        okhttp3.RequestBody requestBody = null;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("requestBody".equals(entry.getKey())) {
                requestBody = (okhttp3.RequestBody) entry.getValue();
            }
        }
        return requestBody;
    }

    public static DecryptManager getDecryptManager(Map<String, Object> map) {
        DecryptManager decryptManager = null;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("decryptManager".equals(entry.getKey())) {
                decryptManager = (DecryptManager) entry.getValue();
            }
        }
        // Without a decryptManager entry, a new manager is returned, so the result is never null.
        if (decryptManager == null) {
            decryptManager = new DecryptManager();
        }
        return decryptManager;
    }

}
