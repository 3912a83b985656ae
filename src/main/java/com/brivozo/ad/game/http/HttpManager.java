/*
 * Performs a blocking HTTP GET with java.net and returns the response body as text, or null on any
 * failure. The shorter overloads forward to the four-argument one with a null user agent or a null
 * header map. Because it waits on the network, it has to be called off the Android main thread.
 */
package com.brivozo.ad.game.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpManager {

    public static String doGet(Context context, String url, Map<String, String> xHeader) {
        return doGet(context, url, null, xHeader);
    }

    public static String doGet(Context context, String url) {
        return doGet(context, url, null);
    }

    /**
     * Returns null without connecting when context is null or url is empty. The context is only
     * checked here and is not used anywhere else.
     */
    public static String doGet(Context context, String url, String userAgent, Map<String, String> xHeader) {
        if (context != null && !TextUtils.isEmpty(url)) {
            BufferedReader reader = null;
            InputStream inputStream = null;
            HttpURLConnection conn = null;

            try {
                URL u = new URL(url);
                conn = (HttpURLConnection)u.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setUseCaches(false);
                if (!TextUtils.isEmpty(userAgent)) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }

                conn.setChunkedStreamingMode(0);
                conn.setRequestProperty("Connection", "close");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                // Extra headers are applied after the defaults, so a key such as Accept in xHeader
                // replaces the value set above.
                if (xHeader != null && xHeader.size() > 0) {
                    for (String key : xHeader.keySet()) {
                        conn.setRequestProperty(key, xHeader.get(key));
                    }
                }

                conn.setDoInput(true);
                conn.connect();
                // Only status 200 yields a body. Any other code, such as 201 or 404, falls through
                // to the final return null.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer buffer = new StringBuffer();
                    String line = "";

                    // readLine drops line terminators, so a body of two lines "a" and "b" comes
                    // back as "ab".
                    while((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }

                    return buffer.toString();
                }
            } catch (Exception e) {
                return null;
            } finally {
                // Cleanup runs on every path, including the early return of the body. Close
                // failures are swallowed so they cannot replace the result.
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                }

            }

            return null;
        } else {
            return null;
        }
    }
}
