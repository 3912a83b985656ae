/*
 * Declares the Retrofit endpoints used by the HTTP layer. Each method POSTs a caller-built body to
 * a path relative to the client's base URL and returns a cold Observable, so nothing is sent until
 * it is subscribed.
 */
package com.brivozo.ad.game.http;

import com.brivozo.ad.game.bean.AdIdConfigBean;
import com.brivozo.ad.game.bean.RewardsBean;
import com.brivozo.ad.game.bean.UpDataApkBean;
import com.brivozo.ad.game.http.model.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BaseApi {

    @Headers({"content-type:application/json", "charset:utf-8",})
    @POST("/play/update/config")
    Observable<BaseModel<UpDataApkBean>> getUpDataApk(@Body RequestBody body);

    @Headers({"content-type:application/json", "charset:utf-8",})
    @POST("/events/report")
    Observable<String> submitEvent(@Body RequestBody body);

    @Headers({"content-type:application/json", "charset:utf-8",})
    @POST("/play/feed/clickfeed")
    Observable<BaseModel<RewardsBean>> clickNativeListReceiver(@Body RequestBody body);

    @Headers({"content-type:application/json", "charset:utf-8",})
    @POST("/play/feed/acceptfeed")
    Observable<BaseModel<RewardsBean>> clickNativeReceiver(@Body RequestBody body);

    /**
     * Unlike the other endpoints, this one sets no headers here, so the content type comes from
     * the RequestBody the caller passes.
     */
    @POST("/ad/cacheconfig")
    Observable<BaseModel<AdIdConfigBean>> getAdConfig(@Body RequestBody body);

}
