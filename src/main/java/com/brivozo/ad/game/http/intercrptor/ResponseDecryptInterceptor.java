/*
 * Sits in the OkHttp chain: it lets the request proceed, then replaces a successful response's
 * body with its AES-decrypted text. It uses the key and IV of the same DecryptManager that
 * encrypted the request. Error responses, a missing body or a null manager pass through unchanged.
 */
package com.brivozo.ad.game.http.intercrptor;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.http.security.AES;
import com.brivozo.ad.game.http.security.DecryptManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用请求时的 key 与 iv 解密响应体, Retrofit 拿到的是明文 JSON
 */
public class ResponseDecryptInterceptor implements Interceptor {
    private static final String TAG = "ResponseDecrypt";
    private DecryptManager mDecryptManager;

    public ResponseDecryptInterceptor(DecryptManager decryptManager) {
        mDecryptManager = decryptManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null || mDecryptManager == null) {
            return response;
        }
        // body.string() consumes the stream, so the original body cannot be reused, and a new body
        // is always built below.
        String text = body.string();
        try {
            text = AES.decrypt(mDecryptManager.authKey, mDecryptManager.authIV, text);
        } catch (Exception e) {
            LogUtils.eTag(TAG, "解密失败", e);
        }
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
    }
}
