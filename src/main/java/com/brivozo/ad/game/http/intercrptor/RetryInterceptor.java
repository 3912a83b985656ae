/*
 * Resends a request while the response status is outside 2xx, up to maxRetry extra times, and
 * returns the last response.
 */
package com.brivozo.ad.game.http.intercrptor;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private int maxRetry ;
    private static final String TAG="RetryInterceptor";


    public RetryInterceptor(int maxRetry) {
        super();
        this.maxRetry = maxRetry;
    }
    @Override
    public Response  intercept(Chain chain) throws IOException {
        int retryNum = 0;
        LogUtils.e(TAG,"重试次数==>"+retryNum);
        Request request = chain.request();
        Response response = chain.proceed(request);
        // With maxRetry 2 and three failing responses, proceed runs three times and the third
        // failure is returned. An IOException from proceed is thrown without a retry.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            LogUtils.e(TAG, "重试次数==>" + retryNum);
            // Closing releases the failed response before the next proceed.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }



}
